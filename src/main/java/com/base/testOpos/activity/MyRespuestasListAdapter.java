/*
 * Builds one list row for each answered question of a finished test, coloured and labelled by its
 * outcome: tipo_respuesta 0 is correct, 1 is wrong, and any other value is blank. getView picks a
 * layout by whether the answer contains images and fills the statement, the user's and correct
 * answers and the other options as HTML. For wrong answers with an explanation, it turns a
 * "(http...)" segment of the explanation into a tappable link. Images are loaded through the
 * single CargarImagen held by the adapter. Each row's report button calls impugnarPregunta, which
 * builds a plain-text message about the question and opens a send chooser.
 */
package com.base.testOpos.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;

import com.base.testOpos.R;
import com.base.testOpos.activity.juegos.PantallaTestUtilities;
import com.base.testOpos.persistence.Respuesta;
import com.base.testOpos.util.CargarImagen;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.Utilidades;
import com.base.testOpos.util.UtilidadesNocturno;

import java.util.List;

public class MyRespuestasListAdapter extends ArrayAdapter<Respuesta> {

		private Activity activity = null;
		private List<Respuesta> items = null;
		private ParametrosApp parametrosApp;
	    private int anchoPantalla;
	    /**
	     * Created once in the constructor and shared by every row for loading question and answer
	     * images.
	     */
	    private CargarImagen cargarImagen;
	    
	    private boolean isOrientationPortrait;
	    /**
	     * Selects the night variants of the row colours and the explanation text colour.
	     */
	    private boolean isModoNocturno;
	    
	    
		
