package com.base.testOpos.persistence;

import java.io.Serializable;

/**
 * Fila de la tabla tema_test: un test de un tema. idTest es el número del test dentro de su tema
 * e idRelacion lo identifica en toda la base de datos (clave de las estadísticas y de las preguntas).
 */
public class Test implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer idRelacion;
	private Integer idTema;
	private Integer idTest;
	private int estado;

	public Test(Integer idRelacion, Integer idTema, Integer idTest, int estado) {
		this.idRelacion = idRelacion;
		this.idTema = idTema;
		this.idTest = idTest;
		this.estado = estado;
	}

	public Integer getIdRelacion() {
		return idRelacion;
	}

	public Integer getIdTema() {
		return idTema;
	}

	public Integer getIdTest() {
		return idTest;
	}

	public int getEstado() {
		return estado;
	}

	public void setEstado(int estado) {
		this.estado = estado;
	}

	/**
	 * Nombre que se muestra del test, por ejemplo "Test 3" con el prefijo "Test"
	 */
	public String getNombreTest(String prefijo) {
		return prefijo + " " + idTest;
	}
}
