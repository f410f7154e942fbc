/*
 * Builds the list of game characters that PreguntaActivity passes to its base class. Each call
 * returns a new list holding a single character, whose pose images are set from drawable resource
 * ids.
 */
package com.alronia.biblia.deluxe.espanol.util;

import com.base.testOpos.persistence.PersonajeJuego;
import com.alronia.biblia.deluxe.espanol.R;

import java.util.ArrayList;
import java.util.List;

public class UtilParametrosPersonajes {
    /**
     * Método getMiInstancia
     *
     * @return Devolvemos los parametros de los personajes
     */
    public static List<PersonajeJuego> getMiInstancia() {
        // A new list on every call, so one caller's changes never reach another caller's list.
        List<PersonajeJuego> listaPersonajes = new ArrayList<>();

        PersonajeJuego personajeJuego01 = new PersonajeJuego();
        personajeJuego01.setOrientacion(1);
        // Both standing slots get the same drawable, so this character has one standing image,
        // while the happy pose has two different frames.
        personajeJuego01.setIdImagenPersonajeParado01(R.drawable.personaje_jesus_parado);
        personajeJuego01.setIdImagenPersonajeParado02(R.drawable.personaje_jesus_parado);
        personajeJuego01.setIdImagenPersonajeFeliz01(R.drawable.personaje_jesus_feliz01);
        personajeJuego01.setIdImagenPersonajeFeliz02(R.drawable.personaje_jesus_feliz02);
        personajeJuego01.setIdImagenPersonajeTriste(R.drawable.personaje_jesus_triste);

        listaPersonajes.add(personajeJuego01);

        return listaPersonajes;
    }
}
