/*
 * Helpers for the test screen: an overlay information panel, HTML texts for the welcome and
 * end-of-test panels, a pass/fail icon, a network check and a font size chosen by title length.
 * mostrarPanelLayout disables the caller's views through InterfazHabilitarVistasSimple, adds an
 * inflated panel on top of the activity content and positions it by screen size and orientation.
 * The panel's button re-enables the views, hides the panel and runs an optional listener.
 * getMensajeBienvenida reads the configured time through ConfiguracionActivityAcciones and calls
 * verificaConexion for its warning line.
 */
package com.base.testOpos.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.testOpos.R;
import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.util.Utilidades;
import com.base.testOpos.util.UtilidadesNocturno;

public class TestActivityAcciones {


	/**
	 * Used for string resources, the configured time and the connectivity check.
	 * mostrarPanelLayout uses the Activity passed to it instead.
	 */
	private Context context;
	
	public TestActivityAcciones(Context context){
		this.context = context;
	}




	
	
	/** Muestra un panel con información en la pantalla.
	 *  Mientras el panel está visible se deshabilitan las vistas; al pulsar el botón del panel
	 *  se vuelven a habilitar, se oculta el panel y se ejecuta la acción indicada (si la hay).
	 * @param activity
	 * @param interfazHabilitarVistas
	 * @param nombreTitulo
	 * @param mensaje
	 * @param textoBotonBasicAlert
	 * @param isOrientationPortrait
	 * @param anchoPantalla
	 * @param altoPantalla
	 * @param iconoPanel
	 * @param accionArealizar
	 * @param isModoNocturno
	 */ 

