/*
 * Robolectric tests for the screen listing the tests of one theme (theme 1), through a subclass
 * that supplies the game and interstitial destinations. terminarTest1 marks the theme's first test
 * as completed and stores a result with chosen failed questions. abrir then opens the screen for
 * that theme. The tests cover the state filters, resetting the states behind two confirmation
 * dialogs, opening a test, and replaying failed questions: first through the interstitial and then
 * in the question game, or only a warning when there is nothing to replay.
 */
package com.base.testOpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alronia.biblia.deluxe.espanol.activity.CargarInterstitialActivity;
import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;
import com.base.testOpos.R;
import com.base.testOpos.activity.juegos.MyPreguntaActivityTest;
import com.base.testOpos.activity.juegos.MyPreguntaActivityTest.Preguntas;
import com.base.testOpos.bd.EstadisticasTemaTestDAO;
import com.base.testOpos.bd.PreguntaDAO;
import com.base.testOpos.bd.TemaDAO;
import com.base.testOpos.bd.TemaTestDAO;
import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.persistence.Test;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyEligeTestPorTemaActivityTest {

	/** Pantalla de una app que lista los test de un tema con la pantalla genérica; abre el juego de preguntas */
	public static class TestsDelTema extends MyEligeTestPorTemaActivity {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			// Passes the app parameters and three activity classes. As the tests show, a tapped
			// test opens Preguntas, and replaying the failed questions goes through
			// CargarInterstitialActivity and then reaches Preguntas.
			super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), Preguntas.class, CargarInterstitialActivity.class, Preguntas.class);
		}
	}

	private final Context contexto = RuntimeEnvironment.getApplication();
	/**
	 * Theme 1, loaded once when the test instance is created and sent to the screen as the
	 * temaSeleccionado extra.
	 */
	private final Tema genesis = new TemaDAO(contexto, UtilParametrosApp.getMiInstancia()).getTema(1);

	/** El test 1 de Génesis queda completado con una partida que falló las preguntas dadas */
	private void terminarTest1(Integer... falladas) {
		TemaTestDAO temaTestDAO = new TemaTestDAO(contexto, UtilParametrosApp.getMiInstancia());
		Test test = temaTestDAO.getTemaTest(genesis).get(0);
		temaTestDAO.actualizarEstado(test, 2);
		Examen examen = new Examen(new PreguntaDAO(contexto).getPreguntas(test), 50);
		for (Integer fallada : falladas) {
			examen.addPreguntaFallada();
			examen.addIdPreguntaFallada(fallada);
		}
		new EstadisticasTemaTestDAO(contexto, UtilParametrosApp.getMiInstancia()).nuevaEstadistica(test, examen);
	}

	private TestsDelTema abrir() {
		return Robolectric.buildActivity(TestsDelTema.class, new Intent(contexto, TestsDelTema.class).putExtra("temaSeleccionado", genesis))
				.setup().get();
	}

	private View fila(TestsDelTema pantalla, int posicion) {
		ListView lista = pantalla.getListView();
		return lista.getAdapter().getView(posicion, null, lista);
	}

	/**
	 * Accepts the latest AlertDialog, then idles the main looper so the click message is handled
	 * before the next assertion.
	 */
	private void aceptarDialogo() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@org.junit.Test
	public void losFiltrosElReinicioYAbrirUnTest() {
		// One failed question (id 2) and none right, which is the text the first row must begin
		// with.
		terminarTest1(2);
		TestsDelTema pantalla = abrir();
		assertEquals(3, pantalla.getListAdapter().getCount());
		assertTrue(((TextView) fila(pantalla, 0).findViewById(R.id.textTestViewRow2a)).getText().toString()
				.startsWith("Último resultado: Preguntas acertadas: 0, Preguntas falladas: 1"));

		// Sin "no iniciado" solo queda el completado; sin ningún filtro, ninguno
		pantalla.findViewById(R.id.eligeSoloTestNoIniciado).performClick();
		// The counts trace the filters: 3 tests shown, 1 with "not started" unchecked, 0 with
		// "completed" also unchecked, and 2 once "not started" is checked again.
		assertEquals(1, pantalla.getListAdapter().getCount());
		pantalla.findViewById(R.id.eligeSoloTestCompletado).performClick();
		assertEquals(0, pantalla.getListAdapter().getCount());
		pantalla.findViewById(R.id.eligeSoloTestNoIniciado).performClick();
		assertEquals(2, pantalla.getListAdapter().getCount());

		// With only the not-started tests listed, row 0 is now test 2, in section 2.
		fila(pantalla, 0).findViewById(R.id.LinearLayout01a).performClick();
		Intent juego = shadowOf(pantalla).getNextStartedActivity();
		assertEquals(Preguntas.class.getName(), juego.getComponent().getClassName());
		assertEquals(Integer.valueOf(2), ((Test) juego.getSerializableExtra("testSeleccionado")).getIdTest());
		assertEquals(2, juego.getSerializableExtra("seccion"));

		// Reiniciar (con confirmación) deja el tema y sus test sin iniciar y sin resultados
		pantalla.findViewById(R.id.buttonReiniciarEstados).performClick();
		// The reset asks for confirmation twice, and both dialogs must be accepted before the list
		// reloads.
		aceptarDialogo();
		aceptarDialogo();
		assertEquals(3, pantalla.getListAdapter().getCount());
		assertEquals(View.GONE, fila(pantalla, 0).findViewById(R.id.textTestViewRow2a).getVisibility());
		assertEquals(View.GONE, pantalla.findViewById(R.id.buttonContestarTodasLasPreguntasFalladas).getVisibility());
		// The reset also returns the theme row to estado 0, which is checked through a fresh DAO
		// read.
		assertEquals(0, new TemaDAO(contexto, UtilParametrosApp.getMiInstancia()).getTema(1).getEstado());
	}

	@org.junit.Test
	public void contestarLasFalladasPasaPorElInterstitialHastaElJuego() throws Exception {
		// Two failed questions, ids 2 and 4, which the replay must carry on as the string "2, 4".
		terminarTest1(2, 4);
		TestsDelTema pantalla = abrir();
		pantalla.findViewById(R.id.buttonContestarTodasLasPreguntasFalladas).performClick();

		Intent paso = shadowOf(pantalla).getNextStartedActivity();
		assertEquals(CargarInterstitialActivity.class.getName(), paso.getComponent().getClassName());
		CargarInterstitialActivity interstitial = Robolectric.buildActivity(CargarInterstitialActivity.class, paso).setup().get();
		Intent destino = shadowOf(interstitial).getNextStartedActivity();
		assertEquals(Preguntas.class.getName(), destino.getComponent().getClassName());
		assertEquals("2, 4", ((Estadistica) destino.getSerializableExtra("estadistica")).getPreguntasFalladas());
		// The interstitial forwards the statistics but adds no classDestino extra to the intent
		// for the game.
		assertNull(destino.getSerializableExtra("classDestino"));

		Preguntas juego = Robolectric.buildActivity(Preguntas.class, destino).setup().get();
		// Tapping the action button on the game's welcome panel starts the questions. Two failed
		// questions make the counter "1/2".
		MyPreguntaActivityTest.panel(juego).findViewById(R.id.botonAccion).performClick();
		assertEquals("Preg. 1/2", MyPreguntaActivityTest.texto(juego.getWindow().getDecorView(), R.id.textViewNumeroPregunta));
		assertEquals("\u00a0¿De qué parte de Adán formó Dios a la mujer?",
				MyPreguntaActivityTest.texto(juego.getWindow().getDecorView(), R.id.buttonPregunta));
	}

	@org.junit.Test
	public void sinPreguntasFalladasNoSeOfreceContestarlas() {
		// A result with no failures hides the replay button.
		terminarTest1();
		TestsDelTema pantalla = abrir();
		View boton = pantalla.findViewById(R.id.buttonContestarTodasLasPreguntasFalladas);
		assertEquals(View.GONE, boton.getVisibility());

		// Si se llega a pulsar, solo avisa
		boton.performClick();
		// The click starts no activity and only shows an alert with the "no failed question"
		// string.
		assertNull(shadowOf(pantalla).getNextStartedActivity());
		assertEquals(pantalla.getString(R.string.EnEsteTemaNoHayNingunaPreguntaFallada),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
