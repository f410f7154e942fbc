package com.alronia.biblia.deluxe.espanol.activity;

import android.os.Bundle;

import com.alronia.biblia.deluxe.base.activity.MyEligeTemaActivity;
import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;

public class EligeTemaActivity extends MyEligeTemaActivity {
    /**
     * Método onCreate
     *
     * @param savedInstanceState estado guardado de la actividad, o null
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Class argument ties this screen to the EligeTestPorTemaActivity of this package.
        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), EligeTestPorTemaActivity.class);
    }
}
