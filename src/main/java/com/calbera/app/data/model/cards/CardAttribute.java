package com.calbera.app.data.model.cards;

/**
 * Represents an extra attribute of an Action
 */
public interface CardAttribute {
}
