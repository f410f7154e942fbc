/*
 * Runs one multiple-choice question screen of a quiz game on top of MyJuegoBase. onCreate sets up
 * the views and shows a start panel whose button advances the examen counter and calls
 * cargarPregunta. cargarPregunta fills the four answer buttons through setRespuesta, which also
 * records the correct letter in botonCorrecto. An answer tap goes to comprobarRespuesta, which
 * compares the button's leading letter with botonCorrecto. A correct answer starts
 * publicarMensajeCorrecto, which after timed delays slides the question out and loads the next one
 * on the UI thread, until cargarPregunta passes the last question and calls terminar.
 */
package com.alronia.biblia.deluxe.base.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.testOpos.activity.juegos.MyJuegoBase;
import com.base.testOpos.persistence.ElementoMapa;
import com.base.testOpos.persistence.PersonajeJuego;
import com.base.testOpos.util.EfectosImagen;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.UrlCapitulosBiblia;
import com.base.testOpos.util.Utilidades;
import com.base.testOpos.util.UtilidadesEfectosEspeciales;
import com.base.testOpos.util.UtilidadesNocturno;
import com.alronia.biblia.deluxe.base.R;

import java.util.List;

/**
 * Game screen for one test. It relies on inherited state (examen, pregunta, listaPreguntas,
 * parametrosApp, testSeleccionado, isModoNocturno) that the base class fills before these methods
 * run.
 */
public class MyPreguntaActivity extends MyJuegoBase
{
	private Button buttonA;
	private Button buttonB;
	private Button buttonC;
	private Button buttonD;
	private Button buttonNoContestar;
	private Button buttonVerTextoEnCapitulo;
	
	/**
	 * Resolves, for a question's topic and file number, whether a chapter URL exists and what it
	 * is; it is used by cargarPregunta and by the chapter button.
	 */
	private UrlCapitulosBiblia urlCapitulos;
	
	// Letra (A-D) del botón que contiene la respuesta correcta de la pregunta actual
	private String botonCorrecto;
	/**
	 * Helper for the animation shown over a correctly answered button in publicarMensajeCorrecto.
	 */
	private UtilidadesEfectosEspeciales utilidadesEfectosEspeciales;
 

