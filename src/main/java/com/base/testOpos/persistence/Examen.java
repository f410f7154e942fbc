package com.base.testOpos.persistence;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Partida en curso de un test. Se guarda entera al girar la pantalla.
 * El contador de pregunta vale 0 antes de empezar y después va de 1 al número de preguntas
 * (la pregunta n es la posición n-1 de la lista). Las respuestas se guardan por el
 * identificador de la pregunta: "" es una pregunta que se dejó sin contestar.
 */
public class Examen implements Serializable {

	private static final long serialVersionUID = 1L;

	private int numeroPreguntas;
	private int numeroPreguntaActual = 0;
	private int numeroPreguntasAacertarParaAprobar;

	private Map<Integer, String> respuestas = new HashMap<Integer, String>();
	private List<Integer> idPreguntasFalladas = new ArrayList<Integer>();

	private int preguntasAcertadas;
	private int preguntasFalladas;
	private boolean terminado;
	private double nota;
	private List<Respuesta> listaSolucionesRespuesta;

	/**
	 * @param listaPreguntas preguntas de la partida
	 * @param tantoPorCientoParaAprobar porcentaje de preguntas que hay que acertar para aprobar;
	 * el número de aciertos se redondea hacia arriba (10 preguntas al 55% son 6 aciertos)
	 */
	public Examen(List<Pregunta> listaPreguntas, int tantoPorCientoParaAprobar) {
		this.numeroPreguntas = listaPreguntas.size();
		this.numeroPreguntasAacertarParaAprobar = (int) Math.ceil(numeroPreguntas * tantoPorCientoParaAprobar / 100.0);
	}

	public void aumentarNumeroPregunta() {
		numeroPreguntaActual++;
	}

	public void disminuirNumeroPregunta() {
		numeroPreguntaActual--;
	}

	public int getNumeroPreguntaActual() {
		return numeroPreguntaActual;
	}

	public int getNumeroPreguntas() {
		return numeroPreguntas;
	}

	/**
	 * Indica si el contador está en una pregunta de la lista
	 */
	public boolean haySiguientePregunta() {
		return numeroPreguntaActual >= 1 && numeroPreguntaActual <= numeroPreguntas;
	}

	/**
	 * Guarda la respuesta del usuario ("" = no contestada). Cuenta la primera respuesta elegida:
	 * los intentos siguientes sobre la misma pregunta no la cambian; una pregunta dejada en blanco
	 * sí puede contestarse después. El último parámetro es la marca de pregunta dudosa: las
	 * pantallas siempre pasan false y no se guarda.
	 */
	public void setRespuesta(Integer idPregunta, String respuesta, boolean dudosa) {
		if (!isPreguntaContestada(idPregunta)) {
			respuestas.put(idPregunta, respuesta);
		}
	}

	/**
	 * Respuesta guardada; el texto "null" si la pregunta no se ha visto nunca
	 */
	public String getRespuesta(Integer idPregunta) {
		return String.valueOf(respuestas.get(idPregunta));
	}

	/**
	 * Indica si la pregunta tiene una respuesta elegida (no vale dejarla en blanco)
	 */
	public boolean isPreguntaContestada(Integer idPregunta) {
		String respuesta = respuestas.get(idPregunta);
		return respuesta != null && !respuesta.equals("");
	}

	/**
	 * Apunta la pregunta como fallada; cada pregunta se apunta una sola vez
	 */
	public void addIdPreguntaFallada(Integer idPregunta) {
		if (!idPreguntasFalladas.contains(idPregunta)) {
			idPreguntasFalladas.add(idPregunta);
		}
	}

	public boolean isFallo(Integer idPregunta) {
		return idPreguntasFalladas.contains(idPregunta);
	}

	/**
	 * Identificadores de las preguntas falladas separados por ", " ("" si no hay ninguna)
	 */
	public String getIdPreguntasFalladas() {
		StringBuilder lista = new StringBuilder();
		for (Integer idPregunta : idPreguntasFalladas) {
			if (lista.length() > 0) {
				lista.append(", ");
			}
			lista.append(idPregunta);
		}
		return lista.toString();
	}

	public void addPreguntaAcertada() {
		preguntasAcertadas++;
	}

	public void addPreguntaFallada() {
		preguntasFalladas++;
	}

	public void setPreguntasAcertadas(int preguntasAcertadas) {
		this.preguntasAcertadas = preguntasAcertadas;
	}

	public void setPreguntasFalladas(int preguntasFalladas) {
		this.preguntasFalladas = preguntasFalladas;
	}

	public int getPreguntasAcertadas() {
		return preguntasAcertadas;
	}

	public int getPreguntasFalladas() {
		return preguntasFalladas;
	}

	/**
	 * Las preguntas que no cuentan como acertadas ni como falladas
	 */
	public int getPreguntasEnBlanco() {
		return numeroPreguntas - preguntasAcertadas - preguntasFalladas;
	}

	public boolean isTerminado() {
		return terminado;
	}

	public void setTerminado(boolean terminado) {
		this.terminado = terminado;
	}

	/**
	 * Nota de la partida: un punto por acierto menos la parte que resten los fallos
	 */
	public void setNota(double nota) {
		this.nota = nota;
	}

	public double getNota() {
		return nota;
	}

	/**
	 * La nota sobre 100 con dos decimales como mucho: 6,5 puntos en 10 preguntas son "65"
	 */
	public String getNotaFormateada() {
		return new DecimalFormat("0.##").format(nota * 100 / numeroPreguntas);
	}

	public void setListaSolucionesRespuesta(List<Respuesta> listaSolucionesRespuesta) {
		this.listaSolucionesRespuesta = listaSolucionesRespuesta;
	}

	/**
	 * Lo contestado en cada pregunta, que el juego de preguntas apunta al terminar (null hasta entonces)
	 */
	public List<Respuesta> getListaSolucionesRespuesta() {
		return listaSolucionesRespuesta;
	}

	public int getNumeroPreguntasAacertarParaAprobar() {
		return numeroPreguntasAacertarParaAprobar;
	}

	/**
	 * Número de fallos con el que ya no se puede aprobar
	 */
	public int getNumeroPreguntasAfallarParaSuspender() {
		return numeroPreguntas - numeroPreguntasAacertarParaAprobar + 1;
	}

	public boolean isAprobado() {
		return preguntasAcertadas >= numeroPreguntasAacertarParaAprobar;
	}
}
