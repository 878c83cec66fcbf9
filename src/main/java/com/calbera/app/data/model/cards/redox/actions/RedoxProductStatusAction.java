/*
 * Reads the redox product status from a card frame: a global state byte, two problem bytes and the
 * injected volume. It writes back only the problem bytes, and updateCard copies all three parsed
 * fields into the card state.
 */
package com.calbera.app.data.model.cards.redox.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.attributes.RedoxProductStatus;
import com.calbera.app.data.model.measure.Liters;

public class RedoxProductStatusAction extends CardAction<RedoxProductStatus, RedoxCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x12};
    }

    @Override
    public byte[] getWriteAction(RedoxProductStatus data) {
        // When no problem bytes are held, both bytes are sent as -1, that is 0xFF.
        final byte noProblems[] = {-1, -1};
        final byte[] problems = data.problems != null ? data.problems : noProblems;

        return new WriteActionBuilder(this)
                .add(-1L, 1)
                .add(problems, 2)
                .build();
    }

    @Override
    public RedoxProductStatus parseFrame() {
        return new RedoxProductStatus(
                getIntValue(sliceFrame(3, 1)),
                sliceFrame(4, 2),
                Liters.withMillis(getIntValue(sliceFrame(6, 2)))
        );
    }

    @Override
    public void updateCard(RedoxCardState card, RedoxProductStatus data) {
        card.productStatus.globalState = data.globalState;
        card.productStatus.problems = data.problems;
        card.productStatus.injectedVolume = data.injectedVolume;
    }

}
