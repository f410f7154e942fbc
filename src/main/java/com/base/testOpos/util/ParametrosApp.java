/*
 * Holds the per-app settings as plain fields with getters and setters and no logic of its own, so
 * any rule about a value lives in the code that reads it. Fields without an explicit initializer
 * start at Java's defaults: false for flags and 0 for numbers. Being Serializable, a filled
 * instance can be written out and read back whole, which lets one object be handed from screen to
 * screen. MyInterstitialBase reads cargarPubliInterAlfinal once in its constructor, so that flag
 * must be set before that object is built.
 */
package com.base.testOpos.util;

import java.io.Serializable;

/**
 * Parámetros propios de cada aplicación. Cada app los rellena (UtilParametrosApp) y los pasa a
 * todas sus pantallas. Un valor que la app no fija se queda con el de Java (cadenas "").
 */
public class ParametrosApp implements Serializable {

	/**
	 * Fixed version for serialization: reading an instance written with an incompatible field
	 * layout fails, so raise this number when a field change breaks compatibility with copies
	 * already written.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * La imagen de la pregunta se coloca debajo del texto
	 */
	public static final int ORIENTACION_IMAGEN_PREGUNTA_ABAJO = 4;

	/**
	 * Starts as an empty string rather than null, so the name can be concatenated or compared
	 * without a null check even when an app never sets it.
	 */
	private String nombreApp = "";
	private String siglasAPPPro = "";
	private boolean contieneExamenes;
	/**
	 * Stays 0 until setVersionBD is called; anything that reads it before the parameters are
	 * filled sees 0.
	 */
	private int versionBD;
	/**
	 * An empty string, not null, when the app sets no language, so a comparison with a language
	 * code simply finds no match instead of throwing.
	 */
	private String idioma = "";
	private boolean verConfiguracionDesordenarPreguntas;
	private boolean verConfiguracionReiniciarEstados;
	private boolean verConfiguracionNumeroPreguntas;
	private boolean verConfiguracionTiempo;
	private boolean verConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar;
	private boolean verConfiguracionTamanoLetra;
	private boolean mostrarNotaExamen;
	private boolean actualizarApps;
	private boolean actualizarPreguntas;
	private int playStoreSubido;
	/**
	 * Plain int code that is 0 before setTipoAplicacion runs; this class gives no meaning to its
	 * values.
	 */
	private int tipoAplicacion;
	private boolean impugnarPregunta;
	private String propertyIdAnalytic = "";
	/**
	 * When true, MyInterstitialBase creates an interstitial and starts loading it in its
	 * constructor, then shows it in mostrarPublicidad if loading has finished by then, just before
	 * closing the game screen; when false, no interstitial is created and mostrarPublicidad only
	 * closes the screen.
	 */
	private boolean cargarPubliInterAlfinal;
	/**
	 * Empty string until set, so getApplicationCode returns "" rather than null unless null is
	 * passed to the setter.
	 */
	private String applicationCode = "";
	private boolean botonTestAlCentro;
	private boolean mostrarEfectosPregunta;
	private String rutaMicrosoftApp = "";
	private boolean botoneraInferiorAlCentro;
	private boolean cargarBannerPrincipal;
	private boolean cargarBannerEligeTestPorTema;
	private boolean textoBiblicoCorrespondeConPreguntas;
	private boolean tieneCategoriaTemas;
	private boolean primeraLetraEnMayusculas;

	public String getNombreApp() {
		return nombreApp;
	}

	public void setNombreApp(String nombreApp) {
		this.nombreApp = nombreApp;
	}

	public void setSiglasAPPPro(String siglasAPPPro) {
		this.siglasAPPPro = siglasAPPPro;
	}

	public void setContieneExamenes(boolean contieneExamenes) {
		this.contieneExamenes = contieneExamenes;
	}

	public int getVersionBD() {
		return versionBD;
	}

	public void setVersionBD(int versionBD) {
		this.versionBD = versionBD;
	}

	public String getIdioma() {
		return idioma;
	}

	public void setIdioma(String idioma) {
		this.idioma = idioma;
	}

	public boolean isVerConfiguracionDesordenarPreguntas() {
		return verConfiguracionDesordenarPreguntas;
	}

	public void setVerConfiguracionDesordenarPreguntas(boolean verConfiguracionDesordenarPreguntas) {
		this.verConfiguracionDesordenarPreguntas = verConfiguracionDesordenarPreguntas;
	}

