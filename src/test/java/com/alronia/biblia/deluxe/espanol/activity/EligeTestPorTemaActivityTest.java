/*
 * Covers the per-theme test grid for the general-questions theme, reached through its shortcut on
 * the test-type screen. Extra tests are inserted by SQL so the grid spans two rows. States are set
 * on two of the tests before the screen reads the database. The checks cover the colour for each
 * state, the two filter boxes, a reset limited to this theme, and the extras handed to the
 * interstitial loader when a test is picked.
 */
package com.alronia.biblia.deluxe.espanol.activity;

import static com.alronia.biblia.deluxe.espanol.activity.Cuadricula.color;
import static com.alronia.biblia.deluxe.espanol.activity.Cuadricula.contar;
import static com.alronia.biblia.deluxe.espanol.activity.Cuadricula.filas;
import static com.alronia.biblia.deluxe.espanol.activity.Cuadricula.sql;
import static com.alronia.biblia.deluxe.espanol.activity.Cuadricula.visibles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alronia.biblia.deluxe.espanol.R;
import com.base.testOpos.persistence.Tema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EligeTestPorTemaActivityTest {

	/**
	 * Preguntas generales (tema 9) desde la pantalla de tipos de test, con siete test: el 2
	 * iniciado y el 3 completado
	 */
	private EligeTestPorTemaActivity abrirPreguntasGenerales() {
		for (int i = 4; i <= 7; i++) {
			// Adds tests 4 to 7 to theme 9 with relation ids 17 + i; for example, i = 4 gives 21
			// and i = 7 gives 24. The later checks show that relations 19 and 20 are tests 2 and 3
			// of this theme.
			sql("INSERT INTO tema_test (id_relacion, id_tema, id_test, estado) VALUES (" + (17 + i) + ", 9, " + i + ", 0)");
		}
		// Relation 19 (test 2) is in progress and relation 20 (test 3) is completed.
		sql("UPDATE tema_test SET estado=1 WHERE id_relacion=19", "UPDATE tema_test SET estado=2 WHERE id_relacion=20");
		EligeTipoTestActivity tipo = Robolectric.buildActivity(EligeTipoTestActivity.class).setup().get();
		tipo.findViewById(R.id.botonPreguntasGenerales).performClick();
		return Robolectric.buildActivity(EligeTestPorTemaActivity.class, shadowOf(tipo).getNextStartedActivity()).setup().get();
	}

	@Test
	public void elTemaYSusTestDeCincoEnCincoConElColorDeSuEstado() {
		EligeTestPorTemaActivity tests = abrirPreguntasGenerales();
		assertEquals("PREGUNTAS GENERALES", ((TextView) tests.findViewById(R.id.nombreEligeTema)).getText().toString());
		List<List<Button>> filas = filas(tests);
		// Seven tests at five per row give two rows. Slot 2 of row two is the first unused slot
		// and is hidden.
		assertEquals(2, filas.size());
		assertEquals(Arrays.asList("Test 1", "Test 2", "Test 3", "Test 4", "Test 5", "Test 6", "Test 7"), visibles(tests));
		assertEquals(View.GONE, filas.get(1).get(2).getVisibility());

		// Iniciado cuenta como no terminado: verde igual que sin iniciar
		assertEquals(tests.getColor(R.color.estado_verde), color(filas.get(0).get(0)));
		assertEquals(tests.getColor(R.color.estado_verde), color(filas.get(0).get(1)));
		// Test 3 is completed, so it is red.
		assertEquals(tests.getColor(R.color.estado_rojo), color(filas.get(0).get(2)));
	}

	@Test
	public void lasDosCasillasFiltranPorEstado() {
		EligeTestPorTemaActivity tests = abrirPreguntasGenerales();
		// Hiding unfinished tests removes both the not-started and the in-progress ones, which
		// share a colour, so only test 3 remains. Hiding completed tests as well empties the grid.
		tests.findViewById(R.id.eligeSoloTestNoIniciado).performClick();
		assertEquals(Arrays.asList("Test 3"), visibles(tests));
		tests.findViewById(R.id.eligeSoloTestCompletado).performClick();
		assertEquals(Collections.emptyList(), visibles(tests));
	}

	@Test
	public void reiniciarDejaSinIniciarSoloEsteTema() {
		EligeTestPorTemaActivity tests = abrirPreguntasGenerales();
		// Seeds a second theme so the reset's scope can be checked: themes 9 and 1 are completed,
		// relation 1 is completed, and there is one statistics row for each of the two themes.
		sql("UPDATE temas SET estado=2 WHERE id_tema IN (1,9)", "UPDATE tema_test SET estado=2 WHERE id_relacion=1",
				"INSERT INTO estadisticas_tema_test (id_relacion, id_tema, acertadas, falladas, en_blanco, nota, fecha) VALUES (20, 9, 3, 1, 0, 7.5, 'hoy')",
				"INSERT INTO estadisticas_tema_test (id_relacion, id_tema, acertadas, falladas, en_blanco, nota, fecha) VALUES (1, 1, 4, 0, 0, 10, 'hoy')");

		tests.findViewById(R.id.buttonReiniciarEstados).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Accepting the confirmation and idling the looper lets the reset finish before the
		// database is counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, contar("tema_test WHERE id_tema=9 AND estado<>0"));
		assertEquals(0, contar("temas WHERE id_tema=9 AND estado<>0"));
		assertEquals(0, contar("estadisticas_tema_test WHERE id_tema=9"));
		// Los demás temas siguen como estaban
		assertEquals(1, contar("tema_test WHERE id_relacion=1 AND estado=2"));
		assertEquals(1, contar("temas WHERE id_tema=1 AND estado=2"));
		assertEquals(1, contar("estadisticas_tema_test WHERE id_tema=1"));

		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(tests.getColor(R.color.estado_verde), color(filas(tests).get(0).get(2)));
	}

	@Test
	public void unTestAbreLaCargaDeSusPreguntas() {
		EligeTestPorTemaActivity tests = abrirPreguntasGenerales();
		// Row 0, slot 2 is test 3, whose relation id is 20.
		filas(tests).get(0).get(2).performClick();

		Intent carga = shadowOf(tests).getNextStartedActivity();
		assertEquals(CargarInterstitialActivity.class.getName(), carga.getComponent().getClassName());
		assertEquals(9, ((Tema) carga.getSerializableExtra("temaSeleccionado")).getIdTema().intValue());
		assertEquals(20, ((com.base.testOpos.persistence.Test) carga.getSerializableExtra("testSeleccionado")).getIdRelacion().intValue());
		// The loader receives section 5, theme 9, the chosen test and the class to open next. That
		// class is PreguntaActivity, passed as a Serializable class object.
		assertEquals(5, carga.getSerializableExtra("seccion"));
		assertEquals(PreguntaActivity.class, carga.getSerializableExtra("classDestino"));
	}
}
