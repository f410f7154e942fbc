package com.base.testOpos.activity;

import android.os.Bundle;
import android.view.View;

import com.base.testOpos.R;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.UtilidadesNocturno;

/**
 * Explica la publicidad a pantalla completa (interstitial) que sale entre un test y otro; no hay pago para quitarla
 */
public class MyVersionSinPublicidadInterActivity extends MyActivity {

	@Override
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
		super.onCreate(savedInstanceState, parametrosApp);
		setContentView(R.layout.activity_version_sin_publicidad_inter);
		if (new ConfiguracionActivityAcciones(this).isModoNocturno()) {
			UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.LinearMain);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoTitulo);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoVersionSinPublicidad);
		}
	}

	public void onClickCerrar(View view) {
		finish();
	}
}
