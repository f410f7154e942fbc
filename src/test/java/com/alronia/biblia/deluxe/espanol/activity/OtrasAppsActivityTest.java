/*
 * Tests the screen that lists other apps, reached from the main menu. Its list adapter places two
 * apps per row, in slots buttonApp01 and buttonApp02. Rows are taken from the adapter directly,
 * sometimes passing an old row back in to exercise recycling. The second test inserts a fifth app
 * and blanks one icon name before opening the screen. This makes the adapter handle an odd count
 * and missing icons.
 */
package com.alronia.biblia.deluxe.espanol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;

import com.alronia.biblia.deluxe.espanol.R;
import com.base.testOpos.bd.BaseDatosHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtrasAppsActivityTest {


	private OtrasAppsActivity abrirDesdeElMenu() {
		PrincipalActivity principal = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
		principal.findViewById(R.id.buttonOtrasApps).performClick();
		Intent intent = shadowOf(principal).getNextStartedActivity();
		return Robolectric.buildActivity(OtrasAppsActivity.class, intent).setup().get();
	}

	/**
	 * Asks the adapter for row posicion; passing an earlier row as reciclada exercises the
	 * view-reuse path.
	 */
	private View fila(OtrasAppsActivity otrasApps, int posicion, View reciclada) {
		return otrasApps.getListAdapter().getView(posicion, reciclada, otrasApps.getListView());
	}

	private Button boton(View fila, int hueco) {
		// Slot 0 maps to the row's first button, and any other value to the second.
		return (Button) fila.findViewById(hueco == 0 ? R.id.buttonApp01 : R.id.buttonApp02);
	}

	@Test
	public void lasAppsSalenDeDosEnDosConSuIconoSinLaPropiaYAbrenSuFicha() {
		OtrasAppsActivity otrasApps = abrirDesdeElMenu();
		// Cuatro de las cinco filas de apps: la de esta app no sale
		String[] nombres = {"Puzzles bíblicos", "El arca de Noé", "Aprende la Biblia jugando", "Verdadero o falso bíblico"};
		int[] iconos = {R.drawable.icono_app_biblia_puzzles, R.drawable.icono_app_arca_de_noe_juego,
				R.drawable.icono_app_aprende_la_biblia, R.drawable.icono_app_correcto_o_falso_la_biblia};
		// Four apps at two per row give two rows.
		assertEquals(2, otrasApps.getListAdapter().getCount());
		for (int i = 0; i < nombres.length; i++) {
			// App i sits in row i / 2, slot i % 2; for example, i = 2 (the third app) is row 1,
			// slot 0.
			Button app = boton(fila(otrasApps, i / 2, null), i % 2);
			assertEquals(View.VISIBLE, app.getVisibility());
			assertEquals(nombres[i], app.getText().toString());
			// Index 1 of the compound drawables is the top one, where the icon is placed.
			assertEquals(iconos[i], shadowOf(app.getCompoundDrawables()[1]).getCreatedFromResId());
		}

		// Row 0, slot 1 is the second app, and clicking it starts an ACTION_VIEW intent for its
		// store page.
		boton(fila(otrasApps, 0, null), 1).performClick();
		Intent ficha = shadowOf(otrasApps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, ficha.getAction());
		assertEquals("market://details?id=com.ejemplo.arca.noe", ficha.getDataString());
	}

	@Test
	public void conUnNumeroImparDeAppsElUltimoHuecoQuedaVacioYLasAppsSinIconoSalenEnBlanco() {
		// The inserted app gets only an id, name and link, so its icon column is left at the table
		// default.
		ContentValues quinta = new ContentValues();
		quinta.put("id", 6);
		quinta.put("nombre", "Quinta app");
		quinta.put("enlace", "market://details?id=com.ejemplo.quinta");
		SQLiteDatabase bd = new BaseDatosHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		bd.insert("apps", null, quinta);
		// Sin nombre de icono la primera y la última
		bd.execSQL("UPDATE apps SET nombre_icono = '' WHERE id = 1");

		OtrasAppsActivity otrasApps = abrirDesdeElMenu();
		// Five apps now need three rows.
		assertEquals(3, otrasApps.getListAdapter().getCount());
		View primera = fila(otrasApps, 0, null);
		// A missing icon yields a BitmapDrawable with no bitmap, so the slot shows no image.
		assertNull(((BitmapDrawable) boton(primera, 0).getCompoundDrawables()[1]).getBitmap());
		assertEquals(R.drawable.icono_app_arca_de_noe_juego, shadowOf(boton(primera, 1).getCompoundDrawables()[1]).getCreatedFromResId());
		View ultima = fila(otrasApps, 2, null);
		assertEquals("Quinta app", boton(ultima, 0).getText().toString());
		assertNull(((BitmapDrawable) boton(ultima, 0).getCompoundDrawables()[1]).getBitmap());
		// The empty second slot of the last row is INVISIBLE rather than GONE, so it still takes
		// up its space.
		assertEquals(View.INVISIBLE, boton(ultima, 1).getVisibility());
		// La misma vista reutilizada para una fila completa vuelve a mostrar el segundo hueco
		assertEquals(View.VISIBLE, boton(fila(otrasApps, 0, ultima), 1).getVisibility());
	}
}
