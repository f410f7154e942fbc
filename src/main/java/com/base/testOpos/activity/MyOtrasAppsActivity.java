/*
 * Shows a list of related apps with their icons. onStart loads the apps from AppDAO and builds an
 * icon list in the same order, using bundled drawables where they exist and background downloads
 * otherwise. The list adapter is built only once every icon slot is non-null, either at the end of
 * cargarImagenes or in the onPostExecute of the download that fills the last slot.
 * MyOtrasAppsListAdapter reads icons back through getIcono by the same index as the app, so iconos
 * and apps must keep the same length and order.
 */
package com.base.testOpos.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.base.testOpos.R;
import com.base.testOpos.bd.AppDAO;
import com.base.testOpos.persistence.App;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.UtilidadesNocturno;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class MyOtrasAppsActivity extends MyListActivity implements AdapterView.OnItemClickListener{
	private List<App> apps;
	private AppDAO appDAO;
	private boolean isModoNocturno; 
	private List<Drawable> iconos;
	private DisplayMetrics metrics;
	private MyOtrasAppsListAdapter newAdpt = null;
	
	
	@Override
    public void onCreate( Bundle savedInstanceState, ParametrosApp parametrosApp ) {
		// Window features must be requested before setContentView, so the title and fullscreen
		// settings come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        super.onCreate(savedInstanceState, parametrosApp);
        setContentView(R.layout.activity_otrasapps);
        lanzarCargando();
        // The night-mode flag is read once here and also handed to the adapter in cargarListado.
        isModoNocturno = new ConfiguracionActivityAcciones(this).isModoNocturno();
        if(isModoNocturno) {
        	UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.LinearMain);
        	Button button = (Button)findViewById(R.id.buttonRotulo);
        	button.setBackgroundResource(R.drawable.rotulo_otras_aplicaciones_relacionadas_nocturno);
        } else {
        	Button button = (Button)findViewById(R.id.buttonRotulo);
        	button.setBackgroundResource(R.drawable.rotulo_otras_aplicaciones_relacionadas);
        }
    }
	
	
	@Override
	protected void onStart() {
		super.onStart();
        // The DAO query and icon lookup rerun on every start, replacing both apps and iconos; the
        // query argument is this app's own store link.
        appDAO = new AppDAO(this);
        apps = appDAO.getListApp("market://details?id=" + this.getPackageName());
        cargarImagenes();
	}

	
	public void cargarListado() {
		int tamanoIcono;
		
		// Icon edge in pixels is a fraction of screen width, using integer division: on a
		// 1080-pixel-wide screen it is 108 in landscape and 154 in portrait.
		if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
			tamanoIcono = getAnchoPantalla()/10;
		} else {
			tamanoIcono = getAnchoPantalla()/7;
		}
		try{
			// Any exception while building the adapter is only printed; the click listener and
			// pararCargando below still run.
			newAdpt = new MyOtrasAppsListAdapter(this, android.R.layout.simple_list_item_1, apps, tamanoIcono, isModoNocturno);
		
		    newAdpt.notifyDataSetChanged();
		    setListAdapter(newAdpt);
		    this.metrics = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(metrics);
		}catch(Exception ex){
			System.out.println(ex.toString());
		}
		ListView lstOpciones = getListView();
		lstOpciones.setOnItemClickListener(this);
		pararCargando();
	}
	
	/**
	 * There is no range check, so pos must be below iconos.size(); this holds because the adapter
	 * only asks for indexes below apps.size().
	 */
	public Drawable getIcono(int pos){
		return iconos.get(pos);
	}
	
	
	public void cargarImagenes() {
		String nombreReal,nombreIcono;
		int id;
		// Position i here matches position i in apps, and the adapter reads icons by that index.
		// An app with an empty icon name gets a blank icon, as a failed download does.
		this.iconos = new ArrayList<Drawable>();
		for(int i=0; i<apps.size(); i++) {
			App app = apps.get(i);
			if(!app.getNombreIcono().equals("")) {
				nombreIcono = app.getNombreIcono();
				// For example an icon name of "foo.png" becomes the resource name "icono_app_foo";
				// getIdentifier returns 0 when no such drawable is bundled.
				nombreIcono = nombreIcono.replace(".png", "");
				nombreReal = "icono_app_" + nombreIcono;
				id = getResources().getIdentifier(nombreReal, "drawable", getPackageName() );
				if(id!=0) {
					iconos.add(i, getResources().getDrawable(id));
				} else {
					iconos.add(i,null);
					System.out.println("Esta imagen deberia estar en local: " + nombreReal);
					try{
						CargarImagenTask tarea = new CargarImagenTask(app, i);
						tarea.execute();
					} catch (Exception e){
						e.printStackTrace();
					}
				}
			} else {
				iconos.add(i, new BitmapDrawable(getResources(), (Bitmap) null));
			}
		}
		// With an empty app list both sizes are 0, so this is true and an empty list is shown at
		// once. Tasks started above cannot finish before this check, because their onPostExecute
		// runs on this same UI thread.
		if(todosLosIconosRellenos()) {
			this.cargarListado();
		}
	}
	
	
	/**
	 * True only if both lists have the same length and no slot is null; the loop stops at the
	 * first null.
	 */
	private boolean todosLosIconosRellenos() {
		int i=0;
		boolean todo=false;
		if(iconos.size()==apps.size()) {
			todo=true;
			while(i<iconos.size() && todo) {
				if(iconos.get(i)==null) {
					todo = false;
				}
				i++;
			}
		}
		return todo;
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	
	
    /**
     * Fetches one missing icon off the UI thread and stores it in slot pos of iconos.
     */
    private class CargarImagenTask extends AsyncTask<String, Void, Bitmap> {
    	private App app;
    	private Bitmap bitmap;
    	private int pos;
    	
    	public CargarImagenTask(App app, int pos) {
    		this.app = app;
    		this.pos = pos;
    	}
 
        @Override
        protected Bitmap doInBackground(String... params) {
        	// With an empty route no request is made, and the still-null bitmap field is returned.
        	if(!app.getRutaIcono().equals("")) {
        		bitmap = downloadImage(app.getRutaIcono());
        	}
            return bitmap;
        }
        @Override
        protected void onPostExecute(Bitmap bitmap) {
        	// Even a null bitmap is wrapped in a BitmapDrawable, so the slot stops being null and
        	// a failed download cannot block the list. Only the task that fills the last null slot
        	// sees every slot filled and builds the list.
        	iconos.set(pos, new BitmapDrawable(MyOtrasAppsActivity.this.getResources(), bitmap));
            if(todosLosIconosRellenos()) {
    			cargarListado();
    		}
        }
 
        private Bitmap downloadImage(String url) {
            Bitmap bitmap = null;
            InputStream stream = null;
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // A sample size of 1 decodes at full resolution.
            bmOptions.inSampleSize = 1;
 
            try {
                    stream = getHttpConnection(url);
                    bitmap = BitmapFactory.decodeStream(stream, null, bmOptions);
                    if (stream != null) {
                    	stream.close();
                	}
            	} catch (IOException e1) {
                	e1.printStackTrace();
            	}
            return bitmap;
        }
 
        private InputStream getHttpConnection(String urlString) throws IOException {
        	InputStream stream = null;
        	URL url = new URL(urlString);
            URLConnection connection;
        	// A malformed URL or a failure opening the connection throws IOException out of this
        	// method, and downloadImage catches it.
        	connection = url.openConnection();
                 
            try {
                // Only an HTTP connection answering 200 yields a stream. Other schemes, other
                // status codes and connection errors return null, and the decoded bitmap then
                // stays null.
                if (connection instanceof HttpURLConnection) {
                    HttpURLConnection httpConnection = (HttpURLConnection) connection;
                    httpConnection.setRequestMethod("GET");
                    httpConnection.connect();
                     
                    if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    	stream = httpConnection.getInputStream();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return stream;     
        }
    }
}
