/*
 * Thin subclass whose onCreate only forwards the saved state and a newly built parameter set to
 * MyPantallaVersionPCActivity, which provides the rest of the screen.
 */
package com.alronia.biblia.deluxe.espanol.activity;

import android.os.Bundle;

import com.base.testOpos.activity.MyPantallaVersionPCActivity;
import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;

public class PantallaVersionPCActivity extends MyPantallaVersionPCActivity {


    /**
     * Método onCreate
     *
     * @param savedInstanceState parametro
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia());
    }

}
