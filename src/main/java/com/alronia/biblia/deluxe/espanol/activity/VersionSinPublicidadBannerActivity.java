/*
 * Its class is handed to the base classes of PrincipalActivity and EligeTipoTestActivity; its
 * onCreate only forwards a fresh parameter set to MyVersionSinPublicidadBannerActivity.
 */
package com.alronia.biblia.deluxe.espanol.activity;

import android.os.Bundle;

import com.base.testOpos.activity.MyVersionSinPublicidadBannerActivity;
import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;

public class VersionSinPublicidadBannerActivity extends MyVersionSinPublicidadBannerActivity {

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
