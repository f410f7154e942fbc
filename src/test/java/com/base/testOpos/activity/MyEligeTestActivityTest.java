/*
 * Robolectric tests for the generic test-list screen, through a subclass that passes this app's
 * parameters and the question game as the destination. Before each test, three tests of one type
 * are inserted into the database, and the first one gets a completed state and a stored result.
 * The tests check what each list row shows, the intent a row tap starts, the loading dialog, and
 * that the landscape layout puts two tests in each row.
 */
package com.base.testOpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;
import com.base.testOpos.R;
import com.base.testOpos.activity.juegos.MyPreguntaActivityTest.Preguntas;
import com.base.testOpos.bd.BaseDatosHelper;
import com.base.testOpos.bd.EstadisticasTemaTestDAO;
import com.base.testOpos.bd.PreguntaDAO;
import com.base.testOpos.bd.TestDAO;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.Test;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyEligeTestActivityTest {

	/** Pantalla de una app con test que no van por tema; abre el juego de preguntas */
	public static class Tests extends MyEligeTestActivity {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			// The last argument is the activity that tapping a test opens. The test checks it
			// through the started intent's component.
			super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), Preguntas.class);
		}
	}

	/**
	 * The application context, so the DAOs and the activity under test share one database.
	 */
	private final Context contexto = RuntimeEnvironment.getApplication();

	/** Tres test de un tipo; el primero, completado con una partida de tres aciertos */
	@Before
	public void insertarTests() {
		// The rows get id_relacion 1 to 3 and the same id_tipo_test. The first row's estado
		// differs from the other two; the class comment treats that row as the completed one.
		new BaseDatosHelper(contexto).getWritableDatabase().execSQL(
				"INSERT INTO test (id_relacion, id_tipo_test, estado) VALUES (1, 1, 2), (2, 1, 0), (3, 1, 0)");
		// Takes the first test the DAO returns and stores a result for it: an exam over that
		// test's questions with three answered right.
		Test completado = new TestDAO(contexto).getTests().get(0);
		Examen examen = new Examen(new PreguntaDAO(contexto).getPreguntas(completado), 50);
		examen.setPreguntasAcertadas(3);
		new EstadisticasTemaTestDAO(contexto, UtilParametrosApp.getMiInstancia()).nuevaEstadistica(completado, examen);
	}

	/**
	 * Asks the adapter for a new view at the given position, with no view to recycle. The row's
	 * content can then be checked without the ListView having laid out its children.
	 */
	private View fila(Tests pantalla, int posicion) {
		ListView lista = pantalla.getListView();
		return lista.getAdapter().getView(posicion, null, lista);
	}

	@org.junit.Test
	public void losTestSalenConSusResultadosYAbrenElJuego() {
		ActivityController<Tests> controlador = Robolectric.buildActivity(Tests.class).setup();
		Tests pantalla = controlador.get();
		// In portrait each inserted test is its own row, so three tests give three rows.
		assertEquals(3, pantalla.getListAdapter().getCount());
		TextView resultados = (TextView) fila(pantalla, 0).findViewById(R.id.textTestViewRow2a);
		// The row text begins with the last result and, after a line break, gives the best result.
		// With a single stored game both show three right answers.
		assertTrue(resultados.getText().toString().startsWith("Último resultado: Preguntas acertadas: 3"));
		assertTrue(resultados.getText().toString().contains("\nMejor resultado: Preguntas acertadas: 3"));
		// A test that has not been played shows no results, and its state button is hidden but
		// keeps its space.
		assertEquals(View.GONE, fila(pantalla, 1).findViewById(R.id.textTestViewRow2a).getVisibility());
		assertEquals(View.INVISIBLE, fila(pantalla, 1).findViewById(R.id.botonEstadoa).getVisibility());

		fila(pantalla, 1).findViewById(R.id.LinearLayout01a).performClick();
		Intent juego = shadowOf(pantalla).getNextStartedActivity();
		assertEquals(Preguntas.class.getName(), juego.getComponent().getClassName());
		// The second row carries the test with id_relacion 2, and the screen passes it on together
		// with the section number under the keys the game reads.
		assertEquals(Integer.valueOf(2), ((Test) juego.getSerializableExtra("testSeleccionado")).getIdRelacion());
		assertEquals(1, juego.getSerializableExtra("seccion"));
		// Al volver del test ya no se ve el indicador de carga
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		controlador.pause().stop().restart().start().resume();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@org.junit.Test
	@Config(qualifiers = "land")
	public void enHorizontalCadaFilaLlevaDosTest() {
		Tests pantalla = Robolectric.buildActivity(Tests.class).setup().get();
		assertEquals(2, pantalla.getListAdapter().getCount());
		assertEquals(View.VISIBLE, fila(pantalla, 0).findViewById(R.id.franjaTest02).getVisibility());
		// Con un número impar de test, la segunda mitad de la última fila queda vacía
		assertEquals(View.GONE, fila(pantalla, 1).findViewById(R.id.franjaTest02).getVisibility());

		// LinearLayout01b is the second half of row 0, which holds the second test, id_relacion 2.
		fila(pantalla, 0).findViewById(R.id.LinearLayout01b).performClick();
		assertEquals(Integer.valueOf(2), ((Test) shadowOf(pantalla).getNextStartedActivity().getSerializableExtra("testSeleccionado")).getIdRelacion());
	}
}
