/*
 * Holds two nullable Integer values, a timestamp and an installation product date, as a redox card
 * attribute, and prints both on separate lines.
 */
package com.calbera.app.data.model.cards.redox.attributes;

public class RedoxTime extends RedoxCardAttribute {

    public RedoxTime()
    {
    }

    public RedoxTime(Integer timestamp, Integer installationProductDate)
    {
        this.timestamp = timestamp;
        this.installationProductDate = installationProductDate;
    }

    public Integer timestamp;
    public Integer installationProductDate;

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // Each value starts on its own line, and a null field prints as "null".
        sb.append("\n").append("timestamp = ").append(timestamp);
        sb.append("\n").append("installationProductDate = ").append(installationProductDate);
        return sb.toString();
    }
}
