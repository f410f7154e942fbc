package com.alronia.biblia.deluxe.base.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.base.testOpos.persistence.Tema;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.Utilidades;
import com.base.testOpos.util.UtilidadesNocturno;
import com.alronia.biblia.deluxe.base.R;

import java.util.List;

/**
 * Este adaptador muestra los temas en modo cuadrícula, con una línea de
 * 4 botones donde cada botón contiene el nombre del tema y el color de su
 * estado.
 * 
 * Jamás se deberá de pintar NULL un botón y por lo tanto, en caso de tener
 * un valor NULL, el botón no será visible.
 *
 */
public class MyEligeTemaListAdapter extends ArrayAdapter<List<Tema>> implements OnItemClickListener {

	private MyEligeTemaActivity appContext = null;
	private List<List<Tema>> lineaTemas=null;
	private int screenWidth;
	private boolean isModoNocturno;
	
	/**
	 * Constructor
	 * 
	 * @param appContext
	 * @param parametrosApp
	 * @param textViewResourceId
	 * @param lineaTemas
	 * @param screenWidth
	 * @param isModoNocturno
	 */
	public MyEligeTemaListAdapter(MyEligeTemaActivity appContext, ParametrosApp parametrosApp, int textViewResourceId, List<List<Tema>> lineaTemas, int screenWidth, boolean isModoNocturno) {
		super(appContext, textViewResourceId, lineaTemas);
		this.appContext = appContext;
		this.lineaTemas = lineaTemas;
		this.screenWidth=screenWidth;
		this.isModoNocturno=isModoNocturno;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;

		// A recycled row keeps the previous row's buttons, so everything below is set again for
		// each position, visibility included.
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.linea_elige_tema_conoce_biblia, null);
		}

		// Aplicar color si hace falta
		if (isModoNocturno) {
			UtilidadesNocturno.setColorPrincipal2Nocturno(appContext, view.findViewById(R.id.LinearLayout01));
		}
		
		// Obtenemos la linea
		List<Tema> temas=lineaTemas.get(position);
		
		// Botón 1
		Tema tema=temas.get(0);
		// Every line holds exactly four entries, some possibly null, so indexes 0 to 3 are always
		// in range.
		Button botonNumeroTema01=(Button)view.findViewById(R.id.botonNumeroTema01);
		establecerBotonTema(tema,botonNumeroTema01,(position*5)+1);
		
		// Botón 2
		tema=temas.get(1);
		Button botonNumeroTema02=(Button)view.findViewById(R.id.botonNumeroTema02);
		establecerBotonTema(tema,botonNumeroTema02,(position*5)+2);
		
		// Botón 3
		tema=temas.get(2);
		Button botonNumeroTema03=(Button)view.findViewById(R.id.botonNumeroTema03);
		establecerBotonTema(tema,botonNumeroTema03,(position*5)+3);
		
		// Botón 4
		tema=temas.get(3);
		Button botonNumeroTema04=(Button)view.findViewById(R.id.botonNumeroTema04);
		establecerBotonTema(tema,botonNumeroTema04,(position*5)+4);
		
		return view;
	}
	
	/**
	 * Método para configurar el botón de un tema
	 * 
	 * @param tema
	 * @param boton
	 * @param numero
	 */
	private void establecerBotonTema(final Tema tema, Button boton, int numero) {
		
		// Cuando no sea nulo
		if (tema!=null){
			// Pintar el botón
    		GradientDrawable gradientDrawable = new GradientDrawable();
      	
    		// Pintamos el borde y el fondo
    		gradientDrawable.setCornerRadius(20);
    		// The radius of 20 and the stroke of 3 are in pixels.
    		gradientDrawable.setStroke(3,appContext.getResources().getColorStateList(R.color.estado_negro).getDefaultColor());

    		// Estado 0 is green, 1 yellow and 2 red, each with a night variant. Any other value
    		// leaves the shape without a fill colour.
    		if (tema.getEstado()==0) {
    			if (isModoNocturno) {
    				gradientDrawable.setColor(appContext.getResources().getColorStateList(R.color.estado_verde_nocturno).getDefaultColor());
    			}
    			else {
    				gradientDrawable.setColor(appContext.getResources().getColorStateList(R.color.estado_verde).getDefaultColor());
    			}
    		}
    		else if (tema.getEstado()==1) {
    			if (isModoNocturno) {
    				gradientDrawable.setColor(appContext.getResources().getColorStateList(R.color.estado_amarillo_nocturno).getDefaultColor());
    			}
    			else {
    				gradientDrawable.setColor(appContext.getResources().getColorStateList(R.color.estado_amarillo).getDefaultColor());
    			}
    		}
    		else if (tema.getEstado()==2) {
    			if (isModoNocturno) {
    				gradientDrawable.setColor(appContext.getResources().getColorStateList(R.color.estado_rojo_nocturno).getDefaultColor());
    			}
    			else {
    				gradientDrawable.setColor(appContext.getResources().getColorStateList(R.color.estado_rojo).getDefaultColor());
    			}
    		}
      	
      
      		boton.setText(tema.getTema());
      		boton.setVisibility(View.VISIBLE);
      		
      		// Ahora establecemos la imagen encima del texto
      		Drawable drawable=Utilidades.getDrawable(appContext, "libro");
      		// The icon is a tenth of the screen width, e.g. 108 px on a 1080 px screen.
      		Utilidades.setBotonConImagenArriba(boton, drawable, screenWidth/10);
      		
      		// A poner el "fondo" del botón
      		boton.setBackgroundDrawable(gradientDrawable);
		}
		// En caso de que sea null
    	else {
    		// GONE rather than INVISIBLE, so the button takes no space and gets no clicks.
    		boton.setVisibility(View.GONE);
    	}

		// Set for null themes too. A GONE button cannot be clicked, and a recycled button has its
		// old listener replaced.
		boton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				appContext.accederTema(tema);
			}
		});
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
}
