package com.base.testOpos.util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.base.testOpos.R;
import com.base.testOpos.activity.MyActivity;
import com.base.testOpos.activity.MyListActivity;
import com.base.testOpos.bd.ConfiguracionDAO;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Banner publicitario de la pantalla (vista frameBanner). Quien pulsa el banner pasa el resto del
 * día sin banner; mientras no lo pulse, se le ofrece la pantalla que explica ese truco.
 */
public class FrameExt {

	private static final String FECHA_CLICK_EN_BANNER = "fechaClickEnBanner";

	private Activity activity;
	private ConfiguracionDAO configuracionDAO;

	public FrameExt(Activity activity) {
		this.activity = activity;
		this.configuracionDAO = new ConfiguracionDAO(activity);
	}

	/**
	 * Carga el banner si hoy no se ha pulsado y quita el indicador de carga de la pantalla
	 */
	public void cargarFrame() {
		FrameLayout frameBanner = (FrameLayout) activity.findViewById(R.id.frameBanner);
		if (frameBanner != null) {
			frameBanner.removeAllViews();
			if (mostrarTextoTrucoBannerPublicitario()) {
				AdView adView = new AdView(activity);
				frameBanner.addView(adView);
				adView.loadAd(new AdRequest.Builder().build());
				frameBanner.setVisibility(View.VISIBLE);
			} else {
				frameBanner.setVisibility(View.GONE);
			}
		}
		if (activity instanceof MyActivity) {
			((MyActivity) activity).pararCargando();
		} else if (activity instanceof MyListActivity) {
			((MyListActivity) activity).pararCargando();
		}
	}

	/**
	 * true mientras hoy no se haya pulsado el banner
	 */
	public boolean mostrarTextoTrucoBannerPublicitario() {
		return !Utilidades.getFechaActual().equals(configuracionDAO.getConfiguracion(FECHA_CLICK_EN_BANNER).getValor());
	}

	/**
	 * Guarda que hoy se ha pulsado el banner
	 */
	public void setclickEnBanner() {
		configuracionDAO.setConfiguracion(FECHA_CLICK_EN_BANNER, Utilidades.getFechaActual());
	}
}
