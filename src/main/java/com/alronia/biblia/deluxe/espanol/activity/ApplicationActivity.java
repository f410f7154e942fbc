/*
 * Starts the shared base application, passing it the parameter set that UtilParametrosApp builds
 * from this app's constants.
 */
package com.alronia.biblia.deluxe.espanol.activity;

import com.base.testOpos.activity.MyApplication;
import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;

public class ApplicationActivity extends MyApplication {

    @Override
    public void onCreate() {
        super.onCreate(UtilParametrosApp.getMiInstancia());
    }

}
