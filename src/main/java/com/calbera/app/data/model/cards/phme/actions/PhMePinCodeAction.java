/*
 * Reads and writes the device PIN code. The code is held as a string in the model but travels as a
 * two-byte integer. Parsing turns the number back into a string, so leading zeros are lost: "0042"
 * is sent as 42 and read back as "42".
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhMePinCode;

import timber.log.Timber;

public class PhMePinCodeAction extends CardAction<PhMePinCode, PhMeCardState> {

  @Override
  public byte[] getWriteAction(PhMePinCode object) {
    // A PIN that is null or not numeric is logged, and the frame is still built with 0.
    int intPinCode = 0;
    try {
      intPinCode = Integer.parseInt(object.pinCode);
    } catch (Exception e) {
      Timber.e(e);
    }
    return new WriteActionBuilder(this)
        .add(intPinCode, 2)
        .build();
  }

  @Override
  public PhMePinCode parseFrame() {
    return new PhMePinCode(String.valueOf(getIntValue(sliceFrame(3, 2))));
  }

  @Override
  public void updateCard(PhMeCardState cardState, PhMePinCode measure) {
    cardState.pinCode.pinCode = measure.pinCode;
  }

  @Override
  public byte[] getId() {
    return new byte[]{0x01, 0x0E};
  }

}
