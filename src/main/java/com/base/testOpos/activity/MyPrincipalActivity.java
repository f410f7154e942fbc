/*
 * Main menu screen. The extended onCreate takes the app parameters and five destination activity
 * classes, and each navigation click handler passes one of those classes to cargarActivity.
 * onCreate sets up the ad SDK and the tests button's size and alignment. onStart loads or skips
 * the banner and hides the optional buttons. onWindowFocusChanged, which runs after onStart and on
 * each focus change, sizes, shows and animates the smaller buttons. The night-mode setting lives
 * in ConfiguracionActivityAcciones rather than here, and onClickModoNocturno toggles it.
 */
package com.base.testOpos.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;

import com.base.testOpos.R;
import com.base.testOpos.util.DesignerButtonApp;
import com.base.testOpos.util.EfectosImagen;
import com.base.testOpos.util.FrameExt;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.Utilidades;
import com.google.android.gms.ads.MobileAds;

public class MyPrincipalActivity extends MyActivity {

	private Button buttonTests,buttonOtrasApps,buttonQuitarPublicidad,buttonVersionPC, buttonModoNocturno;
	private FrameExt frameExt;
	private DesignerButtonApp designerButtonApp;
	
	private ParametrosApp parametrosApp;
	private boolean isModoNocturno;
	private Class<?> claseDestinoEligeTipoTestActivity, claseDestinoOtrasAppsActivity, claseDestinoConfiguracionActivity, 
	claseDestinoVersionSinPublicidadActivity, claseDestinoPantallaVersionPCActivity;
	
	private ScrollView scrollview;
	
	
    public void onCreate( Bundle savedInstanceState, ParametrosApp parametrosApp, 
    		Class<?> claseDestinoEligeTipoTestActivity, Class<?> claseDestinoOtrasAppsActivity,
    		Class<?> claseDestinoConfiguracionActivity, Class<?> claseDestinoVersionSinPublicidadActivity,
    		Class<?> claseDestinoPantallaVersionPCActivity ) {
    	
        // super.onCreate and setContentView must come first, because every findViewById below
        // depends on the inflated layout.
        super.onCreate( savedInstanceState, parametrosApp );
        setContentView( R.layout.activity_principal );
        this.frameExt = new FrameExt(this);
        
        this.claseDestinoEligeTipoTestActivity = claseDestinoEligeTipoTestActivity;
        this.claseDestinoOtrasAppsActivity = claseDestinoOtrasAppsActivity;
        this.claseDestinoConfiguracionActivity = claseDestinoConfiguracionActivity;
        this.claseDestinoVersionSinPublicidadActivity = claseDestinoVersionSinPublicidadActivity;
        this.claseDestinoPantallaVersionPCActivity = claseDestinoPantallaVersionPCActivity;
    	
        // The ad SDK is initialized only when an application code is configured; an empty code
        // just prints a message.
        if(!parametrosApp.getApplicationCode().equals("")) {
			MobileAds.initialize(this.getApplicationContext(), parametrosApp.getApplicationCode());
		} else {
			System.out.println("Falta por rellenar");
		}
        
        this.buttonTests = (Button)findViewById(R.id.buttonTests);
        buttonTests.setBackgroundResource(R.drawable.imagen_boton_tests);
        
        // The field is stored only after its first use above, which reads the parameter directly.
        // onStart, onWindowFocusChanged and onClickShare rely on it being set.
        this.parametrosApp = parametrosApp;
        
        this.buttonOtrasApps = (Button)findViewById(R.id.buttonOtrasApps);
        this.buttonQuitarPublicidad = (Button)findViewById(R.id.buttonQuitarPublicidad);
        this.buttonVersionPC = (Button)findViewById(R.id.buttonVersionPC);
        this.buttonModoNocturno = (Button)findViewById(R.id.buttonModoNocturno);
       
        Configuration configuration = this.getResources().getConfiguration();
        // Sizes the tests button for the current orientation; onConfigurationChanged repeats this
        // when a later change is delivered.
        detectarOrientacion(configuration);
        
        this.scrollview = (ScrollView)findViewById(R.id.ScrlView);
        // Posting defers the jump to the top until the views set up above have been laid out.
        scrollview.post(new Runnable() {
		    @Override
		    public void run() {
		    	scrollview.fullScroll(View.FOCUS_UP);
		    }
    	});
        
        // When the bottom bar is not centred, both bar containers are pushed to the right. The
        // second container may be absent from the inflated layout, hence the null check.
        if(!parametrosApp.isBotoneraInferiorAlCentro()) {
        	LinearLayout botoneraInferior = (LinearLayout) this.findViewById(R.id.botoneraInferior01);
            LayoutParams parametros = (LayoutParams)botoneraInferior.getLayoutParams();
            parametros.gravity =  android.view.Gravity.RIGHT;
            
            botoneraInferior.setLayoutParams(parametros);
            botoneraInferior = (LinearLayout) this.findViewById(R.id.botoneraInferior02);
            if(botoneraInferior!=null) {
            
            	parametros = (LayoutParams)botoneraInferior.getLayoutParams();
            	parametros.gravity =  android.view.Gravity.RIGHT;
            	botoneraInferior.setLayoutParams(parametros);
            }
        }
        
        if(!parametrosApp.isBotonTestAlCentro()) {
        	LinearLayout.LayoutParams parametros = (LayoutParams)buttonTests.getLayoutParams();
        	parametros.gravity =  android.view.Gravity.RIGHT;
        	buttonTests.setLayoutParams(parametros);
        }
    }
    
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
        // This runs whenever focus is gained or lost, so the entrance animations, sizes and
        // visibility below are redone each time.
        int anchoPantalla = Utilidades.getScreenTam(this).widthPixels;
        super.onWindowFocusChanged(hasFocus);
        
