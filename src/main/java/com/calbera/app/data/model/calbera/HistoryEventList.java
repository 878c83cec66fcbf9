/*
 * Names an ArrayList of HistoryEvent as its own type without adding any members.
 */
package com.calbera.app.data.model.calbera;

import java.util.ArrayList;

public class HistoryEventList extends ArrayList<HistoryEvent> {

}
