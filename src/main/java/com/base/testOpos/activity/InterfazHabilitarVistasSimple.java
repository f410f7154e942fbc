package com.base.testOpos.activity;

/**
 * Pantallas cuyas vistas se deshabilitan mientras se muestra un panel de información
 */
public interface InterfazHabilitarVistasSimple {

	void setEnabledElements(boolean habilitar);
}
