/*
 * Contract for card DAOs: they receive the current device and expose a stream of parsed attribute
 * actions.
 */
package com.calbera.app.data.dao.card;

import com.calbera.app.data.model.cards.CardAttribute;
import com.calbera.app.data.model.cards.CardState;
import com.calbera.app.data.model.calbera.ConnectedDevice;

import io.reactivex.Observable;

public interface BaseCardDao<T extends CardState, S extends CardAttribute> {
    void setDevice(ConnectedDevice device);
    Observable<AttributeAction<T, S>> observeActions();
}
