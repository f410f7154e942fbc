package com.base.testOpos.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.base.testOpos.R;
import com.base.testOpos.persistence.ElementoMapa;

/**
 * Efectos especiales de las pantallas de juego
 */
public class UtilidadesEfectosEspeciales {

	private static final int DURACION_VUELO = 800;

	private Activity activity;

	public UtilidadesEfectosEspeciales(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Una estrella sale del centro del elemento acertado y vuela hasta el centro del marcador;
	 * al llegar desaparece. Las posiciones son de pantalla (getLocationOnScreen).
	 */
	public void mostrarSolucionParcialCorrecta1opcion(ElementoMapa desde, ElementoMapa hasta) {
		int lado = Utilidades.getTamanoRecuadro(Utilidades.getScreenTam(activity).widthPixels, Utilidades.getScreenTam(activity).heightPixels) / 10;

		// Las posiciones de pantalla se pasan a posiciones dentro del contenido de la ventana
		int[] origenContenido = new int[2];
		activity.findViewById(android.R.id.content).getLocationOnScreen(origenContenido);
		int desdeX = desde.getX() + desde.getAncho() / 2 - lado / 2 - origenContenido[0];
		int desdeY = desde.getY() + desde.getAlto() / 2 - lado / 2 - origenContenido[1];
		int hastaX = hasta.getX() + hasta.getAncho() / 2 - lado / 2 - origenContenido[0];
		int hastaY = hasta.getY() + hasta.getAlto() / 2 - lado / 2 - origenContenido[1];

		final ImageView estrella = new ImageView(activity);
		estrella.setImageResource(R.drawable.estrella);
		FrameLayout.LayoutParams parametros = new FrameLayout.LayoutParams(lado, lado, Gravity.LEFT | Gravity.TOP);
		parametros.leftMargin = desdeX;
		parametros.topMargin = desdeY;
		activity.addContentView(estrella, parametros);

		TranslateAnimation vuelo = new TranslateAnimation(0, hastaX - desdeX, 0, hastaY - desdeY);
		vuelo.setDuration(DURACION_VUELO);
		vuelo.setFillAfter(true);
		vuelo.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				// La estrella se quita después del dibujo en curso
				estrella.post(new Runnable() {
					public void run() {
						((ViewGroup) estrella.getParent()).removeView(estrella);
					}
				});
			}
		});
		estrella.startAnimation(vuelo);
	}

	/**
	 * La vista crece del 90% al 110% sobre su centro en 200 ms, como respuesta a una pulsación
	 */
	public static void aplicarEfectoAumentantivo(View view) {
		ScaleAnimation aumento = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		aumento.setDuration(200);
		AnimationSet animacion = new AnimationSet(false);
		animacion.addAnimation(aumento);
		view.startAnimation(animacion);
	}
}
