/*
 * Runs a word-completion game: each question's word is laid out as letter tiles with blank cells,
 * and the player drags letter buttons from a row below onto those blanks. A tap on the welcome
 * panel advances the exam and calls cargarPregunta. cargarPregunta rebuilds the screen in a fixed
 * order: prompt, word row, hidden drag buttons, then shuffled starting slots. Each step reads and
 * then advances posicionYvariable, the running vertical offset. On release, comprobar snaps a
 * correct drop into its cell; when the last blank is filled it scores the question and, after a
 * 1.5 s wait, loads the next one.
 */
package com.base.testOpos.activity.juegos;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.base.testOpos.R;
import com.base.testOpos.persistence.BotonTyping;
import com.base.testOpos.persistence.BotonesTyping;
import com.base.testOpos.persistence.CompletarPalabra;
import com.base.testOpos.persistence.PersonajeJuego;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.Utilidades;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyCompletarPalabraActivity extends MyJuegoBase {
	
	/**
	 * Rebuilt for every question; its lists supply both the solution rectangles and the draggable
	 * buttons.
	 */
	private BotonesTyping botonesTyping;
	/**
	 * posicionYvariable is the running top margin shared by all layout steps of a question, so
	 * their call order sets the vertical stacking.
	 */
	private int posicionYvariable, alturaEnunciado;
	private CompletarPalabra completarPalabra;
	/**
	 * Left x of each blank cell still unfilled; x alone is enough because the whole word sits on
	 * one row.
	 */
	private Set<Integer> botonesTypingAencontrar;
	/**
	 * Drag buttons by clave, only for non-blank images; a placed button is removed so it is never
	 * moved again.
	 */
	private Map<String, Button> imagenesBotonesTypingAmover;
	/**
	 * Set by the first wrong drop of a question and cleared in cargarPregunta, so one slip denies
	 * the hit and counts one fault.
	 */
	private boolean esRespuestaFallada = false;
	
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, List<PersonajeJuego> listaPersonajesJuegos){
		super.onCreate(savedInstanceState, parametrosApp, listaPersonajesJuegos, null, R.layout.activity_operacion_matematica);
		nombreTest = cargarDatos.getTitulo();
		// Turns line breaks into spaces so the title renders on a single line through
		// Html.fromHtml.
		nombreTest = nombreTest.replace("<br>", "&nbsp;");
		textSuperior.setText(Html.fromHtml(nombreTest));

		// Only on first creation; after recreation onRestoreInstanceState reloads the current
		// question instead.
		if (savedInstanceState == null){
			OnClickListener listenComenzar = new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	// Question numbers are 1-based, so the counter must move from 0 to 1 before
	            	// the first question is read.
	            	examen.aumentarNumeroPregunta();
	    			cargarPregunta();
	            }
	          };
	        isOrientationPortrait = getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT;
			String mensajeBienvenida = testActivityAcciones.getMensajeBienvenida(listaPreguntas.size(), examen, estadistica, true, false);
			testActivityAcciones.mostrarPanelLayout(this, this,  getString(R.string.ComienzaElTest), mensajeBienvenida, getString(R.string.Comenzar), isOrientationPortrait, getAnchoPantalla(), getAltoPantalla(), -1, listenComenzar, isModoNocturno);			
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Side characters are created here rather than in onCreate, and only while
		// isPersonajesCreados is false.
		if (!isPersonajesCreados){
			generarPersonajesLaterales(1);
		}
	}	
	
	private void cargarPregunta() {
		reiniciarPantalla();
		
		// Past the end means the current number exceeds the count, e.g. 10 questions and current
		// 11 gives -1; terminar runs only if the exam is not already finished.
		if (examen.isTerminado() || examen.getNumeroPreguntas() - examen.getNumeroPreguntaActual() < 0){	
			if (!examen.isTerminado()){
				terminar();
			}
			return;
		}

		// The 1-based question number indexes the 0-based list.
		pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual() - 1);
		esRespuestaFallada = false;
		textViewNumeroPregunta.setText(getString(R.string.preguntaNumero) + " " + examen.getNumeroPreguntaActual()+"/"+listaPreguntas.size());
		// Must run before CompletarPalabra is built, since the constructor takes the current
		// vertical offset.
		generarPosicionYvariable();
		completarPalabra = new CompletarPalabra(pregunta, getAnchoPantalla(), getAltoPantalla(), posicionYvariable);
		setDimensionesPantalla();
		
		botonesTyping = new BotonesTyping(completarPalabra.getRespuestaCorrecta(), completarPalabra.getRespuestasIncorrectas());
		botonesTyping.crearBotonesTyping();
		
		// Tile size depends on the word length, so it must be set before any tile is placed.
		completarPalabra.setTamanoBoton(completarPalabra.getPalabra().length());
		
		generarEnunciadoTermino();
		generarPalabra();
		generarBotonAmover();
		actualizarBotonesTypingAmover();

		isOrientationPortrait = getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT;

		actualizarResultados();
	}
	
	private void generarPosicionYvariable(){
		int[] posicionLinearLayout = new int[2];
		LinearLayout layoutSuperior = (LinearLayout) findViewById(R.id.barraSuperior);
		
		if (layoutSuperior != null) {
			layoutSuperior.getLocationOnScreen(posicionLinearLayout);
			// Bottom edge of the top bar in screen coordinates; if the bar is not found, the
			// previous offset is kept.
			posicionYvariable = posicionLinearLayout[1] + layoutSuperior.getHeight();
		}	
	}
	
	private void generarEnunciadoTermino(){
		// Integer math on a 1080 px screen: 1080/10*7 = 756 wide, 756/8 = 94 tall, left edge
		// 1080-756-tile, leaving one tile width of margin on the right.
		int widthEnunciado = getAnchoPantalla() / 10 * 7;
		int recuadroPosicionXorigen = getAnchoPantalla() - widthEnunciado - completarPalabra.getTamanoBoton();
		posicionYvariable = posicionYvariable + 20;
		alturaEnunciado = widthEnunciado / 8;
		
		String nombreImagenBoton = formateaEnunciadoParaImagen(pregunta.getPregunta());

		int ImageResourcePregunta = Utilidades.getIdDrawable(this, nombreImagenBoton);
		Button boton = new Button(this);

		// A positive id means a drawable exists whose name matches the formatted prompt, so an
		// image replaces the text.
		if (ImageResourcePregunta > 0) {
			boton.setBackgroundResource(ImageResourcePregunta);
		} else{
			// Es una texto
			if (pregunta.getPregunta().length() > 50){
				recuadroPosicionXorigen = 10;
				widthEnunciado = getAnchoPantalla() - 20;
				alturaEnunciado += 20;
			}			
			
			boton.setTextSize(18);
			boton.setText(pregunta.getPregunta());
			boton.setBackgroundResource(R.drawable.botton_blanco);
		}
	
		capaContenido.addView(boton);
		LayoutParams relativeParams = (LayoutParams)boton.getLayoutParams();
		relativeParams.leftMargin = recuadroPosicionXorigen;
		relativeParams.topMargin  = posicionYvariable;
		relativeParams.width      = widthEnunciado;
		relativeParams.height     = alturaEnunciado;
		boton.setLayoutParams(relativeParams);
		boton.setPadding(0, 0, 0, 0);
	    boton.requestLayout();
	    
	    listaViewBackground.add(boton);
	    
	    // Moves the shared offset below the prompt for the word row.
	    posicionYvariable = posicionYvariable + alturaEnunciado;
	}
	
	private String formateaEnunciadoParaImagen(String enunciadoBoton){
		// Example: "¿Qué es?" becomes "que_es" after lowercasing, underscoring spaces, stripping
		// accents and removing punctuation.
		return enunciadoBoton.toLowerCase().trim().replace(" ", "_").replace("á", "a").replace("é", "e").replace("í", "i").replace("ó", "o").replace("ú", "u")
												  .replace(".", "").replace(":", "").replace(",", "").replace("¿", "").replace("?", "");
	}
	
	private void generarPalabra() {
		botonesTypingAencontrar = new HashSet<Integer>();
		posicionYvariable	= posicionYvariable + 20;
		int recuadroPosicionXorigen = completarPalabra.getPalabraPosicionXorigen();
		
		// Walks the word from its last character while x moves left by one tile plus 10 px, so the
		// first character ends up leftmost; with a tile of 80 and a start of 500, x runs 500, 410,
		// 320.
		for (int i=completarPalabra.getPalabra().length()-1; i>=0; i--){
			Rect recuadroOriginal = new Rect(recuadroPosicionXorigen, posicionYvariable, recuadroPosicionXorigen + completarPalabra.getTamanoBoton(), posicionYvariable + completarPalabra.getTamanoBoton());
			String caracter = completarPalabra.getPalabra().substring(i, i+1);
			if (caracter.equals("_")){
				// Every blank cell is registered as a solution of the first entry of
				// getBotonesTyping(); the blank-cell image is drawn only when that entry has a
				// non-empty image name.
				botonesTyping.getBotonesTyping().get(0).addPosicionSolucion(recuadroOriginal);
				if (!botonesTyping.getBotonesTyping().get(0).getNombreImagen().trim().equals("")){
					listaViewBackground.add(generarBotonLetra("casilla_en_blanco", recuadroOriginal));
				}
				// Generamos las posiciones posibles donde puede ir un
				// botonTyping
				botonesTypingAencontrar.add(recuadroPosicionXorigen);
			} else {
				listaViewBackground.add(generarBotonLetra("letra_" + botonesTyping.formatearCaracter(caracter), recuadroOriginal));
			}
			
			recuadroPosicionXorigen = recuadroPosicionXorigen - completarPalabra.getTamanoBoton() - 10;
		}

		// Cada botonTyping recibe también las posiciones solución
		// de los que tienen su misma imagen
		rellenarPosicionesSolucion();
	}
	
	private Button generarBotonLetra(String nombreImagen, Rect recuadroOriginal) {
		Button boton = new Button(this);
		boton.setBackgroundResource(Utilidades.getIdDrawable(this, nombreImagen));
		capaContenido.addView(boton);
		LayoutParams relativeParams = (LayoutParams)boton.getLayoutParams();
		relativeParams.leftMargin = recuadroOriginal.left;
		relativeParams.topMargin  = recuadroOriginal.top;
		relativeParams.width      = completarPalabra.getTamanoBoton();
		relativeParams.height     = completarPalabra.getTamanoBoton();
		boton.setLayoutParams(relativeParams);
		boton.requestLayout();
		
		return boton;
	}
	
	private void rellenarPosicionesSolucion() {
		// Each button with an image also accepts the solution cells of every button sharing its
		// trimmed image name, itself included, so identical letters can go in either cell.
		for (int i=0; i < botonesTyping.getBotonesTyping().size(); i++){
			String nombreImagenI = botonesTyping.getBotonesTyping().get(i).getNombreImagen().trim();
			
			// Esto en caso de que sea un botonTyping blanco.
			if (nombreImagenI.equals("")) {continue;}
			for (int j=0; j < botonesTyping.getBotonesTyping().size(); j++){
				if (nombreImagenI.equals(botonesTyping.getBotonesTyping().get(j).getNombreImagen().trim())) {
					List<Rect> recuadrosSoluciones = new ArrayList<Rect>(botonesTyping.getBotonesTyping().get(j).getRecuadrosSoluciones());
					for (int k=0; k < recuadrosSoluciones.size(); k++){
						botonesTyping.getBotonesTyping().get(i).addOtrasPosicionesSolucion(recuadrosSoluciones.get(k));
					}
				}
			}
		}
	}
	
	private void generarBotonAmover(){
		imagenesBotonesTypingAmover = new HashMap<String, Button>(); 
		// Uses getBotonesTotales, a different list from getBotonesTyping used for solutions.
		for (int i=0; i < botonesTyping.numeroBotonesTotales(); i++){
			final BotonTyping bt = botonesTyping.getBotonesTotales().get(i);
			// Blank image names get no drag button.
			if (bt.getNombreImagen().trim().equals("")){continue;}
			final Button boton = new Button(this);
			int ImageResourcePregunta = Utilidades.getIdDrawable(this, "letra_" + bt.getNombreImagen());
			if (ImageResourcePregunta > 0) {
				boton.setBackgroundResource(ImageResourcePregunta);
			} else{
				System.out.println("Imagen no encontrada");
			}
		
			capaContenido.addView(boton);
			
			boton.setOnTouchListener(new View.OnTouchListener() {
			    @Override
			    public boolean onTouch(View view, MotionEvent event) {
			        // DOWN raises the button above the tiles, UP checks the drop, and MOVE follows
			        // the finger only while the touch point lies inside dimensionesPantalla.
			        switch(event.getAction()){
			        case MotionEvent.ACTION_DOWN: 	
			        	boton.bringToFront();
			        	break;
			        case MotionEvent.ACTION_UP:   			        	
		        		comprobar(boton, bt);

			            break;
			        case MotionEvent.ACTION_MOVE:
			            if (dimensionesPantalla.contains(view.getLeft()+(int)event.getX(), view.getTop()+(int)event.getY())){
				    		LayoutParams relativeParams = (LayoutParams)boton.getLayoutParams();
							// Centres the button on the raw touch point; with width 80 and rawX
							// 300 the left margin becomes 260.
							relativeParams.leftMargin	= (int)event.getRawX() - relativeParams.width/2;
							relativeParams.topMargin    = (int)event.getRawY() - relativeParams.height/2;
							boton.setLayoutParams(relativeParams);
						    boton.requestLayout();
			            }
			    	break;
			        }
			    
			        // Consuming every event keeps MOVE and UP coming to this listener.
			        return true;  
				}
			});
			
			// Stays hidden until actualizarBotonesTypingAmover gives it a starting slot.
			boton.setVisibility(View.INVISIBLE);
			// Guardamos en un mapa los botones con imagen (los blancos se omiten)
			// para moverlos según sea necesario
			imagenesBotonesTypingAmover.put(bt.getClave(), boton);
			listaViewBackground.add(boton);
		}
	}
	
	private void comprobar(View boton, BotonTyping bt) {
		Rect recuadroActual = new Rect();
		// The on-screen rectangle at release is matched against the solution rectangles.
		boton.getGlobalVisibleRect(recuadroActual);
		
		if (bt.esSolucion(recuadroActual)) {
			Rect recuadroSolucion = bt.getRecuadroSolucion(recuadroActual);
			// The cell must still be unfilled; a cell already taken is handled as a miss.
			if (botonesTypingAencontrar.contains(recuadroSolucion.left)) {
				LayoutParams relativeParams = (LayoutParams)boton.getLayoutParams();
				relativeParams.leftMargin	= recuadroSolucion.left;
				relativeParams.topMargin    = recuadroSolucion.top;
				bt.setPosicionX(recuadroSolucion.left);
				bt.setPosicionY(recuadroSolucion.top);
				
				boton.setLayoutParams(relativeParams);
			    boton.requestLayout();
			    
		    	// A placed button is locked by dropping its touch listener.
		    	boton.setOnTouchListener(null);
		    	
		    	botonesTypingAencontrar.remove(recuadroSolucion.left);

		    	imagenesBotonesTypingAmover.remove(bt.getClave());
		    	
		    	publicarPersonajeFeliz(1);
		    	
		    	// The word scores and moves on once, when its last blank cell is filled. A hit
		    	// scores only if no wrong drop happened on this question. The flag is reset in
		    	// cargarPregunta.
		    	if (botonesTypingAencontrar.isEmpty()) {
			    	if (!esRespuestaFallada){
			    		examen.addPreguntaAcertada();
			    	}
			    	
			    	actualizarResultados();
			    	
			    	publicarMensajeCorrecto();
		    	}
			} else {
				esRespuestaFallada(boton, bt, recuadroActual);				
			}
		} else {
			esRespuestaFallada(boton, bt, recuadroActual);			
		}
	}
	
	private void esRespuestaFallada(View boton, BotonTyping bt, Rect recuadroActual) {
		// The search stops once the flag is set; the flag becomes true only when the drop lies
		// over a solution cell of some entry, so drops on empty space are not faults.
		for (int i=0; i < botonesTyping.getBotonesTyping().size() && !esRespuestaFallada; i++){
			if (botonesTyping.getBotonesTyping().get(i).esSolucion(recuadroActual)){
				esRespuestaFallada = true;
			}
		}
		
		// isFallo keeps a question from being recorded as failed more than once.
		if (esRespuestaFallada && !examen.isFallo(pregunta.getIdPregunta())){
			examen.addIdPreguntaFallada(pregunta.getIdPregunta());
			examen.addPreguntaFallada();
			actualizarResultados();
			for (int i=0; i < personajesJuegos.size(); i++) personajesJuegos.get(i).publicarPersonajeTriste();
		}
		
    	// Whatever the outcome, a rejected button goes back to its starting slot.
    	volverBotonAlEstadoOriginal(boton, bt);
	}
		
	private void volverBotonAlEstadoOriginal(View boton, BotonTyping bt){
		LayoutParams relativeParams = (LayoutParams)boton.getLayoutParams();
		relativeParams.leftMargin	= bt.getRecuadroOriginal().left;
		relativeParams.topMargin    =  bt.getRecuadroOriginal().top;
		boton.setLayoutParams(relativeParams);
	    boton.requestLayout();		
	}
	
	private void actualizarBotonesTypingAmover(){
		// Starting row sits 20 px plus two tile heights below the word row.
		posicionYvariable = posicionYvariable + 20 + completarPalabra.getTamanoBoton()*2;
		int recuadroPosicionXorigen = completarPalabra.getOpcionesPosicionXorigen();
		Button boton;
		
		// The shuffle works in place on the list from getBotonesTotales and returns that same
		// list.
		List<BotonTyping> listaBotonesTypingDesordenados = desordenarBotones(botonesTyping.getBotonesTotales());
		
		for (int i=0; i < listaBotonesTypingDesordenados.size(); i++){
			BotonTyping bt = listaBotonesTypingDesordenados.get(i);
			
			if (bt.getNombreImagen().trim().equals("")){continue;}
						
			// Buttons with empty image names were never mapped, so the check above also avoids a
			// null lookup.
			boton = imagenesBotonesTypingAmover.get(bt.getClave());
			boton.setVisibility(View.VISIBLE);
			// This rectangle is where volverBotonAlEstadoOriginal returns the button after a
			// rejected drop.
			bt.setPosicionOriginal(recuadroPosicionXorigen, posicionYvariable, completarPalabra.getTamanoBoton(), completarPalabra.getTamanoBoton());

			LayoutParams relativeParams = (LayoutParams)boton.getLayoutParams();
			relativeParams.leftMargin = bt.getRecuadroOriginal().left;
			relativeParams.topMargin  = bt.getRecuadroOriginal().top;
			relativeParams.width      = bt.getRecuadroOriginal().width(); 
			relativeParams.height     = bt.getRecuadroOriginal().height();
			boton.setLayoutParams(relativeParams);
		  	boton.requestLayout();
		  	
			recuadroPosicionXorigen = recuadroPosicionXorigen - completarPalabra.getTamanoBoton() - 10;
		}
	}
		
	/**
	 * Fisher-Yates: each position i swaps with a random index x from 0 to i inclusive.
	 */
	private List<BotonTyping> desordenarBotones(List<BotonTyping> listaBotones){
		for (int i=listaBotones.size()-1; i >= 0; i--){
			int x = (int)Math.floor(Math.random() * (i + 1));
			BotonTyping temp = listaBotones.get(i);
			listaBotones.set(i, listaBotones.get(x));
			listaBotones.set(x, temp);
		}
		
		return listaBotones;
	}
	
	private void publicarMensajeCorrecto(){
		// The wait happens off the UI thread; advancing and rebuilding the screen are posted back
		// to it because they change views.
		Thread mensaje = new Thread(){
			@Override
			public void run(){
				try {
					synchronized (this) {
						wait(1500);
						MyCompletarPalabraActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								examen.aumentarNumeroPregunta();
					        	cargarPregunta();
							}
						});				
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}			
			}
		};
		mensaje.start();		
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Question data are reloaded before the exam counters are used.
		cargarDatosIntent();
		if (savedInstanceState != null){
			if (examen.isTerminado()){
				terminar();
			} else {
				// Stepping back and then forward at 407 reloads the same question; from 0 the net
				// result is question 1. A finished exam also reaches cargarPregunta, which returns
				// at its end check.
				if (examen.getNumeroPreguntaActual() > 0) {
					examen.disminuirNumeroPregunta();
				}
			}
			examen.aumentarNumeroPregunta();
			cargarPregunta();
		}
	}
}
