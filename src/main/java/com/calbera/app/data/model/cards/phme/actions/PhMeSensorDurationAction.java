/*
 * Reads two four-byte durations from the device at offsets 3 and 7: the time since the last
 * calibration and the sensor's running time. The action is read-only, so a write throws.
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhMeSensorDuration;

public class PhMeSensorDurationAction extends
    CardAction<PhMeSensorDuration, PhMeCardState> {

  @Override
  public byte[] getWriteAction(PhMeSensorDuration object) {
    throw new RuntimeException("Readonly action");
  }

  @Override
  public PhMeSensorDuration parseFrame() {
    return new PhMeSensorDuration(
        getIntValue(sliceFrame(3, 4)),
        getIntValue(sliceFrame(7, 4))
    );
  }

  @Override
  public void updateCard(PhMeCardState cardState, PhMeSensorDuration measure) {
    cardState.sensorDuration.durationSinceLastCalibration = measure.durationSinceLastCalibration;
    cardState.sensorDuration.sensorRunningDuration = measure.sensorRunningDuration;
  }

  @Override
  public byte[] getId() {
    return new byte[]{0x01, 0x13};
  }

}
