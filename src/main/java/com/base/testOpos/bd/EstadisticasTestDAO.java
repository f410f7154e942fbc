package com.base.testOpos.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Resultados de los test que no van por tema (tabla estadisticas_test). Cada partida terminada
 * añade una fila con la clave id_relacion del test.
 */
public class EstadisticasTestDAO {

	private static final String COLUMNAS = "SELECT id, acertadas, falladas, en_blanco, fecha, preguntas_falladas FROM estadisticas_test WHERE id_relacion=?";
	/** Formato con el que se guarda la fecha, que se muestra tal cual (el mismo que en estadisticas_tema_test) */
	private static final String FORMATO_FECHA = "dd/MM/yyyy HH:mm";

	private BaseDatosHelper baseDatosHelper;

	public EstadisticasTestDAO(Context context) {
		this.baseDatosHelper = new BaseDatosHelper(context);
	}

	/**
	 * El último resultado del test; si no hay ninguno, una Estadistica con id 0
	 */
	public Estadistica getUltimoTest(int idRelacion) {
		return getPrimera(COLUMNAS + " ORDER BY id DESC LIMIT 1", idRelacion);
	}

	/**
	 * El resultado con mejor nota del test (a igual nota, el de más aciertos y después el más
	 * reciente); si no hay ninguno, una Estadistica con id 0
	 */
	public Estadistica getMejorTest(int idRelacion) {
		return getPrimera(COLUMNAS + " ORDER BY nota DESC, acertadas DESC, id DESC LIMIT 1", idRelacion);
	}

	private Estadistica getPrimera(String sql, int idRelacion) {
		Cursor cursor = baseDatosHelper.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(idRelacion)});
		Estadistica estadistica = new Estadistica();
		if (cursor.moveToFirst()) {
			estadistica = new Estadistica(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
					cursor.getString(4), cursor.getString(5));
		}
		cursor.close();
		return estadistica;
	}

	/**
	 * Guarda el resultado de una partida terminada del test: aciertos, fallos, en blanco, nota,
	 * fecha y los identificadores de las preguntas falladas
	 */
	public void nuevaEstadistica(Test test, Examen examen) {
		ContentValues valores = new ContentValues();
		valores.put("id_relacion", test.getIdRelacion());
		valores.put("acertadas", examen.getPreguntasAcertadas());
		valores.put("falladas", examen.getPreguntasFalladas());
		valores.put("en_blanco", examen.getPreguntasEnBlanco());
		valores.put("nota", examen.getNota());
		valores.put("fecha", new SimpleDateFormat(FORMATO_FECHA).format(new Date()));
		valores.put("preguntas_falladas", examen.getIdPreguntasFalladas());
		baseDatosHelper.getWritableDatabase().insert("estadisticas_test", null, valores);
	}
}
