package com.base.testOpos.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

/**
 * Pone en un botón la imagen de una pregunta o de una respuesta. Las imágenes son drawables de la
 * app cuyo nombre sale del texto guardado (Utilidades.convertirCadenaAimagen: "Zarza.jpg" -> "zarza",
 * "imagen_zarza" -> "imagen_zarza").
 */
public class CargarImagen {

	private Activity activity;

	public CargarImagen(Activity activity, ParametrosApp parametrosApp) {
		this.activity = activity;
	}

	/**
	 * La imagen va encima del texto del botón.
	 * 
	 * @return true si hay imagen y se ha puesto en el botón
	 */
	public boolean cargarImagen(Button boton, String imagen, int ancho) {
		return cargarImagen(boton, imagen, ancho, Utilidades.orientacionIconoArriba);
	}

	/**
	 * Pone la imagen en el lado del botón indicado (Utilidades.orientacionIcono*) con la mitad del
	 * ancho dado y su proporción, y muestra el botón. Sin imagen, o si no existe el drawable, deja el
	 * botón como estaba.
	 * 
	 * @return true si hay imagen y se ha puesto en el botón
	 */
	public boolean cargarImagen(Button boton, String imagen, int ancho, int orientacion) {
		if (imagen == null || imagen.trim().equals("")) {
			return false;
		}
		int idImagen = Utilidades.getIdDrawable(activity, Utilidades.convertirCadenaAimagen(imagen.trim()));
		if (idImagen <= 0) {
			return false;
		}
		Drawable dibujo = activity.getResources().getDrawable(idImagen);
		int anchoImagen = ancho / 2;
		int altoImagen = anchoImagen;
		if (dibujo.getIntrinsicWidth() > 0 && dibujo.getIntrinsicHeight() > 0) {
			altoImagen = anchoImagen * dibujo.getIntrinsicHeight() / dibujo.getIntrinsicWidth();
		}
		if (orientacion == Utilidades.orientacionIconoIzquierda) {
			Utilidades.setBotonConImagenAlaIzquierda(boton, dibujo, anchoImagen, altoImagen);
		} else if (orientacion == Utilidades.orientacionIconoDerecha) {
			Utilidades.setBotonConImagenAlaDerecha(boton, dibujo, anchoImagen, altoImagen);
		} else if (orientacion == Utilidades.orientacionIconoAbajo) {
			Utilidades.setBotonConImagenAbajo(boton, dibujo, anchoImagen, altoImagen);
		} else {
			Utilidades.setBotonConImagenArriba(boton, dibujo, anchoImagen, altoImagen);
		}
		boton.setVisibility(View.VISIBLE);
		return true;
	}
}
