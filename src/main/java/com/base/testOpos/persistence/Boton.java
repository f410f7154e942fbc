package com.base.testOpos.persistence;

/**
 * Botón de la pantalla de elegir el tipo de test; se distingue por su nombre
 */
public class Boton {

	private String nombre;

	public Boton(String nombre) {
		this.nombre = nombre;
	}

	public String getNombre() {
		return nombre;
	}
}
