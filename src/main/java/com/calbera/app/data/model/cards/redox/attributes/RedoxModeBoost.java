/*
 * Holds the boost state: whether it is activated, its duration in minutes and the slave flag. The
 * fields are boxed so that null can mark an unknown value, and RedoxModeBoostAction sends any null
 * field as -1.
 */
package com.calbera.app.data.model.cards.redox.attributes;

import com.calbera.app.data.model.measure.Minute;

public class RedoxModeBoost extends RedoxCardAttribute {

    public Boolean activated;
    public Minute boostTime;
    public Boolean isSlaveActive;

    public RedoxModeBoost() {
    }

    public RedoxModeBoost(Boolean activated, Minute boostTime, Boolean isSlaveActive) {
        this.activated = activated;
        this.boostTime = boostTime;
        this.isSlaveActive = isSlaveActive;
    }

    @Override
    public String toString() {
        return "\nactivated = " + activated + "\nisSlaveActive = " + isSlaveActive + "\nboostTime = " + boostTime;
    }
}
