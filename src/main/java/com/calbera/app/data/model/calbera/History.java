/*
 * Groups measure and event lists for Parceler; both start empty, but the two-argument constructor
 * stores whatever it is given, null included.
 */
package com.calbera.app.data.model.calbera;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class History {

    public List<HistoryMeasure> measures = new ArrayList<>();
    public List<HistoryEvent>   events   = new ArrayList<>();

    @ParcelConstructor
    public History() {}

    public History(List<HistoryMeasure> measures, List<HistoryEvent> events) {
        this.measures = measures;
        this.events = events;
    }
}
