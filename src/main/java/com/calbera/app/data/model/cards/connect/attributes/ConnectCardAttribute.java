/*
 * Abstract base that lets Connect attribute classes be handled as CardAttribute values.
 */
package com.calbera.app.data.model.cards.connect.attributes;

import com.calbera.app.data.model.cards.CardAttribute;

public abstract class ConnectCardAttribute implements CardAttribute {
}
