/*
 * Translates the redox boost setting between RedoxModeBoost objects and card frames.
 * getWriteAction packs a request, parseFrame reads a reply, and updateCard copies the values into
 * the card state. Both layouts use one byte for the activated flag, two bytes for the minutes and
 * one byte for the slave flag.
 */
package com.calbera.app.data.model.cards.redox.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.attributes.RedoxModeBoost;
import com.calbera.app.data.model.measure.Minute;

public class RedoxModeBoostAction extends CardAction<RedoxModeBoost, RedoxCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x08};
    }

    @Override
    public byte[] getWriteAction(RedoxModeBoost data) {
        // A null field is encoded as -1, so no null Boolean or Minute reaches the builder; true
        // gives 1 and false gives 0.
        final int activated = data.activated != null ? data.activated ? 1 : 0 : -1;
        final long boostTime = data.boostTime != null ? data.boostTime.getMinutes() : -1L;
        final long isSlaveActive = data.isSlaveActive != null ? data.isSlaveActive ? 1 : 0 : -1L;
        return new WriteActionBuilder(this)
                .add(activated, 1)
                .add(boostTime, 2)
                .add(isSlaveActive, 1)
                .build();
    }

    @Override
    public RedoxModeBoost parseFrame() {
        // The payload starts at offset 3. Any byte other than 1 parses as false, so a parsed
        // object never holds null flags.
        return new RedoxModeBoost(
                getIntValue(sliceFrame(3, 1)) == 1,
                new Minute(getIntValue(sliceFrame(4, 2))),
                getIntValue(sliceFrame(6, 1)) == 1
        );
    }

    @Override
    public void updateCard(RedoxCardState card, RedoxModeBoost data) {
        card.modeBoost.activated = data.activated;
        card.modeBoost.boostTime = data.boostTime;
        card.modeBoost.isSlaveActive = data.isSlaveActive;
    }
}
