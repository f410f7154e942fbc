package com.base.testOpos.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.base.testOpos.persistence.CapituloBiblia;
import com.base.testOpos.persistence.Tema;

/**
 * Estados de los capítulos de la Biblia de cada tema (tabla capitulos_biblia). Estado:
 * 0 no iniciado, 1 iniciado, 2 completado.
 */
public class CapitulosBibliaDAO {

	private static final String TABLA = "capitulos_biblia";

	private BaseDatosHelper baseDatosHelper;

	public CapitulosBibliaDAO(Context context) {
		this.baseDatosHelper = new BaseDatosHelper(context);
	}

	public boolean existeTabla() {
		return baseDatosHelper.existeTabla(TABLA);
	}

	/**
	 * Deja todos los capítulos sin iniciar
	 */
	public void reiniciarEstados() {
		ContentValues valores = new ContentValues();
		valores.put("estado", 0);
		baseDatosHelper.getWritableDatabase().update(TABLA, valores, null, null);
	}

	public void actualizarEstado(CapituloBiblia capituloBiblia, int estado) {
		ContentValues valores = new ContentValues();
		valores.put("estado", estado);
		baseDatosHelper.getWritableDatabase().update(TABLA, valores, "id=?", new String[]{String.valueOf(capituloBiblia.getIdCapitulo())});
	}

	/**
	 * Indica si todos los capítulos del tema están completados
	 */
	public boolean isTodosLosCapitulosCompletados(Tema tema) {
		Cursor cursor = baseDatosHelper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM capitulos_biblia WHERE id_tema=? AND estado<>2", new String[]{String.valueOf(tema.getIdTema())});
		cursor.moveToFirst();
		boolean completados = cursor.getInt(0) == 0;
		cursor.close();
		return completados;
	}
}
