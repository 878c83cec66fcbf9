/*
 * Reads and writes two running-hour counters, the equipment's and the pump's. Each counter is four
 * bytes, written in that order and read back from offsets 3 and 7.
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhMeRunning;

public class PhMeRunningAction extends CardAction<PhMeRunning, PhMeCardState> {

  @Override
  public byte[] getWriteAction(PhMeRunning object) {
    return new WriteActionBuilder(this)
        .add(object.equipmentRunningHours, 4)
        .add(object.pumpRunningHours, 4)
        .build();
  }

  @Override
  public PhMeRunning parseFrame() {
    return new PhMeRunning(
        getIntValue(sliceFrame(3, 4)),
        getIntValue(sliceFrame(7, 4))
    );
  }

  @Override
  public void updateCard(PhMeCardState cardState, PhMeRunning measure) {
    cardState.running.equipmentRunningHours = measure.equipmentRunningHours;
    cardState.running.pumpRunningHours = measure.pumpRunningHours;
  }

  @Override
  public byte[] getId() {
    return new byte[]{0x01, 0x09};
  }

}
