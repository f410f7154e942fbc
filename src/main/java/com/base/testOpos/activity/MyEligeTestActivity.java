package com.base.testOpos.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.base.testOpos.R;
import com.base.testOpos.bd.TestDAO;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.UtilidadesNocturno;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Muestra los Test que no van por tema, con su último y su mejor resultado.
 */
public class MyEligeTestActivity extends MyListActivity {
	/**
	 * Clase de la Activity de la pantalla que hay que cargar una vez elegido Test.
	 */
	private Class<?> classDestino = null;

	private ParametrosApp parametrosApp;

	/**
	 * Indica si está activado el modo nocturno.
	 */
	private boolean isModoNocturno;

	/**
	 * Inicializa la pantalla con los parámetros y la clase de destino.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp pParametrosApp, Class<?> pClassDestino) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState, pParametrosApp);
		setContentView(R.layout.activity_elige_test_sin_tema);

		classDestino = pClassDestino;
		parametrosApp = pParametrosApp;
		isModoNocturno = new ConfiguracionActivityAcciones(this).isModoNocturno();

		Button buttonRotulo = (Button)findViewById(R.id.buttonRotulo);
		if (isModoNocturno) {
			UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.LinearMain);
			buttonRotulo.setBackgroundResource(R.drawable.rotulo_elige_un_test_nocturno);
		} else {
			buttonRotulo.setBackgroundResource(R.drawable.rotulo_elige_un_test);
		}
	}

	/**
	 * Quita el indicador de carga y carga los Test cada vez que se vuelve a la pantalla, para que se
	 * vean los últimos resultados.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		pararCargando();
		List<Test> tests = new TestDAO(this).getTests();
		setListAdapter(new MyEligeTestListAdapter(this, getAnchoPantalla(), parametrosApp,
				android.R.layout.simple_list_item_1, tests, isOrientationPortrait(), isModoNocturno));
	}

	/**
	 * Carga la pantalla de destino con el Test elegido. Sin sección en el intent se pasa la 1, la
	 * de los Test que no van por tema.
	 */
	public void accederTest(Test pTest) {
		Map<String, Serializable> parametros = new HashMap<String, Serializable>();
		parametros.put("testSeleccionado", pTest);
		Integer seccion = (Integer)getIntent().getSerializableExtra("seccion");
		parametros.put("seccion", seccion == null ? 1 : seccion);
		cargarActivity(MyEligeTestActivity.this, classDestino, parametros, getString(R.string.cargandoTest));
	}
}