		EfectosImagen.aparecederDesdeLaDerecha(buttonTests, anchoPantalla);
       
        ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(this);
        // Night mode is reread here so the icon reflects a change made in another screen once this
        // window regains focus.
        isModoNocturno = configuracionActivityAcciones.isModoNocturno();
        
        this.designerButtonApp = new DesignerButtonApp(this, isModoNocturno);
        int dimensionesBoton = 0;
        
        // Small buttons are a fraction of screen width. On a 1080-pixel-wide screen that is 108 in
        // portrait and 60 in landscape, so squares are 108 by 108 and the wide buttons 324 by 108.
        if(isOrientationPortrait()) {
        	dimensionesBoton = anchoPantalla/10;
        } else {
        	dimensionesBoton = anchoPantalla/18;
        }
        
        Button buttonPlayStore 	= (Button)findViewById(R.id.buttonPlayStore);
        Button buttonConfiguracion 	= (Button)findViewById(R.id.buttonConfiguracion);
        Button buttonShare 		= (Button)findViewById(R.id.buttonShare);
        
		EfectosImagen.aparecederDesdeLaIzquierda(buttonConfiguracion, anchoPantalla);
        EfectosImagen.aparecederDesdeLaIzquierda(buttonShare, anchoPantalla);
        EfectosImagen.aparecederDesdeLaIzquierda(this.buttonOtrasApps, anchoPantalla);
        EfectosImagen.aparecederDesdeLaIzquierda(this.buttonVersionPC, anchoPantalla);
        EfectosImagen.aparecederDesdeLaIzquierda(this.buttonModoNocturno, anchoPantalla);
        
        int marginTop = 5;
        int marginLeft = 5;
        int marginRight = 5;
        int marginBottom = 5;
        
        LayoutParams layoutParamsCuadrado=new LayoutParams(dimensionesBoton, dimensionesBoton);		 
        layoutParamsCuadrado.setMargins(marginLeft,marginTop,marginRight,marginBottom);
        LayoutParams layoutParamsRectangular=new LayoutParams(3*dimensionesBoton, dimensionesBoton);
        layoutParamsRectangular.setMargins(marginLeft,marginTop,marginRight,marginBottom);
        
        buttonPlayStore.setLayoutParams(layoutParamsCuadrado);
        buttonShare.setLayoutParams(layoutParamsCuadrado);
        buttonConfiguracion.setLayoutParams(layoutParamsCuadrado);
        buttonOtrasApps.setLayoutParams(layoutParamsRectangular);
        buttonQuitarPublicidad.setLayoutParams(layoutParamsRectangular);
        buttonVersionPC.setLayoutParams(layoutParamsRectangular);
        buttonModoNocturno.setLayoutParams(layoutParamsRectangular);
        
        buttonPlayStore.setVisibility(View.VISIBLE);
        buttonShare.setVisibility(View.VISIBLE);
        buttonConfiguracion.setVisibility(View.VISIBLE);
        
        buttonOtrasApps.setVisibility(View.VISIBLE);
        // The PC version button appears only when a route for it is configured; GONE removes its
        // space from the row.
        if(!parametrosApp.getRutaMicrosoftApp().equals("")) {
        	buttonVersionPC.setVisibility(View.VISIBLE);
        } else {
        	buttonVersionPC.setVisibility(View.GONE);
        }
        buttonModoNocturno.setVisibility(View.VISIBLE);
        if(isModoNocturno) {
        	buttonModoNocturno.setBackgroundResource(R.drawable.icono_modo_nocturno_on);
        } else {
        	buttonModoNocturno.setBackgroundResource(R.drawable.icono_modo_nocturno_off);
        }
        
