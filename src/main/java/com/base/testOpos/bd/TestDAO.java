package com.base.testOpos.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.base.testOpos.persistence.Test;
import com.base.testOpos.persistence.TipoTestPsico;

import java.util.ArrayList;
import java.util.List;

/**
 * Estado de los test que no van por tema, agrupados por tipo de test (tabla test).
 * Estado: 0 no iniciado, 1 iniciado, 2 completado.
 */
public class TestDAO {

	private BaseDatosHelper baseDatosHelper;

	public TestDAO(Context context) {
		this.baseDatosHelper = new BaseDatosHelper(context);
	}

	public void actualizarEstado(Test test, int estado) {
		ContentValues valores = new ContentValues();
		valores.put("estado", estado);
		baseDatosHelper.getWritableDatabase().update("test", valores, "id_relacion=?", new String[]{String.valueOf(test.getIdRelacion())});
	}

	/**
	 * Ningún test del tipo queda sin completar
	 */
	public boolean isTodosLosTestCompletados(TipoTestPsico tipoTest) {
		Cursor cursor = baseDatosHelper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM test WHERE id_tipo_test=? AND estado<>2", new String[]{String.valueOf(tipoTest.getIdTipoTest())});
		cursor.moveToFirst();
		boolean completados = cursor.getInt(0) == 0;
		cursor.close();
		return completados;
	}

	/**
	 * Todos los test, por tipo de test. No van por tema (idTema -1) y su número es su idRelacion.
	 */
	public List<Test> getTests() {
		List<Test> tests = new ArrayList<Test>();
		Cursor cursor = baseDatosHelper.getReadableDatabase().rawQuery("SELECT id_relacion, estado FROM test ORDER BY id_tipo_test, id_relacion", null);
		while (cursor.moveToNext()) {
			tests.add(new Test(cursor.getInt(0), -1, cursor.getInt(0), cursor.getInt(1)));
		}
		cursor.close();
		return tests;
	}
}
