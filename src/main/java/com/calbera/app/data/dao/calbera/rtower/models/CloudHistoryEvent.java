/*
 * One event returned by the equipment history call; timestamp stays a string.
 */
package com.calbera.app.data.dao.calbera.rtower.models;

public class CloudHistoryEvent {

    public int eventId;

    public int value;

    public String timestamp;

}
