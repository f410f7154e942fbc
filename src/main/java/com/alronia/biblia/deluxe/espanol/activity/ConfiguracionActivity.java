package com.alronia.biblia.deluxe.espanol.activity;

import android.os.Bundle;

import com.base.testOpos.activity.MyConfiguracionActivity;
import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;

public class ConfiguracionActivity extends MyConfiguracionActivity {
    /**
     * Método onCreate
     *
     * @param savedInstanceState estado guardado de la actividad, o null
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Receives the same parameter set as every other screen, all of it built in
        // UtilParametrosApp.
        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia());
    }
}