	/**
	 * Overload taking app parameters and the side characters. It hands the question layout to the
	 * base onCreate first, so every findViewById below resolves against that layout.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametros, List<PersonajeJuego> personajesJuego) 
	{
		super.onCreate(savedInstanceState, parametros, personajesJuego, null, R.layout.activity_preguntas_biblia_jesus);
		utilidadesEfectosEspeciales = new UtilidadesEfectosEspeciales(this);
		buttonA = (Button) findViewById(R.id.buttonA);
		buttonB = (Button) findViewById(R.id.buttonB);
		buttonC = (Button) findViewById(R.id.buttonC);
		buttonD = (Button) findViewById(R.id.buttonD);
		buttonVerTextoEnCapitulo = (Button) findViewById(R.id.buttonVerTextoEnCapitulo);
		buttonNoContestar = (Button) findViewById(R.id.buttonNoContestar);
		
		
		// The screen background follows night mode. The buttons get their night or day look
		// separately in setRespuesta and comprobarRespuesta.
		if(isModoNocturno)
			((RelativeLayout)findViewById(R.id.background)).setBackgroundResource(R.drawable.background_secundario_nocturno);
		else
			((RelativeLayout)findViewById(R.id.background)).setBackgroundResource(R.drawable.background_secundario);
		
		// The chapter button starts hidden. It is shown only in sections 1 or 2, with Spanish as
		// the language, and with a selected test whose topic id is neither null nor -1.
		buttonVerTextoEnCapitulo.setVisibility(View.INVISIBLE);
		
		if(seccion != null && (seccion == 1 || seccion == 2))
		{
			if(parametrosApp.getIdioma().equals("es") && testSeleccionado != null && testSeleccionado.getIdTema() != null && testSeleccionado.getIdTema() != -1)
			{
				buttonVerTextoEnCapitulo.setVisibility(View.VISIBLE);
			}
		}
		
		if(testSeleccionado != null)
		{
			// A test in state 0 is moved to state 1 both in storage and in the in-memory object,
			// so the two stay consistent for the rest of this screen.
			if(testSeleccionado.getEstado() == 0)
			{
				temaTestDAO.actualizarEstado(testSeleccionado, 1);
				testSeleccionado.setEstado(1);
			}
			
			// The title joins the topic name and the test number with an HTML line break, for
			// example "Topic<br>- Test 3 -". Without a topic, the test's own name is used.
			if(temaSeleccionado != null)
				nombreTest = temaSeleccionado.getTema()+"<br>- Test "+testSeleccionado.getIdTest()+" -";
			else if(testSeleccionado != null)
				nombreTest = testSeleccionado.getNombreTest(getString(R.string.Test));
		}
		else
		{
			// With no selected test, the title comes from the statistics record instead.
			nombreTest = estadistica.getNombreTest();
		}
			
		LinearLayout franja = (LinearLayout)findViewById(com.base.testOpos.R.id.franjaTest);
		Utilidades.setTitulo(this, getAnchoPantalla(), franja, seccion, nombreTest, isOrientationPortrait, isModoNocturno);
		
		// The start panel appears only on a fresh start. After recreation, onRestoreInstanceState
		// reloads the current question instead.
		if(savedInstanceState == null)
		{
			// Pressing the start button advances the counter before loading, so cargarPregunta
			// reads the question the counter now points to.
			View.OnClickListener click = new View.OnClickListener(){
				@Override
				public void onClick(View v)
				{
					examen.aumentarNumeroPregunta();
					cargarPregunta();
				}
			};
			String textoBuenaSuerte = 
			testActivityAcciones.getMensajeBienvenida(listaPreguntas.size(), examen, estadistica, true,  false);
			testActivityAcciones.mostrarPanelLayout(this, this, getString(com.base.testOpos.R.string.ComienzaElTest), textoBuenaSuerte, getString(com.base.testOpos.R.string.Comenzar), isOrientationPortrait, getAnchoPantalla(), getAltoPantalla(), -1, click, isModoNocturno);
		}
		
		// The icon drawable is looked up by an image name derived from the localized label, so the
		// artwork follows the app language.
		int idIcono =  Utilidades.getIdDrawable(this, Utilidades.getNombreImagenBoton(getString(com.base.testOpos.R.string.noContestar)));
		buttonNoContestar.setBackgroundResource(idIcono);
		
		
		idIcono = Utilidades.getIdDrawable(this, Utilidades.getNombreImagenBoton(getString(com.base.testOpos.R.string.verTextoEnCapitulo)));
		buttonVerTextoEnCapitulo.setBackgroundResource(idIcono);
		
		UtilidadesNocturno.setTransparenciaDefecto(buttonNoContestar, isModoNocturno);
		UtilidadesNocturno.setTransparenciaDefecto(buttonVerTextoEnCapitulo, isModoNocturno);
		
		// Without a selected test, the URL helper gets a null topic id.
		urlCapitulos = new UrlCapitulosBiblia(this, testSeleccionado != null ? testSeleccionado.getIdTema() : null, parametrosApp);
		
		actualizarResultados();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		 super.onWindowFocusChanged(hasFocus);
		 // Both steps run once. The characters are created on the first focus while
		 // isPersonajesCreados is false, and the stars are published once and then guarded by
		 // their flag, because focus changes repeat.
		 if(!isPersonajesCreados)
			 generarPersonajesLaterales(1);

	
	     if(!estanPublicadasLasEstrellasAencontrar)
	     {
	    	 publicarEstrellasAencontrar(buttonEstrellitas, examen.getNumeroPreguntasAacertarParaAprobar(), 
					  	 examen.getNumeroPreguntasAfallarParaSuspender());
	    	 estanPublicadasLasEstrellasAencontrar = true;
	     }
	}
	
	/**
	 * Each answer handler ignores a button with empty text. It records pregunta's answer for that
	 * letter without advancing, plays the pulse, and lets comprobarRespuesta decide the outcome.
	 */
	public void onClickButtonA(View v)
	{
		String textoRespuesta = ((Button) v).getText().toString();
        if(textoRespuesta.length() > 0)
		{
			aplicarEfectoAumentantivo(buttonA);
			examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaA(), false);
			comprobarRespuesta("A", buttonA);
		}
	}
	
	public void onClickButtonB(View v)
	{
		String textoRespuesta = ((Button) v).getText().toString();
		if(textoRespuesta.length() > 0)
		{
			aplicarEfectoAumentantivo(buttonB);
			examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaB(), false);
			comprobarRespuesta("B", buttonB);			
		}
	}
	
	public void onClickButtonC(View v)
	{
		String textoRespuesta = ((Button) v).getText().toString();
		if(textoRespuesta.length() > 0)
		{
			aplicarEfectoAumentantivo(buttonC);
			examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaC(), false);
			comprobarRespuesta("C", buttonC);
		}
	}
	
	public void onClickButtonD(View v)
	{
		String textoRespuesta = ((Button) v).getText().toString();
		if(textoRespuesta.length() > 0)
		{
			aplicarEfectoAumentantivo(buttonD);
			examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaD(), false);
			comprobarRespuesta("D", buttonD);
		}
	}
	
	/**
	 * Skipping stores an empty answer and moves straight to the next question. No check is made
	 * and nothing is added to the score.
	 */
	public void onClickNoContestar(View v)
	{
		examen.setRespuesta(pregunta.getIdPregunta(), "", false);
		examen.aumentarNumeroPregunta();
		cargarPregunta();
	}
	
	private void aplicarEfectoAumentantivo(View v)
	{
	     // Scales the view from 90% to 110% around its own center for 200 ms. The AnimationSet
	     // with false lets the child keep its own interpolator.
	     ScaleAnimation scaleAnimation =  new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f,Animation.RELATIVE_TO_SELF, 0.5f , Animation.RELATIVE_TO_SELF, 0.5f);
	     scaleAnimation.setDuration(200);
         AnimationSet animation = new AnimationSet(false);
         animation.addAnimation(scaleAnimation);
         v.startAnimation(animation);

	}
	
	private void cargarPregunta()
	{
		
		// Posting the scroll defers it until after the pending layout, so the new question starts
		// at the top.
		scrollview.post(new Runnable() 
        {
            @Override
            public void run() {
            	scrollview.fullScroll(View.FOCUS_UP); 
            }
        });
		
		// The counter is 1-based, so question n is listaPreguntas.get(n - 1). For example, counter
		// 3 loads index 2. A question loads while the counter is at most getNumeroPreguntas(), so
		// the last question is shown too. Otherwise the exam ends, unless it has already ended.
		if(examen.getNumeroPreguntas()-examen.getNumeroPreguntaActual() >= 0)
		{
			pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual()-1);
			
			// Visibility by language is reset here, but the URL check further down sets the final
			// state for every loaded question.
			if(!parametrosApp.getIdioma().equals("es"))
				buttonVerTextoEnCapitulo.setVisibility(View.GONE);
			else
				buttonVerTextoEnCapitulo.setVisibility(View.VISIBLE);
			
			// Produces text like "Question  3/10: …". The number shown is the 1-based counter and
			// the total is the list size.
			String preguntaCompleta = ""+getString(R.string.preguntaNumero)+"  "+examen.getNumeroPreguntaActual()+"/"+listaPreguntas.size()+": "+pregunta.getPregunta();
			textViewNumeroPregunta.setText(preguntaCompleta);
			
			EfectosImagen.aparecederDesdeLaDerecha(textViewNumeroPregunta, getScreenWidth());
			
			// Orientation is read again on each load, because it can change between questions.
			isOrientationPortrait = (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
			
			// Slots 0 to 3 map to A to D in order. A null slot hides its button, which then fails
			// the empty-text check in the tap handlers.
			setRespuesta(buttonA, pregunta.getRespuestasPosibles()[0], "A");
			setRespuesta(buttonB, pregunta.getRespuestasPosibles()[1],"B");
			setRespuesta(buttonC, pregunta.getRespuestasPosibles()[2], "C");
			setRespuesta(buttonD, pregunta.getRespuestasPosibles()[3],"D");
			
			// The chapter button is shown only when a URL exists for this question's topic and
			// file number.
			if(urlCapitulos.existeURLCapitulo(pregunta.getTema(), pregunta.getNumFichero()))
				buttonVerTextoEnCapitulo.setVisibility(View.VISIBLE);
			else
				buttonVerTextoEnCapitulo.setVisibility(View.GONE);
		}
		else if(!examen.isTerminado())
		{
			terminar();
		}
		
		// Scores are refreshed on every call, including the call that ends the exam.
		actualizarResultados();

	}
	
	/**
	 * The background is reset each time, which clears the success or failure look left by the
	 * previous answer.
	 */
	protected void setRespuesta(Button b, String respuesta, String letra)
	{
		
		if(isModoNocturno)
		{
			UtilidadesNocturno.setColorSecundario1Nocturno(this, b);
		}
		else
		{
			b.setBackgroundResource(com.base.testOpos.R.drawable.botton_secundario);
		}
		
		if(respuesta != null)
		{
			b.setVisibility(View.VISIBLE);
			b.setText(letra+" - "+respuesta);
		}
		else
			b.setVisibility(View.GONE);
		
		// The correct letter is recorded only when there are more than three possible answers. It
		// is matched by string equality with pregunta.getRespuesta(), and every other button gets
		// black text.
		if(pregunta.getRespuestasPosibles().length > 3)
		{
			if(pregunta.getRespuesta().equals(respuesta))
				botonCorrecto = letra;
			else
				b.setTextColor(Color.BLACK);
		}
		
		// Only visible buttons run the entrance animation from below.
		if(b.getVisibility() == View.VISIBLE)
			EfectosImagen.aparecederPorAbajo(b, getScreenHeight(), (ViewGroup.MarginLayoutParams) b.getLayoutParams());
	}
	
	@Override
	public void mostrarMensajeFinPartida()
	{
		// All answer and action buttons are hidden, so only the final panel can take input.
		buttonA.setVisibility(View.INVISIBLE);
		buttonB.setVisibility(View.INVISIBLE);
		buttonC.setVisibility(View.INVISIBLE);
		buttonD.setVisibility(View.INVISIBLE);
		buttonVerTextoEnCapitulo.setVisibility(View.INVISIBLE);
		buttonNoContestar.setVisibility(View.INVISIBLE);
		
		View.OnClickListener listenerPublicidad = new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Disabling before showing the ad stops further taps while it loads.
				setEnabledElements(false);
				myInterstitialBase.mostrarPublicidad();
			}
		};
		
		View.OnClickListener listenerSalir = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setEnabledElements(false);
				finish();
			}
		};
		
		// Drawable of the result icon shown on the result panel, based on the exam outcome.
		int iconoResultado = testActivityAcciones.getIconoResultado(examen, isModoNocturno);
		
		// With a selected test the panel button closes the screen. Otherwise it shows the
		// interstitial ad.
		View.OnClickListener listener = (testSeleccionado != null)? listenerSalir : listenerPublicidad;
		String textoJuegoCompletado = 
		testActivityAcciones.getMensajeFinPartida(examen.getPreguntasAcertadas(), examen.getPreguntasFalladas(), examen.getPreguntasEnBlanco(), examen.getNotaFormateada(), parametrosApp.isMostrarNotaExamen());
	
		testActivityAcciones.mostrarPanelLayout(
		this, this, nombreTest, textoJuegoCompletado, getString(R.string.FinDeLaPartida), 
		isOrientationPortrait(), getAnchoPantalla(), getAltoPantalla(), iconoResultado, listener, isModoNocturno);
		
	}
	
	/**
	 * Disables every button first, so no second tap lands while the result is shown.
	 */
	private void comprobarRespuesta(String respuesta, Button boton)
	{
		
		setEnabledElements(false);
		
		// Takes the first character of the button text, uppercased. For example, "c - Moses" gives
		// "C", which is compared with botonCorrecto. This works because setRespuesta prefixes each
		// text with its letter.
		if(boton.getText().toString().toUpperCase().substring(0,1).equals(botonCorrecto.toUpperCase())) 
		{
			if(isModoNocturno)
				boton.setBackgroundResource(com.base.testOpos.R.drawable.botton_acierto_nocturno);
			else
				boton.setBackgroundResource(com.base.testOpos.R.drawable.botton_acierto);
			
			publicarMensajeCorrecto(boton, true);
			
			// Points are added only while examen.isFallo is false for this question id. A miss
			// records the id through addIdPreguntaFallada, and that record is what later taps on
			// the same question are checked against.
			if(!examen.isFallo(pregunta.getIdPregunta()))
			{
				examen.addPreguntaAcertada();
				publicarPersonajeFeliz(examen);
			}
		}
		else
		{
			if(isModoNocturno)
				boton.setBackgroundResource(com.base.testOpos.R.drawable.botton_fallo_nocturno);
			else
				boton.setBackgroundResource(com.base.testOpos.R.drawable.botton_fallo);
			
			if(!examen.isFallo(pregunta.getIdPregunta()))
			{
				examen.addPreguntaFallada();
				examen.addIdPreguntaFallada(pregunta.getIdPregunta());
			}
			
			// After a miss the buttons are enabled again and the question stays on screen, so the
			// player can try another option. Only a correct answer moves on.
			publicarPersonajesTriste();
			setEnabledElements(true);
		}
		
		actualizarResultados();
	}
	
	@Override
	public void crearEfectoRespuesta(boolean esRespuestaCorrecta)
	{
		// Icons are looked up by resource name in this package. The image is placed at the center
		// of the screen with a 2×2 px size before the enlarging effect runs.
		int idIcono = (esRespuestaCorrecta?getResources().getIdentifier("ic_resp_correcta", "drawable", getPackageName()):
    		 getResources().getIdentifier("ic_resp_incorrecta", "drawable", getPackageName()));
		
		DisplayMetrics metrics = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    int screenWidth = metrics.widthPixels;
	    int screenHeight = metrics.heightPixels;
	    int topMargin = screenHeight/2;
	    int leftMargin = screenWidth/2;
	    
		ImageView imagen = publicarImagen(idIcono, leftMargin, topMargin, 2, 2);
		
		EfectosImagen.efectoVistaMiniAumentada(imagen, leftMargin);
	}

	/**
	* publica la imagen en la posición indicada
	* @param idImagen recurso drawable de la imagen
	*/
	@Override
	protected ImageView publicarImagen (int idImagen, int introducirIzquierda, int introducirArriba, int ancho, int alto)
	 {
	     // The image is added over the whole content through addContentView. Its layout params are
	     // read back after attaching, so the margins and size set below replace the FILL_PARENT
	     // values.
	     ImageView imagen = new ImageView(getBaseContext());
	     imagen.setImageResource(idImagen);
	     LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(
	     LinearLayout.LayoutParams.FILL_PARENT,
	     LinearLayout.LayoutParams.FILL_PARENT);

	     addContentView(imagen, params);

	     FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imagen.getLayoutParams();
	     lp.leftMargin  = introducirIzquierda ;
	     lp.topMargin  = introducirArriba ;
	     lp.width  = ancho;
	     lp.height = alto;
	     // Top-left gravity makes the margins measure from the top-left corner, so the image's
	     // corner sits at the given point.
	     lp.gravity = Gravity.LEFT | Gravity.TOP;

	     imagen.setLayoutParams(lp);
	     imagen.requestLayout();
	     return imagen;
	}
	
	private void publicarMensajeCorrecto(Button botonAcertado, boolean mostrarTextoPositivo)
	{
		// The flying effect appears only when question effects are enabled. It needs the on-screen
		// rectangles of the tapped button and the star button, which are built from
		// getLocationOnScreen and the view sizes.
		if(parametrosApp.isMostrarEfectosPregunta())
		{
			if(mostrarTextoPositivo)
			{
				int[] location = new int[2];
				botonAcertado.getLocationOnScreen(location);
				
				ElementoMapa elemento = new ElementoMapa(1, "", location[0], location[1], botonAcertado.getWidth(), botonAcertado.getHeight());
				
				int[] locationEstrellitas = new int[2];
				buttonEstrellitas.getLocationOnScreen(locationEstrellitas);
				
				ElementoMapa elementoEstrellitas = new ElementoMapa(1, "", locationEstrellitas[0], locationEstrellitas[1], buttonEstrellitas.getWidth(), buttonEstrellitas.getHeight());
			
				utilidadesEfectosEspeciales.mostrarSolucionParcialCorrecta1opcion(elemento, elementoEstrellitas);
			}

		}
		
		
		// This always runs after a correct answer. wait() needs the monitor of the object it is
		// called on, which here is the Thread subclass itself, so it sits inside
		// synchronized(this). Every view change is sent back through runOnUiThread.
		new Thread() 
    	{
            public void run() 
            {
                try 
                {
                     synchronized( this ) 
                     {   
                    	  // A one-second pause leaves the success look visible before the exit
                    	  // animation.
                    	  wait(1000);
                    	  runOnUiThread(new Runnable() 
                          { 
                               @Override
                               public void run() 
                               {   
	                            	  // The question text and the four buttons slide out sideways.
	                            	  // The index 0 to 3 passed with each view goes to
	                            	  // desaparecerPorLosLaterales.
	                            	  EfectosImagen.desaparecerPorLosLaterales(textViewNumeroPregunta, 0, getScreenWidth());

	                            	  EfectosImagen.desaparecerPorLosLaterales(buttonA, 0, getScreenWidth());
	                                  
	                            	  EfectosImagen.desaparecerPorLosLaterales(buttonB, 1, getScreenWidth());
	                                  
	                            	  EfectosImagen.desaparecerPorLosLaterales(buttonC, 2, getScreenWidth());
	                                  
	                            	  EfectosImagen.desaparecerPorLosLaterales(buttonD, 3, getScreenWidth());
	                                
	                                // Tras la animación de salida se carga la siguiente pregunta
	                            	 
		                      		 new Thread() 
		                          	 {
		      	                         public void run() 
		      	                         {
		      	                             try 
		      	                             {
		      	                                  synchronized( this ) 
		      	                                  {   
	  	                     			                   // A further half-second pause, then the counter
	  	                     			                   // advances and the next question loads on the UI
	  	                     			                   // thread.
	  	                     			                   wait(500);

	  	                     			                   runOnUiThread(new Runnable() 
		      	                                       { 
		        	                                             @Override
		        	                                             public void run() 
		        	                                             {   
		        	                                                 examen.aumentarNumeroPregunta();
		        	                                                 cargarPregunta();
		        	                                                 // Buttons are enabled again only while a question
		        	                                                 // was loaded. With 10 questions, moving to counter
		        	                                                 // 11 gives 10 - 11 = -1, so cargarPregunta ends the
		        	                                                 // exam and the buttons stay disabled.
		        	                                                 if((listaPreguntas.size()-examen.getNumeroPreguntaActual()) >= 0)
		        	                                                 {
		        	       	                            	 			setEnabledElements(true);
		        	                                                 }
		        	                                             }
		        	                                         });
		                     			                }
		                         			      } 
		                         			      catch (InterruptedException e)
		                         			      {
		                         			          e.printStackTrace();
		                         			      }
		      	                            }    
		                       		  }.start();   
		                               
                        		   }	
                               });
                      }
                  } 
                  catch (InterruptedException e)
                  {
                      e.printStackTrace();
                  }
              }
          }.start();           
	}
	
	public void onClickButtonVerTextoEnCapitulo(View view)
    {
		// Without a selected test, the intent data is reloaded first.
		if(testSeleccionado == null)
			cargarDatosIntent();
		
		int idTema = pregunta.getTema();
		int numFichero = pregunta.getNumFichero();
		// Opens the chapter of the current question's topic and file in whatever app handles
		// ACTION_VIEW.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlCapitulos.getURLCapitulo(idTema, numFichero))));
    }
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
	    super.onRestoreInstanceState(savedInstanceState);
	    // Rebuilds the state held in the intent before the counter is touched.
	    cargarDatosIntent();
	    if(savedInstanceState != null)
	    {
		    // A counter above 0 is decremented and then incremented, so it is unchanged: counter 4
		    // becomes 3, then 4, and question 4 reloads. At 0 the counter only rises to 1, which
		    // loads the first question.
		    if(examen.isTerminado())
		    	terminar();
		    else if(examen.getNumeroPreguntaActual() > 0)
		    	examen.disminuirNumeroPregunta();
		    
		    examen.aumentarNumeroPregunta();
		    cargarPregunta();
	    }
	}
	
	/* Método que se ejecuta tras presionar sobre un botón compartir */
    public void onClickShare (View v)
    {
    	
    	// Shares plain text with the app name as the subject. The body is the question text plus a
    	// URL built from this package name, and the user picks the target in a chooser.
    	Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, parametrosApp.getNombreApp());
        //Calcular la URL
        String url = "https://play.google.com/store/apps/details?id="+getPackageName();
        String texto = getString(R.string.PREGUNTA)+": '"+pregunta.getPregunta()+"'. "+getString(R.string.ContestalaEn)+" "+url;
        share.putExtra(Intent.EXTRA_TEXT, texto);
        startActivity(Intent.createChooser(share, getString(R.string.SeleccionaApp)));
    }
    
    @Override
    public void setEnabledElements(boolean bool)
    {
    	// Buttons A, B, the chapter button and the skip button are toggled together. C and D are
    	// null-checked.
    	buttonA.setEnabled(bool);
    	buttonB.setEnabled(bool);
    	if(buttonC != null)
    		buttonC.setEnabled(bool);
    	if(buttonD != null)
    		buttonD.setEnabled(bool);
    	
    	buttonVerTextoEnCapitulo.setEnabled(bool);		
    	buttonNoContestar.setEnabled(bool);	
    }

}
