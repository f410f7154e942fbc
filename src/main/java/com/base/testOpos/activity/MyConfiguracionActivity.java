/*
 * Settings screen: onCreate hides each option the app parameters switch off, fills every control
 * from the stored configuration, and only then attaches listeners that write each change straight
 * away through one ConfiguracionActivityAcciones. The reset button goes through a confirmation
 * dialog before resetting states and statistics and reporting it in a second dialog. Night-mode
 * colours are applied once, at creation.
 */
package com.base.testOpos.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.testOpos.R;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.UtilidadesNocturno;

/**
 * Pantalla de ajustes: solo muestra las opciones que los parámetros de la app activan, y cada
 * cambio se guarda al momento con ConfiguracionActivityAcciones
 */
public class MyConfiguracionActivity extends MyActivity {

	private ParametrosApp parametrosApp;
	private ConfiguracionActivityAcciones configuracionActivityAcciones;

	@Override
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
		super.onCreate(savedInstanceState, parametrosApp);
		setContentView(R.layout.activity_configuracion);
		this.parametrosApp = parametrosApp;
		this.configuracionActivityAcciones = new ConfiguracionActivityAcciones(this);

		// Cada opción se ve solo si la app la activa
		mostrarOpcion(R.id.buttonReiniciarEstados, parametrosApp.isVerConfiguracionReiniciarEstados());
		// Hidden options are still filled and wired below, since their views stay in the layout;
		// hiding only removes them from sight and from layout space.
		mostrarOpcion(R.id.checkDesordenarPreguntas, parametrosApp.isVerConfiguracionDesordenarPreguntas());
		mostrarOpcion(R.id.layoutTantoPorCiento, parametrosApp.isVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar());
		mostrarOpcion(R.id.layoutNumeroPreguntas, parametrosApp.isVerConfiguracionNumeroPreguntas());
		mostrarOpcion(R.id.layoutTiempo, parametrosApp.isVerConfiguracionTiempo());
		mostrarOpcion(R.id.layoutTamanoLetra, parametrosApp.isVerConfiguracionTamanoLetra());

