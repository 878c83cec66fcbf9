/*
 * Carries the chip and firmware version numbers and offers two static ways to render a firmware
 * integer as text, a dotted form and a raw decimal form.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.utils.BytesUtils;

/**
 * Basic information unic du SEL
 */
public class ElectrolyzerCardInfo2 extends ElectrolyzerCardAttribute {

    public int chipVersion;
    public int firmwareVersion;

    public ElectrolyzerCardInfo2() {
    }

    public ElectrolyzerCardInfo2(int chipVersion, int firmwareVersion) {
        this.chipVersion = chipVersion;
        this.firmwareVersion = firmwareVersion;
    }

    public static String getFirmwareAsString(int firmwareAsLong) {
        StringBuilder builder = new StringBuilder();
        byte[] firmwareBytes = BytesUtils.longToBytes(firmwareAsLong);
        // Starts at index 4, skipping the first four bytes that longToBytes returns for the
        // widened int, and joins each later byte with dots. Each byte is padded with three zero
        // bytes so bytesToInt converts it on its own.
        for (int i = 4; i < firmwareBytes.length; i++) {
            if (builder.length() != 0) {
                builder.append(".");
            }
            builder.append(BytesUtils.bytesToInt(new byte[]{0, 0, 0, firmwareBytes[i]}));
        }
        return builder.toString();
    }

    public static String getFirmwareAsRawString(int firmwareAsLong) {
        String firmware = String.valueOf(firmwareAsLong);
        // Left-pads with one zero to reach an even length, e.g. 10203 becomes "010203" while 1020
        // stays "1020".
        if (firmware.length() % 2 != 0) {
            firmware = "0" + firmware;
        }
        return firmware;
    }

    @Override
    public String toString() {
        return "\nchipVersion = " + chipVersion +
                "\nfirmwareVersion = " + firmwareVersion;
    }
}
