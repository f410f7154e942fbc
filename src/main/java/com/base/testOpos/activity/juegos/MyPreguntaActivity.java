/*
 * Runs a multiple-choice quiz screen that shows one question at a time with up to four answer
 * buttons, records each choice in the inherited examen, and moves between questions with slide
 * animations. onCreate marks the chosen test or exam as started and shows a welcome panel; its
 * button increments the question number and calls cargarPregunta, which fills the views from
 * listaPreguntas at index examen.getNumeroPreguntaActual()-1. Answer clicks go through
 * comprobarRespuesta, and a correct answer moves on automatically after a pause. Every move
 * changes the 1-based question number in examen first and then calls desaparecerPregunta, whose
 * animation end calls cargarPregunta again. When no question is left, cargarPregunta calls
 * terminar, which scores the answers and stores states and statistics.
 */
package com.base.testOpos.activity.juegos;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.testOpos.R;
import com.base.testOpos.bd.CapitulosBibliaDAO;
import com.base.testOpos.bd.EstadisticasExamenRealDAO;
import com.base.testOpos.bd.EstadisticasTemaTestDAO;
import com.base.testOpos.bd.EstadisticasTestDAO;
import com.base.testOpos.bd.ExamenRealDAO;
import com.base.testOpos.bd.TemaDAO;
import com.base.testOpos.bd.TipoTestPsicoDAO;
import com.base.testOpos.persistence.ElementoMapa;
import com.base.testOpos.persistence.PersonajeJuego;
import com.base.testOpos.persistence.Pregunta;
import com.base.testOpos.persistence.Respuesta;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.persistence.TipoTestPsico;
import com.base.testOpos.util.CargarImagen;
import com.base.testOpos.util.EfectosImagen;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.UrlCapitulosBiblia;
import com.base.testOpos.util.Utilidades;
import com.base.testOpos.util.UtilidadesEfectosEspeciales;
import com.base.testOpos.util.UtilidadesNocturno;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields this class uses but does not declare, such as examen, pregunta, listaPreguntas, seccion,
 * testSeleccionado and the DAOs, come from the superclass chain.
 */
public class MyPreguntaActivity extends MyJuegoBase {

	protected Button buttonA;
	protected Button buttonB;
	protected Button buttonC;
	protected Button buttonD;
	/**
	 * Holds the letter "A" to "D" of the option whose text equals pregunta.getRespuesta().
	 * setRespuesta sets it while a question loads, and comprobarRespuesta compares the clicked
	 * letter against it.
	 */
	private String botonCorrecto;
	protected Button buttonNoContestar;
	protected Button buttonPregunta;
	protected Button buttonPregunta2;
	private Button buttonVerTextoEnCapitulo;
	
	protected Button buttonAnteriorPregunta;
	protected Button buttonSiguientePregunta;
	
	/**
	 * Maps tema id to Tema, used only to build the header text. It is filled only when the app has
	 * tema categories.
	 */
	private Map<Integer, Tema>mapaTemas;
	
	protected ScrollView scrollview;
	
	protected Button buttonShare;
	protected TextView textViewEncabezadoPregunta;
	/**
	 * When null, the chapter-text button opens a URL in a browser. Otherwise it launches this
	 * activity with the current chapter, tema and section.
	 */
	private Class<?> classDestinoExternoActivity;
	
	private UtilidadesEfectosEspeciales utilidadesEfectosEspeciales;
	protected CargarImagen cargarImagen;

	protected TextView textButtonA;
	protected TextView textButtonB;
	protected TextView textButtonC;
	protected TextView textButtonD;
	
	private ExamenRealDAO examenRealDAO;
	
