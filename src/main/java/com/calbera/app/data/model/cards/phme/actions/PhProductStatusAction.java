/*
 * Encodes and decodes the product status attribute, whose id is bytes 0x01 0x12. getWriteAction
 * builds an outgoing frame, parseFrame turns an incoming frame into a PhProductStatus, and
 * updateCard copies that result into the card state.
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhProductStatus;
import com.calbera.app.data.model.measure.Liters;

public class PhProductStatusAction extends CardAction<PhProductStatus, PhMeCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x12};
    }

    @Override
    public byte[] getWriteAction(PhProductStatus value) {

        // When the caller leaves problems null, two 0xFF bytes are sent in its place so the frame
        // keeps its two-byte problems field.
        byte[] problems = new byte[]{(byte) 0xFF, (byte) 0xFF};
        if (value.problems != null) {
            problems = value.problems;
        }

        return new WriteActionBuilder(this)
                .add(-1L, 1)
                .add(problems, 2)
                .build();
    }

    @Override
    public PhProductStatus parseFrame() {
        return new PhProductStatus(
                getIntValue(sliceFrame(3, 1)),
                sliceFrame(4, 2),
                Liters.withMillis(getIntValue(sliceFrame(6, 2)))
        );
    }

    @Override
    public void updateCard(PhMeCardState cardState, PhProductStatus attribute) {
        // Fields are copied into the existing productStatus object, which must not be null. The
        // problems array is shared by reference, not copied.
        cardState.productStatus.globalState = attribute.globalState;
        cardState.productStatus.problems = attribute.problems;
        cardState.productStatus.injectedVolume = attribute.injectedVolume;
    }

}