	public void mostrarPanelLayout(final Activity activity, final InterfazHabilitarVistasSimple interfazHabilitarVistas, final String nombreTitulo, String mensaje, String textoBotonBasicAlert,
			final boolean isOrientationPortrait, final int anchoPantalla, final int altoPantalla, final int iconoPanel, final OnClickListener accionArealizar,boolean isModoNocturno){
		// The views stay disabled until the panel's button is pressed, which is the only place in
		// this method that enables them again.
		interfazHabilitarVistas.setEnabledElements(false);
		
		
		LayoutInflater inflater= LayoutInflater.from(activity);
		final LinearLayout panel_informacion =(LinearLayout) inflater.inflate(R.layout.layout_panel_informacion, null);
		

		LinearLayout layoutContenido =  (LinearLayout) panel_informacion.findViewById(R.id.layoutContenido);
		if (isModoNocturno) UtilidadesNocturno.setColorPrincipal1Nocturno(activity, layoutContenido);
		
		LinearLayout layoutContenidoHorizontal =  (LinearLayout) panel_informacion.findViewById(R.id.layoutContenidoHorizontal);
		if (isModoNocturno) UtilidadesNocturno.setColorPrincipal2Nocturno(activity, layoutContenidoHorizontal);

		
		Button buttonTitulo = (Button) panel_informacion.findViewById(R.id.buttonTitulo);
		// If the title maps to a drawable (an id greater than 0), the image replaces the title
		// text. Otherwise the title is rendered as HTML at text size 20.
		int idDrawable = Utilidades.getIdDrawable(activity, Utilidades.getRutaImagenRotuloPregunta(nombreTitulo));
		if (idDrawable>0) buttonTitulo.setBackgroundResource(idDrawable); 
		else {
			buttonTitulo.setText(Html.fromHtml(nombreTitulo));
			buttonTitulo.setTextSize(20);
		}	
				
		
		Button buttonIcono = (Button) panel_informacion.findViewById(R.id.buttonIcono);
		// A value of -1 means no icon. Any other value is a drawable id that getButtonIcono sets
		// as the background and animates.
		if (iconoPanel!=-1) {
			buttonIcono = this.getButtonIcono(activity, buttonIcono,iconoPanel,anchoPantalla,altoPantalla);
			buttonIcono.setVisibility(View.VISIBLE);
		}
		else buttonIcono.setVisibility(View.GONE);


		TextView textMensaje = (TextView) panel_informacion.findViewById(R.id.textMensaje);
		textMensaje.setText(Html.fromHtml(mensaje));

		
		if (isModoNocturno) UtilidadesNocturno.setTextViewColorNocturno(activity, textMensaje);
		

		final Button botonAccion = (Button) panel_informacion.findViewById(R.id.botonAccion);


		if (isModoNocturno) {
			botonAccion.setBackgroundColor(activity.getResources().getColorStateList(R.color.fondo_verde_nocturno).getDefaultColor());
		}
		else
			botonAccion.setBackgroundColor(activity.getResources().getColorStateList(R.color.fondo_verde).getDefaultColor());



		// The OK icon is a tenth of the screen width in portrait and a fifteenth in landscape; for
		// a width of 720 px that gives 72 or 48.
		Utilidades.setBotonConImagenAlaIzquierda(botonAccion, Utilidades.getDrawable(activity ,"icono_ok"),(isOrientationPortrait ? anchoPantalla/10 : anchoPantalla/15) );

		botonAccion.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				interfazHabilitarVistas.setEnabledElements(true);
				panel_informacion.setVisibility(View.GONE);
				// The optional action runs by becoming the hidden panel's click listener and being
				// fired through performClick, so the listener receives the panel as its View
				// argument.
				if (accionArealizar!=null) {
					panel_informacion.setOnClickListener(accionArealizar);

					panel_informacion.performClick();
				}
			}
		});


		botonAccion.setText("    " + Html.fromHtml("<b>" + textoBotonBasicAlert + "</b>"));

		botonAccion.setTypeface(null, Typeface.BOLD);
		panel_informacion.setVisibility(View.VISIBLE);

		// addContentView places the panel in the activity's FrameLayout content, which is why its
		// layout params can be cast to FrameLayout.LayoutParams to set margins.
		activity.addContentView(panel_informacion, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		FrameLayout.LayoutParams llp = (android.widget.FrameLayout.LayoutParams) panel_informacion.getLayoutParams();
		// In portrait the margins are a tenth of the width and a fifth of the height; in landscape
		// they are a sixth and a seventh. The width leaves equal side margins, so a 1080 px
		// portrait screen gives leftMargin 108 and width 864.
		if (isOrientationPortrait) {
			//	Orientación portrait
			llp.leftMargin = anchoPantalla/10 ;
			llp.topMargin  = altoPantalla/5;
			llp.width  = anchoPantalla -  llp.leftMargin*2;
		}
		else{ //	Orientación landscape
			llp.leftMargin = anchoPantalla/6 ;
			llp.topMargin  = altoPantalla/7;

			llp.width  = anchoPantalla -  llp.leftMargin*2;
		}
		// TOP|LEFT makes the margins count from the top-left corner, which centres the panel
		// horizontally.
		llp.gravity = Gravity.TOP |Gravity.LEFT;
		panel_informacion.setLayoutParams(llp);
		
		
		panel_informacion.requestLayout();

	
	
	}
	
	
	
	/**
	 * Adds a line for the time limit only when esConTiempoCorrecto is true (otherwise tiempo stays
	 * -1), then the question count, the pass threshold only when estadistica is null, a
	 * no-internet warning unless sinComprobarConexion is true, and a good-luck line.
	 * sinComprobarConexion is a boxed Boolean that gets unboxed, so it must not be null.
	 */
	public String getMensajeBienvenida(int numeroPreguntas,Examen examen,Estadistica estadistica,Boolean sinComprobarConexion,boolean esConTiempoCorrecto){
		
		int tiempo=-1;
		
		// The configured time is parsed with Integer.valueOf, so a non-numeric value throws
		// NumberFormatException.
		if (esConTiempoCorrecto)
			tiempo     = Integer.valueOf(new ConfiguracionActivityAcciones(context).getTiempo());

		// Construimos la información del panel de información
		StringBuffer sb = new StringBuffer();
		String minutos = "";

		if (tiempo!=-1){
			// The singular resource is used only for exactly 1; values such as 0 or 5 take the
			// plural.
			if (tiempo==1) minutos = tiempo + " " + context.getString(R.string.minuto);
			else minutos = tiempo + " " + context.getString(R.string.minutos);
		}

		if (minutos!= null && !minutos.equals("")) sb.append("- "+context.getString(R.string.Tienes) + " <b>" + minutos +"</b>.<br>");
		sb.append("- "+context.getString(R.string.NumeroDePreguntas) + ": <b>" + numeroPreguntas + "</b>.<br>");

		if (estadistica==null) sb.append("- "+context.getString(R.string.ParaAprobarElTestDebesAcertar) + ": <b>" + examen.getNumeroPreguntasAacertarParaAprobar() + " " + context.getString(R.string.preguntas) + "</b>.<br><br>");

		// Aviso de falta de conexión a Internet, salvo que se indique no comprobarla
		if (!sinComprobarConexion && (!verificaConexion( context))) {
			sb.append("- "+context.getString(R.string.AvisoNoConexionAInternet) + "<br>");
		}
		// The escapes are two inverted exclamation marks that open the good-luck line.
		sb.append("       <b>"+ "\u00a1\u00a1  " +  context.getString(R.string.Suerte) + " !!</b> ");
		
		return sb.toString();
									
	}
	
	
	
	
