package com.base.testOpos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;

import com.base.testOpos.util.Utilidades;

import java.io.Serializable;
import java.util.Map;

/**
 * Acciones comunes de MyActivity y MyListActivity: abrir pantallas, el indicador de carga y las
 * medidas de la pantalla
 */
class AccionesActivity {

	private ProgressDialog progressDialog;

	/**
	 * Muestra el indicador de carga y abre la pantalla destino con cada extra como Serializable
	 */
	void cargarActivity(Activity origen, Class<?> destino, Map<String, Serializable> extras, String mensajeCargando) {
		lanzarCargando(origen, mensajeCargando);
		Intent intent = new Intent(origen, destino);
		if (extras != null) {
			for (Map.Entry<String, Serializable> extra : extras.entrySet()) {
				intent.putExtra(extra.getKey(), extra.getValue());
			}
		}
		origen.startActivity(intent);
	}

	void lanzarCargando(Activity activity, String mensaje) {
		pararCargando();
		progressDialog = ProgressDialog.show(activity, "", mensaje, true);
	}

	/**
	 * Quita el indicador de carga; no hace nada si no se muestra
	 */
	void pararCargando() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}

	static int getAnchoPantalla(Activity activity) {
		return Utilidades.getScreenTam(activity).widthPixels;
	}

	static int getAltoPantalla(Activity activity) {
		return Utilidades.getScreenTam(activity).heightPixels;
	}

	static boolean isOrientationPortrait(Activity activity) {
		return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}
}
