/*
 * Informational screen about removing the banner: it loads its layout, recolours the background
 * and two texts when night mode is stored as on, and closes from its button.
 */
package com.base.testOpos.activity;

import android.os.Bundle;
import android.view.View;

import com.base.testOpos.R;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.UtilidadesNocturno;

/**
 * Explica cómo quitar el banner: al pulsarlo, FrameExt guarda el día y hasta mañana no sale
 */
public class MyVersionSinPublicidadBannerActivity extends MyActivity {

	@Override
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
		super.onCreate(savedInstanceState, parametrosApp);
		setContentView(R.layout.activity_version_sin_publicidad_banner);
		if (new ConfiguracionActivityAcciones(this).isModoNocturno()) {
			UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.LinearMain);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoTitulo);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoVersionSinPublicidad);
		}
	}

	/**
	 * Only finishes this screen; nothing is saved here.
	 */
	public void onClickCerrar(View view) {
		finish();
	}
}
