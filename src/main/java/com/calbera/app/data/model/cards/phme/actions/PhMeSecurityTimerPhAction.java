/*
 * Reads and writes the pH security timer as a two-byte count of seconds at offset 3.
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhMeSecurityTimer;
import com.calbera.app.data.model.measure.Seconds;

public class PhMeSecurityTimerPhAction extends
    CardAction<PhMeSecurityTimer, PhMeCardState> {

  @Override
  public byte[] getWriteAction(PhMeSecurityTimer object) {
    // timer must be non-null, because getSeconds is called unconditionally.
    return new WriteActionBuilder(this)
        .add(object.timer.getSeconds(), 2)
        .build();
  }

  @Override
  public PhMeSecurityTimer parseFrame() {
    return new PhMeSecurityTimer(
        new Seconds(getIntValue(sliceFrame(3, 2)))
    );
  }

  @Override
  public void updateCard(PhMeCardState cardState, PhMeSecurityTimer measure) {
    cardState.securityTimer.timer = measure.timer;
  }

  @Override
  public byte[] getId() {
    return new byte[]{0x01, 0x1B};
  }

}
