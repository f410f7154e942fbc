/*
 * Robolectric tests for the fill-in-the-word game. Each test inserts a theme, its test relation
 * and its questions straight into the database, then opens the game on that theme. Helpers find
 * the blank squares and the draggable letter tiles by the resource name of their background. A
 * drag is simulated by sending down, move and up touch events at the centre of the target square.
 * The tests check where the tiles end up and how the right and wrong counters change.
 */
package com.base.testOpos.activity.juegos;

import static com.base.testOpos.activity.juegos.MyPreguntaActivityTest.esperarTexto;
import static com.base.testOpos.activity.juegos.MyPreguntaActivityTest.panel;
import static com.base.testOpos.activity.juegos.MyPreguntaActivityTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;
import com.base.testOpos.R;
import com.base.testOpos.bd.BaseDatosHelper;
import com.base.testOpos.persistence.PersonajeJuego;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCompletarPalabraActivityTest {

	/** Pantalla de una app con el juego de completar la palabra; sin barra de título, las piezas van en coordenadas de la ventana */
	public static class Palabras extends MyCompletarPalabraActivity {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			// The feature request has to come before super.onCreate sets the content view. Without
			// the title bar, layout coordinates and window coordinates match.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// An empty PersonajeJuego list is passed, so the game runs with no characters.
			super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), new ArrayList<PersonajeJuego>());
		}
	}

	/** Un test de dos palabras: la que falta es la letra de la respuesta, las otras opciones son letras erróneas */
	private void insertarTestDePalabras() {
		// In each word the blank stands for the answer letter (C, then A); the other two letters
		// become wrong tiles.
		insertarTestDePalabras(20, new String[][]{{"¿Qué construyó Noé?", "AR_A", "C", "B", "L"}, {"¿Quién fue el primer hombre?", "AD_N", "A", "E", "O"}});
	}

	/**
	 * Inserts a theme with the given id, a tema_test row with id_relacion idTema + 80 (theme 20
	 * gives 100), and one question per word. pregunta2 holds the word with blanks, and respuesta
	 * and respuesta_a both hold the correct letters.
	 */
	private void insertarTestDePalabras(int idTema, String[][] palabras) {
		SQLiteDatabase bd = new BaseDatosHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		bd.execSQL("INSERT INTO temas (id_tema, tema, seccion, estado) VALUES (?, 'Palabras', 2, 0)", new Object[]{idTema});
		bd.execSQL("INSERT INTO tema_test (id_relacion, id_tema, id_test, estado) VALUES (?, ?, 1, 0)", new Object[]{idTema + 80, idTema});
		for (String[] palabra : palabras) {
			ContentValues fila = new ContentValues();
			fila.put("id_relacion", idTema + 80);
			fila.put("pregunta", palabra[0]);
			fila.put("pregunta2", palabra[1]);
			fila.put("respuesta", palabra[2]);
			fila.put("respuesta_a", palabra[2]);
			fila.put("respuesta_b", palabra[3]);
			fila.put("respuesta_c", palabra[4]);
			fila.put("id_tema", idTema);
			bd.insert("preguntas", null, fila);
		}
	}

	/**
	 * Resource entry name of the view's background, e.g. letra_a, which lets pieces be identified
	 * by image.
	 */
	private String imagen(View vista) {
		return vista.getResources().getResourceEntryName(shadowOf(vista.getBackground()).getCreatedFromResId());
	}

	/** Las casillas de la palabra (sin arrastre) o las fichas que se arrastran, de izquierda a derecha */
	private List<Button> piezas(Palabras juego, boolean fichas) {
		ViewGroup capa = (ViewGroup) juego.findViewById(R.id.capaContenido);
		List<Button> piezas = new ArrayList<Button>();
		for (int i = 0; i < capa.getChildCount(); i++) {
			View vista = capa.getChildAt(i);
			if (vista instanceof Button && vista.getBackground() != null && imagen(vista).matches("letra_.*|casilla_en_blanco")
					&& (shadowOf(vista).getOnTouchListener() != null) == fichas) {
				piezas.add((Button) vista);
			}
		}
		piezas.sort((a, b) -> a.getLeft() - b.getLeft());
		return piezas;
	}

	/**
	 * First draggable tile showing the given lowercase letter, or null when none is left.
	 */
	private Button ficha(Palabras juego, String letra) {
		for (Button ficha : piezas(juego, true)) {
			if (imagen(ficha).equals("letra_" + letra)) {
				return ficha;
			}
		}
		return null;
	}

	/** Arrastra la ficha con el dedo hasta el centro de la casilla y la suelta */
	private void arrastrar(Button ficha, View casilla) {
		// Centre of the target square in the content layer's coordinates, used as the finger
		// position.
		float x = casilla.getLeft() + casilla.getWidth() / 2f;
		float y = casilla.getTop() + casilla.getHeight() / 2f;
		for (int accion : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			MotionEvent evento = MotionEvent.obtain(0, 0, accion, x, y, 0);
			// Las coordenadas del dedo en la pantalla; respecto a la ficha, las de su centro
			evento.offsetLocation(ficha.getWidth() / 2f - x, ficha.getHeight() / 2f - y);
			ficha.dispatchTouchEvent(evento);
			// Idling after every event lets the game finish its queued work before the next event
			// is sent.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Position of a piece as its RelativeLayout margins. Tests read it to see where a tile was put
	 * or put back.
	 */
	private int[] sitio(View vista) {
		RelativeLayout.LayoutParams parametros = (RelativeLayout.LayoutParams) vista.getLayoutParams();
		return new int[]{parametros.leftMargin, parametros.topMargin};
	}

	@Test
	public void laLetraBuenaSeColocaYLaMalaVuelveHastaElFinal() throws Exception {
		insertarTestDePalabras();
		Palabras juego = Robolectric.buildActivity(Palabras.class, MyPreguntaActivityTest.intentPrimerTest(Palabras.class, 20)).setup().get();
		View bienvenida = panel(juego);
		bienvenida.findViewById(R.id.botonAccion).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Pregunta número 1/2", texto(juego.getWindow().getDecorView(), R.id.textViewNumeroPregunta));
		List<Button> casillas = piezas(juego, false);
		List<String> palabra = new ArrayList<String>();
		for (Button casilla : casillas) {
			palabra.add(imagen(casilla));
		}
		// "AR_A" is shown as four squares, with the third one blank.
		assertEquals(List.of("letra_a", "letra_r", "casilla_en_blanco", "letra_a"), palabra);
		// Three tiles: the right C and the wrong B and L.
		assertEquals(3, piezas(juego, true).size());

		Button c = ficha(juego, "c");
		arrastrar(c, casillas.get(2));
		// The right tile takes the square's left and top as its margins, loses its touch listener,
		// and adds one right answer.
		assertEquals(List.of(casillas.get(2).getLeft(), casillas.get(2).getTop()), List.of(sitio(c)[0], sitio(c)[1]));
		assertNull(shadowOf(c).getOnTouchListener());
		assertEquals("1", texto(juego.getWindow().getDecorView(), R.id.imageViewPreguntasAcertadas));

		esperarTexto(juego, R.id.textViewNumeroPregunta, "2/2");
		casillas = piezas(juego, false);
		Button e = ficha(juego, "e");
		int[] origen = sitio(e);
		// Two wrong tiles dropped on the same word still count as a single failure, and each wrong
		// tile goes back to where it started.
		arrastrar(e, casillas.get(2));
		arrastrar(ficha(juego, "o"), casillas.get(2));
		assertEquals("1", texto(juego.getWindow().getDecorView(), R.id.imageViewPreguntasFalladas));
		assertEquals(origen[0], sitio(e)[0]);
		assertEquals(origen[1], sitio(e)[1]);

		// Tras fallar, la letra buena se coloca pero ya no suma acierto
		arrastrar(ficha(juego, "a"), casillas.get(2));
		assertEquals("1", texto(juego.getWindow().getDecorView(), R.id.imageViewPreguntasAcertadas));
		// Polls for up to about ten seconds until panel returns a view other than the welcome
		// panel, i.e. the end-of-game summary.
		for (int i = 0; i < 100 && panel(juego) == bienvenida; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Preguntas acertadas: 1\nPreguntas falladas: 1\nPreguntas en blanco: 0\n", texto(panel(juego), R.id.textMensaje));
	}

	@Test
	public void conDosHuecosLaPalabraCuentaUnaVezAlCompletarse() throws Exception {
		// Theme 21's first word "B_BL_A" has two blanks, at squares 1 and 4, and both take an I.
		insertarTestDePalabras(21, new String[][]{{"¿Qué libro lees?", "B_BL_A", "II", "OO", "EE"}, {"¿Quién fue el primer hombre?", "AD_N", "A", "E", "O"}});
		Palabras juego = Robolectric.buildActivity(Palabras.class, MyPreguntaActivityTest.intentPrimerTest(Palabras.class, 21)).setup().get();
		panel(juego).findViewById(R.id.botonAccion).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		List<Button> casillas = piezas(juego, false);
		arrastrar(ficha(juego, "i"), casillas.get(1));
		// Filling one blank adds nothing: the word counts only once every blank is filled.
		assertEquals("0", texto(juego.getWindow().getDecorView(), R.id.imageViewPreguntasAcertadas));
		arrastrar(ficha(juego, "i"), casillas.get(4));
		assertEquals("1", texto(juego.getWindow().getDecorView(), R.id.imageViewPreguntasAcertadas));
		esperarTexto(juego, R.id.textViewNumeroPregunta, "2/2");
		// After waiting and running queued work the counter still shows 2/2, so the finished word
		// moved the game on by exactly one question.
		Thread.sleep(2000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Pregunta número 2/2", texto(juego.getWindow().getDecorView(), R.id.textViewNumeroPregunta));
	}
}
