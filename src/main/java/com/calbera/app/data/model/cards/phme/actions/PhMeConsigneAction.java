/*
 * Reads and writes the pH setpoint in milli-pH. The write frame is the two-byte setpoint followed
 * by two zero bytes. Parsing reads only the first two bytes, at offset 3.
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhMeConsigne;
import com.calbera.app.data.model.measure.Ph;

public class PhMeConsigneAction extends CardAction<PhMeConsigne, PhMeCardState> {

  @Override
  public byte[] getWriteAction(PhMeConsigne object) {
    return new WriteActionBuilder(this)
        .add(object.consignePh.getMilliPh(), 2)
        .add(0, 2)
        .build();
  }

  @Override
  public PhMeConsigne parseFrame() {
    return new PhMeConsigne(
        Ph.withMilliPh(getIntValue(sliceFrame(3, 2)))
    );
  }

  @Override
  public void updateCard(PhMeCardState cardState, PhMeConsigne measure) {
    cardState.consigne.consignePh = measure.consignePh;
  }

  @Override
  public byte[] getId() {
    return new byte[]{0x01, 0x01};
  }

}
