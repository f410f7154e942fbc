package com.base.testOpos.bd;

import android.content.ContentValues;
import android.content.Context;

import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.ExamenReal;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Resultados de los exámenes reales (tabla estadisticas_examen_real). Cada examen terminado
 * añade una fila.
 */
public class EstadisticasExamenRealDAO {

	/** Formato con el que se guarda la fecha (el mismo que en las demás estadísticas) */
	private static final String FORMATO_FECHA = "dd/MM/yyyy HH:mm";

	private BaseDatosHelper baseDatosHelper;

	public EstadisticasExamenRealDAO(Context context) {
		this.baseDatosHelper = new BaseDatosHelper(context);
	}

	/**
	 * Guarda el resultado del examen terminado: aciertos, fallos, en blanco, nota, fecha y los
	 * identificadores de las preguntas falladas
	 */
	public void nuevaEstadistica(ExamenReal examenReal, Examen examen) {
		ContentValues valores = new ContentValues();
		valores.put("id_examen_real", examenReal.getIdExamenReal());
		valores.put("acertadas", examen.getPreguntasAcertadas());
		valores.put("falladas", examen.getPreguntasFalladas());
		valores.put("en_blanco", examen.getPreguntasEnBlanco());
		valores.put("nota", examen.getNota());
		valores.put("fecha", new SimpleDateFormat(FORMATO_FECHA).format(new Date()));
		valores.put("preguntas_falladas", examen.getIdPreguntasFalladas());
		baseDatosHelper.getWritableDatabase().insert("estadisticas_examen_real", null, valores);
	}
}
