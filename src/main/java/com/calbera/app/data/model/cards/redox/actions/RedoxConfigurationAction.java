/*
 * Encodes and decodes the redox configuration attribute, id 0x01 0x04, laid out as seven one-byte
 * fields. Writes put -1 in each field the configuration leaves null, and always put -1 in the two
 * middle fields. Reads skip those two bytes, and updateCard copies the five decoded values into
 * the card state.
 */
package com.calbera.app.data.model.cards.redox.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.attributes.RedoxConfiguration;
import com.calbera.app.data.model.measure.GramPerLiter;
import com.calbera.app.data.model.measure.Liters;
import com.calbera.app.data.model.measure.Seconds;

/**
 * Contain an action to read or write the Configuration
 */
public class RedoxConfigurationAction extends CardAction<RedoxConfiguration, RedoxCardState> {
    @Override
    public byte[] getWriteAction(RedoxConfiguration configuration) {
        // Field order is basin volume, chlorine correction in mg/L, two -1 bytes, liquid flag,
        // start delay in seconds, then can volume in liters. A basin volume of 0 is sent as -1,
        // the same as null, and the liquid flag becomes 1 or 0.
        WriteActionBuilder writeBuilder = new WriteActionBuilder(this)
                .add((configuration.basinVolume != null && configuration.basinVolume != 0) ? configuration.basinVolume : -1L, 1)
                .add((configuration.chloreCorrection != null) ? configuration.chloreCorrection.getMilliGramPerLiter() : -1L, 1)
                .add(-1L, 1)
                .add(-1L, 1)
                .add((configuration.redoxLiquid != null) ? (configuration.redoxLiquid ? 1 : 0) : -1L, 1)
                .add((configuration.startDelay != null) ? configuration.startDelay.getSeconds() : -1L, 1)
                .add((configuration.canVolume != null) ? configuration.canVolume.liter : -1L, 1);
        return writeBuilder.build();
    }

    @Override
    public RedoxConfiguration parseFrame() {
        // Offsets 5 and 6 are not read, matching the two -1 bytes of a write. The liquid flag is
        // true only for the exact value 1, so 2 reads as false.
        return new RedoxConfiguration(
                getIntValue(sliceFrame(3, 1)),
                GramPerLiter.withMilliGramPerLiter(getIntValue(sliceFrame(4, 1))),
                getIntValue(sliceFrame(7, 1)) == 1,
                new Seconds(getIntValue(sliceFrame(8, 1))),
                new Liters(getIntValue(sliceFrame(9, 1)))
        );
    }

    @Override
    public void updateCard(RedoxCardState cardState, RedoxConfiguration value) {
        cardState.configuration.basinVolume = value.basinVolume;
        cardState.configuration.chloreCorrection = value.chloreCorrection;
        cardState.configuration.redoxLiquid = value.redoxLiquid;
        cardState.configuration.startDelay = value.startDelay;
        cardState.configuration.canVolume = value.canVolume;
    }

    @Override
    public byte[] getId() {
        return new byte[] {0x01, 0x04};
    }
}
