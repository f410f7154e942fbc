package com.base.testOpos.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.testOpos.R;
import com.base.testOpos.bd.EstadisticasTemaTestDAO;
import com.base.testOpos.bd.EstadisticasTestDAO;
import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.Utilidades;
import com.base.testOpos.util.UtilidadesEfectosEspeciales;

import java.util.List;

/**
 * Adaptador que muestra los Test en la pantalla de elegir test.
 */
public class MyEligeTestListAdapter extends ArrayAdapter<Test> {   
	/**
	 * Contexto de la aplicación.
	 */
	private MyEligeTestActivity appContext = null;
	
	/**
	 * Lista de test que se la pasa la actividad. Se usa para rellenar el campo rotulo.
	 */
	private List<Test> tests = null;
	
	/**
	 * Ancho de la pantalla.
	 */
	private int anchoPantalla;
	
	/**
	 * Parámetros de la aplicación.
	 */
	private ParametrosApp parametrosApp;
	
	/**
	 * Indica si la pantalla está en vertical (un test por fila) o en horizontal (dos test por fila).
	 */
	private boolean isOrientacionVertical;

	/**
	 * Indica si está activado el modo nocturno.
	 */
	private boolean isModoNocturno;
	
	/**
	 * Constructor. Se le pasan los datos que necesitará la pantalla.
	 * 
	 * @param context Contexto.
	 * @param pAnchoPantalla Ancho de la pantalla.
	 * @param pParametrosApp Parámetros de la aplicación.
	 * @param textViewResourceId Recurso del layout de cada fila.
	 * @param lista Lista de test para rellenar en el rótulo.
	 * @param pIsOrientacionVertical Si la pantalla está en vertical.
	 * @param pIsModoNocturno Si está activado el modo nocturno.
	 */
	public MyEligeTestListAdapter(MyEligeTestActivity context, int pAnchoPantalla, ParametrosApp pParametrosApp, int textViewResourceId, List<Test> lista, boolean pIsOrientacionVertical, boolean pIsModoNocturno) {
		super(context, textViewResourceId, lista);
		appContext = context;
		tests = lista;
		anchoPantalla = pAnchoPantalla;
		parametrosApp = pParametrosApp;
		isOrientacionVertical = pIsOrientacionVertical;
		isModoNocturno = pIsModoNocturno;		
	}
	
	/**
	 * @param position Número de fila.
	 * @param convertView Vista reutilizable de la fila, o null.
	 * @return Devuelve una vista con formato correcto.
	*/
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View views = convertView;
		LayoutInflater vi;
		
		if (views == null) {
			vi = (LayoutInflater)appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			views = vi.inflate(R.layout.linea_elige_test, null);
		}
		
		// The orientation is taken from the inflated row layout, not from the constructor flag.
		// Only the landscape layout has franjaTest02. getCount reads this field, so it uses the
		// constructor value until the first row is built.
		LinearLayout franja02 = (LinearLayout) views.findViewById(R.id.franjaTest02);
		if (franja02 == null) {
			isOrientacionVertical = true;
		} else {
			isOrientacionVertical = false;
		}
		
		//En horizontal cada fila contiene dos test.
		if (isOrientacionVertical == false) {
			// In landscape, list row n holds tests 2n and 2n+1. For example, row 3 shows tests 6
			// and 7.
			position = position * 2;
		}

		LinearLayout franja01 = (LinearLayout) views.findViewById(R.id.franjaTest01);
		TextView textRotulo = (TextView) views.findViewById(R.id.textTestViewRow2a);
		TextView boton = (TextView) views.findViewById(R.id.botonEstadoa);
		LinearLayout linear = (LinearLayout) views.findViewById(R.id.LinearLayout01a);
		
		// getCount rounds up in landscape, so 2·position is always a valid index. The second slot
		// is the one that may be out of range.
		rellenarTest(tests.get(position), franja01, textRotulo, boton, linear);
		
		if (views.findViewById(R.id.franjaTest02) != null) {
			franja02 = (LinearLayout) views.findViewById(R.id.franjaTest02);
			textRotulo = (TextView) views.findViewById(R.id.textTestViewRow2b);
			boton = (TextView) views.findViewById(R.id.botonEstadob);
			linear = (LinearLayout) views.findViewById(R.id.LinearLayout01b);
	
			// The second slot is hidden before it is filled. A recycled row could otherwise keep
			// showing an old test when the list has an odd count. With 5 tests, row 2 shows test
			// 4, and pos2 = 5 leaves the slot hidden.
			franja02.setVisibility(View.GONE);
		    textRotulo.setVisibility(View.GONE);
		    linear.setVisibility(View.GONE);
		    
		    int pos2 = position + 1;
			if (pos2 < tests.size()) {
				rellenarTest(tests.get(pos2), franja02, textRotulo, boton, linear);				
			}						
		}
		
