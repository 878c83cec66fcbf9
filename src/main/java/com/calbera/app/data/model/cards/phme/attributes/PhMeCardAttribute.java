/*
 * Abstract base through which the pH card attributes implement CardAttribute.
 */
package com.calbera.app.data.model.cards.phme.attributes;

import com.calbera.app.data.model.cards.CardAttribute;

public abstract class PhMeCardAttribute implements CardAttribute {

    public PhMeCardAttribute() {

    }

}
