/*
 * Reads and writes the pH calibration step together with its reference pH. The write frame is the
 * one-byte step followed by the reference in milli-pH on two bytes. Frames are parsed back at
 * offsets 3 and 4 in the same layout.
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCalibration;
import com.calbera.app.data.model.measure.Ph;

public class PhMeCalibrationAction extends
    CardAction<PhMeCalibration, PhMeCardState> {

  @Override
  public byte[] getWriteAction(PhMeCalibration object) {
    // A null reference is written as -1.
    return new WriteActionBuilder(this)
        .add(object.step, 1)
        .add(object.reference != null ? object.reference.getMilliPh() : -1, 2)
        .build();
  }

  @Override
  public PhMeCalibration parseFrame() {
    // The reference is always rebuilt from the two raw bytes, so the parsed object never has a
    // null reference.
    return new PhMeCalibration(
        getIntValue(sliceFrame(3, 1)),
        Ph.withMilliPh(getIntValue(sliceFrame(4, 2)))
    );
  }

  @Override
  public void updateCard(PhMeCardState cardState, PhMeCalibration measure) {
    cardState.calibrationPh.step = measure.step;
    cardState.calibrationPh.reference = measure.reference;
  }

  @Override
  public byte[] getId() {
    return new byte[]{0x01, 0x05};
  }

}
