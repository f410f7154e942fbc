/*
 * Plays tests of the Genesis theme from start to finish. A test is picked on its grid, the
 * interstitial loader forwards to the question screen, and answers are given by clicking buttons.
 * Helpers find the welcome or result panel as the last visible child of the content view that
 * holds botonAccion. They poll the main looper while the screen's delayed moves to the next
 * question run elsewhere. Besides scoring, the tests check saved results, the chapter and share
 * intents, state kept across recreation, the effect of settings, and completion of a whole theme.
 */
package com.alronia.biblia.deluxe.espanol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alronia.biblia.deluxe.espanol.R;
import com.base.testOpos.activity.ConfiguracionActivityAcciones;
import com.base.testOpos.bd.BaseDatosHelper;
import com.base.testOpos.bd.EstadisticasTemaTestDAO;
import com.base.testOpos.bd.TemaDAO;
import com.base.testOpos.bd.TemaTestDAO;
import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.util.ParametrosApp;
import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Partida de un test de Génesis: test 1 (preguntas 1-5, respuestas correctas A, D, C, B, A)
 */
@RunWith(RobolectricTestRunner.class)
public class PreguntaActivityTest {

	/**
	 * The same singleton that every DAO built in this class receives.
	 */
	private final ParametrosApp parametros = UtilParametrosApp.getMiInstancia();

	/** Abre la rejilla de test de Génesis, pulsa el test dado y pasa por el interstitial */
	private Intent intentDelTest(int boton) {
		// The grid only needs the theme extra here; theme 1 is Genesis.
		Intent rejilla = new Intent().putExtra("temaSeleccionado", new TemaDAO(RuntimeEnvironment.getApplication(), parametros).getTema(1));
		EligeTestPorTemaActivity tests = Robolectric.buildActivity(EligeTestPorTemaActivity.class, rejilla).setup().get();
		// Clicks the given test button in the grid's first row.
		fila(tests).findViewById(boton).performClick();
		Intent interstitial = shadowOf(tests).getNextStartedActivity();
		assertEquals(CargarInterstitialActivity.class.getName(), interstitial.getComponent().getClassName());

		// Building the loader is enough for it to start the question screen and finish itself; the
		// intent it started is returned for the caller to build the quiz from.
		CargarInterstitialActivity carga = Robolectric.buildActivity(CargarInterstitialActivity.class, interstitial).setup().get();
		Intent quiz = shadowOf(carga).getNextStartedActivity();
		assertEquals(PreguntaActivity.class.getName(), quiz.getComponent().getClassName());
		assertTrue(carga.isFinishing());
		return quiz;
	}

	private View fila(android.app.ListActivity lista) {
		return lista.getListAdapter().getView(0, null, lista.getListView());
	}

	/** Abre el test y pulsa el botón del panel de bienvenida */
	private ActivityController<PreguntaActivity> empezar(Intent quiz) {
		ActivityController<PreguntaActivity> controlador = Robolectric.buildActivity(PreguntaActivity.class, quiz).setup();
		// setup leaves the welcome panel up. The window-focus change is delivered by hand before
		// the panel's button is pressed to start the first question.
		controlador.get().onWindowFocusChanged(true);
		panel(controlador.get()).findViewById(R.id.botonAccion).performClick();
		return controlador;
	}

	/** El último panel visible (bienvenida o resultado) */
	private View panel(Activity activity) {
		ViewGroup contenido = activity.findViewById(android.R.id.content);
		// Searching from the last child picks the most recently added panel that is still visible.
		for (int i = contenido.getChildCount() - 1; i >= 0; i--) {
			View vista = contenido.getChildAt(i);
			if (vista.getVisibility() == View.VISIBLE && vista.findViewById(R.id.botonAccion) != null) {
				return vista;
			}
		}
		// Reaching this point means neither the welcome panel nor the result panel is on screen.
		throw new AssertionError("Sin panel");
	}

