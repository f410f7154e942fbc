package com.base.testOpos.util;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import com.base.testOpos.activity.ConfiguracionActivityAcciones;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * Publicidad interstitial de la pantalla de juego y tamaño de letra elegido en la configuración.
 * Si la app deja el interstitial para el final (isCargarPubliInterAlfinal), se carga al abrir el
 * juego y se muestra al salir de él.
 */
public class MyInterstitialBase {

	private Activity activity;
	private InterstitialAd interstitialAd;

	public MyInterstitialBase(Activity activity, ParametrosApp parametrosApp) {
		this.activity = activity;
		if (parametrosApp.isCargarPubliInterAlfinal()) {
			interstitialAd = new InterstitialAd(activity);
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	/**
	 * Muestra el interstitial si ya está cargado y cierra la pantalla del juego
	 */
	public void mostrarPublicidad() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		activity.finish();
	}

	/**
	 * Pone a los textos y botones dados el tamaño de letra de la configuración; con "0" (el de
	 * la pantalla) se quedan como están
	 */
	public void setEstablecerTamanoLetra(List<TextView> listaTextView, List<Button> listaButton) {
		float tamano = Float.parseFloat(new ConfiguracionActivityAcciones(activity).getTamanoLetra());
		if (tamano == 0) {
			return;
		}
		for (TextView textView : listaTextView) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamano);
		}
		for (Button button : listaButton) {
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamano);
		}
	}
}
