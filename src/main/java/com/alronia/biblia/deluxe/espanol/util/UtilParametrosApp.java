package com.alronia.biblia.deluxe.espanol.util;

import com.base.testOpos.util.ParametrosApp;

/**
 * Builds the ParametrosApp that the application and every screen hand to their base classes.
 */
public class UtilParametrosApp {
    /**
     * Método getMiInstancia
     *
     * @return Devolvemos los parametros de la app
     */
    public static ParametrosApp getMiInstancia() {
        // A new object is created on each call and never cached, so changes to one instance do not
        // reach the others.
        ParametrosApp miInstancia = new ParametrosApp();
        miInstancia.setNombreApp(Constantes.nombreApp);
        miInstancia.setSiglasAPPPro(Constantes.siglasAPPPro);
        miInstancia.setContieneExamenes(Constantes.contieneExamenes);
        miInstancia.setVersionBD(Constantes.versionBD);
        miInstancia.setIdioma(Constantes.idioma);
        miInstancia.setVerConfiguracionDesordenarPreguntas(Constantes.verConfiguracionDesordenarPreguntas);
        miInstancia.setVerConfiguracionReiniciarEstados(Constantes.verConfiguracionReiniciarEstados);
        miInstancia.setVerConfiguracionNumeroPreguntas(Constantes.verConfiguracionNumeroPreguntas);
        miInstancia.setVerConfiguracionTiempo(Constantes.verConfiguracionTiempo);
        miInstancia.setMostrarNotaExamen(Constantes.mostrarNotaExamen);
        miInstancia.setActualizarApps(Constantes.actualizarApps);
        miInstancia.setActualizarPreguntas(Constantes.actualizarPreguntas);
        miInstancia.setPlayStoreSubido(Constantes.playStoreSubido);

        miInstancia.setTipoAplicacion(Constantes.tipoAplicacion);


        /**
         * Ponemos true cuando queramos que salga el boton de impugnar una pregunta
         */
        miInstancia.setImpugnarPregunta(false);
        /**
         * Identificador Analytics de google
         */
        miInstancia.setPropertyIdAnalytic(Constantes.propertyIdAnalytic);

        /**
         * Vamos a cargar el interstitial al final?
         */
        miInstancia.setCargarPubliInterAlfinal(Constantes.cargarPubliInterAlfinal);

        /**
         * Application code de la public de admob
         */
        miInstancia.setApplicationCode(Constantes.applicationCode);

        /**
         * Este feature pone el botón de test centrado o no
         */
        miInstancia.setBotonTestAlCentro(false);

        /**
         * Pondremos a true o false para ver si queremos mostrar los efectos cuando se contesta una pregunta bien o mal
         */
        miInstancia.setMostrarEfectosPregunta(true);

        // Like the impugnar, botón and efectos values above, these are fixed in this method rather
        // than taken from Constantes.
        miInstancia.setVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar(true);
        miInstancia.setVerConfiguracionTamanoLetra(false);

        return miInstancia;
    }
}
