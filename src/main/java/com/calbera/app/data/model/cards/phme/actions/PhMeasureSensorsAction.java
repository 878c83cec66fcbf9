package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhMeMeasureSensors;
import com.calbera.app.data.model.measure.Ph;

public class PhMeasureSensorsAction extends CardAction<PhMeMeasureSensors, PhMeCardState> {

  @Override
  public byte[] getWriteAction(PhMeMeasureSensors object) {
    // The regulation flag shares the 16-bit word, so the milli-pH must stay below 32768 or it
    // spills into the flag bit.
    int pH = object.pH.getMilliPh();
    if (object.phRegulation) {
      pH += 32768; // On passe le tout premier bit à 1 ( 0x8000 ) pour demander la régulation Ph
    }
    return new WriteActionBuilder(this)
        .add(pH, 2)
        .build();
  }

  @Override
  public PhMeMeasureSensors parseFrame() {
    // Example: 39968 is 0x8000 + 7200, which reads as regulation on with 7200 milli-pH.
    int value = getIntValue(sliceFrame(3, 2));
    boolean phRegulation = value >= 32768; // 0x8000 signifie que la régulation Ph est activée
    int pH = phRegulation ? value % 32768 : value; // On supprime le 0x8000 pour trouver la valeur
    return new PhMeMeasureSensors(
        phRegulation,
        Ph.withMilliPh(pH)
    );
  }

  @Override
  public void updateCard(PhMeCardState cardState, PhMeMeasureSensors measure) {
    // Both the pH and the decoded regulation flag are copied into the card state.
    cardState.measureSensors.phRegulation = measure.phRegulation;
    cardState.measureSensors.pH = measure.pH;
  }

  @Override
  public byte[] getId() {
    return new byte[]{0x01, 0x03};
  }

}
