package com.base.testOpos.activity;

import android.content.Context;

import com.base.testOpos.bd.CapitulosBibliaDAO;
import com.base.testOpos.bd.ConfiguracionDAO;
import com.base.testOpos.bd.EstadisticasTemaTestDAO;
import com.base.testOpos.bd.TemaDAO;
import com.base.testOpos.bd.TemaTestDAO;
import com.base.testOpos.util.ParametrosApp;

/**
 * Ajustes del usuario, guardados en la tabla configuracion, y el reinicio de los estados
 */
public class ConfiguracionActivityAcciones {

	private static final String MODO_NOCTURNO = "modoNocturno";
	private static final String TIEMPO = "tiempo";
	private static final String MOSTRAR_APP_ENLACES = "mostrarAppEnlacesPantallaPrincipal";
	private static final String IDIOMA = "idioma";
	private static final String DESORDENAR_PREGUNTAS = "desordenarPreguntas";
	private static final String TANTO_POR_CIENTO_PARA_APROBAR = "tantoPorCientoPreguntasAacertarParaAprobar";
	private static final String NUMERO_PREGUNTAS = "numeroPreguntas";
	private static final String TAMANO_LETRA = "tamanoLetra";

	private Context context;
	private ConfiguracionDAO configuracionDAO;

	public ConfiguracionActivityAcciones(Context context) {
		this.context = context;
		this.configuracionDAO = new ConfiguracionDAO(context);
	}

	/**
	 * Reinicia los estados de los temas, de los capítulos de la Biblia y de los test (si existen
	 * sus tablas) y elimina todas las estadísticas
	 */
	public void reiniciarEstados(ParametrosApp parametrosApp) {
		(new TemaDAO(context, parametrosApp)).reiniciarEstados();

		// Por si existe la tabla de capítulos de la Biblia
		CapitulosBibliaDAO capitulosBibliaDAO = new CapitulosBibliaDAO(context);
		// This table is optional, so its reset is skipped when it does not exist.
		if (capitulosBibliaDAO.existeTabla()) {
			capitulosBibliaDAO.reiniciarEstados();
		}

		// Reiniciar los tests del tema
		TemaTestDAO temaTestDAO = new TemaTestDAO(context, parametrosApp);
		// Same rule: if there is no table, there is nothing to reset.
		if (temaTestDAO.existeTabla()) {
			temaTestDAO.reiniciarEstados();
		}

		// eliminar la tabla de estadística
		(new EstadisticasTemaTestDAO(context, parametrosApp)).eliminarEstadisticas();
	}

	private String getValor(String clave, String valorPorDefecto) {
		String valor = configuracionDAO.getConfiguracion(clave).getValor();
		return valor == null ? valorPorDefecto : valor;
	}

	public boolean isModoNocturno() {
		return Boolean.parseBoolean(getValor(MODO_NOCTURNO, "false"));
	}

	public void setModoNocturno(boolean modoNocturno) {
		configuracionDAO.setConfiguracion(MODO_NOCTURNO, String.valueOf(modoNocturno));
	}

	/**
	 * Minutos del test
	 */
	public String getTiempo() {
		return getValor(TIEMPO, "0");
	}

	public void setTiempo(String tiempo) {
		configuracionDAO.setConfiguracion(TIEMPO, tiempo);
	}

	/**
	 * Preguntas de cada test; "0" = todas las del test
	 */
	public String getNumeroPreguntas() {
		return getValor(NUMERO_PREGUNTAS, "0");
	}

	public void setNumeroPreguntas(String numeroPreguntas) {
		configuracionDAO.setConfiguracion(NUMERO_PREGUNTAS, numeroPreguntas);
	}

	/**
	 * Tamaño de la letra de las preguntas en sp; "0" = el de la pantalla
	 */
	public String getTamanoLetra() {
		return getValor(TAMANO_LETRA, "0");
	}

	public void setTamanoLetra(String tamanoLetra) {
		configuracionDAO.setConfiguracion(TAMANO_LETRA, tamanoLetra);
	}

	public void setMostrarAppEnlacesPantallaPrincipal(boolean mostrar) {
		configuracionDAO.setConfiguracion(MOSTRAR_APP_ENLACES, String.valueOf(mostrar));
	}

	/**
	 * "" = idioma no elegido
	 */
	public String getIdioma() {
		return getValor(IDIOMA, "");
	}

	public void setIdioma(String idioma) {
		configuracionDAO.setConfiguracion(IDIOMA, idioma);
	}

	/**
	 * Si las preguntas del test se muestran en orden aleatorio
	 */
	public boolean isDesordenarPreguntas() {
		return Boolean.parseBoolean(getValor(DESORDENAR_PREGUNTAS, "false"));
	}

	public void setDesordenarPreguntas(boolean desordenarPreguntas) {
		configuracionDAO.setConfiguracion(DESORDENAR_PREGUNTAS, String.valueOf(desordenarPreguntas));
	}

	/**
	 * Tanto por ciento de preguntas que hay que acertar para aprobar un test
	 */
	public int getTantoPorCientoPreguntasAacertarParaAprobar() {
		return Integer.parseInt(getValor(TANTO_POR_CIENTO_PARA_APROBAR, "50"));
	}

	public void setTantoPorCientoPreguntasAacertarParaAprobar(int tantoPorCiento) {
		configuracionDAO.setConfiguracion(TANTO_POR_CIENTO_PARA_APROBAR, String.valueOf(tantoPorCiento));
	}
}
