package com.alronia.biblia.deluxe.espanol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Arranque de la app con Robolectric como anfitrión (README: cómo arrancarla). Crea la aplicación,
 * abre la pantalla lanzadora del manifiesto, deja que termine la carga y sigue a la pantalla que
 * ella abre; escribe qué pantalla se ve y los textos de sus botones visibles y la guarda en
 * target/pantalla.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {


	@Test
	public void arrancar() throws Exception {
		Intent lanzador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(lanzador, 0).get(0);
		lanzador.setClassName(info.activityInfo.packageName, info.activityInfo.name);

		Activity carga = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), lanzador).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent siguiente = shadowOf(carga).getNextStartedActivity();
		Activity pantalla = Robolectric.buildActivity(Class.forName(siguiente.getComponent().getClassName()).asSubclass(Activity.class), siguiente)
				.setup().get();
		// El menú anima un botón sin fin al tomar el foco: con los fotogramas en pausa no se encadenan
		ShadowChoreographer.setPaused(true);
		pantalla.onWindowFocusChanged(true);
		// Deja que terminen las animaciones de entrada
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		System.out.println("Pantalla: " + pantalla.getClass().getSimpleName());
		View raiz = pantalla.getWindow().getDecorView();
		escribirBotones(raiz);

		int ancho = pantalla.getResources().getDisplayMetrics().widthPixels;
		int alto = pantalla.getResources().getDisplayMetrics().heightPixels;
		raiz.measure(View.MeasureSpec.makeMeasureSpec(ancho, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(alto, View.MeasureSpec.EXACTLY));
		raiz.layout(0, 0, ancho, alto);
		Bitmap imagen = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
		raiz.draw(new Canvas(imagen));
		try (FileOutputStream salida = new FileOutputStream("target/pantalla.png")) {
			imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
		}
		System.out.println("Imagen: target/pantalla.png");
	}

	private void escribirBotones(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof Button) {
			System.out.println("Botón: " + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			ViewGroup grupo = (ViewGroup) view;
			for (int i = 0; i < grupo.getChildCount(); i++) {
				escribirBotones(grupo.getChildAt(i));
			}
		}
	}
}
