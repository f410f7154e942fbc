package com.base.testOpos.bd;

import android.content.ContentValues;
import android.content.Context;

import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.ExamenReal;

/**
 * Resultados de los exámenes reales (tabla estadisticas_examen_real). Cada examen terminado
 * añade una fila.
 */
public class EstadisticasExamenRealDAO {

	private BaseDatosHelper baseDatosHelper;

	public EstadisticasExamenRealDAO(Context context) {
		this.baseDatosHelper = new BaseDatosHelper(context);
	}

	/**
	 * Guarda el resultado del examen terminado: aciertos, fallos, en blanco, nota, fecha y los
	 * identificadores de las preguntas falladas
	 */
	public void nuevaEstadistica(ExamenReal examenReal, Examen examen) {
		ContentValues valores = EstadisticasTemaTestDAO.getValoresResultado(examen);
		valores.put("id_examen_real", examenReal.getIdExamenReal());
		baseDatosHelper.getWritableDatabase().insert("estadisticas_examen_real", null, valores);
	}
}
