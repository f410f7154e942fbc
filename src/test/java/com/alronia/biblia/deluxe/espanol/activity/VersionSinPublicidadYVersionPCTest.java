/*
 * Robolectric tests for the no-ads and PC-version info screens. Each screen is opened either
 * through the menu intent or built directly. The test checks that the screen shows its explanatory
 * string and finishes when the close button is pressed. A local subclass of the shared PC screen
 * supplies a Microsoft Store route, so the test can check that the store button shows up and
 * launches that route.
 */
package com.alronia.biblia.deluxe.espanol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alronia.biblia.deluxe.espanol.R;
import com.base.testOpos.activity.MyPantallaVersionPCActivity;
import com.base.testOpos.util.ParametrosApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionSinPublicidadYVersionPCTest {

	/**
	 * Fixed route returned by the subclass below. The test expects it back, unchanged, as the data
	 * string of the VIEW intent.
	 */
	private static final String RUTA_MICROSOFT = "ms-windows-store://pdp/?productid=PRUEBA";

	/**
	 * Versión para PC de una app que sí tiene ruta a la tienda de Microsoft
	 */
	public static class VersionPCConRutaActivity extends MyPantallaVersionPCActivity {
		/**
		 * Passes an anonymous ParametrosApp that overrides only getRutaMicrosoftApp, so the shared
		 * PC screen sees a route; every other value comes from ParametrosApp as inherited.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState, new ParametrosApp() {
				@Override
				public String getRutaMicrosoftApp() {
					return RUTA_MICROSOFT;
				}
			});
		}
	}

	/**
	 * Pulsa el botón del menú principal (aunque esté oculto, su acción es la que abre la pantalla)
	 */
	private <T extends Activity> T abrirDesdeElMenu(int idBoton, Class<T> pantalla) {
		PrincipalActivity principal = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
		principal.findViewById(idBoton).performClick();
		Intent intent = shadowOf(principal).getNextStartedActivity();
		assertEquals(pantalla.getName(), intent.getComponent().getClassName());
		// The target is built from the recorded intent, so it receives exactly the extras the menu
		// put in it.
		return Robolectric.buildActivity(pantalla, intent).setup().get();
	}

	/**
	 * Checks that the text view shows the given string resource and that pressing buttonCerrar
	 * leaves the activity finishing.
	 */
	private void explicaYCierra(Activity pantalla, int idTexto, int texto) {
		assertEquals(pantalla.getString(texto), ((TextView) pantalla.findViewById(idTexto)).getText().toString());
		pantalla.findViewById(R.id.buttonCerrar).performClick();
		assertTrue(pantalla.isFinishing());
	}

	@Test
	public void cadaPantallaSinPublicidadExplicaLaPublicidadYCierra() {
		explicaYCierra(abrirDesdeElMenu(R.id.buttonQuitarPublicidad, VersionSinPublicidadBannerActivity.class),
				R.id.textoVersionSinPublicidad, R.string.sin_publicidad_banner_texto);
		// Ninguna pantalla abre la del interstitial
		explicaYCierra(Robolectric.buildActivity(VersionSinPublicidadInterActivity.class).setup().get(),
				R.id.textoVersionSinPublicidad, R.string.sin_publicidad_inter_texto);
	}

	@Test
	public void laVersionPCSinRutaNoOfreceLaTiendaYCierra() {
		// This app gives no route, so the screen reached from the menu must hide the button that
		// goes to the store.
		PantallaVersionPCActivity versionPC = abrirDesdeElMenu(R.id.buttonVersionPC, PantallaVersionPCActivity.class);
		assertEquals(View.GONE, versionPC.findViewById(R.id.buttonIrVersionPC).getVisibility());
		explicaYCierra(versionPC, R.id.textoVersionPC, R.string.version_pc_texto);
	}

	@Test
	public void laVersionPCConRutaAbreLaTiendaDeMicrosoft() {
		// Built directly rather than from the menu, since only this subclass supplies a route.
		VersionPCConRutaActivity versionPC = Robolectric.buildActivity(VersionPCConRutaActivity.class).setup().get();
		View boton = versionPC.findViewById(R.id.buttonIrVersionPC);
		assertEquals(View.VISIBLE, boton.getVisibility());
		boton.performClick();
		Intent tienda = shadowOf(versionPC).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tienda.getAction());
		assertEquals(RUTA_MICROSOFT, tienda.getDataString());
	}
}
