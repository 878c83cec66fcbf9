/*
 * Reads and writes the minimum and maximum redox thresholds, which the card holds as millivolt
 * counts in two-byte fields.
 */
package com.calbera.app.data.model.cards.redox.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.attributes.RedoxThresholdLimits;
import com.calbera.app.data.model.measure.Volt;

public class RedoxThresholdLimitsAction extends CardAction<RedoxThresholdLimits, RedoxCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x07};
    }

    @Override
    public byte[] getWriteAction(RedoxThresholdLimits data) {
        // Two zero-filled two-byte fields come first, so the thresholds land at offsets 7 and 9,
        // where parseFrame reads them. Both thresholds must be non-null, or getMilliVolts throws.
        return new WriteActionBuilder(this)
                .add(0, 2)
                .add(0, 2)
                .add(data.minThreshold.getMilliVolts(), 2)
                .add(data.maxThreshold.getMilliVolts(), 2)
                .build();
    }

    @Override
    public RedoxThresholdLimits parseFrame() {
        return new RedoxThresholdLimits(
                Volt.withMillisVolts(getIntValue(sliceFrame(7, 2))),
                Volt.withMillisVolts(getIntValue(sliceFrame(9, 2)))
        );
    }

    @Override
    public void updateCard(RedoxCardState card, RedoxThresholdLimits data) {
        card.redoxThresholdLimits.minThreshold = data.minThreshold;
        card.redoxThresholdLimits.maxThreshold = data.maxThreshold;
    }
}