	/**
	 * Delegates with an empty character list and stores the destination afterwards, so the
	 * destination is still null while the main onCreate runs.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosAppIn, Class<?> mainActivity, 
			Class<?> classDestinoExternoActivity) {
		onCreate(savedInstanceState, parametrosAppIn, new ArrayList<PersonajeJuego>(), mainActivity);
		this.classDestinoExternoActivity = classDestinoExternoActivity;
	}
	
	/**
	 * Variant with no external destination activity, so the chapter-text button always opens a
	 * URL.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosAppIn, Class<?> mainActivity) {
		onCreate(savedInstanceState, parametrosAppIn, new ArrayList<PersonajeJuego>(), mainActivity);
	}
	
	/**
	 * Main initialisation, shared by the other overloads. Base setup must finish first because the
	 * code below reads parametrosApp, seccion, the selected test and the DAOs it prepares.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosAppIn,
				List<PersonajeJuego> listaPersonajes, Class<?> mainActivity) {
		
		super.onCreate(savedInstanceState, parametrosAppIn, listaPersonajes, mainActivity, -1);
		
			// Created before the start-state update below, because the section 3 branch there
			// calls it.
			examenRealDAO = new ExamenRealDAO(this);
			

		// Must run before any view field is touched; the rest of onCreate and every later method
		// use these references.
		cargarViews();
		
		// A positive id is taken to mean that a drawable named after the skip text exists; the
		// image then replaces the button's text.
		int idDrawable = Utilidades.getIdDrawable(this,
				Utilidades.getNombreImagenBoton(getString(R.string.noContestar)));
		if (idDrawable > 0) {
			buttonNoContestar.setBackgroundResource(idDrawable);
			buttonNoContestar.setText("");
		}
		int idDrawableVerTexto = Utilidades.getIdDrawable(this,
				Utilidades.getNombreImagenBoton(getString(R.string.verTextoEnCapitulo)));
		if (idDrawableVerTexto > 0) {
			buttonVerTextoEnCapitulo.setBackgroundResource(idDrawableVerTexto);
			buttonVerTextoEnCapitulo.setText("");

		} else {

			// With no dedicated image, the chapter-text button gets the generic test icon, sized
			// from the screen.
			Utilidades.setIconoTest(this, buttonVerTextoEnCapitulo, getAnchoPantalla(), getAltoPantalla());

		}

        // In night mode the bars, counters, share button and question area are recoloured.
        if (isModoNocturno) {

			UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.layoutContenido);
			UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.franjaVerticalSuperior);
			UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.barraSuperior);
			UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.margenTitulo);
			UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.imageViewImagenPreguntasAcertadas);
			UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.imageViewPreguntasAcertadas);
			UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.imageViewImagenPreguntasFalladas);
			UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.imageViewPreguntasFalladas);
			UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.buttonShare);
			UtilidadesNocturno.setColorPrincipal2Nocturno(this, R.id.cuerpoCentral);
			UtilidadesNocturno.setColorPrincipal2Nocturno(this, R.id.buttonPregunta);
			UtilidadesNocturno.setColorPrincipal2Nocturno(this, R.id.buttonPregunta2);
			UtilidadesNocturno.setTextViewColorNocturno(this, textViewNumeroPregunta);
			
			
		}
	
			// Default transparency is applied in both modes; the night-mode flag is passed so the
			// helper can choose the level.
			UtilidadesNocturno.setTransparenciaDefecto(findViewById(R.id.buttonNoContestar),
					isModoNocturno);
			UtilidadesNocturno.setTransparenciaDefecto(findViewById(R.id.buttonVerTextoEnCapitulo),
					isModoNocturno);			
			UtilidadesNocturno.setTransparenciaDefecto(findViewById(R.id.buttonAnteriorPregunta),
					isModoNocturno);
			UtilidadesNocturno.setTransparenciaDefecto(findViewById(R.id.buttonSiguientePregunta),
					isModoNocturno);
			UtilidadesNocturno.setTransparenciaDefecto(imageViewImagenPreguntasAcertadas,
					isModoNocturno);
			UtilidadesNocturno.setTransparenciaDefecto(imageViewPreguntasAcertadas,
					isModoNocturno);
			UtilidadesNocturno.setTransparenciaDefecto(imageViewImagenPreguntasFalladas,
					isModoNocturno);
			UtilidadesNocturno.setTransparenciaDefecto(imageViewPreguntasFalladas,
					isModoNocturno);	
			
			// Hidden by default. It is shown only for application type 2 with section 1 or 2,
			// language "es" and a test whose tema id is set and not -1, or for type 8 when the app
			// says the chapter text matches the questions.
			buttonVerTextoEnCapitulo.setVisibility(View.GONE);
			if (parametrosApp.getTipoAplicacion()==2) {
				if (seccion != null && 
						(seccion.intValue() == 1 ||
						 seccion.intValue() == 2) &&
						parametrosApp.getIdioma().equals("es")) {
					if (testSeleccionado!=null && 
							testSeleccionado.getIdTema()!=null &&
							testSeleccionado.getIdTema() != -1) {
						buttonVerTextoEnCapitulo.setVisibility(View.VISIBLE);
					}
				}
			}	
			
			if (parametrosApp.getTipoAplicacion()==8) {
				if (parametrosApp.isTextoBiblicoCorrespondeConPreguntas()) {
					buttonVerTextoEnCapitulo.setVisibility(View.VISIBLE);
				}								
			}
			
			// Moves the selected test or exam from estado 0 to 1, both in the database and in
			// memory; terminar later sets it to 2. Type 2 uses temaTestDAO, and type 6 uses
			// testDAO only for section 1. Other types pick the DAO by section: 1 uses testDAO, 2
			// uses temaTestDAO, 3 uses examenRealDAO. Type 8 is skipped here.
			if (parametrosApp.getTipoAplicacion()!=8) {

				if (parametrosApp.getTipoAplicacion() == 2) {
					if (testSeleccionado!=null && testSeleccionado.getEstado() == 0) {
						temaTestDAO.actualizarEstado(testSeleccionado,  1);
						testSeleccionado.setEstado(1);
					}
				} else if (parametrosApp.getTipoAplicacion()==6) {
					if (seccion.intValue()==1) {
						if (testSeleccionado.getEstado() == 0) {
							testDAO.actualizarEstado(testSeleccionado,  1);
							testSeleccionado.setEstado(1);
						}					 	
					} 					
				} else if (seccion.intValue()==1 && testSeleccionado!=null) {
					if (testSeleccionado.getEstado() == 0) {
						testDAO.actualizarEstado(testSeleccionado,  1);
						testSeleccionado.setEstado(1);
					}
				} else if (seccion.intValue()==2 && testSeleccionado!=null) {
					if (testSeleccionado.getEstado() == 0) {
						temaTestDAO.actualizarEstado(testSeleccionado,  1);
						testSeleccionado.setEstado(1);
					}
				}  else if (seccion.intValue()==3 && examenReal!=null) {
					if (examenReal.getEstado() == 0) {
						examenRealDAO.actualizarEstado(examenReal, 1);
						examenReal.setEstado(1);
					}	
				}
			
			}
			
			// Loaded once here; cargarPregunta refreshes it only when this load has already
			// happened.
			if (parametrosApp.isTieneCategoriaTemas()) {
				mapaTemas=temaDAO.getMapaTemas();
			}

		   // Only on a fresh start. After recreation, onRestoreInstanceState reloads the current
		   // question instead of showing the welcome panel again.
		   if (savedInstanceState == null) {
				
				isOrientationPortrait = (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
				// The number is raised before cargarPregunta, which reads index number-1. A count
				// of 0 therefore shows listaPreguntas[0] on the first click.
				View.OnClickListener listenerComenzar = new View.OnClickListener() {
					public void onClick(View v) {
						examen.aumentarNumeroPregunta();
						cargarPregunta();
					}
				};
				LinearLayout franjaTest = (LinearLayout) findViewById(R.id.franjaTest);
				Utilidades.setTitulo(this, getAnchoPantalla(), franjaTest, seccion.intValue(), nombreTest, isOrientationPortrait, isModoNocturno);
				String mensaje = testActivityAcciones.getMensajeBienvenida(listaPreguntas.size(), examen, estadistica, 
						true, false);
				testActivityAcciones.mostrarPanelLayout(this, this, 
						getString(R.string.ComienzaElTest), mensaje, 
						getString(R.string.Comenzar), isOrientationPortrait, 
						getAnchoPantalla(), getAltoPantalla(), -1, listenerComenzar, isModoNocturno);
			}
			// The share button may be missing from the layout, so its icon is set only when the
			// view exists.
			if (buttonShare!=null) {
				Utilidades.setIconoShare(this, buttonShare, getAnchoPantalla() / 2,
						getAltoPantalla() / 2);
			}
		// Runs last, once every text view and button reference is loaded.
		setEstablecerTamanoLetra();
	}
	
	/**
	 * Looks up every view this class drives. The textButton views are null-checked elsewhere, so a
	 * layout may leave them out. CargarImagen is built after base setup because it needs
	 * parametrosApp.
	 */
	protected void cargarViews() {
		utilidadesEfectosEspeciales = new UtilidadesEfectosEspeciales(this);
		buttonPregunta2 = (Button) findViewById(R.id.buttonPregunta2);
		textViewEncabezadoPregunta = (TextView)findViewById(R.id.textViewEncabezadoPregunta);
		buttonA = (Button) findViewById(R.id.buttonA);
		buttonB = (Button) findViewById(R.id.buttonB);
		buttonC = (Button) findViewById(R.id.buttonC);
		buttonD = (Button) findViewById(R.id.buttonD);
		buttonNoContestar = (Button) findViewById(R.id.buttonNoContestar);
		buttonPregunta = (Button) findViewById(R.id.buttonPregunta);
		buttonVerTextoEnCapitulo = (Button) findViewById(R.id.buttonVerTextoEnCapitulo);
		buttonShare = (Button) findViewById(R.id.buttonShare);
		
		buttonAnteriorPregunta=(Button) findViewById(R.id.buttonAnteriorPregunta);
		buttonSiguientePregunta=(Button) findViewById(R.id.buttonSiguientePregunta);
		
		textButtonA = (TextView) findViewById(R.id.textButtonA);
		textButtonB = (TextView) findViewById(R.id.textButtonB);
		textButtonC = (TextView) findViewById(R.id.textButtonC);
		textButtonD = (TextView) findViewById(R.id.textButtonD);

		scrollview = (ScrollView) findViewById(R.id.ScrlView);
		cargarImagen = new CargarImagen(this, parametrosApp);
	}
	
