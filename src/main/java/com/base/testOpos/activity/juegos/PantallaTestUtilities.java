package com.base.testOpos.activity.juegos;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.testOpos.persistence.Tema;
import com.base.testOpos.util.CargarImagen;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.Utilidades;
import com.base.testOpos.util.UtilidadesNocturno;

import java.util.ArrayList;
import java.util.List;

/**
 * Utilidades de la pantalla de preguntas: las opciones de respuesta y la galería de imágenes de
 * una pregunta.
 */
public class PantallaTestUtilities {

	private Activity activity;
	private CargarImagen cargarImagen;

	public PantallaTestUtilities(Activity activity, ParametrosApp parametrosApp) {
		this.activity = activity;
		this.cargarImagen = new CargarImagen(activity, parametrosApp);
	}

	/**
	 * Muestra en la galería las imágenes de la lista separada por comas ("zarza, arca"); las que no
	 * existen como drawable se omiten.
	 */
	public void habilitarGaleriaImagenes(String imagenes, Gallery galeria, final int ancho) {
		final List<Integer> idImagenes = new ArrayList<Integer>();
		for (String imagen : imagenes.split(",")) {
			int idImagen = Utilidades.getIdDrawable(activity, Utilidades.convertirCadenaAimagen(imagen.trim()));
			if (idImagen > 0) {
				idImagenes.add(idImagen);
			}
		}
		galeria.setAdapter(new BaseAdapter() {
			public int getCount() {
				return idImagenes.size();
			}

			public Object getItem(int position) {
				return idImagenes.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView = new ImageView(activity);
				imageView.setImageResource(idImagenes.get(position));
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setLayoutParams(new Gallery.LayoutParams(ancho / 2, ancho / 2));
				return imageView;
			}
		});
		galeria.setVisibility(View.VISIBLE);
	}

	/**
	 * Rellena una opción de respuesta. Sin respuesta (null) el botón y su texto se ocultan. Si hay
	 * TextView, el botón lleva la letra y el TextView la respuesta; si no, el botón lleva
	 * "letra - respuesta". Una respuesta "imagen_x" se muestra con la imagen x cuando existe.
	 */
	public void setRespuesta(Button botonX, TextView textX, String respuesta, String letra, Tema tema,
			int ancho, boolean isOrientationPortrait, boolean isModoNocturno) {
		if (respuesta == null) {
			botonX.setVisibility(View.GONE);
			if (textX != null) {
				textX.setVisibility(View.GONE);
			}
			return;
		}
		botonX.setVisibility(View.VISIBLE);
		botonX.setCompoundDrawables(null, null, null, null);

		// En horizontal la imagen de la respuesta ocupa la mitad que en vertical
		int anchoImagen = isOrientationPortrait ? ancho : ancho / 2;
		String texto = respuesta;
		if (respuesta.startsWith("imagen_") && cargarImagen.cargarImagen(botonX, respuesta, anchoImagen,
				Utilidades.orientacionIconoDerecha)) {
			texto = "";
		}

		if (textX == null) {
			botonX.setText(texto.equals("") ? letra : letra + " - " + texto);
		} else {
			botonX.setText(letra);
			textX.setVisibility(View.VISIBLE);
			textX.setText(texto);
			setColorTexto(textX, isModoNocturno);
		}
		setColorTexto(botonX, isModoNocturno);
	}

	private void setColorTexto(TextView textView, boolean isModoNocturno) {
		if (isModoNocturno) {
			UtilidadesNocturno.setTextViewColorNocturno(activity, textView);
		} else {
			textView.setTextColor(Color.BLACK);
		}
	}
}