		// Desordenar preguntas
		CheckBox checkDesordenar = (CheckBox) findViewById(R.id.checkDesordenarPreguntas);
		// Setting the stored state before attaching the listener keeps this initial load from
		// writing the same value back.
		checkDesordenar.setChecked(configuracionActivityAcciones.isDesordenarPreguntas());
		checkDesordenar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton boton, boolean marcado) {
				// Saved on every toggle; the screen has no separate save step.
				configuracionActivityAcciones.setDesordenarPreguntas(marcado);
			}
		});

		// Tanto por ciento de aciertos para aprobar
		final TextView textoTantoPorCiento = (TextView) findViewById(R.id.textoTantoPorCiento);
		SeekBar seekBar = (SeekBar) findViewById(R.id.seekBarTantoPorCiento);
		// Defaults to 50 when nothing is stored, so a fresh install shows the bar at 50 and the
		// label formatted with 50.
		int tantoPorCiento = configuracionActivityAcciones.getTantoPorCientoPreguntasAacertarParaAprobar();
		seekBar.setProgress(tantoPorCiento);
		textoTantoPorCiento.setText(getString(R.string.configuracion_tanto_por_ciento, tantoPorCiento));
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progreso, boolean delUsuario) {
				// Runs for every progress change, from the user or from code, since delUsuario is
				// not checked; a drag from 50 to 60 may store several intermediate values before
				// 60.
				configuracionActivityAcciones.setTantoPorCientoPreguntasAacertarParaAprobar(progreso);
				textoTantoPorCiento.setText(getString(R.string.configuracion_tanto_por_ciento, progreso));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// Número de preguntas, tiempo y tamaño de letra: un campo vacío se guarda como "0"
		EditText editNumeroPreguntas = (EditText) findViewById(R.id.editNumeroPreguntas);
		// Filled before the watcher is added so loading the stored text does not trigger a save.
		editNumeroPreguntas.setText(configuracionActivityAcciones.getNumeroPreguntas());
		editNumeroPreguntas.addTextChangedListener(new GuardarNumero() {
			@Override
			void guardar(String valor) {
				configuracionActivityAcciones.setNumeroPreguntas(valor);
			}
		});

		EditText editTiempo = (EditText) findViewById(R.id.editTiempo);
		editTiempo.setText(configuracionActivityAcciones.getTiempo());
		editTiempo.addTextChangedListener(new GuardarNumero() {
			@Override
			void guardar(String valor) {
				configuracionActivityAcciones.setTiempo(valor);
			}
		});

		EditText editTamanoLetra = (EditText) findViewById(R.id.editTamanoLetra);
		editTamanoLetra.setText(configuracionActivityAcciones.getTamanoLetra());
		editTamanoLetra.addTextChangedListener(new GuardarNumero() {
			@Override
			void guardar(String valor) {
				configuracionActivityAcciones.setTamanoLetra(valor);
			}
		});

		//----------MODO NOCTURNO --------------
		if (configuracionActivityAcciones.isModoNocturno()) {
			// Night mode is read only in onCreate, so a change to it shows on this screen the next
			// time it is created.
			UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.LinearMain);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoTitulo);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.checkDesordenarPreguntas);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoTantoPorCiento);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoNumeroPreguntas);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoTiempo);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.textoTamanoLetra);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.editNumeroPreguntas);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.editTiempo);
			UtilidadesNocturno.setTextViewColorNocturno(this, R.id.editTamanoLetra);
		}
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden option leaves no gap; the id must exist in the
	 * current layout or findViewById returns null.
	 */
	private void mostrarOpcion(int id, boolean visible) {
		findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Pregunta antes de reiniciar todos los estados y borrar todas las estadísticas
	 */
	public void onClickReiniciarEstados(View view) {
		// Nothing is reset here; the reset runs only from the positive button, and the negative
		// button with a null listener just closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.ReiniciarEstados));
		builder.setMessage(getString(R.string.configuracion_reiniciar_aviso));
		builder.setPositiveButton(getString(R.string.Si), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				reiniciarEstados();
			}
		});
		builder.setNegativeButton(getString(R.string.Cancelar), null);
		builder.show();
	}

	/**
	 * Reinicia los estados de los temas, de los capítulos de la Biblia y de los test (si existen
	 * sus tablas) y elimina todas las estadísticas, como el reinicio de la pantalla de temas
	 */
	public void reiniciarEstados() {
		// Runs on the UI thread before the second dialog is built, so that dialog appears only
		// once the reset has returned; if the reset throws, no dialog is shown.
		configuracionActivityAcciones.reiniciarEstados(parametrosApp);

		// Diálogo que informa del reinicio
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.ReiniciarEstados));
		builder.setMessage(getString(R.string.configuracion_reiniciado));
		builder.setPositiveButton(getString(R.string.otras_cerrar), null);
		builder.show();
	}

	/**
	 * Guarda el número escrito en un campo en cuanto cambia
	 */
	private abstract static class GuardarNumero implements TextWatcher {

		/**
		 * Receives the field text, or "0" when the field was emptied.
		 */
		abstract void guardar(String valor);

		/**
		 * Only afterTextChanged matters; this callback and onTextChanged are required by
		 * TextWatcher and left empty.
		 */
		@Override
		public void beforeTextChanged(CharSequence texto, int inicio, int cuantos, int despues) {
		}

		@Override
		public void onTextChanged(CharSequence texto, int inicio, int antes, int cuantos) {
		}

		@Override
		public void afterTextChanged(Editable texto) {
			// Every keystroke saves: typing 15 stores "1" then "15", and clearing the field stores
			// "0", which the getters document as all questions or the screen's font size.
			guardar(texto.length() == 0 ? "0" : texto.toString());
		}
	}
}
