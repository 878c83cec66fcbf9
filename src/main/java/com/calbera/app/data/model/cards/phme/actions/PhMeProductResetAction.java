/*
 * Reads and writes two reset requests, each encoded as one byte. A true flag is written as 0x55
 * and a false flag as 0.
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhMeProductReset;

public class PhMeProductResetAction extends
    CardAction<PhMeProductReset, PhMeCardState> {

  @Override
  public byte[] getWriteAction(PhMeProductReset object) {
    return new WriteActionBuilder(this)
        .add(object.defaultParamsForcing ? 0x55 : 0, 1)
        .add(object.factorySettingsForcing ? 0x55 : 0, 1)
        .build();
  }

  @Override
  public PhMeProductReset parseFrame() {
    return new PhMeProductReset(
        getIntValue(sliceFrame(3, 1)) == 0x55,
        getIntValue(sliceFrame(4, 1)) == 0x55
    );
  }

  @Override
  public void updateCard(PhMeCardState cardState, PhMeProductReset measure) {
    cardState.productReset.defaultParamsForcing = measure.defaultParamsForcing;
    cardState.productReset.factorySettingsForcing = measure.factorySettingsForcing;
  }

  @Override
  public byte[] getId() {
    return new byte[]{0x01, 0x11};
  }

}
