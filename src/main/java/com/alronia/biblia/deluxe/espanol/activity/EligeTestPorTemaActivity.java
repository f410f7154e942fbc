/*
 * Screen for choosing a test within a topic. The shared base class gets this app's parameters and
 * two destination screens: the interstitial ad loader and the question screen.
 */
package com.alronia.biblia.deluxe.espanol.activity;

import android.os.Bundle;

import com.alronia.biblia.deluxe.base.activity.MyEligeTestPorTemaActivity;
import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;

public class EligeTestPorTemaActivity extends MyEligeTestPorTemaActivity {
    /**
     * Método onCreate
     *
     * @param savedInstanceState estado guardado de la actividad, o null
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), CargarInterstitialActivity.class, PreguntaActivity.class);
    }
}
