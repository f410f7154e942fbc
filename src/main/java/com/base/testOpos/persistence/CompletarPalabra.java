package com.base.testOpos.persistence;

import java.util.ArrayList;
import java.util.List;

/**
 * Pregunta del juego de completar la palabra. La palabra, con "_" en las casillas vacías, es la
 * segunda línea de la pregunta (getPregunta2); la respuesta correcta son las letras que faltan y
 * las demás opciones, las letras erróneas que se ofrecen también.
 * Calcula el tamaño de los botones de letra y dónde empiezan la palabra y la fila de opciones,
 * centradas en la pantalla. Ambas se dibujan de derecha a izquierda, así que su origen es la x
 * de la última casilla.
 */
public class CompletarPalabra {

	// Separación en píxeles entre dos casillas
	private static final int SEPARACION = 10;

	private String palabra;
	private String respuestaCorrecta;
	private List<String> respuestasIncorrectas;
	private int ancho;
	private int alto;
	private int posY;
	private int tamanoBoton;

	public CompletarPalabra(Pregunta pregunta, int ancho, int alto, int posY) {
		this.palabra = pregunta.getPregunta2();
		this.respuestaCorrecta = pregunta.getRespuesta();
		this.respuestasIncorrectas = new ArrayList<String>();
		for (String opcion : pregunta.getRespuestasPosibles()) {
			if (opcion != null && !opcion.equals(respuestaCorrecta)) {
				respuestasIncorrectas.add(opcion);
			}
		}
		this.ancho = ancho;
		this.alto = alto;
		this.posY = posY;
	}

	/**
	 * La palabra a completar; cada "_" es una casilla vacía
	 */
	public String getPalabra() {
		return palabra;
	}

	public String getRespuestaCorrecta() {
		return respuestaCorrecta;
	}

	public List<String> getRespuestasIncorrectas() {
		return respuestasIncorrectas;
	}

	public int getTamanoBoton() {
		return tamanoBoton;
	}

	/**
	 * El lado de los botones: caben en el ancho la palabra o las opciones (la fila más larga), con
	 * un botón de margen a cada lado, y en el alto que queda bajo posY, unas seis filas.
	 */
	public void setTamanoBoton(int longitudPalabra) {
		int casillas = Math.max(longitudPalabra, getNumeroOpciones());
		int tamanoPorAncho = (ancho - SEPARACION * (casillas - 1)) / (casillas + 2);
		int tamanoPorAlto = (alto - posY) / 6;
		tamanoBoton = Math.min(tamanoPorAncho, tamanoPorAlto);
	}

	public int getPalabraPosicionXorigen() {
		return getPosicionXultimaCasilla(palabra.length());
	}

	public int getOpcionesPosicionXorigen() {
		return getPosicionXultimaCasilla(getNumeroOpciones());
	}

	/**
	 * x de la última de una fila de casillas centrada en la pantalla
	 */
	private int getPosicionXultimaCasilla(int casillas) {
		int anchoFila = casillas * tamanoBoton + (casillas - 1) * SEPARACION;
		int inicio = (ancho - anchoFila) / 2;
		return inicio + (casillas - 1) * (tamanoBoton + SEPARACION);
	}

	/**
	 * Botones que se muestran para arrastrar: una letra por botón, sin contar los espacios
	 */
	private int getNumeroOpciones() {
		int opciones = contarLetras(respuestaCorrecta);
		for (String incorrecta : respuestasIncorrectas) {
			opciones += contarLetras(incorrecta);
		}
		return opciones;
	}

	private int contarLetras(String texto) {
		int letras = 0;
		for (int i = 0; i < texto.length(); i++) {
			if (texto.charAt(i) != ' ') {
				letras++;
			}
		}
		return letras;
	}
}
