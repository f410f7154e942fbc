package com.alronia.biblia.deluxe.espanol.activity;

import android.os.Bundle;

import com.base.testOpos.activity.MyCargarInterstitialActivity;
import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;

/**
 * Clase que se ocupará de poner la publicidad interstitial
 */
public class CargarInterstitialActivity extends MyCargarInterstitialActivity {

    /**
     * Método onCreate
     *
     * @param savedInstanceState estado guardado de la actividad, o null
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getMiInstancia builds a new ParametrosApp on every call, so this screen gets its own
        // object.
        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia());
    }
}
