/*
 * Shows the tests of one topic as a list whose rows hold up to five buttons, and lets the user
 * filter them by state, open one, or reset the topic's progress. onCreate wires the two filter
 * checkboxes and the night-mode styling. onStart reloads the topic's tests from TemaTestDAO and
 * calls filtraTests, which groups the kept tests into rows for MyEligeTestPorTemaListAdapter. The
 * adapter calls back into accederTest when a button is tapped. reiniciarEstados clears the stored
 * states and statistics, then reruns onStart so the list shows them.
 */
package com.alronia.biblia.deluxe.base.activity;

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

import com.base.testOpos.activity.ConfiguracionActivityAcciones;
import com.base.testOpos.activity.MyListActivity;
import com.base.testOpos.bd.EstadisticasTemaTestDAO;
import com.base.testOpos.bd.TemaDAO;
import com.base.testOpos.bd.TemaTestDAO;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.FrameExt;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.Utilidades;
import com.base.testOpos.util.UtilidadesNocturno;
import com.alronia.biblia.deluxe.base.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyEligeTestPorTemaActivity extends MyListActivity {
	
	private ParametrosApp parametrosApp;
	private CheckBox eligeSoloTestNoIniciado;
	private CheckBox eligeSoloTestCompletado;
	private Tema temaSeleccionado;
	private FrameExt frameExt;
	private Class<?> classCargarInterstitialActivity;
	private Class<?> classDestinoPreguntaActivity;
	
	/**
	 * All tests of the topic as loaded in onStart; filtraTests reads this list and never changes
	 * it.
	 */
	private List<Test> tests;
	/**
	 * Rows built by filtraTests, each holding exactly five slots; null slots mark empty positions
	 * that the adapter hides.
	 */
	private List<List<Test>> lineaTests;
	
	private DisplayMetrics metrics;
	
	protected int screenWidth;
	private boolean isModoNocturno;
	
	private TemaTestDAO testDAO;
	
	private MyEligeTestPorTemaListAdapter newAdpt = null;
	
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Class<?> classCargarInterstitialActivity, Class<?> classDestinoPreguntaActivity) {
		
		// Window features must be requested before any content is added, so these calls come ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		this.parametrosApp=parametrosApp;
		super.onCreate(savedInstanceState, parametrosApp);
		
		setContentView(R.layout.activity_elige_test_conoce_biblia);
		frameExt = new FrameExt(this);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    screenWidth = metrics.widthPixels;
	    
	    this.classCargarInterstitialActivity = classCargarInterstitialActivity;
		this.classDestinoPreguntaActivity = classDestinoPreguntaActivity;
	    
	    eligeSoloTestNoIniciado = (CheckBox) findViewById(R.id.eligeSoloTestNoIniciado);
	    eligeSoloTestCompletado = (CheckBox) findViewById(R.id.eligeSoloTestCompletado);
	    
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
	    
	    // The topic comes from the launching intent; accederTest and reiniciarEstados both rely on
	    // it being set here.
	    Tema temaSeleccionado = (Tema) getIntent().getSerializableExtra("temaSeleccionado");
		this.temaSeleccionado=temaSeleccionado;
		
		Utilidades.setNombreEligeTema(this, (TextView) findViewById(R.id.nombreEligeTema), temaSeleccionado.getTema());
		
		//----------MODO NOCTURNO --------------
		ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(this);
		if(configuracionActivityAcciones.isModoNocturno())
			isModoNocturno=true;
		else
			isModoNocturno=false;
		
		Utilidades.setIconoReiniciarEstados(this, getAnchoPantalla(), getAltoPantalla(), isModoNocturno);
		
		if(isModoNocturno){
			UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.LinearMain);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.nombreEligeTema);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoTest);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoTestDosPuntos);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoTestNoIniciado);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoTestCompletado);
	    	Button nombreEligeTest = (Button) findViewById(R.id.nombreEligeTest);
	    	nombreEligeTest.setBackgroundResource(R.drawable.rotulo_elige_un_test_nocturno);
		}else{
			((Button)findViewById(R.id.nombreEligeTest)).setBackgroundResource(R.drawable.rotulo_elige_un_test);
		}
	}
  
	/**
	 * Runs on every return to the screen and again after a reset. Both filters are turned back on
	 * and the test list is refetched before the rows are rebuilt.
	 */
	@Override	
	protected void onStart() {
		super.onStart();
		frameExt.cargarFrame();
		eligeSoloTestNoIniciado.setChecked(true);
		eligeSoloTestCompletado.setChecked(true);
		
		testDAO = new TemaTestDAO(this, parametrosApp);
		tests = testDAO.getTemaTest(temaSeleccionado);
		
		filtraTests();
	}
	
	/**
	 * Title and message are parsed as HTML, and passing -1 as imagen skips the icon. OK runs the
	 * given listener and Cancel only closes the dialog.
	 */
	public void generarAlertOKCancel(String titulo, String mensaje, int imagen, DialogInterface.OnClickListener oklistener){
		
		builder.setTitle(Html.fromHtml(titulo));
		builder.setMessage(Html.fromHtml(mensaje));
		if(imagen!=-1){
			builder.setIcon(imagen);
		}
		builder.setPositiveButton("OK", oklistener);
		
		DialogInterface.OnClickListener cancelarListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		};
		builder.setNegativeButton(getString(R.string.Cancelar), cancelarListener);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		
	}
	
	public void accederTest(Test testSeleccionado) {
		Map<String, Serializable> parametrosExtend = new HashMap<String, Serializable>();
		parametrosExtend.put("temaSeleccionado", temaSeleccionado);
		parametrosExtend.put("testSeleccionado", testSeleccionado);
		
		// When the launching intent carried no section, 2 is forwarded by default.
		Integer seccion = (Integer) getIntent().getSerializableExtra("seccion");
		if(seccion==null)
			parametrosExtend.put("seccion", 2);
		else
			parametrosExtend.put("seccion", seccion);
		
		// The question screen class is passed as an extra, while the screen actually started is
		// classCargarInterstitialActivity.
		parametrosExtend.put("classDestino", classDestinoPreguntaActivity);
		cargarActivity(this, classCargarInterstitialActivity, parametrosExtend, getString(R.string.CargandoPreguntas));
	    
	}
	
	/**
	 * Asks for confirmation first; the reset runs only if OK is pressed.
	 */
	public void onClickReiniciarEstados(View v){
		DialogInterface.OnClickListener oklistener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				reiniciarEstados();
			}
		};
		generarAlertOKCancel(getString(R.string.ReiniciarEstados), getString(R.string.SeVanAmarcarTodosLosTest), -1, oklistener);
	}
	
	/**
	 * Resets the topic's tests through TemaTestDAO and sets the topic's state to 0 in both the
	 * database and the in-memory Tema. It then deletes the topic's statistics and reports the
	 * result in a dialog.
	 */
	public void reiniciarEstados(){
		TemaTestDAO temaTestDAO = new TemaTestDAO(this, parametrosApp);
	    temaTestDAO.reiniciarEstados(temaSeleccionado.getIdTema().intValue());
	    
	    TemaDAO temaDAO = new TemaDAO(this, parametrosApp);
	    temaDAO.actualizarEstado(temaSeleccionado, 0);
	    temaSeleccionado.setEstado(0);
	    
	    EstadisticasTemaTestDAO estadisticasTemaTestDAO = new EstadisticasTemaTestDAO(this, parametrosApp);
	    estadisticasTemaTestDAO.eliminarEstadisticaDelTema(temaSeleccionado.getIdTema());
	    
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(getString(R.string.ReiniciarEstados));
		builder.setMessage(getString(R.string.TodosLosTestSeHanReiniciados));
		builder.setPositiveButton("Cerrar", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				// Rerunning onStart reloads the tests, so the rebuilt rows show the reset states;
				// it also rechecks both filters.
				onStart();
			}
		});
		
		builder.show();
	}
	
	/**
	 * Keeps the tests whose state is in the set chosen by the checkboxes: states 0 and 1 for the
	 * first box, state 2 for the second. With both boxes unchecked nothing is kept.
	 */
	public void filtraTests(){
		List<Test> listaFiltrada = new ArrayList<Test>();
		
		Set<Integer> setEstados = new HashSet<Integer>();
		
		if(eligeSoloTestNoIniciado.isChecked()){
			setEstados.add(0);
			setEstados.add(1);
		}
		if(eligeSoloTestCompletado.isChecked())
			setEstados.add(2);
			
		for(int i=0; i<tests.size(); i++){
			if(setEstados.contains(tests.get(i).getEstado()))
				listaFiltrada.add(tests.get(i));
		}
		
		// Each row gets exactly five entries because the adapter reads indexes 0 to 4 of every
		// row.
		lineaTests = new ArrayList<List<Test>>();
		
		// Filas completas de 5 tests
		for(int j=0; j<(listaFiltrada.size()/5); j++){
			List<Test> listaTmp = new ArrayList<Test>();
			
			for(int i=0; i<5; i++){
				listaTmp.add(listaFiltrada.get(j*5+i));
			}
			
			lineaTests.add(listaTmp);
		}
		
		// Última fila con los tests sobrantes, rellenada con null hasta 5
		int sobrantes = listaFiltrada.size() - lineaTests.size()*5;
		// Example: 12 kept tests give two full rows, sobrantes = 12 - 10 = 2, and a third row
		// [t11, t12, null, null, null]. When the count is a multiple of five, including zero, this
		// adds a row of five nulls.
		List<Test> listaTmp2 = new ArrayList<Test>();
		for(int i=0; i<5; i++){
			if(i<sobrantes)
				listaTmp2.add(listaFiltrada.get(listaFiltrada.size() - sobrantes + i));
			else
				listaTmp2.add(null);
		}
		lineaTests.add(listaTmp2);
		
		// A new adapter is built on each filter change instead of updating the old one.
		newAdpt = new MyEligeTestPorTemaListAdapter(this, parametrosApp, android.R.layout.simple_list_item_1, lineaTests, screenWidth, isModoNocturno);
		setListAdapter(newAdpt);
		
		this.metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}
	
}
