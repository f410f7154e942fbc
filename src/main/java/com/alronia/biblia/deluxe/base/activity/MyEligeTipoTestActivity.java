/*
 * Offers three question categories, Old Testament, New Testament and general questions, as buttons
 * and opens the next screen for the chosen one. onCreate stores the destination classes and reads
 * the night-mode setting. onStart decides whether the remove-ads button shows, then builds the
 * Boton list and binds each entry to its layout button through establecerBoton. A tap reaches
 * onBotonClick, which picks the destination and section number from the button's label.
 */
package com.alronia.biblia.deluxe.base.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.base.testOpos.activity.ConfiguracionActivityAcciones;
import com.base.testOpos.activity.MyActivity;
import com.base.testOpos.bd.TemaDAO;
import com.base.testOpos.persistence.Boton;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.util.FrameExt;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.Utilidades;
import com.base.testOpos.util.UtilidadesNocturno;
import com.alronia.biblia.deluxe.base.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyEligeTipoTestActivity extends MyActivity {
	
	private List<Boton> botones;
	private int screenWidth;
	private Button buttonQuitarPublicidad;
	private FrameExt frameExt;
	private Class<?> claseDestinoEligeTemaActivity;
	private Class<?> classDestinoEligeTestPorTemaActivity;
	private Class<?> claseDestinoVersionSinPublicidadActivity;
	private boolean isModoNocturno;
	private ParametrosApp parametrosApp;
	
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Class<?> claseDestinoEligeTemaActivity, Class<?> classDestinoEligeTestPorTemaActivity, Class<?> claseDestinoVersionSinPublicidadActivity) {
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// parametrosApp is stored here because TemaDAO in onBotonClick needs it later.
		super.onCreate(savedInstanceState, parametrosApp);
		setContentView(R.layout.activity_elige_tipo_test_conoce_biblia);
		frameExt = new FrameExt(this);
		this.parametrosApp = parametrosApp;
		buttonQuitarPublicidad = (Button) findViewById(R.id.buttonQuitarPublicidad); 
		this.claseDestinoEligeTemaActivity = claseDestinoEligeTemaActivity;
		this.classDestinoEligeTestPorTemaActivity = classDestinoEligeTestPorTemaActivity;
		this.claseDestinoVersionSinPublicidadActivity = claseDestinoVersionSinPublicidadActivity;
		
		// screenWidth sets the icon size in establecerBoton; a 1080 px wide screen gives 108 px.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    screenWidth = metrics.widthPixels;
		
	    //----------MODO NOCTURNO --------------
	 	ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(this);
	 	if(configuracionActivityAcciones.isModoNocturno())
	 		isModoNocturno=true;
	 	else
	 		isModoNocturno=false;
	}
  
	@Override	
	protected void onStart() {
		super.onStart();
		frameExt.cargarFrame();
		
		// FrameExt decides on every start whether the remove-ads button is shown.
		if(frameExt.mostrarTextoTrucoBannerPublicitario())
			buttonQuitarPublicidad.setVisibility(View.VISIBLE);
		else
			buttonQuitarPublicidad.setVisibility(View.GONE);
		
		// The list is rebuilt on each start, and its order must match the indexes used below: 0
		// Old Testament, 1 New Testament, 2 general questions.
		botones = new ArrayList<Boton>();
		botones.add(new Boton(getString(R.string.antiguo_testamento)));
		botones.add(new Boton(getString(R.string.nuevo_testamento)));
		botones.add(new Boton(getString(R.string.preguntas_generales)));
		
		Button botonAT = (Button) findViewById(R.id.botonAntiguoTestamento);
		establecerBoton(botones.get(0), botonAT);
		
		Button botonNT = (Button) findViewById(R.id.botonNuevoTestamento);
		establecerBoton(botones.get(1), botonNT);
		
		Button botonPG = (Button) findViewById(R.id.botonPreguntasGenerales);
		establecerBoton(botones.get(2), botonPG);
	}
	
	/**
	 * Matching compares the label text against the same string resources used to build the
	 * buttons. The two testaments open the topic chooser with section 1 or 2. General questions
	 * skip that chooser and open the per-topic test screen with section 5. They pass the first
	 * topic of that section as temaSeleccionado, the extra that screen reads in onCreate.
	 */
	public void onBotonClick(Boton boton) {
		
		Class<?> classDestino = null;
		Map<String, Serializable> parametrosExtend = new HashMap<String, Serializable>();
		
		if(boton.getNombre().equals(getString(R.string.antiguo_testamento))) {
			classDestino = claseDestinoEligeTemaActivity;
			parametrosExtend.put("seccion", 1);
		} else if(boton.getNombre().equals(getString(R.string.nuevo_testamento))) {
			classDestino = claseDestinoEligeTemaActivity;
			parametrosExtend.put("seccion", 2);
		} else if(boton.getNombre().equals(getString(R.string.preguntas_generales))) {
			classDestino = classDestinoEligeTestPorTemaActivity;
			parametrosExtend.put("seccion", 5);
			
			TemaDAO temaDAO = new TemaDAO(this, parametrosApp);
			List<Tema> listaTemas = temaDAO.getTemasPorSeccion(5);
			parametrosExtend.put("temaSeleccionado", listaTemas.get(0));
		}
		
		cargarActivity(this, classDestino, parametrosExtend, getString(R.string.cargandoTest));
	}
	
	/**
	 * Sets the label, an icon a tenth of the screen width wide, the click handler and the
	 * night-mode transparency for one button.
	 */
	private void establecerBoton(final Boton boton, Button botonTest){
		botonTest.setText(boton.getNombre());
		botonTest.setVisibility(View.VISIBLE);
		
		//----- ICONO -----
        Utilidades.setBotonConImagenArriba(botonTest, Utilidades.getDrawable(this, "libro"), screenWidth/10);
        
        botonTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	onBotonClick(boton);
            }
        });
        
        //----------MODO NOCTURNO --------------
        UtilidadesNocturno.setTransparenciaMenor(botonTest, isModoNocturno);
	}

	/**
	 * Starts the ad-free version screen passed in onCreate.
	 */
	public void onClickQuitarPublicidad(View v){
    	cargarActivity(this, claseDestinoVersionSinPublicidadActivity, getString(com.base.testOpos.R.string.cargando));
    }
	
}
