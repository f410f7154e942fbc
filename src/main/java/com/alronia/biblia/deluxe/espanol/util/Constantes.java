package com.alronia.biblia.deluxe.espanol.util;

/**
 * Esta clase define diferentes constantes de la app que se tienen que cambiar para cada aplicación
 *
 */
public class Constantes {

    /**
     * Siglas de la app
     */
    public static final String siglasAPPPro = "BIBespDelu";

    /**
     * Caracteristicas y configuraciones propias de cada aplicación
     */
    public static final boolean contieneExamenes = false;
    /**
     * UtilParametrosApp copies each flag into ParametrosApp. A new constant added here has no
     * effect until that method also sets it.
     */
    public static final boolean verConfiguracionReiniciarEstados = true;
    public static final boolean verConfiguracionDesordenarPreguntas = true;
    public static final boolean verConfiguracionNumeroPreguntas = false;

    public static final boolean verConfiguracionTiempo = false;
    public static final boolean mostrarNotaExamen = false;
    public static final boolean actualizarApps = true;
    public static final boolean actualizarPreguntas = false;
    public static final int versionBD = 27; //Actualizar cada vez que cambiemos la estructura de la BD


    /**
     * Tipo de aplicación
     */
    public static final int tipoAplicacion = 2;

    /**
     * UtilParametrosApp passes tipoAplicacion and playStoreSubido unchanged into ParametrosApp.
     */
    public static final int playStoreSubido = 2;

    /**
     * Identificador Analytics de google
     */
    public static final String propertyIdAnalytic = "UA-00000000-0";

    /**
     * Vamos a cargar el interstitial al final?
     */
    public static final boolean cargarPubliInterAlfinal = true;

    /**
     * Application code de la public de admob
     */
    public static final String applicationCode = "ca-app-pub-0000000000000000~0000000000";


    /**
     * Nombre de la app
     */
    public static final String nombreApp = "5000 Preguntas Sobre La Biblia";

    /**
     * Idioma de la app
     */
    public static final String idioma = "es";

}
