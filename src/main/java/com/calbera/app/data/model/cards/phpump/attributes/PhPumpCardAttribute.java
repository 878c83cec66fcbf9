package com.calbera.app.data.model.cards.phpump.attributes;

import com.calbera.app.data.model.cards.CardAttribute;

/**
 * Phpump card attribute abstract class
 */
public abstract class PhPumpCardAttribute implements CardAttribute {

}
