package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCardInfo2;

/**
 * Reads two four-byte values from the card and stores them as the card's chip version and firmware
 * version. The values sit at offsets 3 and 7. A write is refused with an exception.
 */
public class PhMeCardInfo2Action extends CardAction<PhMeCardInfo2, PhMeCardState> {

  @Override
  public byte[] getWriteAction(PhMeCardInfo2 object) {
    throw new RuntimeException("Read-only : Not allowed action");
  }

  @Override
  public PhMeCardInfo2 parseFrame() {
    return new PhMeCardInfo2(getIntValue(sliceFrame(3, 4)),
        getIntValue(sliceFrame(7, 4))
    );
  }

  @Override
  public void updateCard(PhMeCardState cardState, PhMeCardInfo2 measure) {
    cardState.cardInfo2.chipVersion = measure.chipVersion;
    cardState.cardInfo2.firmwareVersion = measure.firmwareVersion;
  }

  @Override
  public byte[] getId() {
    return new byte[]{0x01, 0x0B};
  }

}
