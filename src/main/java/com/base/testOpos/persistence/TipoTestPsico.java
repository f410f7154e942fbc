package com.base.testOpos.persistence;

import java.io.Serializable;

/**
 * Tipo de test (fila de la tabla tipo_test_psico) que agrupa varios test
 */
public class TipoTestPsico implements Serializable {

	private static final long serialVersionUID = 1L;

	private int idTipoTest;
	private String tipoTest;

	public TipoTestPsico(int idTipoTest, String tipoTest) {
		this.idTipoTest = idTipoTest;
		this.tipoTest = tipoTest;
	}

	public int getIdTipoTest() {
		return idTipoTest;
	}

	/**
	 * Nombre del tipo de test
	 */
	public String getTipoTest() {
		return tipoTest;
	}
}
