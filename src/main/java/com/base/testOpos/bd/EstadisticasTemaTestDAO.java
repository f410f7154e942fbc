package com.base.testOpos.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.ParametrosApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Guarda y lee los resultados de los test de los temas (tabla estadisticas_tema_test). Cada
 * partida terminada añade una fila con la clave id_relacion del test.
 */
public class EstadisticasTemaTestDAO {

	private static final String TABLA = "estadisticas_tema_test";
	private static final String COLUMNAS = "SELECT id, acertadas, falladas, en_blanco, fecha, preguntas_falladas FROM estadisticas_tema_test";
	/** Formato con el que se guarda la fecha, que se muestra tal cual */
	private static final String FORMATO_FECHA = "dd/MM/yyyy HH:mm";

	private BaseDatosHelper baseDatosHelper;
	private ParametrosApp parametrosApp;

	public EstadisticasTemaTestDAO(Context context, ParametrosApp parametrosApp) {
		this.baseDatosHelper = new BaseDatosHelper(context);
		this.parametrosApp = parametrosApp;
	}

	/**
	 * El último resultado del test; si no hay ninguno, una Estadistica con id 0
	 */
	public Estadistica getUltimoTest(int idRelacion) {
		return getPrimera(COLUMNAS + " WHERE id_relacion=? ORDER BY id DESC LIMIT 1", idRelacion);
	}

	/**
	 * El resultado con mejor nota del test (a igual nota, el de más aciertos y después el más
	 * reciente); si no hay ninguno, una Estadistica con id 0
	 */
	public Estadistica getMejorTest(int idRelacion) {
		return getPrimera(COLUMNAS + " WHERE id_relacion=? ORDER BY nota DESC, acertadas DESC, id DESC LIMIT 1", idRelacion);
	}

	/**
	 * Todos los resultados del test, del más antiguo al más reciente
	 */
	public List<Estadistica> getEstadisticas(int idRelacion) {
		return getLista(COLUMNAS + " WHERE id_relacion=? ORDER BY id", new String[]{String.valueOf(idRelacion)});
	}

	/**
	 * Indica si algún resultado guardado de los test del tema tiene preguntas falladas
	 */
	public boolean existeAlgunaPreguntaFallada(Tema tema) {
		Cursor cursor = baseDatosHelper.getReadableDatabase().rawQuery("SELECT id FROM estadisticas_tema_test WHERE id_tema=? AND preguntas_falladas<>'' LIMIT 1", new String[]{String.valueOf(tema.getIdTema())});
		boolean existe = cursor.moveToFirst();
		cursor.close();
		return existe;
	}

	/**
	 * Guarda el resultado de una partida terminada del test: aciertos, fallos, en blanco, nota,
	 * fecha y los identificadores de las preguntas falladas
	 */
	public void nuevaEstadistica(Test test, Examen examen) {
		ContentValues valores = getValoresResultado(examen);
		valores.put("id_relacion", test.getIdRelacion());
		valores.put("id_tema", test.getIdTema());
		baseDatosHelper.getWritableDatabase().insert(TABLA, null, valores);
	}

	/**
	 * Columnas comunes a las tablas de resultados: aciertos, fallos, en blanco, nota, fecha y los
	 * identificadores de las preguntas falladas
	 */
	static ContentValues getValoresResultado(Examen examen) {
		ContentValues valores = new ContentValues();
		valores.put("acertadas", examen.getPreguntasAcertadas());
		valores.put("falladas", examen.getPreguntasFalladas());
		valores.put("en_blanco", examen.getPreguntasEnBlanco());
		valores.put("nota", examen.getNota());
		valores.put("fecha", new SimpleDateFormat(FORMATO_FECHA).format(new Date()));
		valores.put("preguntas_falladas", examen.getIdPreguntasFalladas());
		return valores;
	}

	/**
	 * Borra los resultados de los test del tema
	 */
	public void eliminarEstadisticaDelTema(Integer idTema) {
		baseDatosHelper.getWritableDatabase().delete(TABLA, "id_tema=?", new String[]{String.valueOf(idTema)});
	}

	/**
	 * Borra todos los resultados
	 */
	public void eliminarEstadisticas() {
		baseDatosHelper.getWritableDatabase().delete(TABLA, null, null);
	}

	private Estadistica getPrimera(String sql, int idRelacion) {
		return getPrimera(baseDatosHelper, sql, idRelacion);
	}

	private List<Estadistica> getLista(String sql, String[] parametros) {
		return getLista(baseDatosHelper, sql, parametros);
	}

	/**
	 * La primera fila de resultados de la consulta (id, acertadas, falladas, en_blanco, fecha,
	 * preguntas_falladas); si no hay ninguna, una Estadistica con id 0
	 */
	static Estadistica getPrimera(BaseDatosHelper baseDatosHelper, String sql, int idRelacion) {
		List<Estadistica> estadisticas = getLista(baseDatosHelper, sql, new String[]{String.valueOf(idRelacion)});
		return estadisticas.isEmpty() ? new Estadistica() : estadisticas.get(0);
	}

	private static List<Estadistica> getLista(BaseDatosHelper baseDatosHelper, String sql, String[] parametros) {
		List<Estadistica> estadisticas = new ArrayList<Estadistica>();
		Cursor cursor = baseDatosHelper.getReadableDatabase().rawQuery(sql, parametros);
		while (cursor.moveToNext()) {
			estadisticas.add(new Estadistica(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
					cursor.getString(4), cursor.getString(5)));
		}
		cursor.close();
		return estadisticas;
	}
}
