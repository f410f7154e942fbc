package com.base.testOpos.util;

import android.content.Context;
import android.net.Uri;

import com.base.testOpos.R;
import com.base.testOpos.bd.TemaDAO;
import com.base.testOpos.persistence.Tema;

import java.util.HashMap;
import java.util.Map;

/**
 * Dirección web del texto de un capítulo de la Biblia. Los temas del Antiguo (sección 1) y del
 * Nuevo Testamento (sección 2) son libros de la Biblia: el nombre del tema es el del libro y el
 * numFichero de la pregunta es el capítulo. La dirección sale de la cadena url_capitulo_biblia
 * con "libro capítulo", por ejemplo "Génesis 3".
 */
public class UrlCapitulosBiblia {

	private Context context;
	private Integer idTema;
	private Map<Integer, Tema> libros = new HashMap<Integer, Tema>();

	/**
	 * @param idTema tema del test abierto (null sin test); se usa para las preguntas que no traen tema (-1)
	 */
	public UrlCapitulosBiblia(Context context, Integer idTema, ParametrosApp parametrosApp) {
		this.context = context;
		this.idTema = idTema;
		TemaDAO temaDAO = new TemaDAO(context, parametrosApp);
		for (Tema tema : temaDAO.getTemasPorSeccion(1)) {
			libros.put(tema.getIdTema(), tema);
		}
		for (Tema tema : temaDAO.getTemasPorSeccion(2)) {
			libros.put(tema.getIdTema(), tema);
		}
	}

	private Integer getIdLibro(Integer tema) {
		return tema.intValue() == -1 ? idTema : tema;
	}

	/**
	 * Indica si la pregunta se refiere a un capítulo (numFichero mayor que 0) de un libro de la Biblia
	 */
	public boolean existeURLCapitulo(Integer tema, Integer numFichero) {
		return numFichero != null && numFichero.intValue() > 0 && libros.containsKey(getIdLibro(tema));
	}

	public String getURLCapitulo(int tema, int numFichero) {
		String libro = libros.get(getIdLibro(tema)).getTema();
		return context.getString(R.string.url_capitulo_biblia, Uri.encode(libro + " " + numFichero));
	}
}
