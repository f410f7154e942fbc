package com.alronia.biblia.deluxe.base.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;

import com.base.testOpos.activity.ConfiguracionActivityAcciones;
import com.base.testOpos.activity.MyListActivity;
import com.base.testOpos.bd.TemaDAO;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.util.FrameExt;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.Utilidades;
import com.base.testOpos.util.UtilidadesNocturno;
import com.alronia.biblia.deluxe.base.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * Esta clase muestra todos los temas que hay en la BD, filtrados por su estado,
 * y permite acceder a cada tema.
 *
 */
public class MyEligeTemaActivity extends MyListActivity implements OnItemClickListener {
	
	private ParametrosApp parametrosApp;
	
    private DisplayMetrics metrics;
    protected int screenWidth;
    private MyEligeTemaListAdapter newAdpt = null;
    private List<Tema> temas;
    private List<List<Tema>> lineaTemas;

    /**
     * Esta es la clase que se abrirá cuando se seleccione un tema
     */
    private Class<?> classDestinoEligeTestPorTemaActivity;
    
    /**
     * Este atributo es para el tema de filtro
     */
    private TemaDAO temaDAO;
    
    /**
     * En caso de querer filtrar por sección de la BD
     */
    private Integer seccion;
    
    /**
     * Filtro para el tema de estado
     */
    private CheckBox eligeSoloTemaNoIniciado;
    private CheckBox eligeSoloTemaIniciado;
    private CheckBox eligeSoloTemaCompletado;
    
    private FrameExt frameExt;
    
