/*
 * Static helpers for the app's screens that look up drawables and view ids by name at run time,
 * build image file names from display text, and put sized icons on buttons and text views. Name
 * builders such as getRutaImagenRotuloTema feed getIdDrawable, and a result above zero decides
 * whether a screen shows an image or falls back to text. setTitulo works this way and then hands
 * its chosen title to getFranjaTest, which fills a strip with image buttons or a text label. Icon
 * sizes come from getTamanoRecuadro, the smaller of the two sides, divided by a factor chosen for
 * each use. Date helpers compare today's d/m/yyyy string with stored or fixed dates, and
 * setEstablecerIdioma resolves the UI language and saves it through ConfiguracionActivityAcciones.
 */
package com.base.testOpos.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.testOpos.R;
import com.base.testOpos.activity.ConfiguracionActivityAcciones;
import com.base.testOpos.bd.ConfiguracionDAO;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utilidades {

    /**
     * Orientation codes read by setIcono, which compares them by value; a code outside 1 to 4
     * makes setIcono place no icon.
     */
    public static int orientacionIconoIzquierda = 1;
    public static int orientacionIconoDerecha = 2;
    public static int orientacionIconoArriba = 3;
    public static int orientacionIconoAbajo = 4;

    /**
     * Reads the installed package's versionCode; when the package cannot be found, the exception
     * is printed and 0 is returned.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Builds the date without zero padding and in the default time zone; for example, day 5 with
     * Calendar.MONTH 2 gives "5/3/" followed by the year. Callers compare this text as a string,
     * so any stored date must use the same format.
     */
    public static String getFechaActual() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return "" + day + "/" + month + "/" + year;
    }

    public static boolean isHoySeHaInstaladoLaAplicacion(Context context) {
        // Prefixing "" turns the stored value into a String before the string comparison with
        // today's date.
        String fechaInstalacionApp = "" + new ConfiguracionDAO(context).getConfiguracion("fechaInstalacionAplicacion").getValor();
        String fechaActual = Utilidades.getFechaActual();
        return fechaActual.equals(fechaInstalacionApp);
    }

    //***************************** Métodos de imágenes  *********************************************************
    public static int getImagen(Context context, String imagen) {
        // getIdentifier returns 0 when no drawable has that name, and callers treat any value
        // above 0 as "exists".
        return context.getResources().getIdentifier(imagen, "drawable", context.getPackageName());
    }

    public static void setBotonConImagenAlaIzquierda(Context context, Button boton, String nombreImagen) {
        // If the name is unknown, img is 0, which removes the left icon; the three zeros clear the
        // other sides.
        int img = context.getResources().getIdentifier(nombreImagen, "drawable", context.getPackageName());
        boton.setCompoundDrawablesWithIntrinsicBounds(img, 0, 0, 0);
    }

    public static void setBotonConImagenAlaIzquierda(Button boton, Drawable icono, int tamano) {
        setBotonConImagenAlaIzquierda(boton, icono, tamano, tamano);
    }

    /**
     * setCompoundDrawables draws with the bounds already on the drawable, so new bounds are set
     * only when both sizes are positive; otherwise the icon keeps whatever bounds it had.
     */
    public static void setBotonConImagenAlaIzquierda(Button boton, Drawable icono, int ancho, int alto) {
        if (boton == null || icono == null) {
            System.out.println("No existe imagen");
        } else {
            if (ancho > 0 && alto > 0) {
                icono.setBounds(0, 0, ancho, alto);
            }
            boton.setCompoundDrawables(icono, null, null, null);
        }
    }

    public static void setBotonConImagenAlaIzquierda(TextView boton, Drawable icono, int tamano) {
        setBotonConImagenAlaIzquierda(boton, icono, tamano, tamano);
    }

    public static void setBotonConImagenAlaIzquierda(TextView boton, Drawable icono, int ancho, int alto) {
        if (boton != null && icono != null) {
            if (ancho > 0 && alto > 0) {
                icono.setBounds(0, 0, ancho, alto);
            }
            boton.setCompoundDrawables(icono, null, null, null);
        }
    }

    /**
     * The right, top and bottom variants follow the same pattern as the left one and differ only
     * in which slot of setCompoundDrawables receives the icon.
     */
    public static void setBotonConImagenAlaDerecha(Button boton, Drawable icono, int tamano) {
        setBotonConImagenAlaDerecha(boton, icono, tamano, tamano);
    }

    public static void setBotonConImagenAlaDerecha(Button boton, Drawable icono, int ancho, int alto) {
        if (boton != null && icono != null) {
            if (ancho > 0 && alto > 0) {
                icono.setBounds(0, 0, ancho, alto);
            }
            boton.setCompoundDrawables(null, null, icono, null);
        }
    }

    public static void setBotonConImagenAlaDerecha(TextView boton, Drawable icono, int tamano) {
        setBotonConImagenAlaDerecha(boton, icono, tamano, tamano);
    }

    public static void setBotonConImagenAlaDerecha(TextView boton, Drawable icono, int ancho, int alto) {
        if (boton != null && icono != null) {
            if (ancho > 0 && alto > 0) {
                icono.setBounds(0, 0, ancho, alto);
            }
            boton.setCompoundDrawables(null, null, icono, null);
        }
    }

    public static void setBotonConImagenArriba(Button boton, Drawable icono, int tamano) {
        setBotonConImagenArriba(boton, icono, tamano, tamano);
    }

    public static void setBotonConImagenArriba(Button boton, Drawable icono, int ancho, int alto) {
        if (boton != null && icono != null) {
            if (ancho > 0 && alto > 0) {
                icono.setBounds(0, 0, ancho, alto);
            }
            boton.setCompoundDrawables(null, icono, null, null);
        }
    }

    public static void setBotonConImagenArriba(TextView boton, Drawable icono, int tamano) {
        setBotonConImagenArriba(boton, icono, tamano, tamano);
    }

    public static void setBotonConImagenArriba(TextView boton, Drawable icono, int ancho, int alto) {
        if (boton != null && icono != null) {
            if (ancho > 0 && alto > 0) {
                icono.setBounds(0, 0, ancho, alto);
            }
            boton.setCompoundDrawables(null, icono, null, null);
        }
    }

    public static void setBotonConImagenAbajo(Button boton, Drawable icono, int tamano) {
        setBotonConImagenAbajo(boton, icono, tamano, tamano);
    }

    public static void setBotonConImagenAbajo(Button boton, Drawable icono, int ancho, int alto) {
        if (boton != null && icono != null) {
            if (ancho > 0 && alto > 0) {
                icono.setBounds(0, 0, ancho, alto);
            }
            boton.setCompoundDrawables(null, null, null, icono);
        }
    }

    public static int getIdView(Context context, String nombre) {
        return context.getResources().getIdentifier(nombre, "id", context.getPackageName());
    }

    public static int getIdDrawable(Context context, String nombre) {
        // Trims the name first, so a trailing space or newline in a built name still resolves; the
        // result is 0 when no drawable matches.
        return context.getResources().getIdentifier(nombre.trim(), "drawable", context.getPackageName());
    }

    public static Drawable getDrawable(Context context, String imagen) {
        // With an unknown name the id is 0, and Resources.getDrawable then throws
        // Resources.NotFoundException instead of returning null.
        return context.getResources().getDrawable(getIdDrawable(context, imagen));
    }

    public static DisplayMetrics getScreenTam(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the default display's metrics, in pixels.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static void mostrarAppEnlaces(Context context) {
        try {
            // The date is taken from a fixed millisecond timestamp and formatted in the default
            // time zone in the same d/m/yyyy form as getFechaActual, so the two strings can be
            // compared directly.
            Date date = new Date(1583421609438L);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(date.getTime());
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            String fechaMostrarAppEnlaces = "" + day + "/" + month + "/" + year;
            if (fechaMostrarAppEnlaces.equals(Utilidades.getFechaActual())) {
                //Si hoy es la fecha fijada se desactiva
                new ConfiguracionActivityAcciones(context).setMostrarAppEnlacesPantallaPrincipal(false);
            } else {
                // On any other day the flag is set to true, so every call overwrites the stored
                // value.
                new ConfiguracionActivityAcciones(context).setMostrarAppEnlacesPantallaPrincipal(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            //Si se produce una excepción se desactiva
            new ConfiguracionActivityAcciones(context).setMostrarAppEnlacesPantallaPrincipal(false);
        }
    }

    public static int getNumberVersion(String version) {
        // Dots become dashes so that both separators split alike; "1.2-15" gives ["1","2","15"]
        // and returns 15. A non-numeric last part throws NumberFormatException.
        String[] partes = version.trim().replace(".", "-").split("-");
        return Integer.valueOf(partes[partes.length - 1]);
    }

    public static void setEstablecerIdioma(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(context);
        // The stored language is turned into a String; only an empty value starts detection from
        // the device locale.
        String idiomaElegido = "" + configuracionActivityAcciones.getIdioma();
        if (idiomaElegido.equals("")) {
            // The locale prints as, for example, "pt_BR"; the part before the first underscore, in
            // lower case, is "pt".
            String idioma = "" + conf.locale;
            idioma = idioma.split("_")[0];
            idioma = idioma.toLowerCase();
            if (idioma.equals("es") || idioma.equals("en")
                    || idioma.equals("pt") || idioma.equals("de")
                    || idioma.equals("id") || idioma.equals("it")
                    || idioma.equals("ru") || idioma.equals("tr")) {
            } else {
                //Se selecciona el inglés por defecto
                idioma = "en";
            }
            // Saving the detected or default code means later calls skip detection and reuse it.
            configuracionActivityAcciones.setIdioma(idioma);
            idiomaElegido = idioma;
        }
        // Applies the chosen code to the app's Resources, so strings loaded after this call come
        // in that language.
        conf.locale = new Locale(idiomaElegido);
        res.updateConfiguration(conf, dm);
    }

    public static void escalarView(View view, int ancho, int altura) {
        // The cast requires the view to sit inside a LinearLayout and to already have layout
        // params; otherwise it throws ClassCastException or NullPointerException.
        LinearLayout.LayoutParams layoutButton = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutButton.width = ancho;
        layoutButton.height = altura;
        // Gravity here places the view within its LinearLayout parent, at the top and centred
        // horizontally.
        layoutButton.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(layoutButton);
        view.requestLayout();
    }

    /**
     * For a positive total the result lies from minimo to minimo + total - 1; for example total 4
     * and minimo 1 give 1 to 4. A result of exactly -1 is replaced by 0.
     */
    public static int getNumeroAzar(int total, int minimo) {
        int i = (int) Math.floor(Math.random() * total) + minimo;
        if (i == -1) {
            i = 0;
        }
        return i;
    }

    public static void cargarIconoApp(Activity context, TextView view, int ancho, int alto) {
        int idIcono = context.getResources().getIdentifier("icono", "drawable", context.getPackageName());
        // The icon side is one eighth of the smaller side; 720 by 1280 gives 720 / 8 = 90 pixels.
        // With a side of 0, bounds are left unset.
        int lado = Utilidades.getTamanoRecuadro(ancho, alto) / 8;
        Drawable img = context.getResources().getDrawable(idIcono);
        if (lado > 0) {
            img.setBounds(0, 0, lado, lado);
        }
        view.setCompoundDrawables(img, null, null, null);
    }

    public static void setIconoReiniciarEstados(Activity activity, int ancho, int alto, boolean esModoNocturno) {
        Button botonReiniciar = (Button) activity.findViewById(R.id.buttonReiniciarEstados);
        //Si hay Imagen sin texto
        String imagenRutaReiniciarBoton = Utilidades.getNombreImagenBoton(activity.getString(R.string.ReiniciarEstados));
        int idImagen = Utilidades.getIdDrawable(activity, imagenRutaReiniciarBoton);
        // When an image exists it replaces the whole button, so the text is cleared; otherwise a
        // small icon (smaller side / 15, for example 720 / 15 = 48) is added to the left of the
        // label.
        if (idImagen > 0) {
            botonReiniciar.setBackgroundResource(idImagen);
            botonReiniciar.setText("");
        } else {
            int lado = Utilidades.getTamanoRecuadro(ancho, alto) / 15;
            Utilidades.setBotonConImagenAlaIzquierda(botonReiniciar, Utilidades.getDrawable(activity, "icono_actualizar"), lado);
            botonReiniciar.setText(activity.getString(R.string.ReiniciarEstados));
            botonReiniciar.setTextSize(15);
        }
        // The night-mode transparency is applied in both branches.
        UtilidadesNocturno.setTransparenciaDefecto(botonReiniciar, esModoNocturno);
    }

    public static void setIconoShare(Activity activity, Button button, int ancho, int alto) {
        setIcono(activity, button, "icono_share", ancho, alto, orientacionIconoDerecha);
    }

    public static void setIconoAltavoz(Activity activity, Button button, int ancho, int alto) {
        setIcono(activity, button, "altavoz_on", ancho, alto, orientacionIconoDerecha);
    }

    public static void setIconoTest(Activity activity, Button button, int ancho, int alto) {
        setIcono(activity, button, "icono_test", ancho, alto, orientacionIconoDerecha);
    }

    public static void setIconoPlay(Activity activity, Button button, int ancho, int alto) {
        setIcono(activity, button, "icono_play", ancho, alto, orientacionIconoDerecha);
    }

    public static void setIconoPausa(Activity activity, Button button, int ancho, int alto, boolean esModoNocturno) {
        // Night mode picks a separate drawable whose name ends in _nocturno; size and right
        // placement are the same.
        if (esModoNocturno) {
            setIcono(activity, button, "icono_pausa_nocturno", ancho, alto, orientacionIconoDerecha);
        } else {
            setIcono(activity, button, "icono_pausa", ancho, alto, orientacionIconoDerecha);
        }
    }

    public static void setIconoContinuar(Activity activity, Button button, int ancho, int alto, boolean esModoNocturno) {
        if (esModoNocturno) {
            setIcono(activity, button, "icono_continuar_nocturno", ancho, alto, orientacionIconoDerecha);
        } else {
            setIcono(activity, button, "icono_continuar", ancho, alto, orientacionIconoDerecha);
        }
    }

    public static void setIconoFin(Activity activity, Button button, int ancho, int alto, boolean esModoNocturno) {
        if (esModoNocturno) {
            setIcono(activity, button, "icono_fin_nocturno", ancho, alto, orientacionIconoDerecha);
        } else {
            setIcono(activity, button, "icono_fin", ancho, alto, orientacionIconoDerecha);
        }
    }

    public static void setIconoFlechaIzquierda(Activity activity, Button button, int ancho, int alto) {
        setIcono(activity, button, "icono_flecha_izquierda", ancho, alto, orientacionIconoIzquierda);
    }

    public static void setIconoFlechaDerecha(Activity activity, Button button, int ancho, int alto) {
        setIcono(activity, button, "icono_flecha_derecha", ancho, alto, orientacionIconoDerecha);
    }

    public static void setIcono(Activity activity, Button button, String icono, int ancho, int alto, int orientacion) {
        // One tenth of the smaller side; 720 by 1280 gives a 72 by 72 icon. getDrawable throws if
        // the named drawable is missing.
        int lado = Utilidades.getTamanoRecuadro(ancho, alto) / 10;
        if (orientacion == orientacionIconoIzquierda) {
            Utilidades.setBotonConImagenAlaIzquierda(button, Utilidades.getDrawable(activity, icono), lado);
        } else if (orientacion == orientacionIconoDerecha) {
            Utilidades.setBotonConImagenAlaDerecha(button, Utilidades.getDrawable(activity, icono), lado);
        } else if (orientacion == orientacionIconoArriba) {
            Utilidades.setBotonConImagenArriba(button, Utilidades.getDrawable(activity, icono), lado);
        } else if (orientacion == orientacionIconoAbajo) {
            Utilidades.setBotonConImagenAbajo(button, Utilidades.getDrawable(activity, icono), lado);
        }
    }

    //Convierte una cdena a un nombre de imagen
    public static String convertirCadenaAimagen(String cadena) {
        // Extensions are removed before formateaNombreFichero because it strips dots, which would
        // otherwise leave "jpg" or "png" stuck to the name. "Foto Niño.PNG" becomes "foto_nino".
        String cadenaReturn = cadena.toLowerCase();
        cadenaReturn = cadenaReturn.replace(".jpg", "");
        cadenaReturn = cadenaReturn.replace(".png", "");
        cadenaReturn = Utilidades.formateaNombreFichero(cadenaReturn);
        cadenaReturn = cadenaReturn.replace(" ", "_");
        cadenaReturn = cadenaReturn.replace("ñ", "n");
        cadenaReturn = cadenaReturn.replace("ü", "u");
        return cadenaReturn;
    }

    public static void setTextoFormateado(TextView textView, String texto, boolean primeraMayuscula) {
        // Capitalises the first character when the text is not empty; the leading &nbsp; adds a
        // visible space before the HTML-rendered text.
        if (primeraMayuscula && texto.length() > 0) {
            texto = texto.substring(0, 1).toUpperCase() + texto.substring(1, texto.length());
        }
        textView.setText(Html.fromHtml("&nbsp;" + texto));
    }

    public static void setTextoFormateado(Button button, String texto, boolean primeraMayuscula) {
        // Here the length must be above 1, so a single-character text is left as it is.
        if (primeraMayuscula && texto.length() > 1) {
            texto = texto.substring(0, 1).toUpperCase() + texto.substring(1, texto.length());
        }
        button.setText(Html.fromHtml("&nbsp;" + texto));
    }

    public static int contarNumeroOcurrenciasDeUnaCadenaEnOtra(String cadena, String contenido) {
        int contador = 0;
        // Each search starts one character after the previous match, so overlapping matches count:
        // "aa" in "aaa" gives 2. An empty contenido matches at every index, so the result is
        // length + 1.
        int pos = cadena.indexOf(contenido);
        while (pos != -1) {
            contador++;
            pos = cadena.indexOf(contenido, pos + 1);
        }
        return contador;
    }

    public static String getNombreImagenBoton(String nombre) {
        // Lowercases and joins words with underscores; after formateaNombreFichero, line breaks
        // also become underscores. For example, "¿Qué?" gives "imagen_boton_que".
        String nombreFichero = "imagen_boton_" + nombre.toLowerCase().replace(" ", "_").trim();
        nombreFichero = Utilidades.formateaNombreFichero(nombreFichero).replace("\n", "_");
        return nombreFichero;
    }

    public static String getRutaImagenRotuloTema(String nombre) {
        // Spaces are replaced before lowercasing and accents are stripped after, so "Qué es?"
        // gives "rotulo_tema_que_es".
        String nombreFichero = "rotulo_tema_" + nombre.replace(" ", "_").toLowerCase();
        nombreFichero = Utilidades.formateaNombreFichero(nombreFichero);
        return nombreFichero;
    }

    public static String getRutaImagenRotuloPregunta(String nombre) {
        String nombreFichero = "rotulo_" + nombre.replace(" ", "_").toLowerCase();
        nombreFichero = Utilidades.formateaNombreFichero(nombreFichero);
        return nombreFichero;
    }

    public static String formateaNombreFichero(String nombreFichero) {
        // Replaces accented letters with plain ones, turns "/" into "_", and deletes punctuation
        // that cannot appear in a resource name; other characters, including spaces, pass through.
        String nombreFicheroReturn = nombreFichero.replace("á", "a").replace("é", "e")
                .replace("í", "i").replace("ó", "o").replace("ú", "u")
                .replace("ñ", "n").replace(":", "")
                .replace(".", "").replace(",", "")
                .replace("¿", "").replace("?", "")
                .replace(">", "").replace("ç", "c")
                .replace("ã", "a").replace("à", "a")
                .replace("/", "_").replace("(", "")
                .replace(")", "").replace("-", "")
                .replace("â", "a").replace("ê", "e")
                .replace("î", "i").replace("ô", "o")
                .replace("û", "u").replace("ã", "a")
                .replace("ẽ", "e").replace("õ", "o")
                .replace("ũ", "u");
        // Names are cut to their first 100 characters, so two long titles sharing a prefix resolve
        // to the same image.
        if (nombreFicheroReturn.length() > 100) {
            nombreFicheroReturn = nombreFicheroReturn.substring(0, 100);
        }
        return nombreFicheroReturn;
    }

    public static void setTitulo(Activity activity, int totalTest, LinearLayout franjaBotonesTest, int indiceTestElegido, String titulo, boolean existeCapituloTemario, boolean esModoNocturno) {
        // Uses temaPersonalizado false and actualizaTest true through the overloads below.
        setTitulo(activity, totalTest, franjaBotonesTest, indiceTestElegido, false, titulo, existeCapituloTemario, esModoNocturno);
    }

    public static void setTitulo(Activity activity, int totalTest, LinearLayout franjaBotonesTest, int indiceTestElegido, boolean temaPersonalizado, String tituloTema, boolean existeCapituloTemario, boolean esModoNocturno) {
        setTitulo(activity, totalTest, franjaBotonesTest, indiceTestElegido, temaPersonalizado, tituloTema, existeCapituloTemario, esModoNocturno, true);
    }

    public static void setTitulo(Activity activity, int totalTest, LinearLayout franjaBotonesTest, int indiceTestElegido, boolean temaPersonalizado, String tituloTema, boolean existeCapituloTemario, boolean esModoNocturno, boolean actualizaTest) {
        TextView textView = (TextView) activity.findViewById(R.id.textViewTemaTitulo);
        // A title made of a header and a subtitle is separated by "<br>"; exactly two parts
        // selects the header path, and any other count uses only the first part.
        String[] parteTitulo = tituloTema.split("<br>");
        String tituloReal = "";
        if (parteTitulo.length == 2) {
            String parte1 = parteTitulo[0];
            String parte2 = parteTitulo[1];
            // The subtitle gets the R.string.TEST text and a space in front, unless its upper-case
            // form already contains that text or actualizaTest is false.
            if (!parte2.toUpperCase().contains(activity.getString(R.string.TEST)) && actualizaTest) {
                parte2 = activity.getString(R.string.TEST) + " " + parte2;
            }
            String imagenRotulo = Utilidades.getRutaImagenRotuloTema(parte1);
            int idImagen = Utilidades.getIdDrawable(activity, imagenRotulo);
            // A rotulo_tema_ image for the header replaces its text; without one, the header is
            // shown as HTML text with a colour chosen by night mode.
            if (idImagen > 0) {
                textView.setText("");
                textView.setBackgroundResource(idImagen);
                textView.setVisibility(View.VISIBLE);
            } else {
                // Headers longer than 45 characters only cause a console message; the text is
                // still shown.
                if (parte1.length() > 45) {
                    System.out.println("Debería de haber un rótulo: " + parte1);
                }
                textView.setText(Html.fromHtml(parte1));
                textView.setBackgroundResource(0);
                if (esModoNocturno) {
                    UtilidadesNocturno.setTextViewColorNocturno(activity, textView);
                } else {
                    textView.setTextColor(Color.BLACK);
                }
            }
            tituloReal = parte2;
        } else {
            String imagenRotulo = Utilidades.getRutaImagenRotuloTema(parteTitulo[0]);
            int idImagen = Utilidades.getIdDrawable(activity, imagenRotulo);
            if (idImagen > 0) {
                textView.setText("");
                textView.setBackgroundResource(idImagen);
                textView.setVisibility(View.VISIBLE);
                // An empty title makes getFranjaTest add nothing to the strip, so the image alone
                // is the title.
                tituloReal = "";
            } else {
                // With no image, the header view is hidden and the title goes only into the strip.
                textView.setVisibility(View.GONE);
                if (temaPersonalizado) {
                    tituloReal = parteTitulo[0];
                } else {
                    //Solo los índices 1 y 2 añaden el prefijo TEST al título
                    if (indiceTestElegido != 1 && indiceTestElegido != 2) {
                        tituloReal = parteTitulo[0];
                    } else if (parteTitulo[0].toUpperCase().contains(activity.getString(R.string.TEST))) {
                        tituloReal = parteTitulo[0];
                    } else if (parteTitulo[0].toUpperCase().contains(activity.getString(R.string.capitulo))) {
                        tituloReal = parteTitulo[0];
                    } else {
                        tituloReal = activity.getString(R.string.TEST) + " " + parteTitulo[0];
                    }
                }
            }
        }

        // totalTest is passed as getFranjaTest's width argument and sets the size of the number
        // images there, and the null listener leaves the strip views without click handling.
        Utilidades.getFranjaTest(activity, totalTest, franjaBotonesTest, null, tituloReal, existeCapituloTemario, esModoNocturno);
    }


    public static void setNombreEligeTema(Context context, TextView nombreTema, String titulo) {
        nombreTema.setVisibility(View.VISIBLE);
        String imagenRotulo = Utilidades.getRutaImagenRotuloTema(titulo);
        int idImagen = Utilidades.getIdDrawable(context, imagenRotulo);
        // An image found for the title becomes the background; otherwise the upper-case title is
        // shown, cut to 60 characters plus "..." when longer.
        if (idImagen > 0) {
            nombreTema.setBackgroundResource(idImagen);
        } else {
            if (titulo.length() > 60) {
                nombreTema.setText(titulo.toUpperCase().subSequence(0, 60) + "...");
            } else {
                nombreTema.setText(titulo.toUpperCase());
            }
        }
    }

    public static LinearLayout getFranjaTest(Activity activity, int ancho, LinearLayout franja, View.OnClickListener listener, String textoTitulo, boolean capituloTemarioExiste, boolean esModoNocturno) {
        // The strip is emptied first, so each call replaces any earlier title views.
        franja.removeAllViews();
        String numeroTitulo = "";
        // Dashes with a space beside them are removed, so "3 - A" becomes "3 A" before the image
        // lookup and the split.
        String tituloLimpio = textoTitulo.replace("- ", "").replace(" -", "");
        // An empty title leaves the strip empty and returns it.
        if (!tituloLimpio.equals("")) {
            int idImagenTest = Utilidades.getIdDrawable(activity, Utilidades.getRutaImagenRotuloTema(tituloLimpio));
            if (idImagenTest > 0) {
                Button imageViewTest = new Button(activity);
                imageViewTest.setGravity(4);
                imageViewTest.setBackgroundResource(idImagenTest);
                imageViewTest.setOnClickListener(listener);
                franja.addView(imageViewTest);
            } else {
                String letraTitulo;
                // Only the first two space-separated words are used, as number and letters; with
                // no space, the number stays empty and the whole title is treated as letters.
                if (tituloLimpio.contains(" ")) {
                    String[] partesTitulo = tituloLimpio.split(" ");
                    numeroTitulo = partesTitulo[0];
                    letraTitulo = partesTitulo[1];
                } else {
                    letraTitulo = tituloLimpio;
                }
                // When no rotulo_numero_ image matches the number, the title falls back to a bold
                // text label.
                int idRotulo = Utilidades.getIdDrawable(activity, "rotulo_numero_" + numeroTitulo.toLowerCase());
                if (idRotulo == 0) {
                    TextView textViewTest = new TextView(activity);
                    textViewTest.setGravity(Gravity.CENTER_HORIZONTAL);
                    textViewTest.setTextSize(20);
                    textViewTest.setTypeface(null, Typeface.BOLD);
                    textViewTest.setText(Html.fromHtml(tituloLimpio));
                    textViewTest.setOnClickListener(listener);
                    textViewTest.setBackgroundResource(0);
                    if (esModoNocturno) {
                        UtilidadesNocturno.setTextViewColorNocturno(activity, textViewTest);
                    } else {
                        textViewTest.setTextColor(Color.BLACK);
                    }
                    franja.addView(textViewTest);
                } else {
                    // Sizes derive from the width argument; 720 gives 120 for the number and 36
                    // for each dash and letter, halved to 60 and 18 when no syllabus chapter
                    // exists.
                    int medidaImagenTest = ancho / 6;
                    int medidaGuion = ancho / 20;
                    if (!capituloTemarioExiste) {
                        medidaImagenTest = medidaImagenTest / 2;
                        medidaGuion = medidaGuion / 2;
                    }
                    Button imageViewGuion = new Button(activity);
                    imageViewGuion.setGravity(4);
                    imageViewGuion.setBackgroundResource(Utilidades.getIdDrawable(activity, "rotulo_numero_test_guion"));
                    imageViewGuion.setOnClickListener(listener);
                    franja.addView(imageViewGuion);
                    Button imageViewTest = new Button(activity);
                    imageViewTest.setGravity(4);
                    imageViewTest.setBackgroundResource(idRotulo);
                    imageViewTest.setOnClickListener(listener);
                    franja.addView(imageViewTest);
                    // Layout params are read after addView, because the parent assigns default
                    // params when the view is added.
                    ViewGroup.LayoutParams layoutTest = imageViewTest.getLayoutParams();
                    layoutTest.width = medidaImagenTest;
                    layoutTest.height = medidaGuion;
                    imageViewTest.setLayoutParams(layoutTest);
                    for (int i = 0; i < letraTitulo.length(); i++) {
                        // One button per character of the letters, each showing
                        // rotulo_numero_test_ followed by that character; an unmatched character
                        // gives id 0, which leaves no background.
                        String imagen = "rotulo_numero_test_" + letraTitulo.charAt(i);
                        int idImagen = Utilidades.getIdDrawable(activity, imagen);
                        Button imageViewLetra = new Button(activity);
                        imageViewLetra.setGravity(4);
                        imageViewLetra.setBackgroundResource(idImagen);
                        imageViewLetra.setOnClickListener(listener);
                        franja.addView(imageViewLetra);
                        ViewGroup.LayoutParams layoutLetra = imageViewLetra.getLayoutParams();
                        layoutLetra.width = medidaGuion;
                        layoutLetra.height = medidaGuion;
                        imageViewLetra.setLayoutParams(layoutLetra);
                    }
                    Button imageViewGuion2 = new Button(activity);
                    imageViewGuion2.setGravity(4);
                    imageViewGuion2.setBackgroundResource(Utilidades.getIdDrawable(activity, "rotulo_numero_test_guion"));
                    imageViewGuion2.setOnClickListener(listener);
                    franja.addView(imageViewGuion2);
                    // Both dash buttons share the first dash's params object, so they always get
                    // the same size.
                    ViewGroup.LayoutParams layoutParams = imageViewGuion.getLayoutParams();
                    layoutParams.width = medidaGuion;
                    layoutParams.height = medidaGuion;
                    imageViewGuion.setLayoutParams(layoutParams);
                    imageViewGuion2.setLayoutParams(layoutParams);
                }
                // Padding and the listener are applied to the strip for both the text and the
                // image layouts.
                franja.setPadding(3, 3, 3, 3);
                franja.setOnClickListener(listener);
            }
        }
        return franja;
    }

    /**
     * Returns the smaller of the two values, for example 720 for 720 by 1280, as the base for icon
     * sizes.
     */
    public static int getTamanoRecuadro(int ancho, int alto) {
        int tamanoCuadro = ancho;
        if (ancho > alto) {
            tamanoCuadro = alto;
        }
        return tamanoCuadro;
    }
}
