package com.base.testOpos.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.testOpos.persistence.Configuracion;

/**
 * Lee y guarda los valores de configuración de la app (tabla configuracion)
 */
public class ConfiguracionDAO {

	private BaseDatosHelper baseDatosHelper;

	public ConfiguracionDAO(Context context) {
		this.baseDatosHelper = new BaseDatosHelper(context);
	}

	/**
	 * Devuelve siempre una fila; su valor es null si la clave no está guardada
	 */
	public Configuracion getConfiguracion(String clave) {
		Cursor cursor = baseDatosHelper.getReadableDatabase().rawQuery("SELECT valor FROM configuracion WHERE clave=?", new String[]{clave});
		String valor = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		return new Configuracion(valor);
	}

	public void setConfiguracion(String clave, String valor) {
		ContentValues valores = new ContentValues();
		valores.put("clave", clave);
		valores.put("valor", valor);
		baseDatosHelper.getWritableDatabase().insertWithOnConflict("configuracion", null, valores, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
