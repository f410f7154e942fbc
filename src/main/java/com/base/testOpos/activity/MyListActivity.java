/*
 * Base list screen mirroring MyActivity: loading indicator, navigation and screen measurements go
 * through its own AccionesActivity, and it adds a one-button alert helper plus a dialog builder
 * for subclasses.
 */
package com.base.testOpos.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.base.testOpos.R;
import com.base.testOpos.util.ParametrosApp;

import java.io.Serializable;
import java.util.Map;

/**
 * Pantalla base con listado: abre otras pantallas mostrando el indicador de carga y muestra avisos
 */
public class MyListActivity extends ListActivity {

	private final AccionesActivity accionesActivity = new AccionesActivity();

	/**
	 * Null until onCreate(Bundle, ParametrosApp) runs; subclasses must call that overload before
	 * using it.
	 */
	protected AlertDialog.Builder builder;

	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
		super.onCreate(savedInstanceState);
		builder = new AlertDialog.Builder(this);
	}

	public void cargarActivity(Activity origen, Class<?> destino, Map<String, Serializable> extras, String mensajeCargando) {
		accionesActivity.cargarActivity(origen, destino, extras, mensajeCargando);
	}

	/**
	 * Muestra un aviso con un botón; icono -1 = sin icono, listener null = solo cierra
	 */
	public void generarAlert(String titulo, String mensaje, int icono, String textoBoton, DialogInterface.OnClickListener listener) {
		// A fresh builder per alert, so settings from an earlier alert, such as an icon, do not
		// carry over.
		AlertDialog.Builder alerta = new AlertDialog.Builder(this);
		alerta.setTitle(titulo);
		alerta.setMessage(mensaje);
		if (icono != -1) {
			alerta.setIcon(icono);
		}
		alerta.setPositiveButton(textoBoton, listener);
		alerta.show();
	}

	public void lanzarCargando() {
		// Always uses the app's generic loading text; cargarActivity instead takes its message
		// from the caller.
		accionesActivity.lanzarCargando(this, getString(R.string.cargando));
	}

	public void pararCargando() {
		accionesActivity.pararCargando();
	}

	public int getAnchoPantalla() {
		return AccionesActivity.getAnchoPantalla(this);
	}

	public int getAltoPantalla() {
		return AccionesActivity.getAltoPantalla(this);
	}

	public boolean isOrientationPortrait() {
		return AccionesActivity.isOrientationPortrait(this);
	}
}
