package com.base.testOpos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.base.testOpos.activity.MyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Abre la base de datos de la app en la versión de ParametrosApp.getVersionBD(). La crea con el
 * script assets/bd.sql; al cambiar de versión se vuelve a crear.
 */
public class BaseDatosHelper extends SQLiteOpenHelper {

	public static final String NOMBRE_BD = "testOpos.db";
	public static final String SCRIPT_BD = "bd.sql";

	private Context context;

	public BaseDatosHelper(Context context) {
		super(context, NOMBRE_BD, null, MyApplication.getParametrosApp().getVersionBD());
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase bd) {
		// Cada sentencia del script termina en ';' al final de una línea
		try {
			BufferedReader lector = new BufferedReader(new InputStreamReader(context.getAssets().open(SCRIPT_BD), "UTF-8"));
			StringBuilder sentencia = new StringBuilder();
			String linea;
			while ((linea = lector.readLine()) != null) {
				if (linea.trim().startsWith("--")) {
					continue;
				}
				sentencia.append(linea).append('\n');
				if (linea.trim().endsWith(";")) {
					bd.execSQL(sentencia.toString());
					sentencia.setLength(0);
				}
			}
			lector.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase bd, int versionAnterior, int versionNueva) {
		borrarTablas(bd);
		onCreate(bd);
	}

	@Override
	public void onDowngrade(SQLiteDatabase bd, int versionAnterior, int versionNueva) {
		onUpgrade(bd, versionAnterior, versionNueva);
	}

	private void borrarTablas(SQLiteDatabase bd) {
		Cursor cursor = bd.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
		while (cursor.moveToNext()) {
			bd.execSQL("DROP TABLE IF EXISTS " + cursor.getString(0));
		}
		cursor.close();
	}

	/**
	 * Indica si la tabla existe en la base de datos
	 */
	public boolean existeTabla(String tabla) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{tabla});
		boolean existe = cursor.moveToFirst();
		cursor.close();
		return existe;
	}
}
