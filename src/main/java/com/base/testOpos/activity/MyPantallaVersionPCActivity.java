package com.base.testOpos.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.base.testOpos.R;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.UtilidadesNocturno;

/**
 * Habla de la versión para Windows; su enlace a la tienda de Microsoft solo se ve si la app tiene uno
 */
public class MyPantallaVersionPCActivity extends MyActivity {

	private ParametrosApp parametrosApp;

	@Override
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
		super.onCreate(savedInstanceState, parametrosApp);
		setContentView(R.layout.activity_version_pc);
		this.parametrosApp = parametrosApp;
		if (parametrosApp.getRutaMicrosoftApp().equals("")) {
			findViewById(R.id.buttonIrVersionPC).setVisibility(View.GONE);
		}
		if (new ConfiguracionActivityAcciones(this).isModoNocturno()) {
			UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.LinearMain);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoTitulo);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoVersionPC);
		}
	}

	/**
	 * Abre la versión para Windows en la tienda de Microsoft
	 */
	public void onClickIrVersionPC(View view) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parametrosApp.getRutaMicrosoftApp())));
	}

	public void onClickCerrar(View view) {
		finish();
	}
}
