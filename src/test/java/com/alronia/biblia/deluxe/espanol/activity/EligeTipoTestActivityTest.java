/*
 * Tests the screen that picks the kind of test. Each button's intent is captured through
 * Robolectric's activity shadow instead of being launched. It checks the section numbers carried
 * to the next screens and the remove-ads button, which disappears after a banner click. It also
 * checks a list adapter built on its own, whose row button opens a section.
 */
package com.alronia.biblia.deluxe.espanol.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alronia.biblia.deluxe.base.activity.MyEligeTipoTestListAdapter;
import com.alronia.biblia.deluxe.espanol.R;
import com.base.testOpos.persistence.Boton;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.util.FrameExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EligeTipoTestActivityTest {

	/**
	 * Clicks a view by id and returns the intent the activity asked to start.
	 * getNextStartedActivity consumes that intent, so consecutive calls each see only their own.
	 */
	private Intent pulsar(EligeTipoTestActivity tipo, int boton) {
		tipo.findViewById(boton).performClick();
		return shadowOf(tipo).getNextStartedActivity();
	}

	@Test
	public void cadaTipoAbreSuPantallaConSuSeccion() {
		EligeTipoTestActivity tipo = Robolectric.buildActivity(EligeTipoTestActivity.class).setup().get();
		assertEquals(tipo.getString(R.string.antiguo_testamento), ((Button) tipo.findViewById(R.id.botonAntiguoTestamento)).getText());

		Intent antiguo = pulsar(tipo, R.id.botonAntiguoTestamento);
		assertEquals(EligeTemaActivity.class.getName(), antiguo.getComponent().getClassName());
		assertEquals(1, antiguo.getSerializableExtra("seccion"));
		// Old Testament carries section 1 and New Testament section 2.
		assertEquals(2, pulsar(tipo, R.id.botonNuevoTestamento).getSerializableExtra("seccion"));

		// Preguntas generales se salta la cuadrícula de temas: va a los test del primer tema de la sección 5
		Intent generales = pulsar(tipo, R.id.botonPreguntasGenerales);
		assertEquals(EligeTestPorTemaActivity.class.getName(), generales.getComponent().getClassName());
		assertEquals(5, generales.getSerializableExtra("seccion"));
		assertEquals(9, ((Tema) generales.getSerializableExtra("temaSeleccionado")).getIdTema().intValue());
	}

	@Test
	public void quitarPublicidadSigueAlBannerYAbreSuPantalla() {
		// The controller is kept so the activity can later be taken through pause, stop and
		// restart.
		ActivityController<EligeTipoTestActivity> controlador = Robolectric.buildActivity(EligeTipoTestActivity.class).setup();
		EligeTipoTestActivity tipo = controlador.get();
		View quitar = tipo.findViewById(R.id.buttonQuitarPublicidad);
		assertEquals(View.VISIBLE, quitar.getVisibility());
		// One child in the banner frame means a banner view was added during setup.
		assertEquals(1, ((FrameLayout) tipo.findViewById(R.id.frameBanner)).getChildCount());

		assertEquals(VersionSinPublicidadBannerActivity.class.getName(), pulsar(tipo, R.id.buttonQuitarPublicidad).getComponent().getClassName());

		// Pulsado hoy el banner, al volver a la pantalla el botón desaparece
		new FrameExt(tipo).setclickEnBanner();
		// Restarting runs the lifecycle callbacks again. The same button view, held in quitar, is
		// now GONE.
		controlador.pause().stop().restart();
		assertEquals(View.GONE, quitar.getVisibility());
	}

	@Test
	public void elAdaptadorLlevaElBotonDeSuFilaAonBotonClick() {
		// Ninguna pantalla crea este adaptador: se construye sobre la pantalla de tipos de test
		EligeTipoTestActivity tipo = Robolectric.buildActivity(EligeTipoTestActivity.class).setup().get();
		// The rows are Boton objects built from the two section names, shown with a plain platform
		// layout.
		MyEligeTipoTestListAdapter adaptador = new MyEligeTipoTestListAdapter(tipo, android.R.layout.simple_list_item_1,
				Arrays.asList(new Boton(tipo.getString(R.string.antiguo_testamento)), new Boton(tipo.getString(R.string.nuevo_testamento))), false);

		// A null convertView makes the adapter inflate a fresh row; the parent is a throwaway
		// FrameLayout.
		View fila = adaptador.getView(0, null, new FrameLayout(tipo));
		Button boton = (Button) fila.findViewById(R.id.buttonTestA);
		assertEquals(tipo.getString(R.string.antiguo_testamento), boton.getText().toString());
		boton.performClick();
		// The first row's button opens section 1.
		assertEquals(1, shadowOf(tipo).getNextStartedActivity().getSerializableExtra("seccion"));

		// Una fila reciclada abre el Boton que muestra ahora
		adaptador.getView(1, fila, new FrameLayout(tipo));
		// The Button object is the same but now carries the second label.
		assertEquals(tipo.getString(R.string.nuevo_testamento), boton.getText().toString());
		boton.performClick();
		// Clicking it opens section 2, so the click reads the row's current Boton rather than the
		// one it was first bound to.
		assertEquals(2, shadowOf(tipo).getNextStartedActivity().getSerializableExtra("seccion"));
	}
}
