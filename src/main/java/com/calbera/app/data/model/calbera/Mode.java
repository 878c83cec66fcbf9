/*
 * Describes a mode to apply: a ModeType plus an optional duration and consigne, where null means
 * not set, as hasDuration and hasConsigne report.
 */
package com.calbera.app.data.model.calbera;

import com.calbera.app.data.model.measure.Minute;

public class Mode {

    public Minute    duration;
    public ModeType  type;
    public Integer   consigne;

    public Mode(ModeType type) {
        this.type = type;
    }

    /**
     * Each with method sets a field and returns this, so calls chain, as in new
     * Mode(type).withDuration(30).withConsigne(50).
     */
    public Mode withConsigne(Integer value) {
        this.consigne = value;
        return this;
    }

    public Mode withDuration(Minute duration) {
        this.duration = duration;
        return this;
    }

    public Mode withDuration(int duration) {
        this.duration = new Minute(duration);
        return this;
    }

    public boolean hasConsigne() {
        return consigne != null;
    }

    public boolean hasDuration() {
        return duration != null;
    }
}