	public boolean isVerConfiguracionReiniciarEstados() {
		return verConfiguracionReiniciarEstados;
	}

	public void setVerConfiguracionReiniciarEstados(boolean verConfiguracionReiniciarEstados) {
		this.verConfiguracionReiniciarEstados = verConfiguracionReiniciarEstados;
	}

	public boolean isVerConfiguracionNumeroPreguntas() {
		return verConfiguracionNumeroPreguntas;
	}

	public void setVerConfiguracionNumeroPreguntas(boolean verConfiguracionNumeroPreguntas) {
		this.verConfiguracionNumeroPreguntas = verConfiguracionNumeroPreguntas;
	}

	public boolean isVerConfiguracionTiempo() {
		return verConfiguracionTiempo;
	}

	public void setVerConfiguracionTiempo(boolean verConfiguracionTiempo) {
		this.verConfiguracionTiempo = verConfiguracionTiempo;
	}

	public boolean isVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar() {
		return verConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar;
	}

	public void setVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar(boolean verConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar) {
		this.verConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar = verConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar;
	}

	public boolean isVerConfiguracionTamanoLetra() {
		return verConfiguracionTamanoLetra;
	}

	public void setVerConfiguracionTamanoLetra(boolean verConfiguracionTamanoLetra) {
		this.verConfiguracionTamanoLetra = verConfiguracionTamanoLetra;
	}

	public boolean isMostrarNotaExamen() {
		return mostrarNotaExamen;
	}

	public void setMostrarNotaExamen(boolean mostrarNotaExamen) {
		this.mostrarNotaExamen = mostrarNotaExamen;
	}

	public void setActualizarApps(boolean actualizarApps) {
		this.actualizarApps = actualizarApps;
	}

	public void setActualizarPreguntas(boolean actualizarPreguntas) {
		this.actualizarPreguntas = actualizarPreguntas;
	}

	public void setPlayStoreSubido(int playStoreSubido) {
		this.playStoreSubido = playStoreSubido;
	}

	public int getTipoAplicacion() {
		return tipoAplicacion;
	}

	public void setTipoAplicacion(int tipoAplicacion) {
		this.tipoAplicacion = tipoAplicacion;
	}

	public boolean isImpugnarPregunta() {
		return impugnarPregunta;
	}

	public void setImpugnarPregunta(boolean impugnarPregunta) {
		this.impugnarPregunta = impugnarPregunta;
	}

	public void setPropertyIdAnalytic(String propertyIdAnalytic) {
		this.propertyIdAnalytic = propertyIdAnalytic;
	}

	public boolean isCargarPubliInterAlfinal() {
		return cargarPubliInterAlfinal;
	}

	/**
	 * Only affects MyInterstitialBase objects built after this call, because the flag is read once
	 * in that constructor.
	 */
	public void setCargarPubliInterAlfinal(boolean cargarPubliInterAlfinal) {
		this.cargarPubliInterAlfinal = cargarPubliInterAlfinal;
	}

	public String getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(String applicationCode) {
		this.applicationCode = applicationCode;
	}

	public boolean isBotonTestAlCentro() {
		return botonTestAlCentro;
	}

	public void setBotonTestAlCentro(boolean botonTestAlCentro) {
		this.botonTestAlCentro = botonTestAlCentro;
	}

	public boolean isMostrarEfectosPregunta() {
		return mostrarEfectosPregunta;
	}

	public void setMostrarEfectosPregunta(boolean mostrarEfectosPregunta) {
		this.mostrarEfectosPregunta = mostrarEfectosPregunta;
	}

	public String getRutaMicrosoftApp() {
		return rutaMicrosoftApp;
	}

	public boolean isBotoneraInferiorAlCentro() {
		return botoneraInferiorAlCentro;
	}

	public boolean isCargarBannerPrincipal() {
		return cargarBannerPrincipal;
	}

	public boolean isCargarBannerEligeTestPorTema() {
		return cargarBannerEligeTestPorTema;
	}

	public boolean isTextoBiblicoCorrespondeConPreguntas() {
		return textoBiblicoCorrespondeConPreguntas;
	}

	public boolean isTieneCategoriaTemas() {
		return tieneCategoriaTemas;
	}

	public boolean isPrimeraLetraEnMayusculas() {
		return primeraLetraEnMayusculas;
	}
}
