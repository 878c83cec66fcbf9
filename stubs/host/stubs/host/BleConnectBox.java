// Device stand-in: the Connect box as the app sets it up over BLE (part of BleDevices). Its services
// are those BleConnectActionDao uses: the 0200 service takes the Wi-Fi name, password and
// authentication (written in parts) and one-byte commands (Wi-Fi scan, connect with the name or by
// WPS, BLE scan, positioning or monitoring mode, MAC address, restart, erase); the 0300 service
// indicates what the box scans (networks and cards: name parts behind a 2-digit key, signal, auth
// type); the 0400 service holds its status (5 bytes: BLE link, BLE scan, Wi-Fi, cloud, pin). Around it
// are the Wi-Fi networks of NETWORKS and the cards of BleDevices; it joins a network when the
// password written is that network's, or the network offers WPS.
package stubs.host;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class BleConnectBox extends BleDevices.Device {

    /** A Wi-Fi network the box can see: name, password, authentication (ConnectWifiAuthType), signal. */
    static final class Network {
        final String ssid;
        final String password;
        final int auth;
        final int db;
        final boolean wps;

        Network(String ssid, String password, int auth, int db, boolean wps) {
            this.ssid = ssid;
            this.password = password;
            this.auth = auth;
            this.db = db;
            this.wps = wps;
        }
    }

    static final List<Network> NETWORKS = Arrays.asList(
            new Network(BleDevices.WIFI_SSID, BleDevices.WIFI_PASSWORD, 3, -57, true),
            new Network("Neighbours-Wifi", "not-ours-42", 4, -84, false));

    private static final int WIFI_INITIALIZED = 1, WIFI_CONNECTING = 2, WIFI_SCANNING = 3, WIFI_CONNECTED = 4;
    private static final int BLE_READY = 2, BLE_SCANNING = 3;
    private static final int PART = 18;
    private static final long JOIN_MS = 1500, REPORT_MS = 1000;

    private final BleDevices around;
    private String ssid1 = "", ssid2 = "", password1 = "", password2 = "";
    private int wifi = WIFI_INITIALIZED;
    private int bleCentral = BLE_READY;
    private boolean positioning;
    /** The network the box is configured for, or -1. */
    private int joined = -1;
    private ScheduledFuture<?> reports;

    BleConnectBox(String name, String address, BleDevices around) {
        super(name, address, -55);
        this.around = around;
    }

    static UUID uuid(int characteristic, int service) {
        return UUID.fromString(String.format("%02d000000-0000-0%d00-0180-68690067A6AC", characteristic, service));
    }

    @Override
    List<BluetoothGattService> services() {
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE;
        int read = BluetoothGattCharacteristic.PROPERTY_READ;
        int indicate = BluetoothGattCharacteristic.PROPERTY_INDICATE;
        BluetoothGattService setup = BleDevices.service(uuid(0, 2),
                BleDevices.characteristic(uuid(1, 2), write | read), BleDevices.characteristic(uuid(2, 2), write | read),
                BleDevices.characteristic(uuid(3, 2), write), BleDevices.characteristic(uuid(4, 2), write),
                BleDevices.characteristic(uuid(5, 2), write), BleDevices.characteristic(uuid(6, 2), write | indicate));
        BluetoothGattService scans = BleDevices.service(uuid(0, 3));
        for (int i = 1; i <= 7; i++) scans.addCharacteristic(BleDevices.characteristic(uuid(i, 3), indicate));
        BluetoothGattService status = BleDevices.service(uuid(0, 4),
                BleDevices.characteristic(uuid(5, 4), read | BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        return BleDevices.list(setup, scans, status);
    }

    @Override
    synchronized void written(BleDevices.Link link, UUID uuid, byte[] value) {
        String text = new String(value, StandardCharsets.UTF_8);
        if (uuid.equals(uuid(1, 2))) ssid1 = text;
        else if (uuid.equals(uuid(2, 2))) ssid2 = text;
        else if (uuid.equals(uuid(4, 2))) password1 = text;
        else if (uuid.equals(uuid(5, 2))) password2 = text;
        else if (uuid.equals(uuid(6, 2)) && value.length > 0) command(link, value[0] & 0xFF);
    }

    @Override
    synchronized byte[] read(BleDevices.Link link, UUID uuid) {
        if (uuid.equals(uuid(5, 4))) return status();
        String ssid = joined >= 0 ? NETWORKS.get(joined).ssid : "";
        if (uuid.equals(uuid(1, 2))) return part(joined, ssid, 0);
        if (uuid.equals(uuid(2, 2))) return part(joined, ssid, 1);
        return new byte[0];
    }

    private void command(BleDevices.Link link, int command) {
        switch (command) {
            case 0x30: // Wi-Fi scan
                wifi = WIFI_SCANNING;
                status(link);
                reportNetworks(link);
                break;
            case 0x31: // stop the Wi-Fi scan
                if (wifi == WIFI_SCANNING) wifi = joined >= 0 && !positioning ? WIFI_CONNECTED : WIFI_INITIALIZED;
                status(link);
                break;
            case 0x32: // join the network written
                join(link, network(ssid1 + ssid2, password1 + password2));
                break;
            case 0x33: // WPS
                join(link, wpsNetwork());
                break;
            case 0x34:
                bleCentral = BLE_SCANNING;
                reportCards(link);
                status(link);
                break;
            case 0x35:
                bleCentral = BLE_READY;
                status(link);
                break;
            case 0x37: // its MAC address, as 12 hex digits
                link.notify(uuid(6, 2), address.replace(":", "").getBytes(StandardCharsets.US_ASCII));
                break;
            case 0x3a: // monitoring: back on its network
                positioning = false;
                stopReports();
                bleCentral = BLE_READY;
                wifi = joined >= 0 ? WIFI_CONNECTED : WIFI_INITIALIZED;
                status(link);
                break;
            case 0x3b: // positioning: scans the networks and the cards around it, again and again
                positioning = true;
                wifi = WIFI_SCANNING;
                bleCentral = BLE_SCANNING;
                status(link);
                stopReports();
                reports = BleDevices.AIR.scheduleWithFixedDelay(() -> report(link), 0, REPORT_MS, TimeUnit.MILLISECONDS);
                break;
            case 0xfe: // erase its memory
                joined = -1;
                ssid1 = ssid2 = password1 = password2 = "";
                wifi = WIFI_INITIALIZED;
                status(link);
                break;
            case 0xff: // restart: the link drops
                positioning = false;
                stopReports();
                wifi = joined >= 0 ? WIFI_CONNECTED : WIFI_INITIALIZED;
                link.drop();
                break;
            default:
                break;
        }
    }

    private void join(BleDevices.Link link, int network) {
        wifi = WIFI_CONNECTING;
        status(link);
        BleDevices.AIR.schedule(() -> {
            synchronized (this) {
                if (network >= 0) joined = network;
                wifi = network >= 0 ? WIFI_CONNECTED : WIFI_INITIALIZED;
                status(link);
            }
        }, JOIN_MS, TimeUnit.MILLISECONDS);
    }

    /** The network of this name if the password is its own (an open network takes any), or -1. */
    private static int network(String ssid, String password) {
        for (int i = 0; i < NETWORKS.size(); i++) {
            Network n = NETWORKS.get(i);
            if (n.ssid.equals(ssid) && (n.auth == 0 || n.password.equals(password))) return i;
        }
        return -1;
    }

    private static int wpsNetwork() {
        for (int i = 0; i < NETWORKS.size(); i++) {
            if (NETWORKS.get(i).wps) return i;
        }
        return -1;
    }

    private synchronized void report(BleDevices.Link link) {
        if (!positioning || !link.live()) {
            stopReports();
            return;
        }
        if (wifi == WIFI_SCANNING) reportNetworks(link);
        reportCards(link);
        status(link);
    }

    private void reportNetworks(BleDevices.Link link) {
        for (int i = 0; i < NETWORKS.size(); i++) {
            Network n = NETWORKS.get(i);
            link.notify(uuid(1, 3), part(i, n.ssid, 0));
            link.notify(uuid(2, 3), part(i, n.ssid, 1));
            link.notify(uuid(3, 3), new byte[] {(byte) i, (byte) n.db});
            link.notify(uuid(4, 3), new byte[] {(byte) i, (byte) n.auth});
        }
    }

    private void reportCards(BleDevices.Link link) {
        List<BleDevices.Device> cards = new ArrayList<>();
        for (BleDevices.Device d : around.all()) if (d != this) cards.add(d);
        for (int i = 0; i < cards.size(); i++) {
            BleDevices.Device card = cards.get(i);
            link.notify(uuid(5, 3), part(i, card.name, 0));
            link.notify(uuid(6, 3), part(i, card.name, 1));
            link.notify(uuid(7, 3), new byte[] {(byte) i, (byte) card.rssi});
        }
    }

    private void stopReports() {
        if (reports != null) reports.cancel(false);
        reports = null;
    }

    private void status(BleDevices.Link link) {
        link.notify(uuid(5, 4), status());
    }

    private byte[] status() {
        int mqtt = wifi == WIFI_CONNECTED ? 2 : 0;
        return new byte[] {3, (byte) bleCentral, (byte) wifi, (byte) mqtt, 4};
    }

    /** One half of a name, behind the 2-digit key of its entry: the first PART characters, or the rest. */
    private static byte[] part(int key, String name, int half) {
        String text = half == 0 ? name.substring(0, Math.min(PART, name.length())) : name.length() > PART ? name.substring(PART) : "";
        return (String.format("%02d", Math.max(key, 0)) + text).getBytes(StandardCharsets.UTF_8);
    }
}
