/*
 * Checks that TemaTestDAO.getTemaTestPorEstados returns only those tests of a topic whose estado
 * is in the given list. It first rewrites estado in tema_test and then compares the id_relacion
 * values read back.
 */
package com.base.testOpos.bd;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.base.testOpos.activity.MyApplication;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.persistence.Test;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemaTestDAOTest {

	/**
	 * Keeps the result order, so each assertion checks both which tests come back and their order.
	 */
	private List<Integer> relaciones(List<Test> tests) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Test test : tests) {
			ids.add(test.getIdRelacion());
		}
		return ids;
	}

	@org.junit.Test
	public void losTestDelTemaSeFiltranPorLaListaDeEstados() {
		Context context = RuntimeEnvironment.getApplication();
		// Relations 1, 3 and 4 get estado 2. Relation 4 then appears in neither result, so it is
		// not one of topic 1's tests.
		new BaseDatosHelper(context).getWritableDatabase().execSQL("UPDATE tema_test SET estado=2 WHERE id_relacion IN (1,3,4)");
		TemaTestDAO dao = new TemaTestDAO(context, MyApplication.getParametrosApp());
		Tema genesis = new TemaDAO(context, MyApplication.getParametrosApp()).getTema(1);

		// The state list is passed as an SQL fragment that includes its parentheses.
		assertEquals(Arrays.asList(2), relaciones(dao.getTemaTestPorEstados(genesis, "(0,1)")));
		assertEquals(Arrays.asList(1, 3), relaciones(dao.getTemaTestPorEstados(genesis, "(2)")));
	}
}
