/*
 * Reads and writes the second pH configuration block: debit, chlorine correction and pH
 * correction. Each field is two bytes, written in that order and parsed back from offsets 3, 5 and
 * 7. The chlorine correction travels in micrograms per litre and the pH correction in milli-pH.
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhMeConfiguration2;
import com.calbera.app.data.model.measure.GramPerLiter;
import com.calbera.app.data.model.measure.Ph;

public class PhMeConfiguration2Action extends CardAction<PhMeConfiguration2, PhMeCardState> {

  @Override
  public byte[] getWriteAction(PhMeConfiguration2 object) {
    // Each field that is null is sent as -1.
    return new WriteActionBuilder(this)
        .add(object.debit != null ? object.debit : -1, 2)
        .add(object.chloreCorrection != null ? object.chloreCorrection.getMicroGramPerLiter(): -1, 2)
        .add(object.phCorrection != null ? object.phCorrection.getMilliPh() : -1, 2)
        .build();
  }

  @Override
  public PhMeConfiguration2 parseFrame() {
    // Parsing always builds all three values, so none of the fields comes back null.
    return new PhMeConfiguration2(
        getIntValue(sliceFrame(3, 2)),
        GramPerLiter.withMicroGramPerLiter(getIntValue(sliceFrame(5, 2))),
        Ph.withMilliPh((getIntValue(sliceFrame(7, 2))))
    );
  }

  @Override
  public void updateCard(PhMeCardState cardState, PhMeConfiguration2 measure) {
    cardState.configuration2.debit = measure.debit;
    cardState.configuration2.chloreCorrection = measure.chloreCorrection;
    cardState.configuration2.phCorrection = measure.phCorrection;
  }

  @Override
  public byte[] getId() {
    return new byte[]{0x01, 0x19};
  }

}
