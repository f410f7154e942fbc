package com.alronia.biblia.deluxe.espanol.activity;

import android.app.ListActivity;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;

import com.base.testOpos.bd.BaseDatosHelper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lo que comparten las pruebas de las cuadrículas de temas y de test: la base de datos de la app
 * y las filas de botones que muestra la lista
 */
class Cuadricula {

	static void sql(String... sentencias) {
		for (String sentencia : sentencias) {
			new BaseDatosHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(sentencia);
		}
	}

	/** Número de filas de "tabla WHERE ..." */
	static int contar(String desde) {
		Cursor cursor = new BaseDatosHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + desde, null);
		cursor.moveToFirst();
		int numero = cursor.getInt(0);
		cursor.close();
		return numero;
	}

	/** Los botones de cada fila de la lista, visibles o no */
	static List<List<Button>> filas(ListActivity pantalla) {
		ListAdapter adaptador = pantalla.getListAdapter();
		List<List<Button>> filas = new ArrayList<List<Button>>();
		for (int i = 0; i < adaptador.getCount(); i++) {
			ViewGroup fila = (ViewGroup) adaptador.getView(i, null, pantalla.getListView());
			List<Button> botones = new ArrayList<Button>();
			for (int j = 0; j < fila.getChildCount(); j++) {
				botones.add((Button) fila.getChildAt(j));
			}
			filas.add(botones);
		}
		return filas;
	}

	/** Los textos de los botones visibles, fila tras fila */
	static List<String> visibles(ListActivity pantalla) {
		List<String> textos = new ArrayList<String>();
		for (List<Button> fila : filas(pantalla)) {
			for (Button boton : fila) {
				if (boton.getVisibility() == View.VISIBLE) {
					textos.add(boton.getText().toString());
				}
			}
		}
		return textos;
	}

	static int color(Button boton) {
		return ((GradientDrawable) boton.getBackground()).getColor().getDefaultColor();
	}
}
