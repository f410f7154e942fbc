package com.base.testOpos.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.base.testOpos.R;
import com.base.testOpos.bd.EstadisticasTemaTestDAO;
import com.base.testOpos.bd.TemaDAO;
import com.base.testOpos.bd.TemaTestDAO;
import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.FrameExt;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.Utilidades;
import com.base.testOpos.util.UtilidadesNocturno;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Muestra los Test una vez elegido un TemaTest.
 * 
 */
public class MyEligeTestPorTemaActivity extends MyListActivity {	
	/**
	 * Clase de la Activity de la pantalla que hay que cargar una vez elegido Test.
	 */
	private Class<?> classDestinoEligeModoActivity = null;
	
	/**
	 * Clase de la Activity que contiene el interstitial.
	 */
	private Class<?> classCargarInterstitialActivity = null;
	
	/**
	 * Clase de la Activity de preguntas que se carga tras el interstitial.
	 */	
	private Class<?> classDestinoPreguntaActivity = null;
	
	/**
	 * Acceso a los Test del tema.
	 */
	private TemaTestDAO testDAO;
	
	/**
	 * Tema seleccionado.
	 */
	private Tema temaSeleccionado;
	
	/**
	 * Lista de Test que se obtienen de la base de datos y que se mostrarán en la pantalla.
	 */
	private List<Test> tests;
	
	/**
	 * Objeto para mostrar cada Test en la pantalla.
	 */
	private MyEligeTestPorTemaListAdapter newAdpt = null;
	
	/** Métricas de la pantalla y que las usarán todas las pantallas, ya que se calculan según sea la pantalla. */
	private DisplayMetrics metrics;
	
	/**
	 * Filtros de estado de los Test.
	 */
	private CheckBox eligeSoloTestNoIniciado;
	
	private CheckBox eligeSoloTestCompletado;
	
	private Button buttonContestarTodasLasPreguntasFalladas;

	/**
	 * Indica si está activado el modo nocturno.
	 */
	private boolean isModoNocturno;
	
	private FrameExt frameExt;
	
	private ParametrosApp parametrosApp;
	
	/**
	 * Inicializa la pantalla con los parámetros y las clases de destino.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp pParametrosApp, Class<?> pClassDestino, Class<?> pClassInterstitial, Class<?> pClassPregunta) {
		// The no-title feature must be requested before any content is set, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState, pParametrosApp);		    
		setContentView(R.layout.activity_elige_test); 
		
		frameExt = new FrameExt(this);
		
		classDestinoEligeModoActivity = pClassDestino;
		classCargarInterstitialActivity = pClassInterstitial;
		classDestinoPreguntaActivity = pClassPregunta;
		parametrosApp = pParametrosApp;		
			
    	eligeSoloTestNoIniciado = (CheckBox)findViewById(R.id.eligeSoloTestNoIniciado);
    	eligeSoloTestCompletado = (CheckBox)findViewById(R.id.eligeSoloTestCompletado);
		buttonContestarTodasLasPreguntasFalladas = (Button)findViewById(R.id.buttonContestarTodasLasPreguntasFalladas);
		
    	// Any change to either filter rebuilds the list from the database.
    	eligeSoloTestNoIniciado.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			filtraTests();
    		}
    	});
    	
    	eligeSoloTestCompletado.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			filtraTests();
    		}
    	});
		
		//Recoge el tema seleccionado.    	
		temaSeleccionado = (Tema)getIntent().getSerializableExtra("temaSeleccionado");

		TextView nombreEligeTema = (TextView)findViewById(R.id.nombreEligeTema);
		Utilidades.setNombreEligeTema(MyEligeTestPorTemaActivity.this, nombreEligeTema, temaSeleccionado.getTema());
		
	    ConfiguracionActivityAcciones configuracionAcciones = new ConfiguracionActivityAcciones(this);
	    // Night mode is read once, when the screen is created. Later changes are not picked up
	    // until it is recreated.
	    if (configuracionAcciones.isModoNocturno() == true) {
			isModoNocturno = true;
		} else {
			isModoNocturno = false;
		}
		
	    Utilidades.setIconoReiniciarEstados(MyEligeTestPorTemaActivity.this, getAnchoPantalla(), getAltoPantalla(), isModoNocturno);	    
		
		if (isModoNocturno == true) {			
			UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.LinearMain);
			
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.nombreEligeTema);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoTest);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoTestDosPuntos);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoTestNoIniciado);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoTestCompletado);
			
			Button buttonRotulo = (Button)findViewById(R.id.buttonRotulo);
			buttonRotulo.setBackgroundResource(R.drawable.rotulo_elige_un_test_nocturno);
		} else {
			Button buttonRotulo = (Button)findViewById(R.id.buttonRotulo);
			buttonRotulo.setBackgroundResource(R.drawable.rotulo_elige_un_test);			
		}		

	}

	/**
	 * Carga el banner, marca ambos filtros y muestra los Test.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		
		if (parametrosApp.isCargarBannerEligeTestPorTema()) {
			frameExt.cargarFrame();
		} else {
			pararCargando();
		}		
		
    	// Both filters are checked again on every start, so returning to the screen always shows
    	// every test of the topic.
    	eligeSoloTestNoIniciado.setChecked(true);
    	eligeSoloTestCompletado.setChecked(true);
		
		filtraTests();
		
		if (mostrarBotonContestarTodasLasPreguntasFalladas() == true) {
			buttonContestarTodasLasPreguntasFalladas.setVisibility(View.VISIBLE);
		} else {
			buttonContestarTodasLasPreguntasFalladas.setVisibility(View.GONE);
		}		
	}
	
	/**
	 * Carga la pantalla de elegir modo para el Test elegido.
	 * 
	 * @param pTest Test elegido.
	 */
	public void accederTest(Test pTest) {
		Map<String, Serializable> parametros = new HashMap<String, Serializable>();
		parametros.put("temaSeleccionado", temaSeleccionado);
		parametros.put("testSeleccionado", pTest);
		
		// When the intent carries no section, 2 is passed on.
		Integer seccion = (Integer)getIntent().getSerializableExtra("seccion");			  
		if (seccion == null) {
			parametros.put("seccion", 2);
		} else {
			parametros.put("seccion", seccion);
		}

		cargarActivity(MyEligeTestPorTemaActivity.this, classDestinoEligeModoActivity, 
				parametros, getString(R.string.cargandoTest));					  
	}
	
