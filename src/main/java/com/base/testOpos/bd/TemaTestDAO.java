/*
 * Reads and updates the per-theme test rows in tema_test. Every read goes through getListaTest,
 * which maps each row to a Test by column position and closes its cursor. Writes change only the
 * estado column, for one relation row, one theme or the whole table.
 */
package com.base.testOpos.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.base.testOpos.persistence.Tema;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.ParametrosApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Lee y actualiza los test de cada tema (tabla tema_test). Estado: 0 no iniciado, 1 iniciado,
 * 2 completado.
 */
public class TemaTestDAO {

	private static final String TABLA = "tema_test";
	/**
	 * The column order here must stay in step with the positional getInt(0..3) calls in
	 * getListaTest.
	 */
	private static final String COLUMNAS = "SELECT id_relacion, id_tema, id_test, estado FROM tema_test";

	private BaseDatosHelper baseDatosHelper;
	private ParametrosApp parametrosApp;

	public TemaTestDAO(Context context, ParametrosApp parametrosApp) {
		this.baseDatosHelper = new BaseDatosHelper(context);
		this.parametrosApp = parametrosApp;
	}

	public boolean existeTabla() {
		return baseDatosHelper.existeTabla(TABLA);
	}

	/**
	 * Los test del tema, en su orden
	 */
	public List<Test> getTemaTest(Tema tema) {
		return getListaTest(COLUMNAS + " WHERE id_tema=? ORDER BY id_test", new String[]{String.valueOf(tema.getIdTema())});
	}

	/**
	 * Los test del tema cuyo estado está en la lista dada entre paréntesis, por ejemplo "(0,1)"
	 */
	public List<Test> getTemaTestPorEstados(Tema tema, String estados) {
		// Parses the list into bound parameters. For tema 5 and "(0, 1)": listaEstados is ["0","
		// 1"], parametros becomes ["5","0","1"] and marcas becomes "?,?".
		String[] listaEstados = estados.replace("(", "").replace(")", "").split(",");
		String[] parametros = new String[listaEstados.length + 1];
		StringBuilder marcas = new StringBuilder();
		parametros[0] = String.valueOf(tema.getIdTema());
		for (int i = 0; i < listaEstados.length; i++) {
			parametros[i + 1] = listaEstados[i].trim();
			// Puts a comma before every placeholder except the first, so there is one "?" per
			// estado.
			marcas.append(i == 0 ? "?" : ",?");
		}
		return getListaTest(COLUMNAS + " WHERE id_tema=? AND estado IN (" + marcas + ") ORDER BY id_test", parametros);
	}

	public void actualizarEstado(Test test, int estado) {
		ContentValues valores = new ContentValues();
		valores.put("estado", estado);
		baseDatosHelper.getWritableDatabase().update(TABLA, valores, "id_relacion=?", new String[]{String.valueOf(test.getIdRelacion())});
	}

	/**
	 * Indica si todos los test del tema están completados
	 */
	public boolean isTodosLosTestCompletados(Tema tema) {
		// COUNT(*) always returns exactly one row, so moveToFirst succeeds. A theme with no rows
		// gives 0 and also counts as completed.
		Cursor cursor = baseDatosHelper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM tema_test WHERE id_tema=? AND estado<>2", new String[]{String.valueOf(tema.getIdTema())});
		cursor.moveToFirst();
		boolean completados = cursor.getInt(0) == 0;
		cursor.close();
		return completados;
	}

	/**
	 * Deja todos los test sin iniciar
	 */
	public void reiniciarEstados() {
		ContentValues valores = new ContentValues();
		valores.put("estado", 0);
		// A null where clause resets every row of every theme.
		baseDatosHelper.getWritableDatabase().update(TABLA, valores, null, null);
	}

	/**
	 * Deja sin iniciar los test del tema
	 */
	public void reiniciarEstados(int idTema) {
		ContentValues valores = new ContentValues();
		valores.put("estado", 0);
		baseDatosHelper.getWritableDatabase().update(TABLA, valores, "id_tema=?", new String[]{String.valueOf(idTema)});
	}

	private List<Test> getListaTest(String sql, String[] parametros) {
		List<Test> tests = new ArrayList<Test>();
		Cursor cursor = baseDatosHelper.getReadableDatabase().rawQuery(sql, parametros);
		// moveToNext starts before the first row, so an empty result yields an empty list rather
		// than an error.
		while (cursor.moveToNext()) {
			tests.add(new Test(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3)));
		}
		cursor.close();
		return tests;
	}
}
