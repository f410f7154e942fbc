package com.base.testOpos.persistence;

import java.io.Serializable;

/**
 * Fila de la tabla temas. El estado vale 0 (no iniciado), 1 (iniciado) o 2 (completado).
 */
public class Tema implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer idTema;
	private String tema;
	private int estado;

	public Tema(Integer idTema, String tema, int estado) {
		this.idTema = idTema;
		this.tema = tema;
		this.estado = estado;
	}

	public Integer getIdTema() {
		return idTema;
	}

	public String getTema() {
		return tema;
	}

	public int getEstado() {
		return estado;
	}

	public void setEstado(int estado) {
		this.estado = estado;
	}
}