	public void onClickReiniciarEstados(View v) {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				reiniciarEstados();
			}
		};		
		
		// -1 means no icon.
		generarAlertOKCancel(getString(R.string.ReiniciarEstados), getString(R.string.SeVanAmarcarTodosLosTest),
				-1, listener);
	}	

	public void reiniciarEstados() {
		// The topic is reset in this order: the states of its tests, then the topic's own state
		// both in the database and in the object held here, then its statistics.
		TemaTestDAO temaTestDAO = new TemaTestDAO(MyEligeTestPorTemaActivity.this, parametrosApp);
		temaTestDAO.reiniciarEstados(temaSeleccionado.getIdTema());
		
		TemaDAO temaDAO = new TemaDAO(MyEligeTestPorTemaActivity.this, parametrosApp);
		temaDAO.actualizarEstado(temaSeleccionado, 0);
		temaSeleccionado.setEstado(0);
		
		EstadisticasTemaTestDAO estadisticasTemaTestDAO =  new EstadisticasTemaTestDAO(this, parametrosApp);
		estadisticasTemaTestDAO.eliminarEstadisticaDelTema(temaSeleccionado.getIdTema());
		
		AlertDialog.Builder builder2 = new AlertDialog.Builder(MyEligeTestPorTemaActivity.this);
		
		builder2.setTitle(getString(R.string.ReiniciarEstados));
		builder2.setMessage(getString(R.string.TodosLosTestSeHanReiniciados));
		
		builder2.setPositiveButton("Cerrar", 
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				// onStart is called directly to reload the list and the failed-questions button.
				// It also runs the banner load again.
				onStart();
			}
		});  
		
		builder2.show();		
	}	
	
	/**
	 * Muestra un diálogo con botones OK y Cancelar.
	 * 
	 * @param pTitulo Título en HTML.
	 * @param pMensaje Mensaje en HTML.
	 * @param pIcon Icono, o -1 para ninguno.
	 * @param pListener Listener del botón OK.
	 */
	public void generarAlertOKCancel(String pTitulo, String pMensaje, int pIcon, DialogInterface.OnClickListener pListener) {
		// Title and message are interpreted as HTML. The builder used here is not created in this
		// method.
		builder.setTitle(Html.fromHtml(pTitulo));
		builder.setMessage(Html.fromHtml(pMensaje));
		
		if (pIcon != -1) {
			builder.setIcon(pIcon);
		}		
		
		builder.setPositiveButton("OK", pListener);
		DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		};
		builder.setNegativeButton(getString(R.string.Cancelar), noListener);
		AlertDialog alert = builder.create();
		alert.show();
	}	
	
	public void onClickContestarTodasLasPreguntasFalladas(View v) {
		Estadistica estadistica = new Estadistica();
		estadistica.setNombreTest(temaSeleccionado.getTema());
		
	  	EstadisticasTemaTestDAO estadisticasTemaTestDAO = new EstadisticasTemaTestDAO(MyEligeTestPorTemaActivity.this, parametrosApp);
		String preguntasFalladas = "";
		// All the topic's tests are scanned, whatever the filters show, as for the button's
		// visibility. Duplicates are not removed. For example, "3, 7" and "12" build "3, 7, 12, ".
		List<Test> testsDelTema = testDAO.getTemaTest(temaSeleccionado);
		for (int i = 0; i < testsDelTema.size(); i++) {
			List<Estadistica> listEstadisticas = estadisticasTemaTestDAO.getEstadisticas(testsDelTema.get(i).getIdRelacion());
			for (int j = 0; j < listEstadisticas.size(); j++) {
				if (listEstadisticas.get(j).getPreguntasFalladas().equals("") == false) {
					preguntasFalladas = preguntasFalladas + listEstadisticas.get(j).getPreguntasFalladas() + ", ";
				}
			}	
		}	
		
		// With no failed question in any statistic, only a notice is shown and no screen is
		// opened.
		if (preguntasFalladas.equals("") == true) {
			generarAlert("", getString(R.string.EnEsteTemaNoHayNingunaPreguntaFallada), -1, "OK",
					null);
		} else {
			// Safe to cut two characters, because a non-empty value always ends in ", ".
			preguntasFalladas = preguntasFalladas.substring(0, preguntasFalladas.length() - 2); //Quita la última coma y el espacio, es decir ", ".
			estadistica.setPreguntasFalladas(preguntasFalladas);
			
			Map<String, Serializable> parametros = new HashMap<String, Serializable>();
			parametros.put("estadistica", estadistica);
			parametros.put("seccion", 2);
			// The interstitial screen receives the final question screen and the parameters it has
			// to forward.
			parametros.put("classDestino", classDestinoPreguntaActivity);
			parametros.put("parametrosApp", parametrosApp);
			cargarActivity(MyEligeTestPorTemaActivity.this, classCargarInterstitialActivity, parametros, 
					getString(R.string.CargandoPreguntas));
		}
	}
	
	/**
	 * 
	 * @return Si existe alguna pregunta fallada en el tema seleccionado.
	 */
	private boolean mostrarBotonContestarTodasLasPreguntasFalladas() {
    	// The question is asked of the database for the whole topic, not of the filtered list.
    	EstadisticasTemaTestDAO estadisticasTemaTestDAO = new EstadisticasTemaTestDAO(MyEligeTestPorTemaActivity.this, parametrosApp);
	    return estadisticasTemaTestDAO.existeAlgunaPreguntaFallada(temaSeleccionado);
	} 
	
	/**
	 * Obtiene los Test del tema según los estados marcados en los filtros.
	 * Pone los Test en la pantalla utilizando un MyEligeTestPorTemaListAdapter.
	 */
	public void filtraTests() {
		boolean soloTestNoIniciado = eligeSoloTestNoIniciado.isChecked();
		boolean soloTestCompletado = eligeSoloTestCompletado.isChecked();
		
		// Builds a parenthesised list of states for the query. Both filters give "(0,1,2)", only
		// not started gives "(0,1)" and only completed gives "(2)".
		String filtrosEstado = "(";
		if (soloTestNoIniciado == true) {
			filtrosEstado = filtrosEstado + "0,1,";
		}
		
		if (soloTestCompletado == true) {
			filtrosEstado = filtrosEstado + "2,";
		}		
		
		// Removes the trailing comma. With no filter checked, this leaves "(" as "", handled
		// below.
		filtrosEstado = filtrosEstado.substring(0, filtrosEstado.length() - 1);
		
		//Sin ningún filtro marcado no se muestra ningún Test.
		if (filtrosEstado.length() > 0) {
			filtrosEstado = filtrosEstado + ")";
		} else {
			// "(-1)" is a state no test has, so the list comes out empty instead of producing an
			// invalid list.
			filtrosEstado = "(-1)";
		}		
		
		testDAO = new TemaTestDAO(MyEligeTestPorTemaActivity.this, parametrosApp);
		tests = testDAO.getTemaTestPorEstados(temaSeleccionado, filtrosEstado);
		
		try {
			// The orientation passed in is replaced by the adapter once it inflates a row.
			newAdpt = new MyEligeTestPorTemaListAdapter(MyEligeTestPorTemaActivity.this, getAnchoPantalla(), 
					parametrosApp, android.R.layout.simple_list_item_1, tests, isOrientationPortrait(), isModoNocturno);
			 newAdpt.notifyDataSetChanged();
			 setListAdapter(newAdpt);

			 //Se cargan las medidas de la pantalla para más tarde.
			 metrics = new DisplayMetrics();
			 getWindowManager().getDefaultDisplay().getMetrics(metrics);
		} catch (Exception e) {
			// Any failure building the adapter is only printed, and the previous adapter stays on
			// screen.
			System.out.println(e.toString());
		}				
	}		
}
