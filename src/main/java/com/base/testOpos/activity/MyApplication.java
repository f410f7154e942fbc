package com.base.testOpos.activity;

import android.app.Application;

import com.base.testOpos.util.ParametrosApp;

/**
 * Aplicación base: guarda los parámetros de la app, que la base de datos necesita para su versión
 */
public class MyApplication extends Application {

	private static ParametrosApp parametrosApp;

	public void onCreate(ParametrosApp parametrosApp) {
		super.onCreate();
		MyApplication.parametrosApp = parametrosApp;
	}

	public static ParametrosApp getParametrosApp() {
		return parametrosApp;
	}
}
