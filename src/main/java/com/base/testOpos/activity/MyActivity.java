/*
 * Base screen that hands navigation with a loading indicator, and dismissal of that indicator, to
 * its own AccionesActivity, while the screen measurements come from that helper's static methods
 * applied to this activity.
 */
package com.base.testOpos.activity;

import android.app.Activity;
import android.os.Bundle;

import com.base.testOpos.util.ParametrosApp;

import java.io.Serializable;
import java.util.Map;

/**
 * Pantalla base de las apps: abre otras pantallas mostrando el indicador de carga
 */
public class MyActivity extends Activity {

	/**
	 * One helper per screen, so the progress dialog it keeps belongs to this activity alone.
	 */
	private final AccionesActivity accionesActivity = new AccionesActivity();

	/**
	 * An overload, not an override of the framework's onCreate(Bundle); parametrosApp is unused
	 * here.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
		super.onCreate(savedInstanceState);
	}

	public void cargarActivity(Activity origen, Class<?> destino, String mensajeCargando) {
		cargarActivity(origen, destino, null, mensajeCargando);
	}

	public void cargarActivity(Activity origen, Class<?> destino, Map<String, Serializable> extras, String mensajeCargando) {
		accionesActivity.cargarActivity(origen, destino, extras, mensajeCargando);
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
