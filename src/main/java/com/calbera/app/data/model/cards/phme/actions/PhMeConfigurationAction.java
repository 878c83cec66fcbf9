package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhConfiguration;
import com.calbera.app.data.model.measure.GramPerLiter;
import com.calbera.app.data.model.measure.Liters;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.model.measure.Seconds;

/**
 * Reads and writes the main pH configuration as seven one-byte slots. The slots hold basin volume,
 * chlorine concentration, pH concentration, pH type, an unused slot, start delay and can volume.
 * Concentrations travel as hundredths, so 1.5 g/L is written as 150 and a raw 150 parses back to
 * 1.5. parseFrame reads offsets 3 to 6 and 8 to 9, skipping offset 7, which lines up with the
 * unused write slot.
 */
public class PhMeConfigurationAction extends CardAction<PhConfiguration, PhMeCardState> {

  @Override
  public byte[] getWriteAction(PhConfiguration object) {
    // Zero is treated like absent only for basinVolume and phType. Those fields, and any null
    // field, are sent as -1.
    return new WriteActionBuilder(this)
        .add(object.basinVolume != null && object.basinVolume != 0 ? object.basinVolume : -1, 1)
        .add(object.chloreConcentration != null ? (int) Math.round(object.chloreConcentration.getGramPerLiter() * 100.0) : -1, 1)
        .add(object.phConcentration != null ?  (int) Math.round(object.phConcentration.getPh() * 100.0) : -1, 1)
        .add(object.phType != 0 ? object.phType : -1, 1)
        .add(-1, 1)
        .add(object.startDelay != null ? object.startDelay.getSeconds() : -1, 1)
        .add(object.canVolume != null ? object.canVolume.liter : -1, 1)
        .build();
  }

  @Override
  public PhConfiguration parseFrame() {
    return new PhConfiguration(getIntValue(sliceFrame(3, 1)),
        new GramPerLiter(getIntValue(sliceFrame(4, 1)) / 100f),
        new Ph(getIntValue(sliceFrame(5, 1)) / 100f),
        getIntValue(sliceFrame(6, 1)),
        new Seconds(getIntValue(sliceFrame(8, 1))),
        new Liters(getIntValue(sliceFrame(9, 1))
    ));
  }

  @Override
  public void updateCard(PhMeCardState cardState, PhConfiguration measure) {
    cardState.configuration.basinVolume = measure.basinVolume;
    cardState.configuration.chloreConcentration = measure.chloreConcentration;
    cardState.configuration.phConcentration = measure.phConcentration;
    cardState.configuration.phType = measure.phType;
    cardState.configuration.startDelay = measure.startDelay;
    cardState.configuration.canVolume = measure.canVolume;
  }

  @Override
  public byte[] getId() {
    return new byte[]{0x01, 0x04};
  }

}