/** Construye el mensaje con información relativa al final del test y el resultado
 * 
 */ 
	public String getMensajeFinPartida(int ok,int fallada,int sinresponder,String nota,boolean esConNotaCorrecta){

		// A sinresponder value of -1 leaves out the blank-answers line, and esConNotaCorrecta
		// false leaves out the mark. nota is inserted as given, followed by "sobre 100".
		StringBuffer msgOK = new StringBuffer();
		msgOK.append(context.getString(R.string.PreguntasAcertadas) + ": <b>" + ok +"</b><br>");
		msgOK.append(  context.getString(R.string.PreguntasFalladas) + ": <b>" +fallada + "</b><br>");
		if (sinresponder!=-1) msgOK.append(context.getString(R.string.PreguntasEnBlanco) + ": <b>" + sinresponder + "</b><br>");
		if (esConNotaCorrecta)  msgOK.append(context.getString(R.string.Nota) + ": <b>" + nota + "</b> sobre 100.");
	return msgOK.toString();
	
	}
	

	
	
	public int getIconoResultado(Examen examen,boolean isModoNocturno){
	
		// The pass or fail icon is chosen by examen.isAprobado, with a night variant for each.
		return (examen.isAprobado() ? (isModoNocturno ? R.drawable.ic_resp_correcta_nocturno : R.drawable.ic_resp_correcta) : (isModoNocturno ? R.drawable.ic_resp_incorrecta_nocturno : R.drawable.ic_resp_incorrecta)  );
	
	}

	
	
			
	/**
	 * Returns true if any entry from getAllNetworkInfo is CONNECTED. The loop continues after a
	 * match without changing the result, and an empty array gives false.
	 */
	public boolean verificaConexion(Context ctx) {
	    boolean bConectado = false;
	    ConnectivityManager connec = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo[] redes = connec.getAllNetworkInfo();
	    for (int i = 0; i < redes.length; i++) {
	        if (redes[i].getState() == NetworkInfo.State.CONNECTED) {
	            bConectado = true;
	        }
	}
	    return bConectado;
	}
	
	
	

	
	/**
	 * Shorter titles get larger sizes: over 40 characters gives 21, 31 to 40 gives 24, 21 to 30
	 * gives 27, 11 to 20 gives 30, and 10 or fewer gives 32. The initial 30 is always overwritten.
	 */
	public int getTamanoTitulo(String titulo){
		int tamanoTitulo=30;
		if (titulo.length()>40)
			tamanoTitulo=21;
		else
			if (titulo.length() > 30)
				tamanoTitulo=24;
		

			else
				if (titulo.length() > 20)
					tamanoTitulo=27;
				else
					if (titulo.length() > 10)
						tamanoTitulo=30;
					else
						tamanoTitulo=32;

		return tamanoTitulo;
		
	}

	
	

	
	/**
	 * Sets the icon as the background when iconoPanel is not -1. It then attaches an endlessly
	 * repeating 300 ms animation that moves the button 50 px down and restarts from its original
	 * position.
	 */
	public Button getButtonIcono(Activity activity,Button button,int iconoPanel,int anchoPantalla,int altoPantalla){

		if (iconoPanel!=-1){
			button.setBackgroundResource(iconoPanel);
		}
		
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 50);
        anim.setDuration(300);
		anim.setFillAfter(true);
		anim.setRepeatCount(TranslateAnimation.INFINITE);
		
		
		button.setAnimation(anim);
		
		return button;
	}
	
	
	
}
