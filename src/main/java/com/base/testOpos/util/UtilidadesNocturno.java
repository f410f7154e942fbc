/*
 * Applies night-mode colors and alpha to views. Each color method looks up a color resource
 * through the context's resources and sets it as the text or background color. The overloads that
 * take an Activity and a view id first find the view, then delegate to the View or TextView form.
 */
package com.base.testOpos.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.testOpos.R;

/**
 * Colores y transparencias del modo nocturno
 */
public class UtilidadesNocturno {

	/**
	 * An alpha of 0.7 leaves a view at 70% opacity in night mode; the 0.85 value below dims less,
	 * so setTransparenciaMenor leaves a view brighter than setTransparenciaDefecto does.
	 */
	private static final float TRANSPARENCIA_DEFECTO_NOCTURNO = 0.7f;
	private static final float TRANSPARENCIA_MENOR_NOCTURNO = 0.85f;

	private static int getColor(Context context, int idColor) {
		return context.getResources().getColor(idColor);
	}

	public static void setTextViewColorNocturno(Context context, TextView textView) {
		textView.setTextColor(getColor(context, R.color.texto_nocturno));
	}

	/**
	 * The id must name a TextView in the activity's current layout; otherwise the cast fails, or
	 * the text color call fails on a null view.
	 */
	public static void setTextViewColorNocturno(Activity activity, int id) {
		setTextViewColorNocturno(activity, (TextView) activity.findViewById(id));
	}

	public static void setColorPrincipal1Nocturno(Activity activity, int id) {
		setColorPrincipal1Nocturno(activity, activity.findViewById(id));
	}

	public static void setColorPrincipal1Nocturno(Context context, View view) {
		view.setBackgroundColor(getColor(context, R.color.color_principal1_nocturno));
	}

	public static void setColorPrincipal2Nocturno(Activity activity, int id) {
		setColorPrincipal2Nocturno(activity, activity.findViewById(id));
	}

	public static void setColorPrincipal2Nocturno(Context context, View view) {
		view.setBackgroundColor(getColor(context, R.color.color_principal2_nocturno));
	}

	public static void setColorSecundario1Nocturno(Activity activity, View view) {
		view.setBackgroundColor(getColor(activity, R.color.color_secundario1_nocturno));
	}

	/**
	 * En modo nocturno la vista se atenúa; si no, se ve opaca
	 */
	public static void setTransparenciaDefecto(View view, boolean esModoNocturno) {
		view.setAlpha(esModoNocturno ? TRANSPARENCIA_DEFECTO_NOCTURNO : 1f);
	}

	public static void setTransparenciaMenor(View view, boolean esModoNocturno) {
		view.setAlpha(esModoNocturno ? TRANSPARENCIA_MENOR_NOCTURNO : 1f);
	}
}
