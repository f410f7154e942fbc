/*
 * Drives the settings screen, opened through the main menu's intent, and checks what it shows and
 * what it stores. Changed settings are read back through ConfiguracionActivityAcciones. They are
 * then observed in the welcome text of a question screen built for Genesis test 1, where they take
 * effect. The reset test seeds theme, test and statistics state through the DAOs before opening
 * the screen. It then confirms that nothing changes until the dialog's positive button is pressed
 * and the main looper is drained.
 */
package com.alronia.biblia.deluxe.espanol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alronia.biblia.deluxe.espanol.R;
import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;
import com.base.testOpos.activity.ConfiguracionActivityAcciones;
import com.base.testOpos.bd.EstadisticasTemaTestDAO;
import com.base.testOpos.bd.TemaDAO;
import com.base.testOpos.bd.TemaTestDAO;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.Pregunta;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.util.ParametrosApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracionActivityTest {

	/**
	 * Application context handed to every DAO and to the helper that builds the question screen.
	 * The first test relies on starting from the app's default data, with nothing saved.
	 */
	private final Context contexto = RuntimeEnvironment.getApplication();
	/**
	 * The same ParametrosApp instance is passed to each DAO built in this class.
	 */
	private final ParametrosApp parametrosApp = UtilParametrosApp.getMiInstancia();

	/**
	 * Reaches the settings screen the way a user does: it clicks the settings button on the main
	 * screen and builds the activity from the intent that click started. This also covers the menu
	 * wiring.
	 */
	private ConfiguracionActivity abrirDesdeElMenu() {
		PrincipalActivity principal = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
		principal.findViewById(R.id.buttonConfiguracion).performClick();
		Intent intent = shadowOf(principal).getNextStartedActivity();
		return Robolectric.buildActivity(ConfiguracionActivity.class, intent).setup().get();
	}

	/**
	 * Texto de bienvenida del test 1 de Génesis (5 preguntas), que dice cuántas hay que acertar
	 */
	private String bienvenidaDelTest() {
		// Builds the extras that a test list would pass: section 1, the Genesis theme, and the
		// first test the DAO returns for it.
		Tema genesis = new TemaDAO(contexto, parametrosApp).getTema(1);
		Intent intent = new Intent(contexto, PreguntaActivity.class).putExtra("seccion", 1)
				.putExtra("temaSeleccionado", genesis)
				.putExtra("testSeleccionado", new TemaTestDAO(contexto, parametrosApp).getTemaTest(genesis).get(0));
		PreguntaActivity pregunta = Robolectric.buildActivity(PreguntaActivity.class, intent).setup().get();
		// Read straight after setup, so it reflects whatever settings are stored at that moment;
		// callers search it for the number of questions to get right.
		return ((TextView) pregunta.findViewById(R.id.textMensaje)).getText().toString();
	}

	private int visibilidad(ConfiguracionActivity ajustes, int id) {
		return ajustes.findViewById(id).getVisibility();
	}

	@Test
	public void muestraLasOpcionesDeEstaAppConSusValoresPorDefecto() {
		ConfiguracionActivity ajustes = abrirDesdeElMenu();
		assertEquals(View.VISIBLE, visibilidad(ajustes, R.id.buttonReiniciarEstados));
		assertEquals(View.VISIBLE, visibilidad(ajustes, R.id.checkDesordenarPreguntas));
		assertEquals(View.VISIBLE, visibilidad(ajustes, R.id.layoutTantoPorCiento));
		assertEquals(View.GONE, visibilidad(ajustes, R.id.layoutNumeroPreguntas));
		assertEquals(View.GONE, visibilidad(ajustes, R.id.layoutTiempo));
		assertEquals(View.GONE, visibilidad(ajustes, R.id.layoutTamanoLetra));

		// Sin nada guardado: en orden y hay que acertar la mitad (3 de 5, redondeando hacia arriba)
		assertFalse(((CheckBox) ajustes.findViewById(R.id.checkDesordenarPreguntas)).isChecked());
		// The bar's progress is the percentage itself, so 50 stands for half the questions.
		assertEquals(50, ((SeekBar) ajustes.findViewById(R.id.seekBarTantoPorCiento)).getProgress());
		assertTrue(bienvenidaDelTest().contains("acertar: 3 preguntas"));
	}

	@Test
	public void lasOpcionesGuardanSuValorYElTestLoSigue() {
		ConfiguracionActivity ajustes = abrirDesdeElMenu();
		// The click toggles the box from its unchecked default to checked. setProgress fires the
		// bar's listener, so both values are stored with no separate save step.
		ajustes.findViewById(R.id.checkDesordenarPreguntas).performClick();
		((SeekBar) ajustes.findViewById(R.id.seekBarTantoPorCiento)).setProgress(100);

		// A new ConfiguracionActivityAcciones reads back what the screen stored, which proves the
		// values were persisted and not only held in the views.
		ConfiguracionActivityAcciones guardado = new ConfiguracionActivityAcciones(contexto);
		assertTrue(guardado.isDesordenarPreguntas());
		assertEquals(100, guardado.getTantoPorCientoPreguntasAacertarParaAprobar());
		// The label next to the bar is rebuilt from the configuracion_tanto_por_ciento format
		// string with the new value, 100.
		assertEquals(ajustes.getString(R.string.configuracion_tanto_por_ciento, 100),
				((TextView) ajustes.findViewById(R.id.textoTantoPorCiento)).getText().toString());
		// 100% of 5 questions means all 5 must be right.
		assertTrue(bienvenidaDelTest().contains("acertar: 5 preguntas"));
	}

	@Test
	public void reiniciarPreguntaYLuegoBorraEstadosYEstadisticas() {
		TemaDAO temaDAO = new TemaDAO(contexto, parametrosApp);
		TemaTestDAO temaTestDAO = new TemaTestDAO(contexto, parametrosApp);
		EstadisticasTemaTestDAO estadisticasDAO = new EstadisticasTemaTestDAO(contexto, parametrosApp);
		Tema genesis = temaDAO.getTema(1);
		com.base.testOpos.persistence.Test test = temaTestDAO.getTemaTest(genesis).get(0);
		// Genesis and its first test are marked with state 2, and one statistics row is added, so
		// the reset has something to clear.
		temaDAO.actualizarEstado(genesis, 2);
		temaTestDAO.actualizarEstado(test, 2);
		// An exam with no questions; only the existence of the resulting row matters here.
		estadisticasDAO.nuevaEstadistica(test, new Examen(new ArrayList<Pregunta>(), 50));

		ConfiguracionActivity ajustes = abrirDesdeElMenu();
		ajustes.findViewById(R.id.buttonReiniciarEstados).performClick();
		AlertDialog aviso = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(aviso.isShowing());
		// The first click only shows a confirmation dialog; the theme keeps state 2 until it is
		// accepted.
		assertEquals(2, temaDAO.getTema(1).getEstado());

		aviso.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the positive button before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, temaDAO.getTema(1).getEstado());
		assertEquals(0, temaTestDAO.getTemaTest(genesis).get(0).getEstado());
		// Statistics are looked up by the test's relation id, the key the row was stored under.
		assertTrue(estadisticasDAO.getEstadisticas(test.getIdRelacion()).isEmpty());
		// A further dialog is left showing after the reset and replaces the confirmation as the
		// latest dialog.
		assertTrue(((AlertDialog) ShadowAlertDialog.getLatestDialog()).isShowing());
	}
}
