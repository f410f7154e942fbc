/*
 * Updates the estado column of a single examen_real row, matching it by the exam's id, through a
 * BaseDatosHelper that each instance creates for itself.
 */
package com.base.testOpos.bd;

import android.content.ContentValues;
import android.content.Context;

import com.base.testOpos.persistence.ExamenReal;

/**
 * Estado de los exámenes reales (tabla examen_real): 0 no iniciado, 1 iniciado, 2 completado
 */
public class ExamenRealDAO {

	private BaseDatosHelper baseDatosHelper;

	public ExamenRealDAO(Context context) {
		this.baseDatosHelper = new BaseDatosHelper(context);
	}

	public void actualizarEstado(ExamenReal examenReal, int estado) {
		ContentValues valores = new ContentValues();
		valores.put("estado", estado);
		// If no row has this id_examen_real, nothing is updated. The estado value is stored
		// exactly as passed in.
		baseDatosHelper.getWritableDatabase().update("examen_real", valores, "id_examen_real=?", new String[]{String.valueOf(examenReal.getIdExamenReal())});
	}
}
