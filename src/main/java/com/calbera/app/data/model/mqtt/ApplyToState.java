/*
 * Callback that applies a change to a card state of type S.
 */
package com.calbera.app.data.model.mqtt;

import com.calbera.app.data.model.cards.CardState;

public interface ApplyToState<S extends CardState>  {
    void apply(S state);
}
