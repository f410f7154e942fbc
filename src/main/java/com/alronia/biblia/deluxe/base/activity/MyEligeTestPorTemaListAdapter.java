/*
 * Turns each five-slot row built by MyEligeTestPorTemaActivity.filtraTests into a row of five
 * buttons. getView inflates or reuses the row layout and hands each slot to establecerBotonTest.
 * That method colours a visible button by the test's state, or hides the button when the slot is
 * null. A tap on a button calls back into the activity's accederTest with that slot's test.
 */
package com.alronia.biblia.deluxe.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.Utilidades;
import com.base.testOpos.util.UtilidadesNocturno;
import com.alronia.biblia.deluxe.base.R;

import java.util.List;

public class MyEligeTestPorTemaListAdapter extends ArrayAdapter<List<Test>>{

	private List<List<Test>> lineaTests = null;
	private MyEligeTestPorTemaActivity appContext = null;
	private int screenWidth;
	private boolean isModoNocturno;
	
	public MyEligeTestPorTemaListAdapter(MyEligeTestPorTemaActivity context, ParametrosApp parametrosApp, int textViewResourceId, List<List<Test>> objects, int screenWidth, boolean isModoNocturno) {
		super(context, textViewResourceId, objects);
		this.appContext = context;
		this.lineaTests = objects;
		this.screenWidth = screenWidth;
		this.isModoNocturno = isModoNocturno;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		// Recycled rows are used as they are, since establecerBotonTest resets visibility and the
		// listener of every button below.
		if (v==null){
			LayoutInflater inflater = (LayoutInflater)this.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.linea_elige_test_conoce_biblia, null);
		}
		
		if(isModoNocturno)
			UtilidadesNocturno.setColorPrincipal2Nocturno(appContext, v.findViewById(R.id.LinearLayout01));
		
		// Every row must hold five entries, since indexes 0 to 4 are read unconditionally. The
		// third argument numbers slots from 1 across rows, so row position 2 gets 11 to 15.
		List<Test> listaTests = lineaTests.get(position);
		
		final Test test01 = listaTests.get(0);
		Button buttonTest01 = (Button) v.findViewById(R.id.botonNumeroTest01);
		establecerBotonTest(test01, buttonTest01, (position*5)+1);
		
		final Test test02 = listaTests.get(1);
		Button buttonTest02 = (Button) v.findViewById(R.id.botonNumeroTest02);
		establecerBotonTest(test02, buttonTest02, (position*5)+2);
		
		final Test test03 = listaTests.get(2);
		Button buttonTest03 = (Button) v.findViewById(R.id.botonNumeroTest03);
		establecerBotonTest(test03, buttonTest03, (position*5)+3);
		
		final Test test04 = listaTests.get(3);
		Button buttonTest04 = (Button) v.findViewById(R.id.botonNumeroTest04);
		establecerBotonTest(test04, buttonTest04, (position*5)+4);
		
		final Test test05 = listaTests.get(4);
		Button buttonTest05 = (Button) v.findViewById(R.id.botonNumeroTest05);
		establecerBotonTest(test05, buttonTest05, (position*5)+5);
		
		return v;
	}
	
	private void establecerBotonTest(final Test test, Button botonTest, final int numeroTest){
		
		botonTest.setTextColor(Color.BLACK);
		
		// States 0 and 1 get the green fill and state 2 the red one, each with a night variant.
		// Any other state keeps the rounded black outline with no fill colour set.
		if(test!=null){
			GradientDrawable gd = new GradientDrawable();
			gd.setCornerRadius(20f);
			gd.setStroke(3, appContext.getResources().getColorStateList((R.color.estado_negro)).getDefaultColor());
			
			if(test.getEstado()==0 || test.getEstado()==1){
				if(isModoNocturno)
					gd.setColor(appContext.getResources().getColorStateList((R.color.estado_verde_nocturno)).getDefaultColor());
				else
					gd.setColor(appContext.getResources().getColorStateList((R.color.estado_verde)).getDefaultColor());
			}else if(test.getEstado()==2){
				if(isModoNocturno)
					gd.setColor(appContext.getResources().getColorStateList((R.color.estado_rojo_nocturno)).getDefaultColor());
				else
					gd.setColor(appContext.getResources().getColorStateList((R.color.estado_rojo)).getDefaultColor());
			}
			
			botonTest.setText(test.getNombreTest(appContext.getString(R.string.Test)));
			botonTest.setVisibility(View.VISIBLE);
			
			//----- ICONO -----
			Utilidades.setBotonConImagenArriba(botonTest, Utilidades.getDrawable(appContext, "libro"), screenWidth/10);
			
			botonTest.setBackgroundDrawable(gd);
        }else{
        	// Null slots padding the last row are removed from the layout rather than left as
        	// blank space.
        	botonTest.setVisibility(View.GONE);
        }
		
		// The listener is replaced on every bind and captures the test shown in this slot, so a
		// recycled button never keeps the test from its previous position.
		botonTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	appContext.accederTest(test);
            }
        });		
	}
	
}
