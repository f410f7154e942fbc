package com.base.testOpos.activity.juegos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alronia.biblia.deluxe.espanol.activity.PrincipalActivity;
import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;
import com.base.testOpos.R;
import com.base.testOpos.bd.EstadisticasTemaTestDAO;
import com.base.testOpos.bd.TemaDAO;
import com.base.testOpos.bd.TemaTestDAO;
import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.Utilidades;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyPreguntaActivityTest {

	/** Pantalla de una app que usa el juego de preguntas genérico, con la nota y el botón de impugnar */
	public static class Preguntas extends MyPreguntaActivity {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			ParametrosApp parametrosApp = UtilParametrosApp.getMiInstancia();
			parametrosApp.setMostrarNotaExamen(true);
			parametrosApp.setImpugnarPregunta(true);
			super.onCreate(savedInstanceState, parametrosApp, PrincipalActivity.class);
		}
	}

	/** El intent con el que la lista de test de un tema abre su primer test */
	static Intent intentPrimerTest(Class<?> juego, int idTema) {
		Context contexto = RuntimeEnvironment.getApplication();
		Tema tema = new TemaDAO(contexto, UtilParametrosApp.getMiInstancia()).getTema(idTema);
		return new Intent(contexto, juego).putExtra("seccion", 2).putExtra("temaSeleccionado", tema)
				.putExtra("testSeleccionado", new TemaTestDAO(contexto, UtilParametrosApp.getMiInstancia()).getTemaTest(tema).get(0));
	}

	/** El último panel de información puesto sobre la pantalla (bienvenida o fin de la partida) */
	public static View panel(Activity juego) {
		ViewGroup contenido = (ViewGroup) juego.findViewById(android.R.id.content);
		int i = contenido.getChildCount() - 1;
		while (contenido.getChildAt(i).findViewById(R.id.botonAccion) == null) {
			i--;
		}
		return contenido.getChildAt(i);
	}

	public static String texto(View vista, int id) {
		return ((TextView) vista.findViewById(id)).getText().toString();
	}

	/** Tras un acierto el juego espera de verdad en otro hilo y después anima el cambio de pregunta */
	static void esperarTexto(Activity juego, int id, String esperado) throws InterruptedException {
		for (int i = 0; i < 100 && !texto(juego.getWindow().getDecorView(), id).contains(esperado); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		assertTrue(texto(juego.getWindow().getDecorView(), id).contains(esperado));
	}

	private void pulsar(Activity juego, int id) {
		juego.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void laPartidaCuentaCadaPreguntaUnaVezYTerminaConLaNotaYLaRevision() throws Exception {
		ActivityController<Preguntas> controlador = Robolectric.buildActivity(Preguntas.class, intentPrimerTest(Preguntas.class, 1)).setup();
		Preguntas juego = controlador.get();
		View pantalla = juego.getWindow().getDecorView();
		panel(juego).findViewById(R.id.botonAccion).performClick();

		assertEquals("Preg. 1/5", texto(pantalla, R.id.textViewNumeroPregunta));
		assertEquals("\u00a0¿Qué creó Dios el primer día?", texto(pantalla, R.id.buttonPregunta));
		assertEquals("La luz", texto(pantalla, R.id.textButtonA));
		assertEquals("El ser humano", texto(pantalla, R.id.textButtonD));

		// Dos fallos en la misma pregunta cuentan uno, y acertarla después ya no suma
		pulsar(juego, R.id.buttonB);
		pulsar(juego, R.id.buttonC);
		pulsar(juego, R.id.buttonA);
		assertEquals("0", texto(pantalla, R.id.imageViewPreguntasAcertadas));
		assertEquals("1", texto(pantalla, R.id.imageViewPreguntasFalladas));
		esperarTexto(juego, R.id.textViewNumeroPregunta, "2/5");
		pulsar(juego, R.id.buttonD);
		assertEquals("1", texto(pantalla, R.id.imageViewPreguntasAcertadas));
		esperarTexto(juego, R.id.textViewNumeroPregunta, "3/5");

		// Sin contestar no hay "siguiente"; "anterior" enseña la contestada, que ya no se puede cambiar
		assertEquals(View.INVISIBLE, juego.findViewById(R.id.buttonSiguientePregunta).getVisibility());
		pulsar(juego, R.id.buttonAnteriorPregunta);
		assertEquals("Preg. 2/5", texto(pantalla, R.id.textViewNumeroPregunta));
		assertFalse(juego.findViewById(R.id.buttonA).isEnabled());
		pulsar(juego, R.id.buttonSiguientePregunta);
		assertEquals("Preg. 3/5", texto(pantalla, R.id.textViewNumeroPregunta));
		pulsar(juego, R.id.buttonNoContestar);
		pulsar(juego, R.id.buttonNoContestar);
		pulsar(juego, R.id.buttonNoContestar);

		// Nota: un punto por acierto menos un cuarto por fallo, sobre 100 (0,75 de 5 = 15)
		assertEquals("Preguntas acertadas: 1\nPreguntas falladas: 1\nPreguntas en blanco: 3\nNota: 15 sobre 100.",
				texto(panel(juego), R.id.textMensaje));
		Estadistica guardada = new EstadisticasTemaTestDAO(juego, UtilParametrosApp.getMiInstancia()).getUltimoTest(1);
		assertTrue(guardada.getResultadoConFecha(juego).startsWith("Preguntas acertadas: <b>1</b>, Preguntas falladas: <b>1</b>"));
		assertEquals("1", guardada.getPreguntasFalladas());

		// La revisión ocupa el sitio de la pregunta: una fila por pregunta, con lo contestado
		ListView revision = (ListView) juego.findViewById(R.id.listaRespuestas);
		assertEquals(View.VISIBLE, revision.getVisibility());
		assertEquals(View.GONE, juego.findViewById(R.id.ScrlView).getVisibility());
		assertEquals(5, revision.getAdapter().getCount());
		String[] cabeceras = {"PREGUNTA 1 (FALLADA)", "PREGUNTA 2 (ACERTADA)", "PREGUNTA 3 (EN BLANCO)"};
		for (int i = 0; i < cabeceras.length; i++) {
			assertEquals(cabeceras[i], texto(revision.getAdapter().getView(i, null, revision), R.id.buttonNumeroPregunta));
		}
		View fila = revision.getAdapter().getView(1, null, revision);
		assertTrue(texto(fila, R.id.respuestaTextViewRow).contains("Respuesta correcta: De una costilla"));

		fila.findViewById(R.id.buttonImpugnarPregunta).performClick();
		Intent correo = shadowOf(juego).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, correo.getAction());
		assertEquals("PREGUNTA \"¿De qué parte de Adán formó Dios a la mujer?\"", correo.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(correo.getStringExtra(Intent.EXTRA_TEXT).contains("d) De una costilla"));

		// Al girar la pantalla terminada vuelve el panel final, sin guardar otra estadística
		controlador.recreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(1, new EstadisticasTemaTestDAO(juego, UtilParametrosApp.getMiInstancia()).getEstadisticas(1).size());
		assertTrue(texto(panel(controlador.get()), R.id.textMensaje).startsWith("Preguntas acertadas: 1\nPreguntas falladas: 1"));
	}

	@Test
	public void losNombresDeImagenYLosTextosVacios() {
		// Una imagen guardada como fichero es el drawable de su nombre
		assertEquals("libro", Utilidades.convertirCadenaAimagen("Libro.png"));
		TextView vacio = new TextView(RuntimeEnvironment.getApplication());
		Utilidades.setTextoFormateado(vacio, "", true);
		assertEquals("\u00a0", vacio.getText().toString());
	}
}
