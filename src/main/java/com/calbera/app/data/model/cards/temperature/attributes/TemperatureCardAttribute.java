/*
 * Empty abstract base grouping temperature card attributes under CardAttribute.
 */
package com.calbera.app.data.model.cards.temperature.attributes;

import com.calbera.app.data.model.cards.CardAttribute;

public abstract class TemperatureCardAttribute implements CardAttribute {
}
