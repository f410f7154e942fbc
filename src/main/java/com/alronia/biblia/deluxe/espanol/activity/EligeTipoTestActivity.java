package com.alronia.biblia.deluxe.espanol.activity;

import android.os.Bundle;

import com.alronia.biblia.deluxe.base.activity.MyEligeTipoTestActivity;
import com.alronia.biblia.deluxe.espanol.util.UtilParametrosApp;

/**
 * Esta activity se ocupa de mostrar las diferentes opciones que puede seleccionar el jugador
 * para jugar: Por tema, por test , etc
 *
 */

public class EligeTipoTestActivity extends MyEligeTipoTestActivity {


    /**
     * Método onCreate
     *
     * @param savedInstanceState estado guardado de la actividad, o null
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Three Class arguments follow one another, so a swap is not caught by the compiler; the
        // order must match the base signature.
        super.onCreate(
                savedInstanceState
                , UtilParametrosApp.getMiInstancia()
                , EligeTemaActivity.class
                , EligeTestPorTemaActivity.class
                , VersionSinPublicidadBannerActivity.class);
    }
}
