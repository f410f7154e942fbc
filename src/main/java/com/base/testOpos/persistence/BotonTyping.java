package com.base.testOpos.persistence;

import android.graphics.Rect;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Un botón de letra que se arrastra a una casilla de la palabra. Guarda las casillas donde es
 * solución, su sitio en la fila de opciones (adonde vuelve si se suelta mal) y su posición actual.
 */
public class BotonTyping {

	private String clave;
	private String nombreImagen;
	// Sin repetidos: las casillas de otros botones con la misma letra también le valen
	private Set<Rect> recuadrosSoluciones = new LinkedHashSet<Rect>();
	private Rect recuadroOriginal;
	private int posicionX;
	private int posicionY;

	public BotonTyping(String clave, String nombreImagen) {
		this.clave = clave;
		this.nombreImagen = nombreImagen;
	}

	/**
	 * Distinta para cada botón de la pregunta
	 */
	public String getClave() {
		return clave;
	}

	/**
	 * La imagen es "letra_" + este nombre; "" = botón blanco, que no se muestra
	 */
	public String getNombreImagen() {
		return nombreImagen;
	}

	public void addPosicionSolucion(Rect recuadro) {
		recuadrosSoluciones.add(recuadro);
	}

	/**
	 * Casilla solución de otro botón con la misma letra
	 */
	public void addOtrasPosicionesSolucion(Rect recuadro) {
		recuadrosSoluciones.add(recuadro);
	}

	public Collection<Rect> getRecuadrosSoluciones() {
		return recuadrosSoluciones;
	}

	/**
	 * El botón soltado en recuadroActual cae en una de sus casillas solución
	 */
	public boolean esSolucion(Rect recuadroActual) {
		return getRecuadroSolucion(recuadroActual) != null;
	}

	/**
	 * La casilla solución que contiene el centro de recuadroActual; null si no cae en ninguna
	 */
	public Rect getRecuadroSolucion(Rect recuadroActual) {
		for (Rect recuadro : recuadrosSoluciones) {
			if (recuadro.contains(recuadroActual.centerX(), recuadroActual.centerY())) {
				return recuadro;
			}
		}
		return null;
	}

	public void setPosicionOriginal(int x, int y, int ancho, int alto) {
		recuadroOriginal = new Rect(x, y, x + ancho, y + alto);
	}

	public Rect getRecuadroOriginal() {
		return recuadroOriginal;
	}

	public void setPosicionX(int posicionX) {
		this.posicionX = posicionX;
	}

	public void setPosicionY(int posicionY) {
		this.posicionY = posicionY;
	}
}
