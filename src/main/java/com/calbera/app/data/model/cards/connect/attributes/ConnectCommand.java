package com.calbera.app.data.model.cards.connect.attributes;

import com.calbera.app.data.utils.BytesUtils;

/**
 * Attribute to send an action to the Connect card. Here are the possible action codes:
 * <pre>
 * - 48 0x30 to start wifi scan
 * - 49 0x31 to stop wifi scan
 * - 50 0x32 to start wifi connection using SSID
 * - 51 0x33 to start wifi connection using WPS
 * - 52 0x34 to start ble scan
 * - 53 0x35 to stop ble scan
 * - 55 0x37 to get the mac address
 * - 58 0x3A to set the monitoring running mode
 * - 59 0x3B to set the positionning running mode
 * - 254 0xFE to erase memory
 * - 255 0xFF to reset
 * </pre>
 */
public class ConnectCommand extends ConnectCardAttribute {

    public static final byte START_WIFI_SCAN = 0x30;
    public static final byte STOP_WIFI_SCAN = 0x31;
    public static final byte CONNECT_WITH_SSID = 0x32;
    public static final byte CONNECT_WITH_WPS = 0x33;
    public static final byte START_BLE_SCAN = 0x34;
    public static final byte STOP_BLE_SCAN = 0x35;
    public static final byte GET_MAC_ADDRESS = 0x37;
    public static final byte RUNNING_MODE_MONITORING = 0x3A;
    public static final byte RUNNING_MODE_POSITIONNING = 0x3B;
    /**
     * The cast is needed because 0xFE is outside the byte range. It is stored as -2, and RESET as
     * -1.
     */
    public static final byte ERASE_MEMORY = (byte) 0xFE;
    public static final byte RESET = (byte) 0xFF;

    /**
     * A one-byte array, so the command code can serve directly as the payload.
     */
    public final byte[] action = new byte[1];

    public ConnectCommand(byte action) {
        this.action[0] = action;
    }

    @Override
    public String toString() {
        return "\naction = " + BytesUtils.printBytes(action) + "\n";
    }
}
