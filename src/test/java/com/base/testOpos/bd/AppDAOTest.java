/*
 * Checks under Robolectric that AppDAO.getListApp, given a store link, leaves out the app that
 * link points to and returns every other app in a fixed order.
 */
package com.base.testOpos.bd;

import static org.junit.Assert.assertEquals;

import com.base.testOpos.persistence.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDAOTest {

	@Test
	public void soloQuedaFueraLaAppDelEnlaceDadoYElRestoSaleEnSuOrden() {
		List<String> nombres = new ArrayList<String>();
		for (App app : new AppDAO(RuntimeEnvironment.getApplication()).getListApp("market://details?id=com.ejemplo.arca.noe")) {
			nombres.add(app.getNombre());
		}
		// Comparing whole lists checks both which names appear and their order.
		assertEquals(Arrays.asList("Puzzles bíblicos", "Aprende la Biblia jugando", "Verdadero o falso bíblico",
				"Esta aplicación"), nombres);
	}
}
