package com.alronia.biblia.deluxe.espanol.activity;

import android.os.Bundle;

import com.base.testOpos.activity.MyOtrasAppsActivity;
import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;

public class OtrasAppsActivity extends MyOtrasAppsActivity {


    /**
     * Método onCreate
     *
     * @param savedInstanceState estado guardado de la actividad, o null
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the shared parameter set is passed; no screen classes of this package are needed
        // here.
        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia());
    }
}
