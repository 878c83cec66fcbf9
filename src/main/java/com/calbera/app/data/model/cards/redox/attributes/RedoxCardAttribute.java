/*
 * Empty base class through which a redox attribute becomes a CardAttribute.
 */
package com.calbera.app.data.model.cards.redox.attributes;

import com.calbera.app.data.model.cards.CardAttribute;

public abstract class RedoxCardAttribute implements CardAttribute {
}
