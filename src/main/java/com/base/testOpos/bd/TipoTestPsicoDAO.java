package com.base.testOpos.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.base.testOpos.persistence.TipoTestPsico;

/**
 * Tipos de test (tabla tipo_test_psico) y su estado: 0 no iniciado, 1 iniciado, 2 completado
 */
public class TipoTestPsicoDAO {

	private BaseDatosHelper baseDatosHelper;

	public TipoTestPsicoDAO(Context context) {
		this.baseDatosHelper = new BaseDatosHelper(context);
	}

	/**
	 * El tipo de test con ese id; null si no existe
	 */
	public TipoTestPsico getTipoTest(int idTipoTest) {
		Cursor cursor = baseDatosHelper.getReadableDatabase().rawQuery("SELECT id_tipo_test, tipo_test FROM tipo_test_psico WHERE id_tipo_test=?", new String[]{String.valueOf(idTipoTest)});
		TipoTestPsico tipoTest = null;
		if (cursor.moveToFirst()) {
			tipoTest = new TipoTestPsico(cursor.getInt(0), cursor.getString(1));
		}
		cursor.close();
		return tipoTest;
	}

	public void actualizarEstado(TipoTestPsico tipoTest, int estado) {
		ContentValues valores = new ContentValues();
		valores.put("estado", estado);
		baseDatosHelper.getWritableDatabase().update("tipo_test_psico", valores, "id_tipo_test=?", new String[]{String.valueOf(tipoTest.getIdTipoTest())});
	}
}
