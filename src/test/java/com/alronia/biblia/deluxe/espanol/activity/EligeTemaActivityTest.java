/*
 * Covers the Old Testament theme grid, reached from the test-type screen, with states seeded by
 * raw SQL through Cuadricula before the screen is built. Rows are obtained by asking the list
 * adapter for each view. Visibility and background colour stand in for what a user sees. The reset
 * tests check that the negative button leaves the database untouched. They also check that the
 * positive one clears theme, test and chapter states and all statistics, and that a missing
 * chapters table does not stop it.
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
public class EligeTemaActivityTest {

	/** Antiguo Testamento desde la pantalla de tipos de test; los temas 2 y 3 ya iniciado y completado */
	private EligeTemaActivity abrirAntiguoTestamento() {
		// Must run before the activity is built so the grid reads these states: theme 2 in
		// progress, theme 3 completed, the rest at 0.
		sql("UPDATE temas SET estado=1 WHERE id_tema=2", "UPDATE temas SET estado=2 WHERE id_tema=3");
		EligeTipoTestActivity tipo = Robolectric.buildActivity(EligeTipoTestActivity.class).setup().get();
		tipo.findViewById(R.id.botonAntiguoTestamento).performClick();
		// Builds the grid from the intent the Old Testament button started, so the section extra
		// comes from the real button.
		return Robolectric.buildActivity(EligeTemaActivity.class, shadowOf(tipo).getNextStartedActivity()).setup().get();
	}

	/**
	 * Clicks a button on the newest dialog, then drains the main looper so the dialog's queued
	 * work finishes before any assertion.
	 */
	private void pulsarEnElDialogo(int boton) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(boton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void losTemasVanDeCuatroEnCuatroConElColorDeSuEstado() {
		EligeTemaActivity temas = abrirAntiguoTestamento();
		List<List<Button>> filas = filas(temas);
		// Five themes at four per row give two rows. The unused slots of the second row still
		// exist but are hidden, so filas returns them while visibles skips them.
		assertEquals(2, filas.size());
		assertEquals(Arrays.asList("Génesis", "Éxodo", "Jueces", "1 Samuel", "Daniel"), visibles(temas));
		// Slot 1 of row two is the first unused slot after Daniel.
		assertEquals(View.GONE, filas.get(1).get(1).getVisibility());

		// Genesis (state 0) is green, Exodus (id 2, in progress) is yellow, and Judges (id 3,
		// completed) is red.
		assertEquals(temas.getColor(R.color.estado_verde), color(filas.get(0).get(0)));
		assertEquals(temas.getColor(R.color.estado_amarillo), color(filas.get(0).get(1)));
		assertEquals(temas.getColor(R.color.estado_rojo), color(filas.get(0).get(2)));
	}

	@Test
	public void lasTresCasillasFiltranPorEstado() {
		EligeTemaActivity temas = abrirAntiguoTestamento();
		// Each click hides the themes in one state, and the filters add up. Hiding not-started
		// themes removes Genesis, 1 Samuel and Daniel. Hiding in-progress themes then removes
		// Exodus, and hiding completed ones removes Judges, leaving nothing.
		temas.findViewById(R.id.eligeSoloTemaNoIniciado).performClick();
		assertEquals(Arrays.asList("Éxodo", "Jueces"), visibles(temas));
		temas.findViewById(R.id.eligeSoloTemaIniciado).performClick();
		assertEquals(Arrays.asList("Jueces"), visibles(temas));
		temas.findViewById(R.id.eligeSoloTemaCompletado).performClick();
		assertEquals(Collections.emptyList(), visibles(temas));
	}

	@Test
	public void reiniciarPreguntaYConOkLoDejaTodoSinIniciar() {
		EligeTemaActivity temas = abrirAntiguoTestamento();
		// This SQL runs after the grid is built, so it changes only the database. Relations 1, 12
		// and 18 and all chapters are set to completed, and two statistics rows are added.
		sql("UPDATE tema_test SET estado=2 WHERE id_relacion IN (1,12,18)", "UPDATE capitulos_biblia SET estado=2",
				"INSERT INTO estadisticas_tema_test (id_relacion, id_tema, acertadas, falladas, en_blanco, nota, fecha) VALUES (1, 1, 3, 1, 0, 7.5, 'hoy')",
				"INSERT INTO estadisticas_tema_test (id_relacion, id_tema, acertadas, falladas, en_blanco, nota, fecha) VALUES (12, 6, 4, 0, 0, 10, 'hoy')");

		temas.findViewById(R.id.buttonReiniciarEstados).performClick();
		pulsarEnElDialogo(DialogInterface.BUTTON_NEGATIVE);
		// Cancelling leaves the two themes seeded by abrirAntiguoTestamento at non-zero states.
		assertEquals(2, contar("temas WHERE estado<>0"));

		temas.findViewById(R.id.buttonReiniciarEstados).performClick();
		pulsarEnElDialogo(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, contar("temas WHERE estado<>0"));
		assertEquals(0, contar("tema_test WHERE estado<>0"));
		assertEquals(0, contar("capitulos_biblia WHERE estado<>0"));
		// The statistics table ends up empty.
		assertEquals(0, contar("estadisticas_tema_test"));

		// Al cerrar el aviso la cuadrícula se vuelve a leer
		pulsarEnElDialogo(DialogInterface.BUTTON_POSITIVE);
		// Slot 2 of the first row is Judges, which was red; green shows that the grid reloaded its
		// state 0 from the database.
		assertEquals(temas.getColor(R.color.estado_verde), color(filas(temas).get(0).get(2)));
	}

	@Test
	public void sinTablaDeCapitulosElReinicioSigue() {
		EligeTemaActivity temas = abrirAntiguoTestamento();
		// Without the chapters table that part of the reset cannot run, yet the themes still end
		// at 0, so the reset carries on past that step.
		sql("DROP TABLE capitulos_biblia");
		temas.findViewById(R.id.buttonReiniciarEstados).performClick();
		pulsarEnElDialogo(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, contar("temas WHERE estado<>0"));
	}

	@Test
	public void unTemaAbreSusTests() {
		EligeTemaActivity temas = abrirAntiguoTestamento();
		// Row 1, slot 0 is the fifth theme, Daniel; its id is 5, and the next screen shows its
		// name in upper case.
		filas(temas).get(1).get(0).performClick();

		Intent siguiente = shadowOf(temas).getNextStartedActivity();
		assertEquals(EligeTestPorTemaActivity.class.getName(), siguiente.getComponent().getClassName());
		assertEquals(5, ((Tema) siguiente.getSerializableExtra("temaSeleccionado")).getIdTema().intValue());
		EligeTestPorTemaActivity tests = Robolectric.buildActivity(EligeTestPorTemaActivity.class, siguiente).setup().get();
		assertEquals("DANIEL", ((TextView) tests.findViewById(R.id.nombreEligeTema)).getText().toString());
	}
}