    /**
     * Atributo para saber si es modo nocturno o no
     */
    private boolean isModoNocturno;
	
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Class<?> classDestinoEligeTestPorTemaActivity) {
		
        
        // The window feature has to be requested before any content is added, so this stays ahead
        // of super.onCreate and setContentView; Android throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Esto es para quitar la barra de notificaciones
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Kept for the DAOs and the adapter that filtraTemas and reiniciarEstados build later.
		this.parametrosApp=parametrosApp;
		
		super.onCreate(savedInstanceState, parametrosApp);
		setContentView(R.layout.activity_elige_tema);
		
		// Iniciamos el componente
        frameExt = new FrameExt(this);
        
        @SuppressWarnings("deprecation")
		DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Passed to the adapter, which sizes each button icon to a tenth of this width.
        screenWidth = metrics.widthPixels;
        
        // Recogemos el parámetro de entrada 
    	seccion=(Integer) getIntent().getSerializableExtra("seccion");
		
		temaDAO=new TemaDAO(this, parametrosApp);
		
		// Esta es la que se accederá cuando se seleccione un tema
		this.classDestinoEligeTestPorTemaActivity=classDestinoEligeTestPorTemaActivity;
		
		// Controles de los CheckBox
		eligeSoloTemaNoIniciado=(CheckBox)findViewById(R.id.eligeSoloTemaNoIniciado);
        eligeSoloTemaIniciado=(CheckBox)findViewById(R.id.eligeSoloTemaIniciado);
        eligeSoloTemaCompletado=(CheckBox)findViewById(R.id.eligeSoloTemaCompletado);
        eligeSoloTemaNoIniciado.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				filtraTemas();
			}
        });
        eligeSoloTemaIniciado.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				filtraTemas();
			}
        });
        eligeSoloTemaCompletado.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				filtraTemas();
			}
        });
        
        // Si está en modo nocturno
 	   ConfiguracionActivityAcciones configuracionAccionesModoNocturno=new ConfiguracionActivityAcciones(this);
 	   // Read once per onCreate and handed to every adapter that filtraTemas builds.
 	   if (configuracionAccionesModoNocturno.isModoNocturno()) {
 		   isModoNocturno=true;
 	   }
 	   else {
 		   isModoNocturno=false;
 	   }
		
		// Icono para reiniciar los estados
        Utilidades.setIconoReiniciarEstados(this, getAnchoPantalla(), getAltoPantalla(), isModoNocturno);
		
        // Color si se tiene activado 
		if (isModoNocturno) {
			UtilidadesNocturno.setColorPrincipal1Nocturno(this, com.base.testOpos.R.id.LinearMain);
        	
			((Button)findViewById(com.base.testOpos.R.id.buttonRotulo)).setBackgroundResource(com.base.testOpos.R.drawable.rotulo_elige_un_tema_nocturno);
        	
			UtilidadesNocturno.setTextViewColorNocturno(this, com.base.testOpos.R.id.textoTemaNoIniciado);
        	UtilidadesNocturno.setTextViewColorNocturno(this, com.base.testOpos.R.id.textoTemaIniciado);
        	UtilidadesNocturno.setTextViewColorNocturno(this, com.base.testOpos.R.id.textoTemaCompletado);
		}
		// Color normal
		else {
			((Button)findViewById(com.base.testOpos.R.id.buttonRotulo)).setBackgroundResource(com.base.testOpos.R.drawable.rotulo_elige_un_tema);
		}
	}
	
	/**
	 * Runs each time the activity becomes visible. All three filters are ticked again and the
	 * themes are re-read from the database, so earlier filter choices are not kept.
	 */
	@Override
	protected void onStart() {
		
		super.onStart();
		
		// Cargamos el componente
        frameExt.cargarFrame();
        
        // Marcar automáticamente los check
        eligeSoloTemaNoIniciado.setChecked(true);
        eligeSoloTemaIniciado.setChecked(true);
        eligeSoloTemaCompletado.setChecked(true);
        
        // Cuando la sección no sea nula
        if (seccion!=null) {
        	// A missing "seccion" extra leaves seccion null, and then every theme is loaded.
        	temas = temaDAO.getTemasPorSeccion(seccion);
        }
        // Seleccionamos todos los temas
        else {
        	temas = temaDAO.getTemas();
        }
        
        // Recorremos todos los temas y filtrarlos según sea necesario
        filtraTemas();
    }
	
	/**
	 * Método para generar un AlertDialog con OK y Cancelar
	 * 
	 * @param titulo
	 * @param message
	 * @param icono
	 */
	public void generarAlertOKCancel(String titulo, String message, int icono, DialogInterface.OnClickListener listener) {
		
		builder.setTitle(Html.fromHtml(titulo));
		builder.setMessage(Html.fromHtml(message));

		// Icono
		if (icono!=-1) {
			builder.setIcon(icono);
		}
		builder.setPositiveButton("OK", listener);
		DialogInterface.OnClickListener cancelar=new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
        };
        builder.setNegativeButton(getString(R.string.Cancelar), cancelar);
        // Create the alert dialog and show it
        builder.create().show();
	}
	
	/**
	 * Método donde se accederá al tema cuya opción ha seleccionado
	 */
	public void accederTema(Tema tema) {
		// Ruta a la clase con los parámetros de entrada para el test que se quiera realizar
		Map<String, Serializable> parametrosEntrada=new HashMap<String, Serializable>();
		parametrosEntrada.put("temaSeleccionado",tema);
		// The section is always sent as 2, whatever section this list was filtered by.
		parametrosEntrada.put("seccion",2);
		
		// Cargamos el Activity a realizar el test del tema seleccionado
		cargarActivity(this, classDestinoEligeTestPorTemaActivity, parametrosEntrada, getString(R.string.cargando));
	}
	
	/**
	 * Reinicia todos los estados de los test y también elimina todas las estadísticas
	 * 
	 * @param view
	 */
	public void onClickReiniciarEstados(View view) {
		// Only OK runs the reset; Cancel just closes the dialog.
		DialogInterface.OnClickListener confirmar=new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				reiniciarEstados();
			}
			
		};
		
		generarAlertOKCancel(getString(R.string.ReiniciarEstados), getString(R.string.SeVanAmarcarTodosLosTemas), -1,confirmar);
	}
	
	/**
	 * Resets theme states, then Bible chapter and theme test states when those tables exist, and
	 * then deletes all statistics. A dialog reports it, and closing that dialog reloads the list.
	 */
	public void reiniciarEstados(){
		
		// Al pulsar sobre el botón de Reiniciar todos los estados deberá de aparecer un mensaje indicando que tal
		// ha sido modificado
		new ConfiguracionActivityAcciones(this).reiniciarEstados(parametrosApp);
		
		 // Diálogo que informa del reinicio
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);

		 builder.setTitle(getString(R.string.ReiniciarEstados));
		 builder.setMessage(getString(R.string.TodosLosTemasSeHanReiniciados));   

		 // Closing the dialog runs onStart again, so the list shows the reset states.
		 builder.setPositiveButton("Cerrar", new DialogInterface.OnClickListener(){
			 @Override
			 public void onClick(DialogInterface dialog, int which) {
				 dialog.cancel();
				 
                 // Recargamos los temas
                 onStart();
			 }
		 });
		 
		 builder.show();
	}
	
    /**
     * Método para establecer todos los temas donde tengan el filtro correspondiente
     */
    public void filtraTemas() {
		// Rebuilds the whole adapter from temas, so temas must already be loaded, as onStart does.
		// Each checkbox click calls this.
		List<Tema> temasFiltrados=new ArrayList<Tema>();
		Tema temaFiltro;
		
	    // Añadimos todos los SET para determinar los estados que debe de coger
	    Set<Integer> setFilterEstado=new HashSet<Integer>();
	    // Estado 0, 1 and 2 match the not started, started and completed boxes. A theme with any
	    // other estado is never shown, and with no box ticked the list is empty.
	    if (eligeSoloTemaNoIniciado.isChecked()) {
	    	setFilterEstado.add(0);
	    }
	    if (eligeSoloTemaIniciado.isChecked()) {
	    	setFilterEstado.add(1);
	    }
	    if (eligeSoloTemaCompletado.isChecked()) {
	    	setFilterEstado.add(2);
	    }
	    
	    // Recorremos todos los temas y ponemos los que cumplen con los SET
	    for (int i=0;i<temas.size();i++) {
	    	temaFiltro=temas.get(i);
	    	
	    	if (setFilterEstado.contains(temaFiltro.getEstado())) {
	    		temasFiltrados.add(temaFiltro);
	    	}
	    }
	    
	    // Agrupamos los temas en líneas de 4; la última se completa con null
	    lineaTemas=new ArrayList<List<Tema>>();
	    // Example: 10 filtered themes give 10/4 = 2 full lines. Then restoObjetos = 10 - 8 = 2, so
	    // the last line holds themes 8 and 9 plus two nulls.
	    for (int i=0;i<temasFiltrados.size()/4;i++) {
	    	List<Tema> objetos=new ArrayList<Tema>();
	    	for (int j=0;j<4;j++) {
	    		objetos.add(temasFiltrados.get(i*4+j));
	    	}
	    	lineaTemas.add(objetos);
	    }
	    int restoObjetos=temasFiltrados.size()-(lineaTemas.size()*4);
	    List<Tema> objetos=new ArrayList<Tema>();
	    for (int i=0;i<4;i++) {
	    	if (i<restoObjetos) {
	    		objetos.add(temasFiltrados.get((temasFiltrados.size()-restoObjetos)+i));	    	
	    	}
	    	else {
	    		objetos.add(null);
	    	}
	    }
	    // This last line is always added, so 8 themes, or none, end in a line of four nulls whose
	    // buttons the adapter hides.
	    lineaTemas.add(objetos);
	    
	    // Crear el adaptador de la lista
		newAdpt = new MyEligeTemaListAdapter(this, parametrosApp, android.R.layout.simple_list_item_1, lineaTemas,screenWidth,isModoNocturno);
	    setListAdapter(newAdpt);
	    
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
		// Asignamos el listener de pulsación de la lista
        getListView().setOnItemClickListener(this);
    }
    
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
}
