package com.base.testOpos.persistence;

import java.util.ArrayList;
import java.util.List;

/**
 * Botones de letra del juego de completar la palabra: uno por cada letra de la respuesta correcta
 * (los que tienen casilla solución) y uno por cada letra de las respuestas erróneas.
 */
public class BotonesTyping {

	private String respuestaCorrecta;
	private List<String> respuestasIncorrectas;
	// Solo los de la respuesta correcta
	private List<BotonTyping> botonesTyping = new ArrayList<BotonTyping>();
	// Los correctos y los erróneos
	private List<BotonTyping> botonesTotales = new ArrayList<BotonTyping>();

	public BotonesTyping(String respuestaCorrecta, List<String> respuestasIncorrectas) {
		this.respuestaCorrecta = respuestaCorrecta;
		this.respuestasIncorrectas = respuestasIncorrectas;
	}

	/**
	 * Crea un botón por letra. Cada uno lleva una clave distinta, aunque dos tengan la misma letra;
	 * un espacio da un botón blanco (nombre de imagen "").
	 */
	public void crearBotonesTyping() {
		botonesTyping.clear();
		botonesTotales.clear();
		for (int i = 0; i < respuestaCorrecta.length(); i++) {
			BotonTyping botonTyping = crearBoton(respuestaCorrecta.substring(i, i + 1));
			botonesTyping.add(botonTyping);
		}
		for (String incorrecta : respuestasIncorrectas) {
			for (int i = 0; i < incorrecta.length(); i++) {
				crearBoton(incorrecta.substring(i, i + 1));
			}
		}
	}

	private BotonTyping crearBoton(String caracter) {
		BotonTyping botonTyping = new BotonTyping("" + botonesTotales.size(), formatearCaracter(caracter));
		botonesTotales.add(botonTyping);
		return botonTyping;
	}

	public List<BotonTyping> getBotonesTyping() {
		return botonesTyping;
	}

	public List<BotonTyping> getBotonesTotales() {
		return botonesTotales;
	}

	public int numeroBotonesTotales() {
		return botonesTotales.size();
	}

	/**
	 * Nombre de la imagen de una letra, sin el prefijo "letra_": en minúscula, sin tilde y la "ñ"
	 * como "enie". Un espacio da "".
	 */
	public String formatearCaracter(String caracter) {
		return caracter.toLowerCase().trim().replace("á", "a").replace("é", "e").replace("í", "i").replace("ó", "o")
				.replace("ú", "u").replace("ü", "u").replace("ñ", "enie");
	}
}