		public MyRespuestasListAdapter(Activity activity, int textViewResourceId,
				List<Respuesta> items,ParametrosApp parametrosApp, int anchoPantalla,boolean isOrientationPortrait,boolean isModoNocturno) {
			super(activity, textViewResourceId, items);
			this.activity = activity;
			this.items = items;
			this.parametrosApp = parametrosApp;
			this.anchoPantalla = anchoPantalla;
			this.isOrientationPortrait = isOrientationPortrait;
			this.isModoNocturno = isModoNocturno;
			cargarImagen = new CargarImagen(activity,parametrosApp);
		}
		
		
		/**
		 * Inflates a fresh row on every call. indice is the 1-based number shown in the label, so
		 * position 2 is shown as question 3.
		 */
		@SuppressWarnings("unused")
		public View getView(int position, View convertView, ViewGroup parent) {
			int indice = position+1;
			final Respuesta respuesta = items.get(position);
			View v = null;
			LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// The image layout has separate statement and answer text views and answer image
			// buttons; in the plain layout all the text goes into respuestaTextViewRow.
			if (respuesta.contieneImagenes())
				v = vi.inflate(R.layout.linea_respuesta_con_imagenes, null);
			else
				v = vi.inflate(R.layout.linea_respuesta, null);


			final Button buttonImpugnarPregunta =  (Button)v.findViewById(R.id.buttonImpugnarPregunta);

			Gallery galleryMultimedia = (Gallery) v.findViewById(R.id.galeriaImagenes);
			Button buttonImagen2Row    = (Button)v.findViewById(R.id.buttonImagen2);

			Button imagenRespuestaUsuario    = (Button) v.findViewById(R.id.imagenRespuestaUsuario);
			Button imagenRespuestaCorrecta    = (Button) v.findViewById(R.id.imagenRespuestaCorrecta);


			// The report button is shown only when the app parameters enable it, but its click
			// handler is attached in either case.
			if (parametrosApp.isImpugnarPregunta()){
				buttonImpugnarPregunta.setVisibility(View.VISIBLE);
				UtilidadesNocturno.setTransparenciaDefecto(buttonImpugnarPregunta,isModoNocturno);
			}
			else
				buttonImpugnarPregunta.setVisibility(View.GONE);

			// The listener captures this row's final Respuesta, so a click reports the question of
			// the row that was tapped.
			buttonImpugnarPregunta.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					impugnarPregunta(respuesta);
				}
			});


			if (respuesta != null) {

				Button buttonNumeroPregunta = (Button)v.findViewById(R.id.buttonNumeroPregunta);


				// Background colour by outcome: 0 is green, 1 is red and any other value is grey,
				// each with a night variant. The same colour is painted on the row, its buttons
				// and its gallery so that the whole row shares one colour.
				int colorFondo = 0;
				if (respuesta.getTipo_respuesta() == 0) {
					if (isModoNocturno){
						colorFondo= this.activity.getResources().getColorStateList(R.color.fondo_verde_nocturno).getDefaultColor();
					}
					else{
						colorFondo= this.activity.getResources().getColorStateList(R.color.fondo_verde).getDefaultColor();
					}
					// The label is the PREGUNTA string, then indice, then the outcome string in
					// brackets.
					buttonNumeroPregunta.setText(activity.getString(R.string.PREGUNTA) + " " + indice + " (" + activity.getString(R.string.ACERTADA)+")");
					v.setBackgroundColor(colorFondo);
					if (buttonNumeroPregunta!=null) buttonNumeroPregunta.setBackgroundColor(colorFondo);
					if (galleryMultimedia !=null) galleryMultimedia.setBackgroundColor(colorFondo);
					if (buttonImagen2Row !=null) buttonImagen2Row.setBackgroundColor(colorFondo);
					if (imagenRespuestaUsuario !=null) imagenRespuestaUsuario.setBackgroundColor(colorFondo);
					if (imagenRespuestaCorrecta !=null) imagenRespuestaCorrecta.setBackgroundColor(colorFondo);
				} else if (respuesta.getTipo_respuesta() == 1) {
					if (isModoNocturno){
						colorFondo= this.activity.getResources().getColorStateList(R.color.fondo_rojo_nocturno).getDefaultColor();
					}
					else{
						colorFondo= this.activity.getResources().getColorStateList(R.color.fondo_rojo).getDefaultColor();
					}

					buttonNumeroPregunta.setText(activity.getString(R.string.PREGUNTA) + " " + indice + " (" + activity.getString(R.string.FALLADA)+")");
					v.setBackgroundColor(colorFondo);
					if (buttonNumeroPregunta!=null) buttonNumeroPregunta.setBackgroundColor(colorFondo);
					if (galleryMultimedia !=null) galleryMultimedia.setBackgroundColor(colorFondo);
					if (buttonImagen2Row !=null) buttonImagen2Row.setBackgroundColor(colorFondo);
					if (imagenRespuestaUsuario !=null) imagenRespuestaUsuario.setBackgroundColor(colorFondo);
					if (imagenRespuestaCorrecta !=null) imagenRespuestaCorrecta.setBackgroundColor(colorFondo);
				}


				else { 	// En blanco
					if (isModoNocturno){
						colorFondo = this.activity.getResources().getColorStateList(R.color.fondo_gris_nocturno).getDefaultColor();
					}
					else{
						colorFondo = this.activity.getResources().getColorStateList(R.color.fondo_gris).getDefaultColor();
					}

					buttonNumeroPregunta.setText(activity.getString(R.string.PREGUNTA) + " " + indice + " (" + activity.getString(R.string.ENBLANCO)+")");
					v.setBackgroundColor(colorFondo);
					if (buttonNumeroPregunta!=null) buttonNumeroPregunta.setBackgroundColor(colorFondo);
					if (galleryMultimedia !=null) galleryMultimedia.setBackgroundColor(colorFondo);
					if (buttonImagen2Row !=null) buttonImagen2Row.setBackgroundColor(colorFondo);
					if (imagenRespuestaUsuario !=null) imagenRespuestaUsuario.setBackgroundColor(colorFondo);
					if (imagenRespuestaCorrecta !=null) imagenRespuestaCorrecta.setBackgroundColor(colorFondo);

				}




				// sb collects the HTML for respuestaTextViewRow. In the plain layout it holds the
				// statement and answers; in both layouts the other options are appended to it
				// after the if/else.
				StringBuffer sb = new StringBuffer();
				sb.setLength(0);


				TextView respuestaTextViewRow = (TextView) v.findViewById(R.id.respuestaTextViewRow);


				// Se pregunta por tipo_respuesta
				// porque puede ser una respuesta acertada, fallada ó sea en blanco


				if (!respuesta.contieneImagenes()) {

					// getTextoPregunta2 is an optional second part of the statement. When it is
					// empty, only the first part is shown in bold.
					if (respuesta.getTextoPregunta2().equals("") ) {
						sb.append("<b>" + respuesta.getTextoPregunta() + "</b><br>");
					} else {
						sb.append("<b>" + respuesta.getTextoPregunta() + "<br>" + respuesta.getTextoPregunta2() + "</b><br>");
					}


					// A correct answer shows only the right answer. A wrong one shows the user's
					// choice and then the right one. A blank one shows the right answer with a
					// different lead string.
					if (respuesta.getTipo_respuesta() == 0)  // La pregunta fue acertada
					{
						sb.append("<b>   - " + activity.getString(R.string.RespuestaCorrecta) + ": " + respuesta.getRespuesta_correcta() + "</b>");
					} else if (respuesta.getTipo_respuesta() == 1) {
						sb.append("<b>   - " + activity.getString(R.string.TuRespondiste) + ": " + respuesta.getRespuesta_usuario() + "</b><br>");
						sb.append("<b>   - " + activity.getString(R.string.YlaRespuestaEs) + ": " + respuesta.getRespuesta_correcta() + "</b>");

					} else {
						sb.append("<b>   - " + activity.getString(R.string.LaRespuestaEs) + ": " + respuesta.getRespuesta_correcta() + "</b>");
					}
				}

				else{

					// In the image layout the answer texts and images start hidden, and each
					// branch shows only those it fills. As a result, correct and blank rows never
					// show the user-answer views.
					TextView respuestaCorrectaTextView = (TextView) v.findViewById(R.id.respuestaCorrectaTextView);
					TextView respuestaUsuarioTextView = (TextView) v.findViewById(R.id.respuestaUsuarioTextView);

					imagenRespuestaUsuario.setVisibility(View.GONE);
					imagenRespuestaCorrecta.setVisibility(View.GONE);
					respuestaUsuarioTextView.setVisibility(View.GONE);
					respuestaCorrectaTextView.setVisibility(View.GONE);

					TextView enunciadoTextViewRow = (TextView) v.findViewById(R.id.enunciadoTextViewRow);
					if (respuesta.getTextoPregunta2().equals("") ) {
						enunciadoTextViewRow.setText(Html.fromHtml("<b>" + respuesta.getTextoPregunta() + "</b><br>"));
					} else {
						enunciadoTextViewRow.setText(Html.fromHtml("<b>" + respuesta.getTextoPregunta() + "<br>" + respuesta.getTextoPregunta2() + "</b><br>"));
					}



					if (respuesta.getTipo_respuesta() == 0) {// La pregunta fue acertada
						// The "imagen_" prefix is removed only from the displayed text. The
						// unmodified value is passed to habilitarImagenRespuesta to load the
						// image.
						respuestaCorrectaTextView.setText(Html.fromHtml("   - " + activity.getString(R.string.RespuestaCorrecta) + ": " + respuesta.getRespuesta_correcta().replace("imagen_","")));
						habilitarImagenRespuesta(imagenRespuestaCorrecta, respuesta.getRespuesta_correcta());

						respuestaCorrectaTextView.setVisibility(View.VISIBLE);

					}
					else if (respuesta.getTipo_respuesta() == 1) {// La pregunta esta fallada

						respuestaUsuarioTextView.setText(Html.fromHtml("   - " + activity.getString(R.string.TuRespondiste) + ": " + respuesta.getRespuesta_usuario().replace("imagen_","") + "<br>"));
						respuestaCorrectaTextView.setText(Html.fromHtml("   - " + activity.getString(R.string.YlaRespuestaEs) + ": " + respuesta.getRespuesta_correcta().replace("imagen_","") + "<br>"));

						habilitarImagenRespuesta(imagenRespuestaCorrecta, respuesta.getRespuesta_correcta());
						habilitarImagenRespuesta(imagenRespuestaUsuario, respuesta.getRespuesta_usuario());

						respuestaUsuarioTextView.setVisibility(View.VISIBLE);
						respuestaCorrectaTextView.setVisibility(View.VISIBLE);
					}
					else{
						respuestaCorrectaTextView.setText(Html.fromHtml("   - " + activity.getString(R.string.LaRespuestaEs) + ": " + respuesta.getRespuesta_correcta().replace("imagen_","")));
						habilitarImagenRespuesta(imagenRespuestaCorrecta, respuesta.getRespuesta_correcta());

						respuestaCorrectaTextView.setVisibility(View.VISIBLE);

					}

				}



				// Añadimos las demás opciones
				String otrasOpciones[] = respuesta.getOtrasRespuestasPosibles(respuesta.getRespuesta_correcta(),respuesta.getRespuesta_usuario());

				// getOtrasRespuestasPosibles receives the correct and user answers. Null slots are
				// skipped, and each remaining option is appended in italics on its own line with
				// the prefix removed.
				for (int j = 0; j < otrasOpciones.length; j++) {
					if (otrasOpciones[j] != null)
						sb.append("<br><i>   - " + activity.getString(R.string.OtrasOpcionesErroneas) + ": " + otrasOpciones[j].replace("imagen_","") + "</i>");
				}

				// This runs after the options loop in both layouts, so the options list is shown
				// in either case.
				respuestaTextViewRow.setText(Html.fromHtml(sb.toString()));


				TextView explicacionTextViewRow = (TextView) v.findViewById(R.id.explicacionTextViewRow);

				// The explanation is shown only for wrong answers whose explanation is not empty;
				// otherwise the view is hidden.
				if ((respuesta.getTipo_respuesta() == 1)&& !respuesta.getExplicacion().equals("")){
					StringBuffer s = new StringBuffer();

					// Posición del enlace "(http...)" dentro de la explicación
					int inicioUrl = respuesta.getExplicacion().indexOf("(http");
					int finUrl = inicioUrl >= 0 ? respuesta.getExplicacion().indexOf(")", inicioUrl) : -1;

					// A link is made only when "(http" is found and a ")" follows it. For example,
					// with "(" at index 4 and ")" at 15, the URL is characters 5 to 14, and the
					// output keeps both brackets around the anchor. Only the first such segment is
					// linked.
					if (inicioUrl >= 0 && finUrl >= 0){
						String urlExplicacion = respuesta.getExplicacion().substring(inicioUrl+1, finUrl);

						String explicacion =  respuesta.getExplicacion().substring(0,inicioUrl+1)
								+ "<a href=\"" + urlExplicacion + "\">" + urlExplicacion + "</a>"
								+ respuesta.getExplicacion().substring(finUrl,respuesta.getExplicacion().length());

						explicacionTextViewRow.setClickable(true);
						// LinkMovementMethod makes the anchor produced by Html.fromHtml respond to
						// taps.
						explicacionTextViewRow.setMovementMethod(LinkMovementMethod.getInstance());

						s.append("<b>" + activity.getString(R.string.Explicacion) + ":</b> <i>" + explicacion + "</i>");


					}
					else{
						s.append("<b>" + activity.getString(R.string.Explicacion) + ":</b> <i>" + respuesta.getExplicacion() + "</i>");
					}

					explicacionTextViewRow.setVisibility(View.VISIBLE);
					explicacionTextViewRow.setText(Html.fromHtml(s.toString()));

					if (isModoNocturno)  {
						explicacionTextViewRow.setTextColor(this.activity.getResources().getColorStateList(R.color.estado_negro));
					}
				}else explicacionTextViewRow.setVisibility(View.GONE);




				// The gallery starts hidden. A comma in getImagenPregunta means several images:
				// they are handed to PantallaTestUtilities for the gallery and the number button's
				// compound drawables are cleared. Otherwise the single image is loaded onto the
				// number button.
				galleryMultimedia.setVisibility(View.GONE);


				if (respuesta.getImagenPregunta().contains(",")){

					PantallaTestUtilities pantallaTestUtilities = new PantallaTestUtilities(activity,parametrosApp);

					pantallaTestUtilities.habilitarGaleriaImagenes(respuesta.getImagenPregunta(),galleryMultimedia,anchoPantalla);

					buttonNumeroPregunta.setCompoundDrawables(null, null, null, null);


				}
				else {
					cargarImagen.cargarImagen(buttonNumeroPregunta,respuesta.getImagenPregunta(),anchoPantalla,ParametrosApp.ORIENTACION_IMAGEN_PREGUNTA_ABAJO);
				}




				//	La 2a imagen se mantiene oculta
				buttonImagen2Row.setVisibility(View.GONE);


				// The second image button is hidden before cargarImagen is called on it.
				cargarImagen.cargarImagen(buttonImagen2Row,respuesta.getImagen2Pregunta(),anchoPantalla,ParametrosApp.ORIENTACION_IMAGEN_PREGUNTA_ABAJO);




			}
			return v;
		}

		
		
	
		
		 /**
		  * Subject is the quoted question text. The body lists the app name and version code, the
		  * statement, the options, the explanation if there is one, the user's answer and the
		  * correct answer, and ends with a lead-in for the user to write the reasons.
		  */
		 public void  impugnarPregunta(Respuesta respuesta){
				
				 String subject = activity.getString(R.string.PREGUNTA) + " " + "\"" + respuesta.getTextoPregunta() + "\"";
				 
				 StringBuffer sb = new StringBuffer();

				 sb.append(activity.getString(R.string.Aplicacion) + ": " + parametrosApp.getNombreApp() + "("+ Utilidades.getVersionCode(activity)+")"+"\n\n");

					sb.append(activity.getString(R.string.CreoQueLaPregunta) + " \"" + respuesta.getTextoPregunta() + "\" ");
					if (!respuesta.getTextoPregunta2().equals("") )
						sb.append(" "+respuesta.getTextoPregunta2() + " \n");
					sb.append(activity.getString(R.string.conLasSoluciones) +": \n");

					// getRespuestasPosibles is indexed from 0 to 3 directly, so it needs at least
					// four entries or ArrayIndexOutOfBoundsException is thrown. Options c) and d)
					// are added only when they are not null.
					sb.append("\na) " + respuesta.getRespuestasPosibles()[0] + "\n");
					sb.append("\nb) " + respuesta.getRespuestasPosibles()[1] + "\n");
					if (respuesta.getRespuestasPosibles()[2] != null)
						sb.append("\nc) " + respuesta.getRespuestasPosibles()[2] + "\n");
					if (respuesta.getRespuestasPosibles()[3] != null)
						sb.append("\nd) " + respuesta.getRespuestasPosibles()[3] + "\n");


					if (!respuesta.getExplicacion().equals(""))
						sb.append("\n"+activity.getString(R.string.ConLaExplicacion)+": "+respuesta.getExplicacion()+"\n");

					// The user answer is compared with the literal text "null". When it matches,
					// only a blank line is added in place of the MiRespuesta line.
					if (!respuesta.getRespuesta_usuario().equals("null"))
						sb.append("\n- " + activity.getString(R.string.MiRespuesta) + ": " + respuesta.getRespuesta_usuario() + "\n");
					else
						sb.append("\n");

					sb.append(activity.getString(R.string.YconRespuesta) + " \"" + respuesta.getRespuesta_correcta() + "\" ,"+
							" " + activity.getString(R.string.esErroneaPorLosSiguientesMotivos) + ": \n");

					// ACTION_SEND with text/plain lets any app that accepts plain text appear in
					// the chooser. EXTRA_EMAIL pre-fills a fixed recipient.
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"soporte@apps.example"});
					intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
					intent.putExtra(android.content.Intent.EXTRA_TEXT, sb.toString());
					activity.startActivity(Intent.createChooser(intent, ""+ activity.getString(R.string.enviarCorreoElectronico)));

		 }




		/**
		 * Makes the answer image button visible and then loads the image into it with the same
		 * orientation constant as the question images. In this class it is called only from the
		 * image-layout branch of getView.
		 */
		protected void habilitarImagenRespuesta(Button imagenRespuesta, String imagen) {
			imagenRespuesta.setVisibility(View.VISIBLE);
			 cargarImagen.cargarImagen(imagenRespuesta,imagen,anchoPantalla,ParametrosApp.ORIENTACION_IMAGEN_PREGUNTA_ABAJO);
		}

}
