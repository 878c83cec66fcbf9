package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.cards.CardAttribute;

/**
 * Class de bases d'un attribut lié à la carte du SEL
 */
public abstract class ElectrolyzerCardAttribute implements CardAttribute {

    /**
     * All SEL attributes here extend this class and keep a no-argument constructor.
     */
    public ElectrolyzerCardAttribute() {

    }
}
