package com.base.testOpos.bd;

import android.content.ContentValues;
import android.content.Context;

import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.Test;

/**
 * Resultados de los test que no van por tema (tabla estadisticas_test). Cada partida terminada
 * añade una fila con la clave id_relacion del test.
 */
public class EstadisticasTestDAO {

	private static final String COLUMNAS = "SELECT id, acertadas, falladas, en_blanco, fecha, preguntas_falladas FROM estadisticas_test WHERE id_relacion=?";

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
		return EstadisticasTemaTestDAO.getPrimera(baseDatosHelper, sql, idRelacion);
	}

	/**
	 * Guarda el resultado de una partida terminada del test: aciertos, fallos, en blanco, nota,
	 * fecha y los identificadores de las preguntas falladas
	 */
	public void nuevaEstadistica(Test test, Examen examen) {
		ContentValues valores = EstadisticasTemaTestDAO.getValoresResultado(examen);
		valores.put("id_relacion", test.getIdRelacion());
		baseDatosHelper.getWritableDatabase().insert("estadisticas_test", null, valores);
	}
}