	private String texto(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String pregunta(Activity activity) {
		return texto(activity, R.id.textViewNumeroPregunta);
	}

	/** Tras un acierto la pregunta siguiente llega sola (1 s + 0,5 s en hilos aparte) */
	private void esperarPregunta(Activity activity, String numero) throws InterruptedException {
		// Polls up to 100 rounds of 50 ms, about 5 s, until the header shows " N:" for the wanted
		// number. Each round idles the looper so work posted from the other threads runs.
		for (int i = 0; i < 100 && !pregunta(activity).contains(" " + numero + ":"); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The header text is used as the failure message, showing which question was reached.
		assertTrue(pregunta(activity), pregunta(activity).contains(" " + numero + ":"));
	}

	private int fondo(Activity activity, int id) {
		// Resource id the background was created from, used to tell the hit and miss button styles
		// apart.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** Cuántas imágenes del personaje muestran esa postura */
	private int personajes(Activity activity, int postura) {
		ViewGroup contenido = activity.findViewById(android.R.id.content);
		int n = 0;
		for (int i = 0; i < contenido.getChildCount(); i++) {
			View vista = contenido.getChildAt(i);
			// Counts only the ImageViews that are direct children of the content view and whose
			// drawable came from the given resource.
			if (vista instanceof ImageView && ((ImageView) vista).getDrawable() != null
					&& shadowOf(((ImageView) vista).getDrawable()).getCreatedFromResId() == postura) {
				n++;
			}
		}
		return n;
	}

	private int colorDe(View boton) {
		return ((GradientDrawable) boton.getBackground()).getColor().getDefaultColor();
	}

	@Test
	public void unTestSeJuegaDesdeLaRejillaHastaElResultado() throws Exception {
		// The answers given are: A on question 1 (right); A, B, then D on question 2 (two misses,
		// then the right one); skip on 3 and 4; A on 5 (right).
		PreguntaActivity quiz = empezarYComprobarBienvenida();
		assertEquals("Pregunta número  1/5: ¿Qué creó Dios el primer día?", pregunta(quiz));
		assertEquals("A - La luz", texto(quiz, R.id.buttonA));
		assertEquals("D - El ser humano", texto(quiz, R.id.buttonD));
		assertEquals(1, personajes(quiz, R.drawable.personaje_jesus_parado));

		// Acierto: botón marcado, un acierto, personaje feliz y sigue solo
		quiz.findViewById(R.id.buttonA).performClick();
		assertEquals(com.base.testOpos.R.drawable.botton_acierto, fondo(quiz, R.id.buttonA));
		assertEquals("1", texto(quiz, R.id.imageViewPreguntasAcertadas));
		assertEquals(1, personajes(quiz, R.drawable.personaje_jesus_feliz01));
		// After a correct answer the other options are disabled until the next question arrives.
		assertFalse(quiz.findViewById(R.id.buttonB).isEnabled());
		esperarPregunta(quiz, "2/5");

		// Fallo dos veces: un solo fallo, personaje triste, se puede volver a intentar
		quiz.findViewById(R.id.buttonA).performClick();
		quiz.findViewById(R.id.buttonB).performClick();
		assertEquals(com.base.testOpos.R.drawable.botton_fallo, fondo(quiz, R.id.buttonB));
		// Two wrong clicks on the same question still count as a single miss.
		assertEquals("1", texto(quiz, R.id.imageViewPreguntasFalladas));
		assertEquals(1, personajes(quiz, R.drawable.personaje_jesus_triste));
		assertTrue(quiz.findViewById(R.id.buttonD).isEnabled());
		// Acertarla después no suma acierto, pero pasa a la siguiente
		quiz.findViewById(R.id.buttonD).performClick();
		assertEquals("1", texto(quiz, R.id.imageViewPreguntasAcertadas));
		esperarPregunta(quiz, "3/5");

		// No contestar pasa a la siguiente dejándola en blanco
		quiz.findViewById(R.id.buttonNoContestar).performClick();
		assertTrue(pregunta(quiz).contains(" 4/5:"));
		quiz.findViewById(R.id.buttonNoContestar).performClick();
		assertTrue(pregunta(quiz).contains(" 5/5: ¿Qué señal puso Dios"));
		// A is right on question 5, which triggers the automatic move to the result.
		quiz.findViewById(R.id.buttonA).performClick();
		esperarResultado(quiz);

		String resultado = ((TextView) panel(quiz).findViewById(R.id.textMensaje)).getText().toString();
		// Totals: 2 right (questions 1 and 5), 1 wrong (question 2) and 2 blank (questions 3 and
		// 4).
		assertTrue(resultado, resultado.contains("Preguntas acertadas: 2\nPreguntas falladas: 1\nPreguntas en blanco: 2"));
		// El título lleva el tema y el test en dos líneas
		assertEquals("Génesis\n- Test 1 -", ((TextView) panel(quiz).findViewById(R.id.buttonTitulo)).getText().toString());
		// The answer buttons are hidden once the result panel shows.
		assertEquals(View.INVISIBLE, quiz.findViewById(R.id.buttonA).getVisibility());
		panel(quiz).findViewById(R.id.botonAccion).performClick();
		// The result panel's button closes the question screen.
		assertTrue(quiz.isFinishing());

		// El test queda completado en la rejilla y el tema iniciado en la de temas
		EligeTestPorTemaActivity tests = Robolectric.buildActivity(EligeTestPorTemaActivity.class,
				new Intent().putExtra("temaSeleccionado", new TemaDAO(quiz, parametros).getTema(1))).setup().get();
		View filaTests = fila(tests);
		assertEquals(quiz.getColor(R.color.estado_rojo), colorDe(filaTests.findViewById(R.id.botonNumeroTest01)));
		assertEquals(quiz.getColor(R.color.estado_verde), colorDe(filaTests.findViewById(R.id.botonNumeroTest02)));
		EligeTemaActivity temas = Robolectric.buildActivity(EligeTemaActivity.class, new Intent().putExtra("seccion", 1)).setup().get();
		assertEquals(quiz.getColor(R.color.estado_amarillo), colorDe(fila(temas).findViewById(R.id.botonNumeroTema01)));

		// Una fila de estadística con el resultado, sus falladas y su nota (2 - 1/4)
		List<Estadistica> estadisticas = new EstadisticasTemaTestDAO(quiz, parametros).getEstadisticas(1);
		assertEquals(1, estadisticas.size());
		assertTrue(estadisticas.get(0).getResultadoConFecha(quiz).startsWith("Preguntas acertadas: <b>2</b>, Preguntas falladas: <b>1</b>, Preguntas en blanco: <b>2</b>"));
		// The stored failed list reads "2", the number of the question that was missed, not the
		// count of misses.
		assertEquals("2", estadisticas.get(0).getPreguntasFalladas());
		Cursor nota = new BaseDatosHelper(quiz).getReadableDatabase().rawQuery("SELECT nota FROM estadisticas_tema_test", null);
		nota.moveToFirst();
		// 2 right, minus a quarter point for the 1 miss, gives 1.75.
		assertEquals(1.75, nota.getDouble(0), 0.001);
		nota.close();
	}

	private PreguntaActivity empezarYComprobarBienvenida() {
		// Test 1 of Genesis with default settings: 5 questions, of which 3 are needed to pass.
		PreguntaActivity quiz = Robolectric.buildActivity(PreguntaActivity.class, intentDelTest(R.id.botonNumeroTest01)).setup().get();
		quiz.onWindowFocusChanged(true);
		String bienvenida = ((TextView) panel(quiz).findViewById(R.id.textMensaje)).getText().toString();
		assertTrue(bienvenida, bienvenida.contains("Número de preguntas: 5"));
		assertTrue(bienvenida, bienvenida.contains("Para aprobar el test debes acertar: 3 preguntas"));
		assertTrue(bienvenida, bienvenida.contains("¡¡ Suerte !!"));
		panel(quiz).findViewById(R.id.botonAccion).performClick();
		return quiz;
	}

	/** Tras el último acierto el panel final llega solo */
	private void esperarResultado(Activity activity) throws InterruptedException {
		// Polls up to 100 rounds of 50 ms until answer button A is hidden, which happens when the
		// result replaces the questions.
		for (int i = 0; i < 100 && activity.findViewById(R.id.buttonA).getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// panel() itself throws if no panel is visible; this check also requires a message view
		// inside it.
		assertTrue(panel(activity).findViewById(R.id.textMensaje) != null);
	}

	@Test
	public void lasPreguntasFalladasDelTemaSeJueganSinTest() {
		Estadistica falladas = new Estadistica();
		falladas.setNombreTest("Génesis");
		// A statistics entry listing failed questions 2 and 3 is passed instead of a test. Only
		// those two are played, starting with question 2.
		falladas.setPreguntasFalladas("2, 3");
		// Section 2 here, and there is no testSeleccionado extra.
		Intent quiz = new Intent(RuntimeEnvironment.getApplication(), PreguntaActivity.class).putExtra("seccion", 2)
				.putExtra("temaSeleccionado", new TemaDAO(RuntimeEnvironment.getApplication(), parametros).getTema(1)).putExtra("estadistica", falladas);
		PreguntaActivity juego = empezar(quiz).get();
		assertTrue(pregunta(juego), pregunta(juego).startsWith("Pregunta número  1/2: ¿De qué parte de Adán"));
	}

	@Test
	public void verTextoAbreElCapituloYCompartirEnviaLaPregunta() {
		PreguntaActivity quiz = empezar(intentDelTest(R.id.botonNumeroTest01)).get();
		quiz.findViewById(R.id.buttonVerTextoEnCapitulo).performClick();
		Intent capitulo = shadowOf(quiz).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, capitulo.getAction());
		// The chapter intent carries the theme name, URL-encoded, and chapter 1.
		assertEquals("https://www.biblegateway.com/passage/?search=G%C3%A9nesis%201&version=RVR1960", capitulo.getDataString());

		quiz.findViewById(R.id.buttonShare).performClick();
		Intent selector = shadowOf(quiz).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		// Sharing goes through a chooser; the actual SEND intent is carried in its EXTRA_INTENT.
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).startsWith("PREGUNTA: '¿Qué creó Dios el primer día?'. Contéstala en "));
	}

	@Test
	public void alGirarLaPantallaSigueLaMismaPreguntaConSusCuentas() {
		ActivityController<PreguntaActivity> controlador = empezar(intentDelTest(R.id.botonNumeroTest01));
		controlador.get().findViewById(R.id.buttonNoContestar).performClick();
		// Question 1 is skipped and question 2 answered wrongly with A. So before recreation the
		// counts are one miss and no hits, and the screen is still on question 2.
		controlador.get().findViewById(R.id.buttonA).performClick();

		// recreate() tears down and rebuilds the activity as a configuration change would. The
		// question index and counters must survive it.
		controlador.recreate();
		PreguntaActivity girada = controlador.get();
		assertTrue(pregunta(girada), pregunta(girada).startsWith("Pregunta número  2/5: ¿De qué parte de Adán"));
		assertEquals("1", texto(girada, R.id.imageViewPreguntasFalladas));
		assertEquals("0", texto(girada, R.id.imageViewPreguntasAcertadas));
		// La cabecera vuelve a mostrar el tema y el test
		assertEquals("Génesis", texto(girada, R.id.textViewTemaTitulo));
		// The test name is the first child of the franjaTest strip.
		assertEquals("Test 1", ((TextView) ((ViewGroup) girada.findViewById(R.id.franjaTest)).getChildAt(0)).getText().toString());
		// Sin panel de bienvenida: se sigue jugando
		girada.findViewById(R.id.buttonNoContestar).performClick();
		assertTrue(pregunta(girada).contains(" 3/5:"));
	}

	@Test
	public void losAjustesCambianElAprobadoYElOrden() {
		ConfiguracionActivityAcciones configuracion = new ConfiguracionActivityAcciones(RuntimeEnvironment.getApplication());
		// 80% of 5 questions means 4 are needed to pass.
		configuracion.setTantoPorCientoPreguntasAacertarParaAprobar(80);
		configuracion.setDesordenarPreguntas(true);
		Intent intent = intentDelTest(R.id.botonNumeroTest01);

		PreguntaActivity quiz = Robolectric.buildActivity(PreguntaActivity.class, intent).setup().get();
		assertTrue(((TextView) panel(quiz).findViewById(R.id.textMensaje)).getText().toString()
				.contains("Para aprobar el test debes acertar: 4 preguntas"));
		quiz.onWindowFocusChanged(true);
		assertEquals("☆☆☆☆", texto(quiz, R.id.buttonEstrellitas));

		// Desordenadas, la primera pregunta no es siempre la primera del test
		boolean otraPrimera = false;
		// Shuffling is random, so up to 20 new games are started. The check passes as soon as one
		// of them does not open with the first-day question.
		for (int i = 0; i < 20 && !otraPrimera; i++) {
			PreguntaActivity otra = empezar(intent).get();
			otraPrimera = !pregunta(otra).contains("primer día");
		}
		assertTrue(otraPrimera);
	}

	@Test
	public void alCompletarElUltimoTestDelTemaElTemaQuedaCompletado() {
		TemaTestDAO temaTestDAO = new TemaTestDAO(RuntimeEnvironment.getApplication(), parametros);
		Tema genesis = new TemaDAO(RuntimeEnvironment.getApplication(), parametros).getTema(1);
		// Tests 2 and 3 of Genesis are marked completed beforehand, so finishing test 1 closes the
		// theme's last open test.
		temaTestDAO.actualizarEstado(temaTestDAO.getTemaTest(genesis).get(1), 2);
		temaTestDAO.actualizarEstado(temaTestDAO.getTemaTest(genesis).get(2), 2);

		PreguntaActivity quiz = empezar(intentDelTest(R.id.botonNumeroTest01)).get();
		for (int i = 0; i < 5; i++) {
			// Skipping all 5 questions finishes the test, and the result panel is read straight
			// away with no waiting.
			quiz.findViewById(R.id.buttonNoContestar).performClick();
		}
		assertTrue(((TextView) panel(quiz).findViewById(R.id.textMensaje)).getText().toString().contains("Preguntas en blanco: 5"));
		// The theme reaches state 2 even though this test was failed with no correct answers.
		assertEquals(2, new TemaDAO(quiz, parametros).getTema(1).getEstado());
		// Un examen suspendido muestra el icono de fallo en el panel final
		assertEquals(R.drawable.ic_resp_incorrecta, shadowOf(panel(quiz).findViewById(R.id.buttonIcono).getBackground()).getCreatedFromResId());
	}
}
