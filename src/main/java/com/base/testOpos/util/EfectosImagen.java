package com.base.testOpos.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * Animaciones de entrada y salida de las vistas
 */
public class EfectosImagen {

	private static final int DURACION = 500;

	private static Animation trasladar(float desdeX, float hastaX, float desdeY, float hastaY, int retraso) {
		TranslateAnimation animacion = new TranslateAnimation(desdeX, hastaX, desdeY, hastaY);
		animacion.setDuration(DURACION);
		animacion.setStartOffset(retraso);
		return animacion;
	}

	/**
	 * La vista entra desde el borde derecho de la pantalla
	 */
	public static void aparecederDesdeLaDerecha(View view, int ancho) {
		view.startAnimation(trasladar(ancho, 0, 0, 0, 0));
	}

	public static Animation getAparecederDesdeLaIzquierda(int ancho) {
		return trasladar(-ancho, 0, 0, 0, 0);
	}

	/**
	 * La vista entra desde el borde izquierdo de la pantalla
	 */
	public static void aparecederDesdeLaIzquierda(View view, int ancho) {
		view.startAnimation(getAparecederDesdeLaIzquierda(ancho));
	}

	/**
	 * La vista sale por el borde derecho y queda oculta
	 */
	public static void desaparecederDesdeLaDerecha(View view, int ancho) {
		Animation animacion = trasladar(0, ancho, 0, 0, 0);
		animacion.setFillAfter(true);
		view.startAnimation(animacion);
	}

	/**
	 * La vista sube desde el borde inferior hasta su posición
	 */
	public static void aparecederPorAbajo(View view, int alto, ViewGroup.MarginLayoutParams parametros) {
		view.startAnimation(trasladar(0, 0, alto - parametros.topMargin, 0, 0));
	}

	/**
	 * La imagen crece desde un punto y se desvanece
	 */
	public static void efectoVistaMiniAumentada(ImageView imagen, int posicionX) {
		AnimationSet animaciones = new AnimationSet(true);
		animaciones.addAnimation(new ScaleAnimation(1f, 40f, 1f, 40f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
		animaciones.addAnimation(new AlphaAnimation(1f, 0f));
		animaciones.setDuration(DURACION * 2);
		animaciones.setFillAfter(true);
		imagen.startAnimation(animaciones);
	}

	/**
	 * Las vistas pares salen por la izquierda y las impares por la derecha, una tras otra
	 */
	public static void desaparecerPorLosLaterales(View view, int indice, int ancho) {
		int destino = indice % 2 == 0 ? -ancho : ancho;
		Animation animacion = trasladar(0, destino, 0, 0, indice * DURACION / 4);
		animacion.setFillAfter(true);
		view.startAnimation(animacion);
	}
}
