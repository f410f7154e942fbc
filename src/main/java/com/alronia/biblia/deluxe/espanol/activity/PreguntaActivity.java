/*
 * Question screen that passes its base class the app parameters and the character list from
 * UtilParametrosPersonajes, both built fresh on each call.
 */
package com.alronia.biblia.deluxe.espanol.activity;

import android.os.Bundle;

import com.alronia.biblia.deluxe.base.activity.MyPreguntaActivity;
import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;
import com.alronia.biblia.deluxe.espanol.util.UtilParametrosPersonajes;

public class PreguntaActivity extends MyPreguntaActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(),UtilParametrosPersonajes.getMiInstancia());
    }
}
