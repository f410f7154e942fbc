/*
 * Plain JUnit tests of Examen, built from placeholder questions. They cover the question counter,
 * the pass and fail thresholds derived from a percentage, the blank and failed-question
 * bookkeeping, and how the grade is shown.
 */
package com.base.testOpos.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ExamenTest {

	/**
	 * Question ids run from 1 to numeroPreguntas, and tantoPorCiento is the pass percentage.
	 */
	private Examen examen(int numeroPreguntas, int tantoPorCiento) {
		List<Pregunta> preguntas = new ArrayList<Pregunta>();
		for (int i = 1; i <= numeroPreguntas; i++) {
			preguntas.add(new Pregunta(i, "¿" + i + "?", "", "", "", "a", "b", "c", "d", "a", "", 1, 1));
		}
		return new Examen(preguntas, tantoPorCiento);
	}

	@Test
	public void elContadorEsCeroAntesDeEmpezarYLuegoVaDeUnoAn() {
		Examen examen = examen(3, 50);
		assertFalse(examen.haySiguientePregunta());
		for (int i = 1; i <= 3; i++) {
			examen.aumentarNumeroPregunta();
			assertTrue(examen.haySiguientePregunta());
		}
		examen.aumentarNumeroPregunta();
		assertFalse(examen.haySiguientePregunta());
	}

	@Test
	public void losAciertosParaAprobarSeRedondeanHaciaArriba() {
		// Both thresholds round up: 50% of 5 questions is 2.5, so 3 hits are needed. For 10
		// questions at 55%, 5.5 becomes 6.
		Examen examen = examen(5, 50);
		assertEquals(3, examen.getNumeroPreguntasAacertarParaAprobar());
		assertEquals(3, examen.getNumeroPreguntasAfallarParaSuspender());
		examen.addPreguntaAcertada();
		examen.addPreguntaAcertada();
		assertFalse(examen.isAprobado());
		examen.addPreguntaAcertada();
		assertTrue(examen.isAprobado());
		assertEquals(6, examen(10, 55).getNumeroPreguntasAacertarParaAprobar());
	}

	@Test
	public void enBlancoLasQueNoSeAcertaronNiFallaronYCadaFalloSeApuntaUnaVez() {
		Examen examen = examen(5, 50);
		examen.addPreguntaAcertada();
		examen.addPreguntaFallada();
		examen.addIdPreguntaFallada(2);
		examen.addIdPreguntaFallada(2);
		examen.addIdPreguntaFallada(4);
		// Blanks come from the counters: 5 minus 1 hit minus 1 miss leaves 3. The repeated id 2 is
		// recorded once.
		assertEquals(3, examen.getPreguntasEnBlanco());
		assertEquals("2, 4", examen.getIdPreguntasFalladas());
		assertTrue(examen.isFallo(4));
		assertFalse(examen.isFallo(1));

		// An empty answer does not count as answered.
		examen.setRespuesta(3, "", false);
		assertFalse(examen.isPreguntaContestada(3));
		examen.setRespuesta(3, "a", false);
		assertTrue(examen.isPreguntaContestada(3));
	}

	@Test
	public void laNotaSeMuestraSobreCien() {
		Examen examen = examen(10, 50);
		// A grade of 6.5 is shown scaled to 100, as 65.
		examen.setNota(6.5);
		assertEquals("65", examen.getNotaFormateada());
	}
}
