/*
 * Reads the product-can installation time, a single four-byte value at offset 3. The value is
 * copied into the card state's canInstallationDate.timestamp. The action is read-only, so building
 * a write frame throws.
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCanInstallationDate;

public class PhMeCanInstallationDateAction extends
    CardAction<PhMeCanInstallationDate, PhMeCardState> {

  @Override
  public byte[] getWriteAction(PhMeCanInstallationDate object) {
    throw new RuntimeException("Read-only : This action is not allowed");
  }

  @Override
  public PhMeCanInstallationDate parseFrame() {
    return new PhMeCanInstallationDate(
        getIntValue(sliceFrame(3, 4))
    );
  }

  @Override
  public void updateCard(PhMeCardState cardState, PhMeCanInstallationDate measure) {
    cardState.canInstallationDate.timestamp = measure.timestamp;
  }

  @Override
  public byte[] getId() {
    return new byte[]{0x01, 0x18};
  }

}
