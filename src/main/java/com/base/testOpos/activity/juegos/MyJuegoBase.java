package com.base.testOpos.activity.juegos;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.testOpos.R;
import com.base.testOpos.activity.ConfiguracionActivityAcciones;
import com.base.testOpos.activity.InterfazHabilitarVistasSimple;
import com.base.testOpos.activity.MyActivity;
import com.base.testOpos.activity.MyRespuestasListAdapter;
import com.base.testOpos.activity.TestActivityAcciones;
import com.base.testOpos.bd.EstadisticasTemaTestDAO;
import com.base.testOpos.bd.PreguntaDAO;
import com.base.testOpos.bd.TemaDAO;
import com.base.testOpos.bd.TemaTestDAO;
import com.base.testOpos.bd.TestDAO;
import com.base.testOpos.persistence.CapituloBiblia;
import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.ExamenReal;
import com.base.testOpos.persistence.PersonajeJuego;
import com.base.testOpos.persistence.Pregunta;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.persistence.TipoTestPsico;
import com.base.testOpos.util.EfectosImagen;
import com.base.testOpos.util.MyInterstitialBase;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.Utilidades;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base de las pantallas de juego. Lee del intent el test (o, con una estadística, sus preguntas
 * falladas), prepara el examen, coloca los personajes, lleva el marcador y al terminar guarda el
 * resultado y muestra el panel final.
 *
 * Recorrido de una partida: la subclase llama a onCreate y muestra el panel de bienvenida; su
 * botón pasa el contador del examen de 0 a 1 y la subclase carga la pregunta. La subclase juzga
 * cada respuesta y llama a publicarPersonajeFeliz / publicarPersonajesTriste (que lanzan
 * crearEfectoRespuesta) y a actualizarResultados. Cuando el contador pasa de la última pregunta
 * llama a terminar(), que guarda el resultado y llama a mostrarMensajeFinPartida().
 */
public class MyJuegoBase extends MyActivity implements InterfazHabilitarVistasSimple {

	private static final String EXAMEN = "examen";
	private static final String LISTA_PREGUNTAS = "listaPreguntas";

	protected ParametrosApp parametrosApp;
	/** Pantalla principal de la app; null en los juegos que no la usan */
	protected Class<?> mainActivity;
	protected List<PersonajeJuego> personajesJuegos;

	protected Examen examen;
	protected Pregunta pregunta;
	protected List<Pregunta> listaPreguntas;

	protected boolean isModoNocturno;
	protected boolean isOrientationPortrait;
	protected boolean isPersonajesCreados;

	// Datos recibidos en el intent (el test y el tema pueden ser null)
	protected Integer seccion;
	protected Tema temaSeleccionado;
	protected Test testSeleccionado;
	protected Estadistica estadistica;
	protected String nombreTest;
	protected CargarDatos cargarDatos;
	protected CapituloBiblia capituloBibliaSeleccionado;
	protected ExamenReal examenReal;
	protected TipoTestPsico tipoTestSeleccionado;

	protected TestActivityAcciones testActivityAcciones;
	protected TemaDAO temaDAO;
	protected TemaTestDAO temaTestDAO;
	protected TestDAO testDAO;
	protected PantallaTestUtilities pantallaTestUtilities;
	protected MyInterstitialBase myInterstitialBase;

	// Vistas que la base busca en el layout del juego; las que el layout no tiene quedan a null
	protected TextView textViewNumeroPregunta;
	protected ScrollView scrollview;
	protected View imageViewImagenPreguntasAcertadas;
	protected TextView imageViewPreguntasAcertadas;
	protected View imageViewImagenPreguntasFalladas;
	protected TextView imageViewPreguntasFalladas;
	protected Button buttonEstrellitas;
	protected boolean estanPublicadasLasEstrellasAencontrar;
	protected RelativeLayout capaContenido;
	protected TextView textSuperior;

	/** Vistas que el juego pone en capaContenido para cada pregunta */
	protected List<View> listaViewBackground = new ArrayList<View>();
	protected Rect dimensionesPantalla;

	// Marcador de estrellas: una por acierto necesario para aprobar
	private Button botonEstrellas;
	private int estrellasAencontrar;
	private int fallosParaSuspender;