	/**
	 * Side characters are generated at most once, guarded by isPersonajesCreados, and never in
	 * night mode.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if (!isPersonajesCreados && !isModoNocturno) {
			generarPersonajesLaterales(3);
		}
	}
	
	/**
	 * The visibility check ignores taps on hidden options. The option's text is recorded in examen
	 * before comprobarRespuesta colours the button. The B, C and D handlers below follow the same
	 * steps with their own option.
	 */
	public void onClickButtonA(View view) {
		if (buttonA.getVisibility() == Button.VISIBLE) {
			this.aplicarEfectoAumentantivo(buttonA);
			examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaA(), false);
			comprobarRespuesta("A", buttonA);
		}
	}

	public void onClickButtonB(View view) {
		if (buttonB.getVisibility() == Button.VISIBLE) {
			this.aplicarEfectoAumentantivo(buttonB);
			examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaB(), false);
			comprobarRespuesta("B", buttonB);
		}
	}

	public void onClickButtonC(View view) {
		if (buttonC.getVisibility() == Button.VISIBLE) {
			this.aplicarEfectoAumentantivo(buttonC);
			examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaC(), false);
			comprobarRespuesta("C", buttonC);
		}
	}

	public void onClickButtonD(View view) {
		if (buttonD.getVisibility() == Button.VISIBLE) {
			this.aplicarEfectoAumentantivo(buttonD);
			examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaD(), false);
			comprobarRespuesta("D", buttonD);
		}
	}

	/**
	 * Stores an empty string as the answer, which terminar counts as unanswered (tipo 2). It then
	 * advances and animates out; the animation end loads the next question. Nothing happens before
	 * the first question is loaded.
	 */
	public void onClickNoContestar(View view) {
		if (pregunta!=null) {
			examen.setRespuesta(pregunta.getIdPregunta(), "", false);
			examen.aumentarNumeroPregunta();
			desaparecerPregunta();
		}

	}
	
	/**
	 * Gathers the question and answer views and hands them to myInterstitialBase to apply the font
	 * size. Optional textButton views are added only when present.
	 */
	public void setEstablecerTamanoLetra() {

		List<TextView> listaText=new ArrayList<TextView>();
		listaText.add(textViewEncabezadoPregunta);
		if (textButtonA!=null) {
			listaText.add(textButtonA);
		}
		if (textButtonB!=null) {
			listaText.add(textButtonB);
		}		
		if (textButtonC!=null) {
			listaText.add(textButtonC);
		}
		if (textButtonD!=null) {
			listaText.add(textButtonD);
		}
		
		List<Button> listaButton=new ArrayList<Button>();
		listaButton.add(buttonPregunta);
		listaButton.add(buttonPregunta2);
		listaButton.add(buttonA);
		listaButton.add(buttonB);
		listaButton.add(buttonC);
		listaButton.add(buttonD);
		
		myInterstitialBase.setEstablecerTamanoLetra(listaText, listaButton);		
	}
	
		/**
		 * Shows the question at the current number, or finishes the test when examen reports no
		 * next question and it is not already finished.
		 */
		public void cargarPregunta() {
			if (examen.haySiguientePregunta()) {
				
				// Read again on every load so the counter label can pick the short or the long
				// wording.
				isOrientationPortrait = (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
				// Refreshes the tema map only when onCreate has already loaded it.
				if (parametrosApp.isTieneCategoriaTemas() && mapaTemas!=null) {
					mapaTemas=temaDAO.getMapaTemas();
				}
				
				buttonNoContestar.setVisibility(View.VISIBLE);
				
				// The question number is 1-based; number 3 reads listaPreguntas[2].
				pregunta=listaPreguntas.get(examen.getNumeroPreguntaActual()-1);

				// The views are reused between questions, so images and second text from the
				// previous question are cleared first.
				buttonPregunta.setCompoundDrawables(null, null, null, null);
				buttonPregunta2.setCompoundDrawables(null, null, null, null);
				buttonPregunta2.setText("");
				Gallery galeriaImagenes = (Gallery) findViewById(R.id.galeriaImagenes);
				if (galeriaImagenes != null) galeriaImagenes.setVisibility(View.GONE);
				if (isOrientationPortrait) {
					// Produces a label such as "<preguntaNumeroAbreviado> 3/10" for question 3 of
					// 10.
					textViewNumeroPregunta.setText(getString(R.string.preguntaNumeroAbreviado) + " "
							+ examen.getNumeroPreguntaActual() + "/" + listaPreguntas.size());
				} else {
					textViewNumeroPregunta.setText(getString(R.string.preguntaNumero) + " "
							+ examen.getNumeroPreguntaActual() + "/" + listaPreguntas.size());
				}
				
				// A non-empty second text is shown in bold on its own button after a line break.
				// The main text is set the same way in both branches.
				if (pregunta.getPregunta2().equals("")) {
					Utilidades.setTextoFormateado(buttonPregunta, pregunta
							.getPregunta(), parametrosApp.isPrimeraLetraEnMayusculas());
				} else {
					Utilidades.setTextoFormateado(buttonPregunta, pregunta
							.getPregunta(), parametrosApp.isPrimeraLetraEnMayusculas());
					Utilidades.setTextoFormateado(buttonPregunta2, "<br><b>"+pregunta
							.getPregunta2()+"</b>",	parametrosApp.isPrimeraLetraEnMayusculas());
				}
								
				// A comma in the image field means several images, which go to the gallery;
				// otherwise one image is loaded onto the question button.
				if (pregunta.getImagen().contains(",")) {
					pantallaTestUtilities.habilitarGaleriaImagenes(pregunta.getImagen(),
							(Gallery) findViewById(R.id.galeriaImagenes), getAnchoPantalla());
				} else {
					cargarImagen.cargarImagen(buttonPregunta, pregunta.getImagen(), getAnchoPantalla());
				}
				
				// The image load is the left operand, so it always runs. The second bar is shown
				// when that load returns true or when a second text exists.
				if (cargarImagen.cargarImagen(buttonPregunta2, pregunta.getImagen2(), getAnchoPantalla())
						 ||
					!pregunta.getPregunta2().equals("")) {
					LinearLayout barraTextPregunta2 = (LinearLayout) findViewById(R.id.barraTextPregunta2);
					barraTextPregunta2.setVisibility(View.VISIBLE);
				} else {
					LinearLayout barraTextPregunta2 = (LinearLayout) findViewById(R.id.barraTextPregunta2);
					barraTextPregunta2.setVisibility(View.GONE);
				}

				
				// Chooses the header. Type 2 in "es" shows the chapter number for sections 1 and
				// 2, and type 2 in other languages hides the chapter-text button instead. Type 8
				// hides the header. With categories and section null or 1, the header shows the
				// test type's name or else the tema name, falling back to 'General' when the tema
				// is -1, the map is null or the id is not in the map.
				if (parametrosApp.getTipoAplicacion() == 2) {
					if (parametrosApp.getIdioma().equals("es")) {
						if (seccion != null) {							
							if (seccion.intValue() == 1 || 
									seccion.intValue() == 2) {
								textViewEncabezadoPregunta.setVisibility(TextView.VISIBLE);
								textViewEncabezadoPregunta.setText(getString(R.string.capitulo)+
										"  "+pregunta.getNumFichero());
							} else { 
								textViewEncabezadoPregunta.setVisibility(TextView.GONE);
							}
						} else {
							

							textViewEncabezadoPregunta.setVisibility(TextView.GONE);
						}
					} else {
						buttonVerTextoEnCapitulo.setVisibility(Button.GONE);
					}
				
				} else if (parametrosApp.getTipoAplicacion() == 8) {
					textViewEncabezadoPregunta.setVisibility(TextView.GONE);
				} else if ((seccion==null || seccion.intValue()==1) &&
						parametrosApp.isTieneCategoriaTemas()) {
					    if (tipoTestSeleccionado!=null) {
					    	textViewEncabezadoPregunta.setText(tipoTestSeleccionado.getTipoTest()+ "");
					    } else if (pregunta.getTema()!=-1 &&
								   mapaTemas!=null) {
							if (mapaTemas.get(pregunta.getTema())==null) {
								textViewEncabezadoPregunta.setText(getString(R.string.Tema)+
										": "+"'General'");
								
							} else {
								textViewEncabezadoPregunta.setText(
										getString(R.string.Tema)+": "+"'"+
												mapaTemas.get(pregunta.getTema()).getTema()+"'");
							}							
						} else {
							textViewEncabezadoPregunta.setText(getString(R.string.Tema)+
									": "+"'General'");
						}
					    
						textViewEncabezadoPregunta.setVisibility(TextView.VISIBLE);	
				} else {
					textViewEncabezadoPregunta.setVisibility(TextView.GONE);
				}
			
				// Options past the array's length are skipped, so a question with two possible
				// answers fills only A and B.
				setRespuesta(buttonA, textButtonA, pregunta.getRespuestasPosibles()[0], "A");
				if (pregunta.getRespuestasPosibles().length > 1) {
					setRespuesta(buttonB, textButtonB, pregunta.getRespuestasPosibles()[1], "B");
				}
				if (pregunta.getRespuestasPosibles().length > 2) {
					setRespuesta(buttonC, textButtonC, pregunta.getRespuestasPosibles()[2], "C");
				}
				if (pregunta.getRespuestasPosibles().length > 3) {
					setRespuesta(buttonD, textButtonD, pregunta.getRespuestasPosibles()[3], "D");
				}
	
				// Posting to the scroll view queues the scroll to the top on the UI thread, after
				// the view changes above have been handled.
				class OneShotTask implements Runnable {
					OneShotTask() {
					}
	
					public void run() {
						scrollview.fullScroll(ScrollView.FOCUS_UP);
					}
				}
	
				aparecerPregunta();
				
				scrollview.post(new OneShotTask());
				actualizarResultados();
				
				// A question already answered, reached with back or next, is shown locked and
				// greyed, with both navigation buttons usable. An unanswered one hides the next
				// button, so the user must answer or skip.
				if (examen.isPreguntaContestada(pregunta.getIdPregunta())) {
					setEnabledElements(false);
					setEnabledColor(false);		
					buttonAnteriorPregunta.setVisibility(Button.VISIBLE);
					buttonSiguientePregunta.setVisibility(Button.VISIBLE);
					buttonAnteriorPregunta.setEnabled(true);
					buttonSiguientePregunta.setEnabled(true);
				} else {
					setEnabledElements(true);
					setEnabledColor(true);		
					buttonSiguientePregunta.setVisibility(Button.INVISIBLE);
				}
				
				// The previous button shows only from question 2 on.
				if (examen.getNumeroPreguntaActual()>1) {
					buttonAnteriorPregunta.setVisibility(Button.VISIBLE);
				} else {
					buttonAnteriorPregunta.setVisibility(Button.INVISIBLE);
				}
			

			} else if (!examen.isTerminado()) {
					terminar();
				}
}

	/**
	 * Lets the helper lay out the option, resets its background, and then marks it. On an answered
	 * question, the option matching the correct answer gets the success background, with any
	 * "imagen_" prefix ignored on both sides. The correct letter is found by exact comparison;
	 * other options get black text.
	 */
	protected void setRespuesta(Button buttonX, TextView textX, String respuesta, String etiquetaBotonCorrecto) {
		pantallaTestUtilities.setRespuesta(buttonX, textX, respuesta, etiquetaBotonCorrecto,
				temaSeleccionado, getAnchoPantalla(), isOrientationPortrait, isModoNocturno);
		if (isModoNocturno) {
			UtilidadesNocturno.setColorSecundario1Nocturno(this, buttonX);
		} else {
			buttonX.setBackgroundResource(R.drawable.botton_secundario);
		}
		if (respuesta != null) {
			if (examen.isPreguntaContestada(pregunta.getIdPregunta()) &&
				pregunta.getRespuesta ().replace("imagen_", "")
					.equals(respuesta.replace("imagen_", ""))) {
				if (isModoNocturno) {
					buttonX.setBackgroundResource(R.drawable.botton_acierto_nocturno);
				} else {
					buttonX.setBackgroundResource(R.drawable.botton_acierto);
				}
			}
		}
		if (pregunta.getRespuesta ().equals(respuesta)) {
			
			botonCorrecto = etiquetaBotonCorrecto;
		} else {
			buttonX.setTextColor(Color.BLACK);
		}
	}

	/**
	 * Slides every visible question element in from the left, while the share button slides out.
	 * C, D and the textButton views are animated only when visible, and textButton B to D are
	 * checked only when textButtonA exists.
	 */
	private void aparecerPregunta() {
		EfectosImagen.aparecederDesdeLaIzquierda(textViewNumeroPregunta,
				getScreenWidth());
		EfectosImagen.aparecederDesdeLaIzquierda(textViewEncabezadoPregunta,
				getScreenWidth());
		EfectosImagen.desaparecederDesdeLaDerecha(buttonShare,
				getScreenWidth());
		EfectosImagen.aparecederDesdeLaIzquierda(buttonPregunta,
				getScreenWidth());
		EfectosImagen.aparecederDesdeLaIzquierda(buttonPregunta2,
				getScreenWidth());
		EfectosImagen.aparecederDesdeLaIzquierda(buttonA,
				getScreenWidth());
		EfectosImagen.aparecederDesdeLaIzquierda(buttonB,
				getScreenWidth());
		if (buttonC.getVisibility() == Button.VISIBLE) {
			EfectosImagen.aparecederDesdeLaIzquierda(buttonC,
					getScreenWidth());
		}
		if (buttonD.getVisibility() == Button.VISIBLE) {
			EfectosImagen.aparecederDesdeLaIzquierda(buttonD,
					getScreenWidth());
		}
	
		if (textButtonA!=null) {
			if (textButtonA.getVisibility() == Button.VISIBLE) {
				EfectosImagen.aparecederDesdeLaIzquierda(textButtonA,
						getScreenWidth());
	
			}
			if (textButtonB.getVisibility() == Button.VISIBLE) {
				EfectosImagen.aparecederDesdeLaIzquierda(textButtonB,
						getScreenWidth());
	
			}
			if (textButtonC.getVisibility() == Button.VISIBLE) {
				EfectosImagen.aparecederDesdeLaIzquierda(textButtonC,
						getScreenWidth());
	
			}
			if (textButtonD.getVisibility() == Button.VISIBLE) {
				EfectosImagen.aparecederDesdeLaIzquierda(textButtonD,
						getScreenWidth());
	
			}
		}
		EfectosImagen.aparecederDesdeLaIzquierda(buttonNoContestar,
				getScreenWidth());
		
	}

	/**
	 * Slides the question elements out to the right. The 400 ms translation on the skip button is
	 * the trigger for the next load: its end calls cargarPregunta. Callers must change the
	 * question number before calling this.
	 */
	private void desaparecerPregunta() {
		EfectosImagen.desaparecederDesdeLaDerecha(textViewNumeroPregunta,
				getScreenWidth());
		EfectosImagen.desaparecederDesdeLaDerecha(textViewEncabezadoPregunta,
				getScreenWidth());
		EfectosImagen.desaparecederDesdeLaDerecha(buttonShare,
				getScreenWidth());
		EfectosImagen.desaparecederDesdeLaDerecha(buttonPregunta,
				getScreenWidth());
		EfectosImagen.desaparecederDesdeLaDerecha(buttonPregunta2,
				getScreenWidth());
		EfectosImagen.desaparecederDesdeLaDerecha(buttonA,
				getScreenWidth());
		EfectosImagen.desaparecederDesdeLaDerecha(buttonB,
				getScreenWidth());
		if (buttonC.getVisibility() == Button.VISIBLE) {
			EfectosImagen.desaparecederDesdeLaDerecha(buttonC,
					getScreenWidth());
		}
		if (buttonD.getVisibility() == Button.VISIBLE) {
			EfectosImagen.desaparecederDesdeLaDerecha(buttonD,
					getScreenWidth());
		}
	
		if (textButtonA!=null) {
			if (textButtonA.getVisibility() == Button.VISIBLE) {
				EfectosImagen.desaparecederDesdeLaDerecha(textButtonA,
						getScreenWidth());
	
			}
			if (textButtonB.getVisibility() == Button.VISIBLE) {
				EfectosImagen.desaparecederDesdeLaDerecha(textButtonB,
						getScreenWidth());
	
			}
			if (textButtonC.getVisibility() == Button.VISIBLE) {
				EfectosImagen.desaparecederDesdeLaDerecha(textButtonC,
						getScreenWidth());
	
			}
			if (textButtonD.getVisibility() == Button.VISIBLE) {
				EfectosImagen.desaparecederDesdeLaDerecha(textButtonD,
						getScreenWidth());
	
			}
		}
		
		TranslateAnimation translation = new TranslateAnimation(0,
				getScreenWidth(), 0, 0);
		translation.setDuration(400);
		// fillAfter keeps the skip button off-screen until aparecerPregunta brings it back in the
		// next load.
		translation.setFillAfter(true);
		
			translation.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation) {

				
				cargarPregunta();
				
			}
			public void onAnimationRepeat(Animation animation) {

			}
			public void onAnimationStart(Animation animation) {

			}
		});		
		
		buttonNoContestar.startAnimation(translation);
	}

	/**
	 * Scores the whole test from the answers stored in examen. Both counters are reset first, so
	 * the running tallies from comprobarRespuesta are replaced by the final count.
	 */
	@Override
	public void terminar() {
		examen.setTerminado(true);		
		List<Respuesta> listaSolucionesRespuesta = new ArrayList<Respuesta>();
		double nota=0;
		
		examen.setPreguntasAcertadas(0);
		examen.setPreguntasFalladas(0);
		String respuestaUsuario;
		
		for (int i = 1; i <= listaPreguntas.size(); i++) {
			Respuesta respuesta = new Respuesta();
			Pregunta pregunta = listaPreguntas.get(i - 1);
			respuestaUsuario = examen.getRespuesta(pregunta.getIdPregunta());
			respuesta.setTextoPregunta(pregunta.getPregunta());
			respuesta.setRespuestasPosibles(pregunta.getRespuestasPosibles());
			respuesta.setRespuesta_correcta(pregunta.getRespuesta());
			respuesta.setRespuesta_usuario(respuestaUsuario);
			respuesta.setExplicacion(pregunta.getExplicacion());
			respuesta.setImagenPregunta(pregunta.getImagen());
			respuesta.setTextoPregunta2(pregunta.getPregunta2());
			respuesta.setImagen2Pregunta(pregunta.getImagen2());

			// Scoring per answer: correct adds 1, wrong subtracts 1 divided by the number of
			// options, and an empty answer adds nothing. With 4 options, 3 right, 1 wrong and 1
			// blank, the score is 3 - 0.25 = 2.75. Answers equal to the text "null" are left out
			// of the solution list.
			if (!respuestaUsuario.equals("null")) {
				if (respuestaUsuario.equals("")) 
					respuesta.setTipo_respuesta(2);
				else {

					if (pregunta.getRespuesta ().equals(respuestaUsuario)) {
						respuesta.setTipo_respuesta(0);
						examen.addPreguntaAcertada();
						nota++;
					} else {
						respuesta.setTipo_respuesta(1);
						examen.addPreguntaFallada();
						examen.addIdPreguntaFallada(pregunta.getIdPregunta());
						// a wrong answer subtracts 1 / number of possible answers
						nota -= 1.0 / pregunta.getNumeroRespuestas();
					}
				}

				listaSolucionesRespuesta.add(respuesta);
			}
		}

		examen.setNota(nota);
		examen.setListaSolucionesRespuesta(listaSolucionesRespuesta);
		// Stores the finished state (2) and the statistics. Type 2 updates the tema test and then
		// sets the tema to 2 when all its tests are done, else 1. Type 8 does the same for the
		// Bible chapter and its tema, and type 6 for the test and its test type. Other types
		// choose by section: 1 is a plain test, 2 a tema test plus its tema, 3 a real exam.
		if (parametrosApp.getTipoAplicacion()==2) {
			if (testSeleccionado!=null) {
				temaTestDAO.actualizarEstado(testSeleccionado,
						2);
				EstadisticasTemaTestDAO estadisticasTemaTestDAO = 
						new EstadisticasTemaTestDAO(this, parametrosApp);
				estadisticasTemaTestDAO.nuevaEstadistica(testSeleccionado, examen);
				testSeleccionado.setEstado(2);
				
				TemaDAO temaDAO2 = new TemaDAO(this, parametrosApp);				
				Tema tema = temaDAO2.getTema(testSeleccionado.getIdTema());
		        if (temaTestDAO.isTodosLosTestCompletados(tema)) {
		        	temaDAO2.actualizarEstado(tema,
		    				2);
		        } else {
		        	temaDAO2.actualizarEstado(tema,
		    				1);
		        }
			}
		} else if (parametrosApp.getTipoAplicacion()==8) {
			CapitulosBibliaDAO capitulosBibliaDAO = new CapitulosBibliaDAO(this);
			capitulosBibliaDAO.actualizarEstado(capituloBibliaSeleccionado,
					2);
			capituloBibliaSeleccionado.setEstado(2);
	        if (capitulosBibliaDAO.isTodosLosCapitulosCompletados(temaSeleccionado)) {
	        	temaDAO.actualizarEstado(temaSeleccionado,
	    				2);
	        	temaSeleccionado.setEstado(2);
	        } else {
	        	temaDAO.actualizarEstado(temaSeleccionado,
	    				1);
	        	temaSeleccionado.setEstado(1);
	        }
		} else if (parametrosApp.getTipoAplicacion()==6) {
			
			if (testSeleccionado!=null) {
				testDAO.actualizarEstado(testSeleccionado,
						2);
			
					EstadisticasTestDAO estadisticasTestDAO = 
							new EstadisticasTestDAO(this);
					estadisticasTestDAO.nuevaEstadistica(testSeleccionado, examen);
					testSeleccionado.setEstado(2);

				
				TipoTestPsicoDAO tipoTestPsicoDAO = new TipoTestPsicoDAO(this);				
				TipoTestPsico tipoTest = tipoTestPsicoDAO.getTipoTest(
						tipoTestSeleccionado.getIdTipoTest());
		        if (testDAO.isTodosLosTestCompletados(tipoTest)) {
		        	tipoTestPsicoDAO.actualizarEstado(tipoTest,
		        			2);
		        } else {
		        	tipoTestPsicoDAO.actualizarEstado(tipoTest,
		        			1);
		        }
			}
					
		} else if (testSeleccionado!=null || examenReal!=null) {
			
			if (seccion.intValue()==1) {
				testDAO.actualizarEstado(testSeleccionado,
						2);
			
					EstadisticasTestDAO estadisticasTestDAO = 
							new EstadisticasTestDAO(this);
					estadisticasTestDAO.nuevaEstadistica(testSeleccionado, examen);
					testSeleccionado.setEstado(2);
				
			} else if (seccion.intValue()==2) {
				temaTestDAO.actualizarEstado(testSeleccionado,
						2);
				EstadisticasTemaTestDAO estadisticasTemaTestDAO = 
						new EstadisticasTemaTestDAO(this, parametrosApp);
				estadisticasTemaTestDAO.nuevaEstadistica(testSeleccionado, examen);
				testSeleccionado.setEstado(2);
				Tema tema = temaDAO.getTema(testSeleccionado.getIdTema());
		        if (temaTestDAO.isTodosLosTestCompletados(tema)) {
		        	temaDAO.actualizarEstado(tema,
		        			2);
		        } else {
		        	temaDAO.actualizarEstado(tema,
		        			1);
		        }
				
			} else if (seccion.intValue()==3) {
				examenRealDAO.actualizarEstado(examenReal, 2);
				EstadisticasExamenRealDAO estadisticasExamenRealDAO = 
						new EstadisticasExamenRealDAO(this);
				estadisticasExamenRealDAO.nuevaEstadistica(examenReal, examen);
				examenReal.setEstado(2);
			}
		}	
		// Shown only after all state is saved.
		miMostrarMensajeFinPartida();
	}
	
	/**
	 * Shared by terminar and by restore of a finished test. It greys the elements and hides
	 * navigation, so a finished test cannot be browsed.
	 */
	private void miMostrarMensajeFinPartida() {
		mostrarMensajeFinPartida();

		setEnabledColor(false);
		buttonAnteriorPregunta.setVisibility(Button.INVISIBLE);
		buttonSiguientePregunta.setVisibility(Button.INVISIBLE);
	}

	/**
	 * Hides navigation and locks the options while the answer is judged. A right answer counts as
	 * a hit only if this question was not failed before. A wrong answer is counted as a miss once
	 * per question, and the options are unlocked again so the user can retry. The auto-advance on
	 * a right answer happens in publicarMensajeCorrecto.
	 */
	private void comprobarRespuesta(String idBoton, Button buttonx) {
		buttonAnteriorPregunta.setVisibility(Button.INVISIBLE);
		buttonSiguientePregunta.setVisibility(Button.INVISIBLE);
		
		setEnabledElements(false);
		
		if (idBoton.equals(botonCorrecto.toUpperCase())) {
			if (isModoNocturno) {
				buttonx.setBackgroundResource(R.drawable.botton_acierto_nocturno);
			} else {
				buttonx.setBackgroundResource(R.drawable.botton_acierto);
			}
			
			boolean isPrimerAcierto = !examen.isFallo(pregunta.getIdPregunta());
			publicarMensajeCorrecto(buttonx, isPrimerAcierto);
					
			if (isPrimerAcierto) {
				examen.addPreguntaAcertada();
			}
			publicarPersonajeFeliz(examen);
		} else {
			
			if (isModoNocturno) {
				buttonx.setBackgroundResource(R.drawable.botton_fallo_nocturno);
			} else {
				buttonx.setBackgroundResource(R.drawable.botton_fallo);
			}

			if (!examen.isFallo(pregunta.getIdPregunta())) {
				examen.addPreguntaFallada();
				examen.addIdPreguntaFallada(pregunta.getIdPregunta());
			}
			
			publicarPersonajesTriste();
			
			setEnabledElements(true);
		}
		
		actualizarResultados();
	}
	
	/**
	 * Back and next work only before the test is finished. Each changes the number and animates
	 * out, and the reload then shows the new question.
	 */
	public void onClickAnteriorPregunta(View view) {
		if (!examen.isTerminado()) {
			examen.disminuirNumeroPregunta();
			desaparecerPregunta();
			}
	}
	
	public void onClickSiguientePregunta(View view) {
		if (!examen.isTerminado()) {
			examen.aumentarNumeroPregunta();
			desaparecerPregunta();
			}
	}
	

	
	/**
	 * Plays the points effect, from the button's screen position to the hits counter, only when
	 * question effects are enabled and this is a first hit. The advance after the pause happens on
	 * every right answer.
	 */
	private void publicarMensajeCorrecto(final Button buttonx, boolean isPrimerAcierto) {

		if (parametrosApp.isMostrarEfectosPregunta() && isPrimerAcierto) {			
			int[] coordenadas = new int[2];
			buttonx.getLocationOnScreen(coordenadas);	
			ElementoMapa botonLocation = new ElementoMapa(
					1,
					"",
					coordenadas[0],
					coordenadas[1], buttonx.getWidth(),
					buttonx.getHeight());
			
			
			coordenadas = new int[2];
			
			imageViewImagenPreguntasAcertadas.getLocationOnScreen(coordenadas);
			ElementoMapa imagePoints=new ElementoMapa(
					1,
					"",
					coordenadas[0],
					coordenadas[1], 
					imageViewImagenPreguntasAcertadas.getWidth(),
					imageViewImagenPreguntasAcertadas.getHeight());
			
			utilidadesEfectosEspeciales.mostrarSolucionParcialCorrecta1opcion(botonLocation, imagePoints);
		}
		
		// moves on to the next question after a short pause
			new Thread()
		{
			public void run()
			{
				try{
					synchronized(this){
						wait(1500);
						runOnUiThread(new Runnable(){

							@Override
							public void run() {
								examen.aumentarNumeroPregunta();
								desaparecerPregunta();
								
						
								// Re-enables the options only while a question remains. With 10
								// questions, moving to number 11 gives 10 - 11 = -1, so they stay
								// locked and cargarPregunta finishes the test.
								if (listaPreguntas.size()-examen.getNumeroPreguntaActual()>=0) {
										setEnabledElements(true);
								}							
							}
							
						});
					}
				} catch(InterruptedException ex){                    
					ex.printStackTrace();
				}

			}
		}.start();
	}
	
	/**
	 * Reloads the intent data when no test is selected yet. With no external destination, it opens
	 * the chapter URL built from the test's tema id and the question's tema and file number.
	 * Otherwise it passes chapter, tema, section and vieneDeUnTest = 1 to the destination
	 * activity.
	 */
	public void onClickButtonVerTextoEnCapitulo(View view) {
		
		if (testSeleccionado == null) {
			cargarDatosIntent();
		}		
		
		if (classDestinoExternoActivity== null) {
			UrlCapitulosBiblia urlCapitulosBiblia =
					new UrlCapitulosBiblia(this, testSeleccionado.getIdTema(),
							parametrosApp);
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(urlCapitulosBiblia.getURLCapitulo(
							pregunta.getTema().intValue(),
							pregunta.getNumFichero().intValue()))));
		} else {
			Map<String, Serializable> parameters =
					new HashMap<String, Serializable>();
			parameters.put("capituloBibliaSeleccionado",
					capituloBibliaSeleccionado);
			parameters.put("temaSeleccionado", temaSeleccionado);
			parameters.put("seccion", seccion);
			parameters.put("vieneDeUnTest", 1);
			
			cargarActivity(this, classDestinoExternoActivity, parameters,
						getString(R.string.cargando));
		}

	}
	
	/**
	 * Reloads the intent data and redraws after recreation. An unfinished test steps back one and
	 * then forward, so the same question reloads: 4 becomes 3 and then 4 again. A count of 0 is
	 * not lowered and ends at 1. A finished test shows the end message first.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		cargarDatosIntent();
		if (savedInstanceState!=null) {
			if (examen.isTerminado()) {
				miMostrarMensajeFinPartida();
				
			} else if (examen.getNumeroPreguntaActual() > 0) {
				examen.disminuirNumeroPregunta();
			}
			examen.aumentarNumeroPregunta();
			desaparecerPregunta();
		}
	}
	/**
	 * Shares plain text whose subject is the app name and whose body is the question plus a store
	 * link built from the package name, through the system chooser.
	 */
	public void onClickShare(View view) {
		
		if (pregunta!=null) {
			 Intent share = new Intent(Intent.ACTION_SEND);
			 share.setType("text/plain");
			 
			 share.putExtra(Intent.EXTRA_SUBJECT, parametrosApp.getNombreApp());
			 String textoShare = getString(R.string.PREGUNTA) +
					": '"+pregunta.getPregunta()+"'. "+
					getString(R.string.ContestalaEn)+" https://play.google.com/store/apps/details?id="+getPackageName();
			 share.putExtra(Intent.EXTRA_TEXT, textoShare);

			 startActivity(Intent.createChooser(share, getString(R.string.SeleccionaApp)));
		}

	}
	
	/**
	 * Pulses the button from 90% to 110% of its size around its centre over 200 ms.
	 */
	private void aplicarEfectoAumentantivo(View button ) {

			ScaleAnimation animation = new ScaleAnimation( 0.9f, 1.1f, 0.9f, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		animation.setDuration(200);

		AnimationSet animationSet = new AnimationSet(false);

		animationSet.addAnimation(animation);

		button.startAnimation(animationSet);
	}


	/**
	 * Locks or unlocks the answer buttons and the optional buttons. When locked, the skip button
	 * switches to its "_no_activo" image if that drawable exists.
	 */
	@Override
	public void setEnabledElements(boolean habilitar) {
		
		buttonA.setEnabled(habilitar);
		buttonB.setEnabled(habilitar);
		if (buttonC!=null) buttonC.setEnabled(habilitar);
		if (buttonD!=null) buttonD.setEnabled(habilitar);

		if (buttonNoContestar != null) {
			int  idDrawable;
			if (habilitar) {
				idDrawable = Utilidades.getIdDrawable(this,
				Utilidades.getNombreImagenBoton(getString(R.string.noContestar)));
	
			} else {
				idDrawable = Utilidades.getIdDrawable(this,
						Utilidades.getNombreImagenBoton(getString(R.string.noContestar)+"_no_activo"));			
			}
			if (idDrawable > 0) {
				buttonNoContestar.setBackgroundResource(idDrawable);
				buttonNoContestar.setText("");
			}
			
			UtilidadesNocturno.setTransparenciaDefecto(buttonNoContestar, isModoNocturno);
		}
		buttonNoContestar.setEnabled(habilitar);
		if (buttonVerTextoEnCapitulo!=null) {
			buttonVerTextoEnCapitulo.setEnabled(habilitar);
		}
		if (buttonShare!=null) {
			buttonShare.setEnabled(habilitar);
		}
		if (buttonAnteriorPregunta!=null) {
		buttonAnteriorPregunta.setEnabled(habilitar);
		}
		if (buttonSiguientePregunta!=null) {
		buttonSiguientePregunta.setEnabled(habilitar);
		}
	}
	
	/**
	 * Text turns black when enabled and gray when disabled. Each optional view is null-checked
	 * before use.
	 */
	public void setEnabledColor(boolean habilitar) {
		int color = Color.GRAY;
		if (habilitar) {
			color=Color.BLACK;
		}
		
		buttonPregunta.setTextColor(color);	
		buttonNoContestar.setTextColor(color);
		if (textButtonA!=null) {
			textButtonA.setTextColor(color);
		}
		if (textButtonB!=null) {
			textButtonB.setTextColor(color);
		}
		if (textButtonC!=null) {
			textButtonC.setTextColor(color);
		}
		if (textButtonD!=null) {
			textButtonD.setTextColor(color);
		}
		if (buttonA!=null) {
			buttonA.setTextColor(color);
		}
		if (buttonB!=null) {
			buttonB.setTextColor(color);
		}
		if (buttonC!=null) {
			buttonC.setTextColor(color);
		}
		if (buttonD!=null) {
			buttonD.setTextColor(color);
		}
		if (textViewEncabezadoPregunta!=null) {
			textViewEncabezadoPregunta.setTextColor(color);
		}
		if (buttonVerTextoEnCapitulo!=null) {
			buttonVerTextoEnCapitulo.setTextColor(color);
		}
	}
}
