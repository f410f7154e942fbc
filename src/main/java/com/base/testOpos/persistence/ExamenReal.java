package com.base.testOpos.persistence;

import java.io.Serializable;

/**
 * Examen real de convocatorias anteriores (fila de la tabla examen_real).
 * Estado: 0 no iniciado, 1 iniciado, 2 completado.
 */
public class ExamenReal implements Serializable {

	private static final long serialVersionUID = 1L;

	private int idExamenReal;
	private int estado;

	public ExamenReal(int idExamenReal, int estado) {
		this.idExamenReal = idExamenReal;
		this.estado = estado;
	}

	public int getIdExamenReal() {
		return idExamenReal;
	}

	public int getEstado() {
		return estado;
	}

	public void setEstado(int estado) {
		this.estado = estado;
	}
}
