package com.base.testOpos.persistence;

import java.io.Serializable;

/**
 * Fila de la tabla capitulos_biblia: un capítulo de un tema con su estado (0 no iniciado,
 * 1 iniciado, 2 completado).
 */
public class CapituloBiblia implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer idCapitulo;
	private int estado;

	public CapituloBiblia(Integer idCapitulo, int estado) {
		this.idCapitulo = idCapitulo;
		this.estado = estado;
	}

	public Integer getIdCapitulo() {
		return idCapitulo;
	}

	public void setEstado(int estado) {
		this.estado = estado;
	}
}
