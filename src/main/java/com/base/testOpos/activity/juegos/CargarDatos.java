package com.base.testOpos.activity.juegos;

/**
 * Datos del juego leídos del intent que las pantallas muestran: el título de la partida (puede
 * llevar "<br>" entre el tema y el test)
 */
public class CargarDatos {

	private String titulo;

	public CargarDatos(String titulo) {
		this.titulo = titulo;
	}

	public String getTitulo() {
		return titulo;
	}
}
