package com.alronia.biblia.deluxe.espanol.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.base.testOpos.activity.MyPrincipalActivity;
import com.alronia.biblia.deluxe.espanol.R;
import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;

/**
 * Esta Activity es la primera que se pinta de la APP
 *
 */
public class PrincipalActivity extends MyPrincipalActivity {
    /**
     * Metodo OnCreate
     *
     * @param savedInstanceState Saved Instance State Parameter
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Five Class arguments of the same type follow, so a reorder still compiles; keep the
        // order of the base signature.
        super.onCreate(savedInstanceState
                , UtilParametrosApp.getMiInstancia()
                , EligeTipoTestActivity.class
                , OtrasAppsActivity.class
                , ConfiguracionActivity.class
                , VersionSinPublicidadBannerActivity.class
                , PantallaVersionPCActivity.class);

        // Relies on super.onCreate having set the content view; without it findViewById returns
        // null and the next line throws.
        RelativeLayout relativeLayoutBackground = (RelativeLayout) this.findViewById(R.id.background); //Referencia al Layout
        relativeLayoutBackground.setBackgroundResource(R.drawable.background);
    }
}
