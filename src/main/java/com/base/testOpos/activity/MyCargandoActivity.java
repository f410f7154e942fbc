package com.base.testOpos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.base.testOpos.R;
import com.base.testOpos.bd.BaseDatosHelper;
import com.base.testOpos.util.ParametrosApp;

/**
 * Pantalla de carga: abre la base de datos de la app (creándola o actualizándola a su versión),
 * deja que la app obtenga y procese sus datos y pasa a la pantalla destino
 */
public class MyCargandoActivity extends Activity {

	public void onCreate(Bundle savedInstanceState, final ProcesarDatosBDInterface procesarDatosBD, ParametrosApp parametrosApp, final Class<?> classDestino) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cargando);

		// Se hace tras pintar la pantalla de carga
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				new BaseDatosHelper(MyCargandoActivity.this).getWritableDatabase();
				procesarDatosBD.obtenerDatos();
				procesarDatosBD.procesarDatos();
				startActivity(new Intent(MyCargandoActivity.this, classDestino));
				finish();
			}
		});
	}
}
