package com.base.testOpos.activity;

/**
 * Lo implementa cada app para leer y procesar sus datos mientras se muestra la pantalla de carga
 */
public interface ProcesarDatosBDInterface {

	void obtenerDatos();

	void procesarDatos();
}
