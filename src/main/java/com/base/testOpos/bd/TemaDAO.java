/*
 * Reads and updates rows of the temas table as Tema objects. Every read goes through
 * getListaTemas, which maps id_tema, tema and estado in that column order. The single-tema lookup
 * and the map by id are both built on these listing queries, and the two update methods write only
 * the estado column.
 */
package com.base.testOpos.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.base.testOpos.persistence.Tema;
import com.base.testOpos.util.ParametrosApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lee y actualiza los temas (tabla temas). La sección agrupa los temas: 1 Antiguo Testamento,
 * 2 Nuevo Testamento, 5 preguntas generales.
 */
public class TemaDAO {

	private static final String COLUMNAS = "SELECT id_tema, tema, estado FROM temas";

	private BaseDatosHelper baseDatosHelper;
	private ParametrosApp parametrosApp;

	public TemaDAO(Context context, ParametrosApp parametrosApp) {
		this.baseDatosHelper = new BaseDatosHelper(context);
		this.parametrosApp = parametrosApp;
	}

	public List<Tema> getTemas() {
		return getListaTemas(COLUMNAS + " ORDER BY id_tema", null);
	}

	public List<Tema> getTemasPorSeccion(int seccion) {
		// The section number is bound as a string parameter, and matching temas come ordered by
		// id_tema.
		return getListaTemas(COLUMNAS + " WHERE seccion=? ORDER BY id_tema", new String[]{String.valueOf(seccion)});
	}

	/**
	 * El tema con ese identificador, o null si no existe
	 */
	public Tema getTema(Integer idTema) {
		// getListaTemas returns an empty list when nothing matches, so an unknown id yields null
		// here rather than an exception.
		List<Tema> temas = getListaTemas(COLUMNAS + " WHERE id_tema=?", new String[]{String.valueOf(idTema)});
		return temas.isEmpty() ? null : temas.get(0);
	}

	/**
	 * Todos los temas por su identificador
	 */
	public Map<Integer, Tema> getMapaTemas() {
		// Keys are id_tema values taken from the full ordered list; a repeated id would keep the
		// row that comes last.
		Map<Integer, Tema> mapaTemas = new HashMap<Integer, Tema>();
		for (Tema tema : getTemas()) {
			mapaTemas.put(tema.getIdTema(), tema);
		}
		return mapaTemas;
	}

	public void actualizarEstado(Tema tema, int estado) {
		ContentValues valores = new ContentValues();
		valores.put("estado", estado);
		// Only the row with this tema's id changes; an id missing from the table updates nothing.
		baseDatosHelper.getWritableDatabase().update("temas", valores, "id_tema=?", new String[]{String.valueOf(tema.getIdTema())});
	}

	/**
	 * Deja todos los temas sin iniciar
	 */
	public void reiniciarEstados() {
		ContentValues valores = new ContentValues();
		valores.put("estado", 0);
		// A null WHERE clause makes update apply to every row of temas.
		baseDatosHelper.getWritableDatabase().update("temas", valores, null, null);
	}

	private List<Tema> getListaTemas(String sql, String[] parametros) {
		List<Tema> temas = new ArrayList<Tema>();
		Cursor cursor = baseDatosHelper.getReadableDatabase().rawQuery(sql, parametros);
		while (cursor.moveToNext()) {
			// Indexes 0, 1 and 2 match id_tema, tema and estado in COLUMNAS.
			temas.add(new Tema(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
		}
		cursor.close();
		return temas;
	}
}