        // The store button pulses: it shrinks from 110% to 100% around its centre over 1.5 s and
        // restarts forever, while also sliding in from the left. Passing false lets each animation
        // keep its own interpolator.
        float tamanoAnim = 1.1f;
        ScaleAnimation scaleAnimation = new ScaleAnimation(tamanoAnim, 1f, tamanoAnim, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1500);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(EfectosImagen.getAparecederDesdeLaIzquierda(anchoPantalla));
        set.addAnimation(scaleAnimation);
        buttonPlayStore.startAnimation(set);
	}
    
    
    
	public void onClickPlayStore(View v) {
		showDialog();
	}
	
	
	private void showDialog() throws Resources.NotFoundException {
		new AlertDialog.Builder(this)
	    .setTitle(getResources().getString(R.string.Puntuanos))
	    .setMessage(getResources().getString(R.string.MensajePuntuacion))
	    .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
	    .setPositiveButton(getResources().getString(R.string.Si), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	        	// Opens this app's own store page; the negative button does nothing beyond letting
	        	// the dialog close.
	        	Uri uri = Uri.parse("market://details?id=" + getPackageName());
	            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	            startActivity(goToMarket);
	        }
	    })
	    .setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	        }
	    })
	    .show();
	}
    

	@Override
    protected void onStart() {
        super.onStart();

        // When the banner is not loaded, pararCargando is called here instead.
        if(parametrosApp.isCargarBannerPrincipal()) {
        	frameExt.cargarFrame();
        } else{
        	pararCargando();
        }
        if(frameExt.mostrarTextoTrucoBannerPublicitario()) {
        	this.buttonQuitarPublicidad.setVisibility(View.VISIBLE);
        } else {
        	this.buttonQuitarPublicidad.setVisibility(View.GONE);
        }
        
        // These run last, so they override the buttonQuitarPublicidad choice just made.
        // onWindowFocusChanged later shows the other three again, but buttonQuitarPublicidad stays
        // hidden because that method never sets it visible.
        this.buttonModoNocturno.setVisibility(View.GONE);
        this.buttonOtrasApps.setVisibility(View.GONE);
        this.buttonVersionPC.setVisibility(View.GONE);
        this.buttonQuitarPublicidad.setVisibility(View.GONE);
    }

	
	public void onClickEligeTipoTest( View v ){
		cargarActivity(this, this.claseDestinoEligeTipoTestActivity, this.getString(R.string.cargando));
	}
	

	public void onClickOtrasApps( View v ){
		cargarActivity(this, this.claseDestinoOtrasAppsActivity, this.getString(R.string.cargando));
	}
	
	public void onClickQuitarPublicidad( View v ){
		cargarActivity(this, this.claseDestinoVersionSinPublicidadActivity, this.getString(R.string.cargando));
	}
	
	public void onClickVersionPC( View v ){
		cargarActivity(this, this.claseDestinoPantallaVersionPCActivity, this.getString(R.string.cargando));
	}	
	
	
	public void onClickModoNocturno( View v ){
		ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(this);
		// Flips the stored flag, then reads it back so the icon shows what was actually saved;
		// only this button's icon changes here.
		if(configuracionActivityAcciones.isModoNocturno()){
			configuracionActivityAcciones.setModoNocturno(false);
		} else {
			configuracionActivityAcciones.setModoNocturno(true);
		}
		if(configuracionActivityAcciones.isModoNocturno()) {
			buttonModoNocturno.setBackgroundResource(R.drawable.icono_modo_nocturno_on);
        } else {
        	buttonModoNocturno.setBackgroundResource(R.drawable.icono_modo_nocturno_off);
        }
	}
	

	public void onClickShare( View v ){
		
		Intent sendIntent = new Intent();
	    sendIntent.setAction(Intent.ACTION_SEND);
	    sendIntent.setType("text/plain");
	    // Shares a plain-text message through the system chooser, with the app name as subject and
	    // the public store web link for this package as text.
	    sendIntent.putExtra(Intent.EXTRA_SUBJECT, parametrosApp.getNombreApp());
	    sendIntent.putExtra(Intent.EXTRA_TEXT,  "https://play.google.com/store/apps/details?id=" + this.getPackageName());
	    
	    this.startActivity(Intent.createChooser(sendIntent, getString(R.string.SeleccionaApp)));

	}
	
	public void onClickConfiguracion( View v ){
		cargarActivity(this, claseDestinoConfiguracionActivity, this.getString(R.string.cargando));
	}
	
	public void onClickBannerPubli( View v ){
		frameExt.setclickEnBanner();
	}
	
	
	
	
	@Override
    public void onConfigurationChanged ( Configuration newConfig ) {
        super.onConfigurationChanged ( newConfig );
        detectarOrientacion(newConfig);
    }
    
    public void detectarOrientacion(Configuration config) {
        LayoutParams parametros = (LayoutParams)buttonTests.getLayoutParams();
        // On a 1080-pixel-wide screen the tests button becomes 360 by 90 in landscape (4:1) and
        // 540 by 180 in portrait (3:1). Any other orientation value keeps its current size.
        if( config.orientation==Configuration.ORIENTATION_LANDSCAPE ) {
            
            parametros.width = getAnchoPantalla() / 3;
            parametros.height = getAnchoPantalla() / 12;
        }else if(config.orientation==Configuration.ORIENTATION_PORTRAIT) {
            parametros.width = getAnchoPantalla() / 2;
            parametros.height = getAnchoPantalla() / 6;
        }
        buttonTests.setLayoutParams(parametros);
    }
    
	/**
	 * Builds a resource name by appending the counter: ("boton", "id", 3) looks up "boton3".
	 * getIdentifier returns 0 when no such resource exists.
	 */
	private int getIdentificadorView(String nombre, String tipo, int contador) {
		return getResources().getIdentifier( nombre + contador, tipo, getPackageName() );
	}
}
