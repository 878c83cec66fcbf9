/*
 * Decodes one read of the pH device's event log into LogEvent records and files them in the card
 * state under consecutive integer keys. Each action instance is bound to one log address,
 * customizedId, which serves both as the two-byte id sent to the device and as the base key for
 * the decoded records. MeasureEventParser splits the frame into 8-byte records. The lambda turns
 * each record into a LogEvent. updateCard then stores only the records whose timestamp is
 * positive. The log is read-only, so building a write frame always throws.
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.cards.common.MeasureEventParser;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhLogEventList;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.utils.BytesUtils;

import java.util.Arrays;
import java.util.List;

public class PhLogEventAction extends CardAction<PhLogEventList, PhMeCardState> {

  /**
   * START_ID and END_ID bound the log addresses inclusively, so MAX_EVENTS_COUNT is 20813 - 20480
   * + 1 = 334.
   */
  public static final int START_ID = 20480; //0x5000
  public static final int END_ID = 20813; //0x514D

  public static final int MEASURE_PER_READ = 25;
  public static final int READ_PAYLOAD_SIZE = 8;
  public static final int MAX_EVENTS_COUNT = END_ID - START_ID + 1;

  /**
   * This is both the address sent by getId and the first key used by updateCard.
   */
  private final int customizedId;

  public PhLogEventAction(int customizedId) {
    this.customizedId = customizedId;
  }

  @Override
  public byte[] getWriteAction(PhLogEventList object) {
    throw new RuntimeException("Read only action");
  }

  @Override
  public PhLogEventList parseFrame() {
    // Each 8-byte record gives three values. Bytes 0 to 3 form one int, byte 4 is read on its own,
    // and bytes 5 to 6 form a third value. Byte 7 is not read.
    List<LogEvent> logEvents = MeasureEventParser.parseFrame(frame, READ_PAYLOAD_SIZE, eventBytes -> new LogEvent(
        getIntValue(Arrays.copyOfRange(eventBytes, 0, 4)),
        getIntValue(Arrays.copyOfRange(eventBytes, 4, 5)),
        getIntValue(Arrays.copyOfRange(eventBytes, 5, 7)), DeviceType.PH_ME));
    return new PhLogEventList(logEvents);
  }

  @Override
  public void updateCard(PhMeCardState cardState, PhLogEventList measure) {
    // The index grows only when an event is stored, so skipped records leave no gaps. For example,
    // with customizedId 0x5000 and timestamps [5, 0, 7], the keys are 0x5000 and 0x5001.
    int index = 0;
    for (LogEvent logEvent : measure.events) {
      if (logEvent.timestamp > 0) {
        cardState.logEvents.put(this.customizedId + index, logEvent);
        index++;
      }
    }
  }

  @Override
  public byte[] getId() {
    // The address is encoded in two bytes, which is enough for every value up to END_ID.
    return BytesUtils.longToBytes(this.customizedId, 2);
  }

  @Override
  public int getIdentifier() {
    return this.customizedId;
  }

  /**
   * Both bounds are inclusive.
   */
  public static boolean idIsInRange(int id) {
    return id >= START_ID && id <= END_ID;
  }

  @Override
  public boolean isReadExtended() {
    return true;
  }
}
