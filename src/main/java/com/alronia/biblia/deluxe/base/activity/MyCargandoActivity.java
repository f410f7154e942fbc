package com.alronia.biblia.deluxe.base.activity;

import android.os.Bundle;

import com.base.testOpos.util.ParametrosApp;

import util.UtilProcesarDatosBD;

public class MyCargandoActivity extends com.base.testOpos.activity.MyCargandoActivity {
	
	/**
	 * The helper is built first because it is an argument to the parent's four-argument onCreate.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Class<?> classDestino) {
		
		// Método principal para procesar los datos ubicados en la base de datos
		UtilProcesarDatosBD utilProcesarDatosBD=new UtilProcesarDatosBD(this);
		
		// Ejecutamos el método del padre
		super.onCreate(savedInstanceState,utilProcesarDatosBD, parametrosApp, classDestino);
	}
}
