/*
 * Pairs a card action with the attribute it produced; the frame constructor parses the frame
 * through the action and logs the result.
 */
package com.calbera.app.data.dao.card;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.CardAttribute;
import com.calbera.app.data.model.cards.CardState;

import timber.log.Timber;

public class AttributeAction<T extends CardState, S extends CardAttribute> {

    public final CardAction<S, T> action;
    public final S update;

    public AttributeAction(CardAction<S, T> action, S update) {
        this.action = action;
        this.update = update;
        Timber.d(update.toString());
    }

    /**
     * Loads the frame into the action, then uses its parseFrame result as the update.
     */
    public AttributeAction(byte[] frame,CardAction<S, T> action) {
        this(action, action.setFrame(frame).parseFrame());
    }
}
