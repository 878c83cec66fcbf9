/*
 * Holds the card's hardware and firmware version strings.
 */
package com.calbera.app.data.model.cards.connect.attributes;

import com.playmoweb.android.utils.StringUtils;

public class ConnectVersion extends ConnectCardAttribute {


    public String hardwareVersion;
    public String firmwareVersion;

    public ConnectVersion(String hardwareVersion, String firmwareVersion) {
        this.hardwareVersion = hardwareVersion;
        this.firmwareVersion = firmwareVersion;
    }

    public ConnectVersion() {
    }

    @Override
    public String toString() {
        return "\nhardwareVersion = " + hardwareVersion +
                "\nfirmwareVersion = " + firmwareVersion + "\n";
    }

    /**
     * Returns true only when both versions are empty under StringUtils.isEmpty. If either one is
     * set, the result is false.
     */
    public boolean isEmpty() {
        return StringUtils.isEmpty(firmwareVersion) && StringUtils.isEmpty(hardwareVersion);
    }
}
