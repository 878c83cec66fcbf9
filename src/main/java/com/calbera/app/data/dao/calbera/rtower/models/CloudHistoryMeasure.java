/*
 * One typed measure from the equipment history call; timestamp stays a string.
 */
package com.calbera.app.data.dao.calbera.rtower.models;

public class CloudHistoryMeasure {

    public String timestamp;

    public int type;

    public int value;
}
