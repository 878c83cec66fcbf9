/*
 * Base for card state, which subclasses must be able to reset through clear().
 */
package com.calbera.app.data.model.cards;

abstract public class CardState {

    public abstract void clear();

}
