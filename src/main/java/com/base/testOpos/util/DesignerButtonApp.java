package com.base.testOpos.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.base.testOpos.persistence.App;

/**
 * Da forma a los botones que enlazan con otras apps
 */
public class DesignerButtonApp {

	private Activity activity;
	private boolean isModoNocturno;

	public DesignerButtonApp(Activity activity, boolean isModoNocturno) {
		this.activity = activity;
		this.isModoNocturno = isModoNocturno;
	}

	/**
	 * Pone en el botón el nombre de la app con su icono encima (de lado tamanoIcono píxeles);
	 * al pulsarlo se abre el enlace de la app en la tienda
	 */
	public Button getDesignerButtonOtrasApps(Button boton, final App app, Drawable icono, int tamanoIcono) {
		boton.setText(app.getNombre());
		if (isModoNocturno) {
			UtilidadesNocturno.setColorPrincipal2Nocturno(activity, boton);
			UtilidadesNocturno.setTextViewColorNocturno(activity, boton);
		}
		icono.setBounds(0, 0, tamanoIcono, tamanoIcono);
		boton.setCompoundDrawables(null, icono, null, null);
		boton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getEnlace())));
			}
		});
		return boton;
	}
}