	/**
	 * @param layoutResId layout del juego; -1 = el del juego de preguntas (activity_pregunta)
	 */
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, List<PersonajeJuego> personajesJuegos,
			Class<?> mainActivity, int layoutResId) {
		super.onCreate(savedInstanceState, parametrosApp);
		this.parametrosApp = parametrosApp;
		this.personajesJuegos = personajesJuegos;
		this.mainActivity = mainActivity;

		setContentView(layoutResId == -1 ? R.layout.activity_pregunta : layoutResId);

		isModoNocturno = new ConfiguracionActivityAcciones(this).isModoNocturno();
		isOrientationPortrait = isOrientationPortrait();

		testActivityAcciones = new TestActivityAcciones(this);
		temaDAO = new TemaDAO(this, parametrosApp);
		temaTestDAO = new TemaTestDAO(this, parametrosApp);
		testDAO = new TestDAO(this);
		pantallaTestUtilities = new PantallaTestUtilities(this, parametrosApp);
		myInterstitialBase = new MyInterstitialBase(this, parametrosApp);

		// Al recrear la pantalla (por ejemplo al girarla) se sigue con la misma partida
		if (savedInstanceState != null) {
			examen = (Examen) savedInstanceState.getSerializable(EXAMEN);
			listaPreguntas = (List<Pregunta>) savedInstanceState.getSerializable(LISTA_PREGUNTAS);
		}
		cargarDatosIntent();

		textViewNumeroPregunta = (TextView) findViewById(R.id.textViewNumeroPregunta);
		scrollview = (ScrollView) findViewById(R.id.ScrlView);
		imageViewImagenPreguntasAcertadas = findViewById(R.id.imageViewImagenPreguntasAcertadas);
		imageViewPreguntasAcertadas = (TextView) findViewById(R.id.imageViewPreguntasAcertadas);
		imageViewImagenPreguntasFalladas = findViewById(R.id.imageViewImagenPreguntasFalladas);
		imageViewPreguntasFalladas = (TextView) findViewById(R.id.imageViewPreguntasFalladas);
		buttonEstrellitas = (Button) findViewById(R.id.buttonEstrellitas);
		capaContenido = (RelativeLayout) findViewById(R.id.capaContenido);
		textSuperior = (TextView) findViewById(R.id.textSuperior);

		setDimensionesPantalla();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(EXAMEN, examen);
		outState.putSerializable(LISTA_PREGUNTAS, new ArrayList<Pregunta>(listaPreguntas));
	}

	/**
	 * Lee los extras del intent (seccion, temaSeleccionado, testSeleccionado, estadistica) y el
	 * nombre del test. La primera vez prepara las preguntas (las del test o, con una estadística,
	 * las de su lista de falladas), desordenadas si así está configurado, y el examen con el tanto
	 * por ciento para aprobar de la configuración; las siguientes veces deja la partida como está.
	 */
	public void cargarDatosIntent() {
		seccion = (Integer) getIntent().getSerializableExtra("seccion");
		temaSeleccionado = (Tema) getIntent().getSerializableExtra("temaSeleccionado");
		testSeleccionado = (Test) getIntent().getSerializableExtra("testSeleccionado");
		estadistica = (Estadistica) getIntent().getSerializableExtra("estadistica");

		if (testSeleccionado != null) {
			if (temaSeleccionado != null) {
				nombreTest = temaSeleccionado.getTema() + "<br>- " + getString(R.string.Test) + " " + testSeleccionado.getIdTest() + " -";
			} else {
				nombreTest = testSeleccionado.getNombreTest(getString(R.string.Test));
			}
		} else if (estadistica != null) {
			nombreTest = estadistica.getNombreTest();
		}
		cargarDatos = new CargarDatos(nombreTest);

		if (listaPreguntas == null) {
			PreguntaDAO preguntaDAO = new PreguntaDAO(this);
			if (estadistica != null) {
				listaPreguntas = preguntaDAO.getPreguntas(estadistica.getPreguntasFalladas());
			} else {
				listaPreguntas = preguntaDAO.getPreguntas(testSeleccionado);
			}
			ConfiguracionActivityAcciones configuracion = new ConfiguracionActivityAcciones(this);
			if (configuracion.isDesordenarPreguntas()) {
				Collections.shuffle(listaPreguntas);
			}
			examen = new Examen(listaPreguntas, configuracion.getTantoPorCientoPreguntasAacertarParaAprobar());
		}
	}

	/**
	 * Pone al día el marcador: aciertos, fallos y estrellas
	 */
	public void actualizarResultados() {
		if (imageViewPreguntasAcertadas != null) {
			imageViewPreguntasAcertadas.setText(String.valueOf(examen.getPreguntasAcertadas()));
		}
		if (imageViewPreguntasFalladas != null) {
			imageViewPreguntasFalladas.setText(String.valueOf(examen.getPreguntasFalladas()));
		}
		if (botonEstrellas != null) {
			pintarEstrellas();
		}
	}

	/**
	 * Muestra en el botón una estrella por cada acierto que hace falta para aprobar; los aciertos
	 * las van llenando
	 * @param aAcertar aciertos necesarios para aprobar
	 * @param aFallar fallos con los que ya no se aprueba: al llegar a ellos las estrellas se apagan
	 */
	public void publicarEstrellasAencontrar(Button buttonEstrellitas, int aAcertar, int aFallar) {
		botonEstrellas = buttonEstrellitas;
		estrellasAencontrar = aAcertar;
		fallosParaSuspender = aFallar;
		pintarEstrellas();
	}

	private void pintarEstrellas() {
		StringBuilder estrellas = new StringBuilder();
		for (int i = 0; i < estrellasAencontrar; i++) {
			estrellas.append(i < examen.getPreguntasAcertadas() ? "\u2605" : "\u2606");
		}
		botonEstrellas.setText(estrellas.toString());
		botonEstrellas.setAlpha(examen.getPreguntasFalladas() >= fallosParaSuspender ? 0.4f : 1f);
	}

	/**
	 * Coloca en la parte de abajo de la pantalla hasta numeroPersonajes personajes de la lista,
	 * parados: los que miran a la derecha (orientación 1) en el lado izquierdo y los demás en el
	 * derecho. Se llama cuando la ventana ya tiene su tamaño.
	 */
	public void generarPersonajesLaterales(int numeroPersonajes) {
		int lado = Utilidades.getTamanoRecuadro(getAnchoPantalla(), getAltoPantalla()) / 5;
		View contenido = findViewById(android.R.id.content);
		int arriba = contenido.getHeight() - lado;
		for (int i = 0; i < numeroPersonajes && i < personajesJuegos.size(); i++) {
			PersonajeJuego personaje = personajesJuegos.get(i);
			int izquierda = personaje.getOrientacion() == 1 ? i * lado : contenido.getWidth() - (i + 1) * lado;
			personaje.setImagenPersonaje(publicarImagen(0, izquierda, arriba, lado, lado));
			personaje.publicarPersonajeParado();
		}
		isPersonajesCreados = true;
	}

	/**
	 * Los personajes se alegran por un acierto
	 * @param examen partida en curso; todos los personajes se alegran con cada acierto
	 */
	public void publicarPersonajeFeliz(Examen examen) {
		publicarPersonajeFeliz(personajesJuegos.size());
	}

	/**
	 * Se alegran los numeroPersonajes primeros personajes
	 */
	public void publicarPersonajeFeliz(int numeroPersonajes) {
		for (int i = 0; i < numeroPersonajes && i < personajesJuegos.size(); i++) {
			personajesJuegos.get(i).publicarPersonajeFeliz();
		}
		mostrarEfectoRespuesta(true);
	}

	/**
	 * Los personajes se entristecen por un fallo
	 */
	public void publicarPersonajesTriste() {
		for (PersonajeJuego personaje : personajesJuegos) {
			personaje.publicarPersonajeTriste();
		}
		mostrarEfectoRespuesta(false);
	}

	/**
	 * El efecto de respuesta sale solo si la app muestra efectos al contestar
	 */
	private void mostrarEfectoRespuesta(boolean correcta) {
		if (parametrosApp.isMostrarEfectosPregunta()) {
			crearEfectoRespuesta(correcta);
		}
	}

	/**
	 * Efecto de una respuesta juzgada: el icono de acierto o de fallo crece desde el centro de la
	 * pantalla y se desvanece
	 */
	public void crearEfectoRespuesta(boolean correcta) {
		int idIcono;
		if (correcta) {
			idIcono = isModoNocturno ? R.drawable.ic_resp_correcta_nocturno : R.drawable.ic_resp_correcta;
		} else {
			idIcono = isModoNocturno ? R.drawable.ic_resp_incorrecta_nocturno : R.drawable.ic_resp_incorrecta;
		}
		View contenido = findViewById(android.R.id.content);
		ImageView imagen = publicarImagen(idIcono, contenido.getWidth() / 2, contenido.getHeight() / 2, 2, 2);
		EfectosImagen.efectoVistaMiniAumentada(imagen, contenido.getWidth() / 2);
	}

	/**
	 * Pone una imagen encima de la pantalla en la posición y con el tamaño dados (píxeles)
	 * @param idImagen recurso drawable de la imagen (0 = sin imagen todavía)
	 */
	protected ImageView publicarImagen(int idImagen, int izquierda, int arriba, int ancho, int alto) {
		ImageView imagen = new ImageView(this);
		imagen.setImageResource(idImagen);
		FrameLayout.LayoutParams parametros = new FrameLayout.LayoutParams(ancho, alto, Gravity.LEFT | Gravity.TOP);
		parametros.leftMargin = izquierda;
		parametros.topMargin = arriba;
		addContentView(imagen, parametros);
		return imagen;
	}

	/**
	 * Fin de la partida: puntúa el examen (un punto por acierto menos 1/número de opciones por
	 * cada pregunta fallada), marca el test como completado, su tema como completado si ya lo
	 * están todos sus test o como iniciado si no, guarda una estadística y muestra el panel final.
	 * Un examen ya terminado (por ejemplo al recrear la pantalla) solo vuelve a mostrar el panel.
	 */
	public void terminar() {
		if (!examen.isTerminado()) {
			examen.setTerminado(true);
			double nota = examen.getPreguntasAcertadas();
			for (Pregunta preguntaExamen : listaPreguntas) {
				if (examen.isFallo(preguntaExamen.getIdPregunta())) {
					nota -= 1.0 / preguntaExamen.getNumeroRespuestas();
				}
			}
			examen.setNota(nota);

			if (testSeleccionado != null) {
				temaTestDAO.actualizarEstado(testSeleccionado, 2);
				testSeleccionado.setEstado(2);
				new EstadisticasTemaTestDAO(this, parametrosApp).nuevaEstadistica(testSeleccionado, examen);

				Tema tema = temaDAO.getTema(testSeleccionado.getIdTema());
				temaDAO.actualizarEstado(tema, temaTestDAO.isTodosLosTestCompletados(tema) ? 2 : 1);
			}
		}
		mostrarMensajeFinPartida();
	}

	/**
	 * Panel final con los aciertos, fallos y preguntas en blanco (y la nota si la app la
	 * muestra), y debajo la revisión de las respuestas si el layout tiene su lista; el botón del
	 * panel muestra el interstitial si está cargado y cierra el juego
	 */
	public void mostrarMensajeFinPartida() {
		String mensaje = testActivityAcciones.getMensajeFinPartida(examen.getPreguntasAcertadas(), examen.getPreguntasFalladas(),
				examen.getPreguntasEnBlanco(), examen.getNotaFormateada(), parametrosApp.isMostrarNotaExamen());
		View.OnClickListener listenerSalir = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setEnabledElements(false);
				myInterstitialBase.mostrarPublicidad();
			}
		};
		testActivityAcciones.mostrarPanelLayout(this, this, nombreTest, mensaje,
				getString(R.string.FinDeLaPartida), isOrientationPortrait(), getAnchoPantalla(), getAltoPantalla(),
				testActivityAcciones.getIconoResultado(examen, isModoNocturno), listenerSalir, isModoNocturno);

		// Revisión de las respuestas: en los layouts que tienen listaRespuestas (el del juego de
		// preguntas) la lista de lo contestado en cada pregunta ocupa el sitio de la pregunta
		ListView listaRespuestas = (ListView) findViewById(R.id.listaRespuestas);
		if (listaRespuestas != null) {
			listaRespuestas.setAdapter(new MyRespuestasListAdapter(this, android.R.layout.simple_list_item_1,
					examen.getListaSolucionesRespuesta(), parametrosApp, getAnchoPantalla(), isOrientationPortrait(), isModoNocturno));
			scrollview.setVisibility(View.GONE);
			listaRespuestas.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Habilita o deshabilita las vistas que el juego ha puesto en capaContenido
	 */
	@Override
	public void setEnabledElements(boolean habilitar) {
		for (View view : listaViewBackground) {
			view.setEnabled(habilitar);
		}
	}

	/**
	 * Quita de capaContenido las vistas de la pregunta anterior
	 */
	public void reiniciarPantalla() {
		for (View view : listaViewBackground) {
			capaContenido.removeView(view);
		}
		listaViewBackground.clear();
	}

	/**
	 * Zona de la pantalla por la que se pueden mover las piezas del juego
	 */
	public void setDimensionesPantalla() {
		dimensionesPantalla = new Rect(0, 0, getAnchoPantalla(), getAltoPantalla());
	}

	public int getScreenWidth() {
		return getAnchoPantalla();
	}

	public int getScreenHeight() {
		return getAltoPantalla();
	}
}
