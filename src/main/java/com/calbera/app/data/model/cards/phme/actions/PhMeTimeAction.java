/*
 * Reads and writes the device clock and the product installation date, each as a four-byte value
 * at offsets 3 and 7. On write, a null value is sent as -1. Parsing always yields both numbers.
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhMeTime;

public class PhMeTimeAction extends CardAction<PhMeTime, PhMeCardState> {

  @Override
  public byte[] getWriteAction(PhMeTime object) {
    return new WriteActionBuilder(this)
        .add(object.timestamp != null ? object.timestamp : -1, 4)
        .add(object.installationProductDate != null ? object.installationProductDate : -1, 4)
        .build();
  }

  @Override
  public PhMeTime parseFrame() {
    return new PhMeTime(
        getIntValue(sliceFrame(3, 4)),
        getIntValue(sliceFrame(7, 4))
    );
  }

  @Override
  public void updateCard(PhMeCardState cardState, PhMeTime measure) {
    cardState.time.timestamp = measure.timestamp;
    cardState.time.installationProductDate = measure.installationProductDate;
  }

  @Override
  public byte[] getId() {
    return new byte[]{0x01, 0x0C};
  }

}
