/*
 * Lists Boton entries as one bold-italic button per row and forwards each tap to
 * MyEligeTipoTestActivity.onBotonClick with that row's Boton. Night mode is applied through
 * UtilidadesNocturno.setTransparenciaMenor.
 */
package com.alronia.biblia.deluxe.base.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.base.testOpos.persistence.Boton;
import com.base.testOpos.util.UtilidadesNocturno;
import com.alronia.biblia.deluxe.base.R;

import java.util.List;

public class MyEligeTipoTestListAdapter extends ArrayAdapter<Boton> implements AdapterView.OnItemClickListener {

	private List<Boton> botones = null;
	private MyEligeTipoTestActivity appContext = null;
	private boolean isModoNocturno;
	
	public MyEligeTipoTestListAdapter(MyEligeTipoTestActivity context, int textViewResourceId, List<Boton> objects, boolean isModoNocturno) {
		super(context, textViewResourceId, objects);
		this.appContext = context;
		this.botones = objects;
		this.isModoNocturno = isModoNocturno;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		// Recycled rows are reused and fully rebound below, so the label and listener always match
		// the current position.
		if (v==null){
			LayoutInflater inflater = (LayoutInflater)this.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.linea_elige_tipo_test, null);
		}
		
		final Boton boton = botones.get(position);
		
		Button botonTest = (Button) v.findViewById(R.id.buttonTestA);

		botonTest.setText(boton.getNombre());
		botonTest.setTypeface(null, Typeface.BOLD_ITALIC);
		
		// The button's own listener carries the selection; onItemClick below only writes a line to
		// standard output.
		botonTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	appContext.onBotonClick(boton);
            }
        });
        
        //----------MODO NOCTURNO --------------
        UtilidadesNocturno.setTransparenciaMenor(botonTest, isModoNocturno);
        
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		System.out.println("llega2");
	}
	
}
