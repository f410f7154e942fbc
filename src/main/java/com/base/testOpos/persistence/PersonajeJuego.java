package com.base.testOpos.persistence;

import android.widget.ImageView;

/**
 * Personaje que acompaña al jugador a un lado de la pantalla. Guarda las imágenes de sus posturas
 * (parado, feliz y triste) y la vista donde se dibuja, que la pantalla del juego le asigna al
 * colocarlo.
 */
public class PersonajeJuego {

	// Tiempo que se mantiene una postura antes de volver a estar parado
	private static final int DURACION_POSTURA = 1500;

	private int orientacion;
	private int idImagenPersonajeParado01;
	private int idImagenPersonajeParado02;
	private int idImagenPersonajeFeliz01;
	private int idImagenPersonajeFeliz02;
	private int idImagenPersonajeTriste;
	private ImageView imagenPersonaje;
	private Runnable segundaImagen;
	private Runnable vueltaAparado;

	public PersonajeJuego() {
	}

	/**
	 * 1 = mira hacia la derecha; otro valor = mira hacia la izquierda
	 */
	public int getOrientacion() {
		return orientacion;
	}

	public void setOrientacion(int orientacion) {
		this.orientacion = orientacion;
	}

	public void setIdImagenPersonajeParado01(int idImagenPersonajeParado01) {
		this.idImagenPersonajeParado01 = idImagenPersonajeParado01;
	}

	public void setIdImagenPersonajeParado02(int idImagenPersonajeParado02) {
		this.idImagenPersonajeParado02 = idImagenPersonajeParado02;
	}

	public void setIdImagenPersonajeFeliz01(int idImagenPersonajeFeliz01) {
		this.idImagenPersonajeFeliz01 = idImagenPersonajeFeliz01;
	}

	public void setIdImagenPersonajeFeliz02(int idImagenPersonajeFeliz02) {
		this.idImagenPersonajeFeliz02 = idImagenPersonajeFeliz02;
	}

	public void setIdImagenPersonajeTriste(int idImagenPersonajeTriste) {
		this.idImagenPersonajeTriste = idImagenPersonajeTriste;
	}

	/**
	 * Vista donde se dibuja el personaje; mientras no tenga ninguna, publicar no hace nada
	 */
	public void setImagenPersonaje(ImageView imagenPersonaje) {
		this.imagenPersonaje = imagenPersonaje;
	}

	/**
	 * Parado: su primera imagen de parado
	 */
	public void publicarPersonajeParado() {
		if (imagenPersonaje != null) {
			cancelarPostura();
			imagenPersonaje.setImageResource(idImagenPersonajeParado01);
		}
	}

	/**
	 * Feliz: sus dos imágenes una tras otra y después vuelve a estar parado
	 */
	public void publicarPersonajeFeliz() {
		publicarPostura(idImagenPersonajeFeliz01, idImagenPersonajeFeliz02);
	}

	/**
	 * Triste un momento y después vuelve a estar parado
	 */
	public void publicarPersonajeTriste() {
		publicarPostura(idImagenPersonajeTriste, idImagenPersonajeTriste);
	}

	private void publicarPostura(int idImagen01, final int idImagen02) {
		if (imagenPersonaje == null) {
			return;
		}
		cancelarPostura();
		imagenPersonaje.setImageResource(idImagen01);
		segundaImagen = new Runnable() {
			public void run() {
				imagenPersonaje.setImageResource(idImagen02);
			}
		};
		vueltaAparado = new Runnable() {
			public void run() {
				imagenPersonaje.setImageResource(idImagenPersonajeParado01);
			}
		};
		imagenPersonaje.postDelayed(segundaImagen, DURACION_POSTURA / 3);
		imagenPersonaje.postDelayed(vueltaAparado, DURACION_POSTURA);
	}

	/**
	 * Quita los cambios pendientes de la postura anterior
	 */
	private void cancelarPostura() {
		imagenPersonaje.removeCallbacks(segundaImagen);
		imagenPersonaje.removeCallbacks(vueltaAparado);
	}
}
