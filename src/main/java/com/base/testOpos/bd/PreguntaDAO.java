/*
 * Loads rows from the preguntas table as Pregunta objects, either all rows of one test or a chosen
 * set of question ids. Both queries share one column list and one cursor-reading helper, so the
 * order of columns in COLUMNAS decides which index each Pregunta field is read from.
 */
package com.base.testOpos.bd;

import android.content.Context;
import android.database.Cursor;

import com.base.testOpos.persistence.Pregunta;
import com.base.testOpos.persistence.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Lee las preguntas de los test (tabla preguntas)
 */
public class PreguntaDAO {

	private static final String COLUMNAS = "SELECT id_pregunta, pregunta, pregunta2, imagen, imagen2, respuesta_a, respuesta_b, respuesta_c, respuesta_d, respuesta, explicacion, id_tema, num_fichero FROM preguntas";

	private BaseDatosHelper baseDatosHelper;

	public PreguntaDAO(Context context) {
		this.baseDatosHelper = new BaseDatosHelper(context);
	}

	/**
	 * Las preguntas del test, en su orden
	 */
	public List<Pregunta> getPreguntas(Test test) {
		return getLista(COLUMNAS + " WHERE id_relacion=? ORDER BY id_pregunta", new String[]{String.valueOf(test.getIdRelacion())});
	}

	/**
	 * Las preguntas cuyos identificadores están en la lista separada por comas ("3, 7, 12");
	 * un identificador repetido da la pregunta una sola vez
	 */
	public List<Pregunta> getPreguntas(String idsPreguntas) {
		// Each id is trimmed and gets its own placeholder, so "3, 7, 12" becomes IN (?,?,?) bound
		// to {"3","7","12"}. The ids travel as bound parameters and are not concatenated into the
		// SQL text.
		String[] ids = idsPreguntas.split(",");
		StringBuilder marcas = new StringBuilder();
		for (int i = 0; i < ids.length; i++) {
			ids[i] = ids[i].trim();
			marcas.append(i == 0 ? "?" : ",?");
		}
		// Results come sorted by id_pregunta, not in the order of the given list.
		return getLista(COLUMNAS + " WHERE id_pregunta IN (" + marcas + ") ORDER BY id_pregunta", ids);
	}

	private List<Pregunta> getLista(String sql, String[] parametros) {
		List<Pregunta> preguntas = new ArrayList<Pregunta>();
		Cursor cursor = baseDatosHelper.getReadableDatabase().rawQuery(sql, parametros);
		while (cursor.moveToNext()) {
			// Indexes 0 to 12 follow the column order of COLUMNAS, so adding or moving a column
			// there means shifting these indexes too.
			preguntas.add(new Pregunta(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8),
					cursor.getString(9), cursor.getString(10), cursor.getInt(11), cursor.getInt(12)));
		}
		cursor.close();
		return preguntas;
	}
}
