/*
 * Reads and writes the device serial number as a single four-byte value at offset 3. The parsed
 * value is copied straight into the card state.
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhMeSerialNumber;

public class PhMeSerialNumberAction extends CardAction<PhMeSerialNumber, PhMeCardState> {

  @Override
  public byte[] getWriteAction(PhMeSerialNumber object) {
    return new WriteActionBuilder(this)
        .add(object.serialNumber, 4)
        .build();
  }

  @Override
  public PhMeSerialNumber parseFrame() {
    return new PhMeSerialNumber(getIntValue(sliceFrame(3, 4)));
  }

  @Override
  public void updateCard(PhMeCardState cardState, PhMeSerialNumber measure) {
    cardState.serialNumber.serialNumber = measure.serialNumber;
  }

  @Override
  public byte[] getId() {
    return new byte[]{0x01, 0x0D};
  }

}
