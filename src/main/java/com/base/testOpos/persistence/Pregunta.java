package com.base.testOpos.persistence;

import java.io.Serializable;

/**
 * Fila de la tabla preguntas. pregunta2, imagen e imagen2 valen "" cuando no hay; una imagen con
 * comas ("a,b") son varias imágenes. Una respuesta A-D vacía en la base de datos es una opción que
 * no existe y se devuelve como null.
 */
public class Pregunta implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer idPregunta;
	private String pregunta;
	private String pregunta2;
	private String imagen;
	private String imagen2;
	private String[] respuestasPosibles;
	private String respuesta;
	private String explicacion;
	private Integer tema;
	private Integer numFichero;

	public Pregunta(Integer idPregunta, String pregunta, String pregunta2, String imagen, String imagen2,
			String respuestaA, String respuestaB, String respuestaC, String respuestaD,
			String respuesta, String explicacion, Integer tema, Integer numFichero) {
		this.idPregunta = idPregunta;
		this.pregunta = pregunta;
		this.pregunta2 = pregunta2;
		this.imagen = imagen;
		this.imagen2 = imagen2;
		this.respuestasPosibles = new String[] {opcion(respuestaA), opcion(respuestaB), opcion(respuestaC), opcion(respuestaD)};
		this.respuesta = respuesta;
		this.explicacion = explicacion;
		this.tema = tema;
		this.numFichero = numFichero;
	}

	private static String opcion(String texto) {
		return (texto == null || texto.equals("")) ? null : texto;
	}

	public Integer getIdPregunta() {
		return idPregunta;
	}

	public String getPregunta() {
		return pregunta;
	}

	public String getPregunta2() {
		return pregunta2;
	}

	public String getImagen() {
		return imagen;
	}

	public String getImagen2() {
		return imagen2;
	}

	/**
	 * Texto de la respuesta correcta
	 */
	public String getRespuesta() {
		return respuesta;
	}

	public String getRespuestaA() {
		return respuestasPosibles[0];
	}

	public String getRespuestaB() {
		return respuestasPosibles[1];
	}

	public String getRespuestaC() {
		return respuestasPosibles[2];
	}

	public String getRespuestaD() {
		return respuestasPosibles[3];
	}

	/**
	 * Las cuatro opciones A-D; null en la posición de una opción que no existe
	 */
	public String[] getRespuestasPosibles() {
		return respuestasPosibles;
	}

	/**
	 * Número de opciones que existen
	 */
	public int getNumeroRespuestas() {
		int numero = 0;
		for (String opcion : respuestasPosibles) {
			if (opcion != null) {
				numero++;
			}
		}
		return numero;
	}

	public String getExplicacion() {
		return explicacion;
	}

	/**
	 * Identificador del tema de la pregunta
	 */
	public Integer getTema() {
		return tema;
	}

	/**
	 * Número del capítulo de la Biblia al que se refiere la pregunta (0 si no se refiere a uno)
	 */
	public Integer getNumFichero() {
		return numFichero;
	}
}
