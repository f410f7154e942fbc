/*
 * Robolectric tests for the app's entry screens: the loading screen hands over to the main menu,
 * each menu button opens its screen or starts the expected intent, and the night-mode and
 * banner-hint settings are stored. Most tests open the menu through abrirMenu, which also sends
 * the window-focus event the menu reacts to. The tests read their results from the intents the
 * activities record as started, from dialogs, and from the settings helper classes.
 */
package com.alronia.biblia.deluxe.espanol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alronia.biblia.deluxe.espanol.R;
import com.base.testOpos.activity.ConfiguracionActivityAcciones;
import com.base.testOpos.util.FrameExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PrincipalActivityTest {


	/**
	 * Builds and starts a menu activity, then calls onWindowFocusChanged by hand so the menu runs
	 * its focus-time setup. A test can call it twice to stand for a restart, because the second
	 * instance reads whatever settings the first one stored.
	 */
	private PrincipalActivity abrirMenu() {
		PrincipalActivity principal = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
		// Al tomar el foco el menú anima un botón sin fin: con los fotogramas en pausa Robolectric
		// no los encadena
		ShadowChoreographer.setPaused(true);
		principal.onWindowFocusChanged(true);
		return principal;
	}

	/**
	 * Returns the drawable resource id the view's background was inflated from, so a test can
	 * compare it with R.drawable ids instead of comparing drawable objects.
	 */
	private int fondoDe(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void laCargaLlegaSolaAlMenuPrincipal() {
		CargandoActivity cargando = Robolectric.buildActivity(CargandoActivity.class).setup().get();
		assertEquals(R.drawable.background, fondoDe(cargando.findViewById(R.id.background)));
		// Runs the work queued on the main looper. Only after this has the loading screen started
		// the menu and begun finishing.
		shadowOf(Looper.getMainLooper()).idle();

		Intent siguiente = shadowOf(cargando).getNextStartedActivity();
		assertEquals(PrincipalActivity.class.getName(), siguiente.getComponent().getClassName());
		assertTrue(cargando.isFinishing());
		PrincipalActivity principal = Robolectric.buildActivity(PrincipalActivity.class, siguiente).setup().get();
		assertEquals(R.drawable.background, fondoDe(principal.findViewById(R.id.background)));
	}

	@Test
	public void losBotonesDelMenuAbrenSusPantallas() {
		PrincipalActivity principal = abrirMenu();
		// The two arrays are parallel, so button i must open destinos[i]. getNextStartedActivity
		// removes the intent it returns, so each pass reads only the intent its own click started.
		int[] botones = {R.id.buttonTests, R.id.buttonOtrasApps, R.id.buttonConfiguracion};
		Class<?>[] destinos = {EligeTipoTestActivity.class, OtrasAppsActivity.class, ConfiguracionActivity.class};
		for (int i = 0; i < botones.length; i++) {
			principal.findViewById(botones[i]).performClick();
			assertEquals(destinos[i].getName(), shadowOf(principal).getNextStartedActivity().getComponent().getClassName());
		}
		// Esta app no tiene ruta de la versión para PC
		assertEquals(View.GONE, principal.findViewById(R.id.buttonVersionPC).getVisibility());
	}

	@Test
	public void elModoNocturnoCambiaSeGuardaYSobreviveAlReinicio() {
		PrincipalActivity principal = abrirMenu();
		View boton = principal.findViewById(R.id.buttonModoNocturno);
		assertEquals(R.drawable.icono_modo_nocturno_off, fondoDe(boton));

		boton.performClick();
		// A fresh ConfiguracionActivityAcciones reads the stored value, so this checks that the
		// click persisted the mode and did not just change the icon.
		assertTrue(new ConfiguracionActivityAcciones(principal).isModoNocturno());
		assertEquals(R.drawable.icono_modo_nocturno_on, fondoDe(boton));

		// The second menu shares the application with the first, so it starts with night mode on.
		// Clicking it again must turn the stored mode back off.
		PrincipalActivity reiniciada = abrirMenu();
		assertEquals(R.drawable.icono_modo_nocturno_on, fondoDe(reiniciada.findViewById(R.id.buttonModoNocturno)));
		reiniciada.findViewById(R.id.buttonModoNocturno).performClick();
		assertFalse(new ConfiguracionActivityAcciones(reiniciada).isModoNocturno());
	}

	@Test
	public void compartirEnviaElEnlaceDeLaTienda() {
		PrincipalActivity principal = abrirMenu();
		principal.findViewById(R.id.buttonShare).performClick();

		Intent selector = shadowOf(principal).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		// The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, so the shared text is
		// read from that inner intent.
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + principal.getPackageName()));
	}

	@Test
	public void puntuarAbreLaFichaDeLaTienda() {
		// Built without abrirMenu, because this test needs only the button and the dialog it
		// opens.
		PrincipalActivity principal = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
		principal.findViewById(R.id.buttonPlayStore).performClick();

		AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialogo.isShowing());
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// AlertDialog passes button clicks through a message on the main looper, so the store
		// intent exists only after the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		Intent tienda = shadowOf(principal).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tienda.getAction());
		assertEquals("market://details?id=" + principal.getPackageName(), tienda.getDataString());
	}

	@Test
	public void pulsarElBannerSeGuardaYQuitaElTruco() {
		PrincipalActivity principal = abrirMenu();
		// Fresh FrameExt instances read the stored flag: true before the banner is tapped and
		// false after.
		assertTrue(new FrameExt(principal).mostrarTextoTrucoBannerPublicitario());

		principal.findViewById(R.id.frameBanner).performClick();
		assertFalse(new FrameExt(principal).mostrarTextoTrucoBannerPublicitario());
	}
}
