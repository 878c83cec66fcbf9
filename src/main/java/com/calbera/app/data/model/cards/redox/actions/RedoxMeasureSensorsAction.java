package com.calbera.app.data.model.cards.redox.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.attributes.RedoxMeasureSensors;
import com.calbera.app.data.model.measure.Volt;

/**
 * Contain an action to read or write the MeasureSensors
 */
public class RedoxMeasureSensorsAction extends CardAction<RedoxMeasureSensors, RedoxCardState> {
    /**
     * redox must be non-null and below 0x8000 mV so the value does not overlap the flag. For
     * example, 650 mV with regulation on sends 33418.
     */
    @Override
    public byte[] getWriteAction(RedoxMeasureSensors measureSensors) {
        int milliVolts = measureSensors.redox.getMilliVolts();
        // The high bit flags the regulation state
        if (measureSensors.redoxRegulation) {
            milliVolts += 0x8000;
        }
        WriteActionBuilder writeBuilder = new WriteActionBuilder(this)
                .add(0, 2)
                .add(milliVolts, 2);
        return writeBuilder.build();
    }

    @Override
    public RedoxMeasureSensors parseFrame() {
        // A value at or above 0x8000 means the flag is set and the remainder is the millivolts: 33418
        // gives 650 mV with regulation on.
        int milliVolts = getIntValue(sliceFrame(5, 2));
        boolean redoxRegulation = (milliVolts >= 0x8000);
        if (redoxRegulation) {
            milliVolts %= 0x8000;
        }
        return new RedoxMeasureSensors(
                redoxRegulation,
                Volt.withMillisVolts(milliVolts)
        );
    }

    @Override
    public byte[] getId() {
        return new byte[] {0x01, 0x03};
    }

    @Override
    public void updateCard(RedoxCardState cardState, RedoxMeasureSensors value) {
        cardState.measureSensors.redoxRegulation = value.redoxRegulation;
        cardState.measureSensors.redox = value.redox;
    }
}
