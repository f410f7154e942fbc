package com.base.testOpos.bd;

import android.content.Context;
import android.database.Cursor;

import com.base.testOpos.persistence.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Lee las aplicaciones relacionadas (tabla apps)
 */
public class AppDAO {

	private BaseDatosHelper baseDatosHelper;

	public AppDAO(Context context) {
		this.baseDatosHelper = new BaseDatosHelper(context);
	}

	/**
	 * Todas las aplicaciones salvo la que tiene ese enlace a la tienda (la propia app)
	 */
	public List<App> getListApp(String urlExcluida) {
		List<App> apps = new ArrayList<App>();
		Cursor cursor = baseDatosHelper.getReadableDatabase().rawQuery("SELECT nombre, enlace, nombre_icono, ruta_icono FROM apps WHERE enlace<>? ORDER BY id", new String[]{urlExcluida});
		while (cursor.moveToNext()) {
			apps.add(new App(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
		}
		cursor.close();
		return apps;
	}
}
