package com.base.testOpos.persistence;

/**
 * Fila de la tabla configuracion: el valor de una clave (null si la clave no está guardada)
 */
public class Configuracion {

	private String valor;

	public Configuracion(String valor) {
		this.valor = valor;
	}

	public String getValor() {
		return valor;
	}
}
