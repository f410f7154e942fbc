package com.base.testOpos.persistence;

/**
 * Fila de la tabla apps: una aplicación relacionada. nombreIcono es el fichero del icono
 * ("x.png", o "" si no tiene) y rutaIcono la dirección desde la que se descarga ("" si no tiene).
 */
public class App {

	private String nombre;
	private String enlace;
	private String nombreIcono;
	private String rutaIcono;

	public App(String nombre, String enlace, String nombreIcono, String rutaIcono) {
		this.nombre = nombre;
		this.enlace = enlace;
		this.nombreIcono = nombreIcono;
		this.rutaIcono = rutaIcono;
	}

	public String getNombre() {
		return nombre;
	}

	/**
	 * Enlace a la tienda, por ejemplo "market://details?id=..."
	 */
	public String getEnlace() {
		return enlace;
	}

	public String getNombreIcono() {
		return nombreIcono;
	}

	public String getRutaIcono() {
		return rutaIcono;
	}
}
