/*
 * Loading screen that gives the shared loading logic this app's parameters and PrincipalActivity
 * as the screen to go to next, then sets this app's own background.
 */
package com.alronia.biblia.deluxe.espanol.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.alronia.biblia.deluxe.base.activity.MyCargandoActivity;
import com.alronia.biblia.deluxe.espanol.R;
import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;

public class CargandoActivity extends MyCargandoActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), PrincipalActivity.class);
        // Runs after super.onCreate, since findViewById returns null until a layout containing
        // R.id.background has been set.
        RelativeLayout relativeLayoutBackground = (RelativeLayout) this.findViewById(R.id.background); //Referencia al Layout
        relativeLayoutBackground.setBackgroundResource(R.drawable.background);
    }
}
