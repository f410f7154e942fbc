/*
 * Lays the related apps out two per row, asking MyOtrasAppsActivity for each app's icon by its
 * index in the shared app list. getCount reports rows rather than apps, and getView maps row
 * position to the pair of apps at position*2 and position*2+1.
 */
package com.base.testOpos.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.base.testOpos.R;
import com.base.testOpos.persistence.App;
import com.base.testOpos.util.DesignerButtonApp;
import com.base.testOpos.util.UtilidadesNocturno;

import java.util.List;

public class MyOtrasAppsListAdapter extends ArrayAdapter<App> implements AdapterView.OnItemClickListener{
	private MyOtrasAppsActivity appContext = null;
	private List<App> apps = null;
	private DesignerButtonApp designerButtonApp;
	private int tamanoIcono;
	private boolean isModoNocturno; 
	
    public MyOtrasAppsListAdapter(MyOtrasAppsActivity appContext, int resourceId, List<App> apps, int tamanoIcono, boolean isModoNocturno) {
        super( appContext, resourceId, apps );
        this.appContext = appContext;
        this.apps = apps;
        this.designerButtonApp = new DesignerButtonApp(this.appContext, isModoNocturno);
        this.tamanoIcono = tamanoIcono;
        this.isModoNocturno = isModoNocturno;
    }
		 
    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        // Rows are recycled, so every setting below is reapplied on each call, including the
        // second button's visibility.
        if(convertView == null) {
            convertView = ( (LayoutInflater) appContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ).inflate( R.layout.linea_app, null );
        }
        
        if(isModoNocturno) {
        	LinearLayout vista = (LinearLayout) convertView.findViewById(R.id.LinearLayout01);
        	UtilidadesNocturno.setColorPrincipal1Nocturno(appContext, vista);
        }
        // Each row shows two apps side by side
		int indice = position * 2;
		App app = apps.get(indice);
		Button botonApp = (Button) convertView.findViewById(R.id.buttonApp01);
		Drawable icono = appContext.getIcono(indice);
		botonApp = designerButtonApp.getDesignerButtonOtrasApps(botonApp, app, icono, tamanoIcono);
		
		indice += 1;
		botonApp = (Button) convertView.findViewById(R.id.buttonApp02);
		// With an odd count the last row has no partner: for 5 apps, row 2 covers index 4, and
		// index 5 is out of range. That button is made INVISIBLE, which keeps its space, unlike
		// GONE.
		if(indice<apps.size()) {
			app = apps.get(indice);
			icono = appContext.getIcono(indice);
			botonApp = designerButtonApp.getDesignerButtonOtrasApps(botonApp, app, icono, tamanoIcono);
			botonApp.setVisibility(View.VISIBLE);
		}else{
			botonApp.setVisibility(View.INVISIBLE);
		}
		return convertView;
    }
    
    @Override
    public int getCount() {
    	int contador = 0;
    	// Rows are apps.size()/2 rounded up: 4 apps give 2 rows, 5 give 3, and 0 gives 0.
    	if(apps.size()%2==0) {
    		contador = apps.size() / 2;
    	} else {
    		contador = (apps.size()/2) + 1;
    	}
    	return contador;
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		
	}
}
