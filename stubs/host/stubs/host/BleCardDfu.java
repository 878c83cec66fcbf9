// Device stand-in: the firmware update side of a BLE card (part of BleDevices), the legacy Nordic DFU
// service as the app's DFU library drives it: Start DFU with the image sizes, the init packet (the
// image's SHA-256, as the packages of Firmwares carry it), the image in packets (with receipts when
// asked), validation, then activate and reset: the card restarts on the version its image names.
package stubs.host;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.UUID;

final class BleCardDfu {

    static final UUID SERVICE = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    static final UUID CONTROL = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    static final UUID PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");

    private static final int START = 1, INIT = 2, RECEIVE = 3, VALIDATE = 4, ACTIVATE = 5, RESET = 6, RECEIPT_REQUEST = 8;
    private static final int RESPONSE = 0x10, RECEIPT = 0x11, APPLICATION = 4;
    private static final int SUCCESS = 1, INVALID_STATE = 2, NOT_SUPPORTED = 3, SIZE_EXCEEDED = 4, CRC_ERROR = 5;

    private final String name;
    private final BleDevices.Card card;
    /** What the packet characteristic receives now: nothing (0), the sizes (START), the init packet or the image. */
    private int receiving;
    private int size;
    private int packetsPerReceipt;
    private int packets;
    private final ByteArrayOutputStream init = new ByteArrayOutputStream();
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();

    BleCardDfu(String name, BleDevices.Card card) {
        this.name = name;
        this.card = card;
    }

    static BluetoothGattService service() {
        return BleDevices.service(SERVICE,
                BleDevices.characteristic(CONTROL, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY),
                BleDevices.characteristic(PACKET, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE));
    }

    synchronized void control(BleDevices.Link link, byte[] value) {
        if (value.length == 0) return;
        int op = value[0] & 0xFF;
        switch (op) {
            case START:
                image.reset();
                init.reset();
                packets = 0;
                receiving = START;
                break;
            case INIT:
                if (value.length > 1 && value[1] == 0) {
                    init.reset();
                    receiving = INIT;
                } else {
                    receiving = 0;
                    respond(link, INIT, init.size() == 32 ? SUCCESS : INVALID_STATE);
                }
                break;
            case RECEIPT_REQUEST:
                packetsPerReceipt = value.length > 2 ? (value[1] & 0xFF) | (value[2] & 0xFF) << 8 : 0;
                break;
            case RECEIVE:
                receiving = size > 0 ? RECEIVE : 0;
                if (size == 0) respond(link, RECEIVE, INVALID_STATE);
                break;
            case VALIDATE:
                respond(link, VALIDATE, image.size() == size && Arrays.equals(sha256(image.toByteArray()), init.toByteArray())
                        && version() != null ? SUCCESS : CRC_ERROR);
                break;
            case ACTIVATE:
                Integer version = version();
                if (version != null) card.install(version);
                link.drop();
                break;
            case RESET:
                link.drop();
                break;
            default:
                respond(link, op, NOT_SUPPORTED);
        }
    }

    synchronized void packet(BleDevices.Link link, byte[] value) {
        if (receiving == START) {
            receiving = 0;
            // Soft device, bootloader and application sizes: this card takes an application only.
            if (value.length < 12 || number(value, 0) != 0 || number(value, 4) != 0) {
                respond(link, START, NOT_SUPPORTED);
                return;
            }
            size = number(value, 8);
            respond(link, START, size > 0 && size <= 256 * 1024 ? SUCCESS : SIZE_EXCEEDED);
        } else if (receiving == INIT) {
            init.write(value, 0, value.length);
        } else if (receiving == RECEIVE) {
            image.write(value, 0, value.length);
            packets++;
            if (image.size() >= size) {
                receiving = 0;
                respond(link, RECEIVE, image.size() == size ? SUCCESS : SIZE_EXCEEDED);
            } else if (packetsPerReceipt > 0 && packets % packetsPerReceipt == 0) {
                int n = image.size();
                link.notify(CONTROL, new byte[] {RECEIPT, (byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24)});
            }
        }
    }

    private void respond(BleDevices.Link link, int op, int status) {
        link.notify(CONTROL, new byte[] {RESPONSE, (byte) op, (byte) status});
    }

    /**
     * The version the image carries on its first line ("FW <device name> <version>", two decimal
     * digits a part), in the card's form (one byte a part); null when the image is not for this card.
     */
    private Integer version() {
        try {
            String[] header = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(image.toByteArray()),
                    StandardCharsets.US_ASCII)).readLine().split(" ");
            if (header.length != 3 || !header[0].equals("FW") || !header[1].equals(name) || header[2].length() != 8) return null;
            int version = 0;
            for (int i = 0; i < 8; i += 2) version = version << 8 | Integer.parseInt(header[2].substring(i, i + 2));
            return version;
        } catch (Exception e) {
            return null;
        }
    }

    private static int number(byte[] value, int offset) {
        return (value[offset] & 0xFF) | (value[offset + 1] & 0xFF) << 8 | (value[offset + 2] & 0xFF) << 16 | (value[offset + 3] & 0xFF) << 24;
    }

    private static byte[] sha256(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
