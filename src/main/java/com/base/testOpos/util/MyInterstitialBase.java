package com.base.testOpos.util;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import com.base.testOpos.bd.ConfiguracionDAO;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * Publicidad interstitial de la pantalla de juego y tamaño de letra elegido en la configuración.
 * Si la app deja el interstitial para el final (isCargarPubliInterAlfinal), se carga al abrir el
 * juego y se muestra al salir de él.
 */
public class MyInterstitialBase {

	/** Clave de la configuración con el tamaño de letra (sp) de las preguntas; sin valor, el de la pantalla */
	public static final String TAMANO_LETRA = "tamanoLetra";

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
	 * Pone a los textos y botones dados el tamaño de letra guardado en la configuración; si no
	 * hay ninguno guardado se quedan como están
	 */
	public void setEstablecerTamanoLetra(List<TextView> listaTextView, List<Button> listaButton) {
		String tamanoLetra = new ConfiguracionDAO(activity).getConfiguracion(TAMANO_LETRA).getValor();
		if (tamanoLetra == null) {
			return;
		}
		float tamano = Float.parseFloat(tamanoLetra);
		for (TextView textView : listaTextView) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamano);
		}
		for (Button button : listaButton) {
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamano);
		}
	}
}
