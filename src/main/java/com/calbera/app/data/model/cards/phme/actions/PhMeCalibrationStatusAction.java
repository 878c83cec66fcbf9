/*
 * Reads the four pH calibration coefficients from the device. The coefficients are two bytes each,
 * starting at offset 3. Only coeffB and coeffB0 are decoded as signed shorts; coeffA and coeffA0
 * are read unsigned. The action is read-only, so a write throws.
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCalibrationStatus;

public class PhMeCalibrationStatusAction extends CardAction<PhMeCalibrationStatus, PhMeCardState> {

  @Override
  public byte[] getWriteAction(PhMeCalibrationStatus object) {
    throw new RuntimeException("Not available in write mode");
  }

  @Override
  public PhMeCalibrationStatus parseFrame() {
    // The offsets 3, 5, 7 and 9 place the fields back to back in the order A, B, A0, B0.
    return new PhMeCalibrationStatus(
        getIntValue(sliceFrame(3, 2)),
        getSignedShort(sliceFrame(5, 2)),
        getIntValue(sliceFrame(7, 2)),
        getSignedShort(sliceFrame(9, 2))
    );
  }

  @Override
  public void updateCard(PhMeCardState cardState, PhMeCalibrationStatus measure) {
    cardState.calibrationStatus.coeffA = measure.coeffA;
    cardState.calibrationStatus.coeffB = measure.coeffB;
    cardState.calibrationStatus.coeffA0 = measure.coeffA0;
    cardState.calibrationStatus.coeffB0 = measure.coeffB0;
  }

  @Override
  public byte[] getId() {
    return new byte[]{0x01, 0x10};
  }

}
