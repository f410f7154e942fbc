package com.base.testOpos.persistence;

/**
 * Fila de la tabla configuracion: una clave y su valor (null si la clave no está guardada)
 */
public class Configuracion {

	private String clave;
	private String valor;

	public Configuracion(String clave, String valor) {
		this.clave = clave;
		this.valor = valor;
	}

	public String getClave() {
		return clave;
	}

	public String getValor() {
		return valor;
	}
}
