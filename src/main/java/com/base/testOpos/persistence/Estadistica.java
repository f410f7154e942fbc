package com.base.testOpos.persistence;

import android.content.Context;

import com.base.testOpos.R;

import java.io.Serializable;

/**
 * Resultado guardado de un test (tabla estadisticas_tema_test). Un objeto recién creado tiene
 * id 0, que significa "sin resultado". También sirve para lanzar un juego con las preguntas
 * falladas: nombreTest y la lista de sus identificadores ("3, 7, 12").
 */
public class Estadistica implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private int preguntasAcertadas;
	private int numeroPreguntasFalladas;
	private int preguntasEnBlanco;
	private String fecha = "";
	private String preguntasFalladas = "";
	private String nombreTest;

	public Estadistica() {
	}

	public Estadistica(int id, int preguntasAcertadas, int numeroPreguntasFalladas, int preguntasEnBlanco,
			String fecha, String preguntasFalladas) {
		this.id = id;
		this.preguntasAcertadas = preguntasAcertadas;
		this.numeroPreguntasFalladas = numeroPreguntasFalladas;
		this.preguntasEnBlanco = preguntasEnBlanco;
		this.fecha = fecha;
		this.preguntasFalladas = preguntasFalladas;
	}

	public int getId() {
		return id;
	}

	public String getNombreTest() {
		return nombreTest;
	}

	public void setNombreTest(String nombreTest) {
		this.nombreTest = nombreTest;
	}

	/**
	 * Identificadores de las preguntas falladas separados por ", " ("" si no hay ninguna)
	 */
	public String getPreguntasFalladas() {
		return preguntasFalladas;
	}

	public void setPreguntasFalladas(String preguntasFalladas) {
		this.preguntasFalladas = preguntasFalladas;
	}

	/**
	 * Texto HTML con los aciertos, fallos y preguntas en blanco, y la fecha tal como se guardó
	 */
	public String getResultadoConFecha(Context context) {
		return context.getString(R.string.PreguntasAcertadas) + ": <b>" + preguntasAcertadas + "</b>, "
				+ context.getString(R.string.PreguntasFalladas) + ": <b>" + numeroPreguntasFalladas + "</b>, "
				+ context.getString(R.string.PreguntasEnBlanco) + ": <b>" + preguntasEnBlanco + "</b> (" + fecha + ")";
	}
}
