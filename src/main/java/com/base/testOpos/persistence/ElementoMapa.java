package com.base.testOpos.persistence;

/**
 * Recuadro de un elemento en pantalla (posición y tamaño en píxeles), origen o destino de un
 * efecto especial
 */
public class ElementoMapa {

	private int idElemento;
	private String nombre;
	private int x;
	private int y;
	private int ancho;
	private int alto;

	public ElementoMapa(int idElemento, String nombre, int x, int y, int ancho, int alto) {
		this.idElemento = idElemento;
		this.nombre = nombre;
		this.x = x;
		this.y = y;
		this.ancho = ancho;
		this.alto = alto;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getAncho() {
		return ancho;
	}

	public int getAlto() {
		return alto;
	}
}
