/*
 * Converts the pH threshold pair, id 0x01 0x07, to and from frames. Each limit is carried as a
 * two-byte milli-pH integer, with the minimum first and the maximum second.
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhThresholdLimits;
import com.calbera.app.data.model.measure.Ph;

public class PhThresholdLimitsAction extends CardAction<PhThresholdLimits, PhMeCardState> {
    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x07};
    }

    @Override
    public byte[] getWriteAction(PhThresholdLimits value) {
        // This field order must match parseFrame, which reads the minimum from the slice at 3 and
        // the maximum from the slice at 5. Both limits must be non-null here.
        return new WriteActionBuilder(this)
                .add(value.minThreshold.getMilliPh(), 2)
                .add(value.maxThreshold.getMilliPh(), 2)
                .build();
    }

    @Override
    public PhThresholdLimits parseFrame() {

        return new PhThresholdLimits(Ph.withMilliPh(getIntValue(sliceFrame(3, 2))),
                Ph.withMilliPh(getIntValue(sliceFrame(5, 2))));
    }

    @Override
    public void updateCard(PhMeCardState cardState, PhThresholdLimits attribute) {
        cardState.phThresholdLimits.minThreshold = attribute.minThreshold;
        cardState.phThresholdLimits.maxThreshold = attribute.maxThreshold;
    }
}
