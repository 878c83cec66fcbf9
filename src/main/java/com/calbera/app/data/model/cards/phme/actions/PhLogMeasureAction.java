/*
 * Decodes one read of the pH measurement log into timestamped Ph values and stores them in the
 * card state, keyed from the action's log address. Records are 8 bytes each and are split by
 * MeasureEventParser. The lambda then decodes every record. Unlike the event log, updateCard keeps
 * every record, including ones with a zero timestamp. The log is read-only, so a write always
 * throws.
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.common.MeasureEventParser;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhLogMeasureList;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.utils.BytesUtils;

import java.util.Arrays;
import java.util.List;

public class PhLogMeasureAction extends CardAction<PhLogMeasureList, PhMeCardState> {

  public static final int START_ID = 24576; //0x6000
  public static final int END_ID = 25243; //0x629B

  public static final int MEASURE_PER_READ = 25;
  public static final int READ_PAYLOAD_SIZE = 8;
  /**
   * The inclusive address range gives 25243 - 24576 + 1 = 668 addresses.
   */
  public static final int MAX_EVENTS_COUNT = END_ID - START_ID + 1;
  private final int customizedId;

  public PhLogMeasureAction(int customizedId) {
    this.customizedId = customizedId;
  }

  @Override
  public byte[] getWriteAction(PhLogMeasureList object) {
    throw new RuntimeException("Read only action");
  }

  @Override
  public PhLogMeasureList parseFrame() {
    // Bytes 0 to 3 are read as an int. Bytes 4 to 5 hold the pH in hundredths, so a raw 725
    // becomes 7.25. Bytes 6 and 7 are not read.
    List<PhLogMeasureList.PhLogMeasure> phLogMeasures = MeasureEventParser
        .parseFrame(frame, READ_PAYLOAD_SIZE, eventBytes -> new PhLogMeasureList.PhLogMeasure(
            getIntValue(Arrays.copyOfRange(eventBytes, 0, 4)),
            new Ph(getIntValue(Arrays.copyOfRange(eventBytes, 4, 6)) / 100f)));
    return new PhLogMeasureList(phLogMeasures);
  }

  @Override
  public void updateCard(PhMeCardState cardState, PhLogMeasureList measure) {
    // Key n is customizedId + n, where n is the record's position in the frame. Keys that are
    // already present are overwritten.
    int index = 0;
    for (PhLogMeasureList.PhLogMeasure phLogMeasure : measure.measures) {
      cardState.logMeasures.put(this.customizedId + index, phLogMeasure);
      index++;
    }
  }

  @Override
  public byte[] getId() {
    return BytesUtils.longToBytes(this.customizedId, 2);
  }

  @Override
  public int getIdentifier() {
    return this.customizedId;
  }

  public static boolean idIsInRange(int id) {
    return id >= START_ID && id <= END_ID;
  }

  @Override
  public boolean isReadExtended() {
    return true;
  }
}