		return views;
	}
	
	/**
	 * Fills one test slot of a row. Everything is made visible first because a recycled view may
	 * have been hidden by an earlier bind.
	 */
	private void rellenarTest(final Test test, LinearLayout franja, TextView pTextoResultado, TextView pBotonEstado, final LinearLayout pLinearLayout) {
		franja.setVisibility(View.VISIBLE);
	    pTextoResultado.setVisibility(View.VISIBLE);
	    pLinearLayout.setVisibility(View.VISIBLE);

	    String nombretest = test.getNombreTest(appContext.getString(R.string.Test));

		//Listener del usuario pulsando en cada test.
		View.OnClickListener listenerTest = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener captures this call's test, so a click opens the test the slot was
				// last bound to.
				appContext.accederTest(test);

				if (parametrosApp.isMostrarEfectosPregunta()) {
					UtilidadesEfectosEspeciales.aplicarEfectoAumentantivo(pLinearLayout);
				}
			}
		};
		
	    Utilidades.getFranjaTest(appContext, anchoPantalla, franja, listenerTest, nombretest, isOrientacionVertical, isModoNocturno);
	    
	    // States 0 and 1 both count as not completed. Any other state is shown as completed, with
	    // its results.
	    if (test.getEstado() == 0 || test.getEstado() == 1) {
	    	//Test todavía sin completar.
			if (isModoNocturno) {
				pLinearLayout.setBackgroundColor(appContext.getResources().getColorStateList(R.color.color_test_no_iniciado_nocturno).getDefaultColor());
			} else {
				pLinearLayout.setBackgroundColor(appContext.getResources().getColorStateList(R.color.color_test_no_iniciado).getDefaultColor());
			}
	    	// INVISIBLE rather than GONE, so the status button still takes its space and the row
	    	// layout does not shift.
	    	pBotonEstado.setVisibility(View.INVISIBLE);
	    	pTextoResultado.setVisibility(View.GONE);	    	
	    } else {
	    	if (isModoNocturno) {
				pLinearLayout.setBackgroundColor(appContext.getResources().getColorStateList(R.color.color_test_completado_nocturno).getDefaultColor());
			} else {
				pLinearLayout.setBackgroundColor(appContext.getResources().getColorStateList(R.color.color_test_completado).getDefaultColor());
			}
	    	
			pBotonEstado.setBackgroundResource(R.drawable.fondo_test_completado);
			pBotonEstado.setVisibility(View.VISIBLE);		
		    
		    //Pone los rótulos de "Último resultado", "Mejor resultado", etc.
			Estadistica ultimoEstadisticas = new Estadistica();
			Estadistica mejorEstadisticas = new Estadistica();
				    
		    // The source of the statistics depends on the application type: 1 or 5 read
		    // EstadisticasTestDAO, and 2 reads EstadisticasTemaTestDAO. Any other type keeps the
		    // two freshly built Estadistica objects.
		    if (parametrosApp.getTipoAplicacion() == 1 || parametrosApp.getTipoAplicacion() == 5) {
					EstadisticasTestDAO estadisticasTestDAO = new EstadisticasTestDAO(appContext);
					ultimoEstadisticas = estadisticasTestDAO.getUltimoTest(test.getIdRelacion());
					mejorEstadisticas = estadisticasTestDAO.getMejorTest(test.getIdRelacion());        	                    	  
		    } else if (parametrosApp.getTipoAplicacion() == 2) {
					EstadisticasTemaTestDAO estadisticasTemaTestDAO = new EstadisticasTemaTestDAO(appContext, parametrosApp);
					ultimoEstadisticas = estadisticasTemaTestDAO.getUltimoTest(test.getIdRelacion());
					mejorEstadisticas = estadisticasTemaTestDAO.getMejorTest(test.getIdRelacion());        	                    	  
		    }
		    
			String resultados = "";
			//Si ya se ha completado el test, se pone el último resultado y el mejor resultado. Si no, se deja vacío.
			if (ultimoEstadisticas.getId() != 0) {
				// "<br>" is used because the text is rendered with Html.fromHtml, where a plain
				// newline would not break the line.
				resultados = appContext.getString(R.string.UltimoResultado) + ": " + ultimoEstadisticas.getResultadoConFecha(appContext) + "<br>";                    		      
			}
			
			if (mejorEstadisticas.getId() != 0) {
				resultados = resultados + appContext.getString(R.string.MejorResultado) + ": " + mejorEstadisticas.getResultadoConFecha(appContext);                    		      
			}

			//Si ninguno rótulo está vacío se mete en el TextView.
			if (!resultados.equals("")) {
				pTextoResultado.setText(Html.fromHtml(resultados));
				pTextoResultado.setVisibility(View.VISIBLE);
			} else {
				pTextoResultado.setVisibility(View.GONE);
			}
	    }
	    
	    pTextoResultado.setTypeface(null,Typeface.BOLD_ITALIC);

	    // The same listener goes on the whole slot, not only on the strip built by getFranjaTest.
	    pLinearLayout.setOnClickListener(listenerTest);		
	}	
	
	/** En horizontal cada fila muestra dos test. */
	@Override
	public int getCount() {
		// Portrait shows one test per row. Landscape shows two, rounded up: 5 tests give 3 rows
		// and 4 tests give 2.
		if (isOrientacionVertical == true) {
			return tests.size();
		} else {
			if (tests.size()%2 == 0) {
				return tests.size() / 2;
			} else {
				return tests.size() / 2 + 1;
			}
		}
	}
}
