/*
 * Implements ProcesarDatosBDInterface with empty fetch and process methods; only the no-argument
 * constructor does anything, printing a line to standard output.
 */
package util;

import android.content.Context;

import com.base.testOpos.activity.ProcesarDatosBDInterface;

public class UtilProcesarDatosBD implements ProcesarDatosBDInterface{

    public UtilProcesarDatosBD()
    {
        System.out.println("Error");
    }

    public UtilProcesarDatosBD(Context context)
    {

    }

    @Override
    public void obtenerDatos() {
    }

    @Override
    public void procesarDatos() {
    }
}
