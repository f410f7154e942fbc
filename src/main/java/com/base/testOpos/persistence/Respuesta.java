package com.base.testOpos.persistence;

import java.io.Serializable;

/**
 * Solución de una pregunta ya contestada: el enunciado, las opciones, la respuesta correcta y la
 * del usuario. Se rellena al terminar el test y se muestra en la lista de respuestas.
 */
public class Respuesta implements Serializable {

	private static final long serialVersionUID = 1L;

	private String textoPregunta;
	private String textoPregunta2;
	private String[] respuestasPosibles;
	private String respuesta_correcta;
	private String respuesta_usuario;
	private String explicacion;
	private String imagenPregunta;
	private String imagen2Pregunta;
	// 0 acertada, 1 fallada, 2 en blanco
	private int tipo_respuesta;

	public Respuesta() {
	}

	public String getTextoPregunta() {
		return textoPregunta;
	}

	public void setTextoPregunta(String textoPregunta) {
		this.textoPregunta = textoPregunta;
	}

	public String getTextoPregunta2() {
		return textoPregunta2;
	}

	public void setTextoPregunta2(String textoPregunta2) {
		this.textoPregunta2 = textoPregunta2;
	}

	public String[] getRespuestasPosibles() {
		return respuestasPosibles;
	}

	public void setRespuestasPosibles(String[] respuestasPosibles) {
		this.respuestasPosibles = respuestasPosibles;
	}

	public String getRespuesta_correcta() {
		return respuesta_correcta;
	}

	public void setRespuesta_correcta(String respuesta_correcta) {
		this.respuesta_correcta = respuesta_correcta;
	}

	public String getRespuesta_usuario() {
		return respuesta_usuario;
	}

	public void setRespuesta_usuario(String respuesta_usuario) {
		this.respuesta_usuario = respuesta_usuario;
	}

	public String getExplicacion() {
		return explicacion;
	}

	public void setExplicacion(String explicacion) {
		this.explicacion = explicacion;
	}

	public String getImagenPregunta() {
		return imagenPregunta;
	}

	public void setImagenPregunta(String imagenPregunta) {
		this.imagenPregunta = imagenPregunta;
	}

	public String getImagen2Pregunta() {
		return imagen2Pregunta;
	}

	public void setImagen2Pregunta(String imagen2Pregunta) {
		this.imagen2Pregunta = imagen2Pregunta;
	}

	public int getTipo_respuesta() {
		return tipo_respuesta;
	}

	public void setTipo_respuesta(int tipo_respuesta) {
		this.tipo_respuesta = tipo_respuesta;
	}

	/**
	 * Las respuestas son imágenes cuando la correcta o alguna opción empieza por "imagen_"
	 */
	public boolean contieneImagenes() {
		if (respuesta_correcta != null && respuesta_correcta.startsWith("imagen_")) {
			return true;
		}
		for (String opcion : respuestasPosibles) {
			if (opcion != null && opcion.startsWith("imagen_")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Las opciones que no son ni la correcta ni la del usuario, en su sitio; las demás quedan a null
	 */
	public String[] getOtrasRespuestasPosibles(String correcta, String usuario) {
		String[] otras = new String[respuestasPosibles.length];
		for (int i = 0; i < respuestasPosibles.length; i++) {
			String opcion = respuestasPosibles[i];
			if (opcion != null && !opcion.equals(correcta) && !opcion.equals(usuario)) {
				otras[i] = opcion;
			}
		}
		return otras;
	}
}
