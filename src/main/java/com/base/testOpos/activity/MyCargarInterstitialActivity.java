package com.base.testOpos.activity;

import android.content.Intent;
import android.os.Bundle;

import com.base.testOpos.util.ParametrosApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Paso previo al juego: muestra el interstitial, salvo que la app lo deje para el final, y abre
 * la pantalla del extra "classDestino" con el resto de los extras recibidos
 */
public class MyCargarInterstitialActivity extends MyActivity {

	public static final String CLASS_DESTINO = "classDestino";

	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
		super.onCreate(savedInstanceState, parametrosApp);

		if (parametrosApp.isCargarPubliInterAlfinal()) {
			// El interstitial lo carga y lo muestra la pantalla del juego al terminar
			abrirDestino();
		} else {
			final InterstitialAd interstitialAd = new InterstitialAd(this);
			// Se espera al anuncio: cuando se cierra, o si no llega, se sigue al destino
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					interstitialAd.show();
				}

				@Override
				public void onAdClosed() {
					abrirDestino();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					abrirDestino();
				}
			});
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	/**
	 * Abre la pantalla destino con todos los extras menos classDestino y cierra esta
	 */
	private void abrirDestino() {
		Class<?> classDestino = (Class<?>) getIntent().getSerializableExtra(CLASS_DESTINO);
		Intent intent = new Intent(this, classDestino);
		intent.putExtras(getIntent());
		intent.removeExtra(CLASS_DESTINO);
		startActivity(intent);
		finish();
	}
}
