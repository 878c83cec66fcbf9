// Device stand-in: the BLE devices around the phone, under Robolectric's Bluetooth shadows. The
// adapter is on; a scan reports each card and the Connect box under its advertised name (the app's
// DeviceName); connectGatt gives a BluetoothGatt whose shadow holds the device's GATT services and
// answers what is written to them with notifications, as a device does. The cards speak frames on
// the UART service (written on 6e400002, answered on 6e400003), answered by the stand-ins' model of
// each card (DevicesServer, Cards), unlocked by their pin code; the Connect box is BleConnectBox.
// Installed by AndroidHost: each install of a test (a fresh phone) has new MAC addresses; the start
// command's phone finds the devices the stand-ins keep, the same from one run to the next, each card
// with what was written to it. Every pin code is PIN.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class BleDevices {

    /** The pin code printed on every card. */
    public static final String PIN = "1234";
    /** The pool's Wi-Fi network, as the Connect box sees it, and its password; it also offers WPS. */
    public static final String WIFI_SSID = "PoolHouse";
    public static final String WIFI_PASSWORD = "sunny-pool-2024";

    /** Time from a request of the phone to the device's answer: the next connection event. */
    private static final long CONNECTION_EVENT_MS = 10;
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID UART = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID UART_RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID UART_TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    /** The radio: link events and notifications reach the phone from here, in order. */
    static final ScheduledExecutorService AIR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "ble-air");
        thread.setDaemon(true);
        return thread;
    });

    /** The devices around the phone of the running install: an earlier install's phone hears nothing. */
    private static volatile BleDevices current;

    private final Map<String, Device> devices = new LinkedHashMap<>();

    /** New devices, or (kept) those that the stand-ins keep for the start command's phone. */
    BleDevices(boolean kept) {
        SecureRandom random = new SecureRandom();
        String[] cards = {"Calbera_Sel", "Calbera_Ph_Me", "Calbera_Ph_On", "Calbera_Ph_Po", "Calbera_Redox", "Calbera_Temp"};
        JsonObject macs = new JsonObject();
        for (String name : cards) macs.addProperty(name, mac(random));
        macs.addProperty("Calbera_Connect", mac(random));
        if (kept) macs = post("devices", macs);
        int rssi = -58;
        for (String name : cards) add(new Card(name, macs.get(name).getAsString(), rssi -= 3));
        add(new BleConnectBox("Calbera_Connect", macs.get("Calbera_Connect").getAsString(), this));
    }

    /** Asks the devices stand-in of stubs/ (DevicesServer, localhost:18083). */
    private static JsonObject post(String path, JsonObject body) {
        try {
            URL url = new URL("http://localhost:" + Integer.getInteger("stubs.devicesPort", 18083) + "/" + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return answer.isEmpty() ? new JsonObject() : JsonParser.parseString(answer).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void add(Device device) {
        devices.put(device.name, device);
    }

    private static String mac(SecureRandom random) {
        StringBuilder mac = new StringBuilder("C4");
        for (int i = 0; i < 5; i++) mac.append(String.format(":%02X", random.nextInt(256)));
        return mac.toString();
    }

    /** Turns Bluetooth on and puts the devices in range of the phone's scans and connections. */
    BleDevices install() {
        current = this;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        for (Device device : devices.values()) {
            BluetoothDevice remote = adapter.getRemoteDevice(device.address);
            shadowOf(remote).setName(device.name);
            shadowOf(remote).setGattConnectionInterceptor(gatt -> connect(device, gatt));
            shadowOf(adapter.getBluetoothLeScanner())
                    .addScanResult(new ScanResult(remote, null, device.rssi, SystemClock.elapsedRealtimeNanos()));
        }
        return this;
    }

    /** The MAC address of the device advertising this name. */
    public String mac(String name) {
        return devices.get(name).address;
    }

    /** Puts a firmware version (one byte a part: 0x00010100 is 1.1.0) on the card advertising this name. */
    public void firmware(String name, int version) {
        ((Card) devices.get(name)).install(version);
    }

    Iterable<Device> all() {
        return devices.values();
    }

    /** The phone opened a connection: the device shows its services and accepts the link. */
    private void connect(Device device, BluetoothGatt gatt) {
        if (this != current) return;
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        Link link = new Link(this, device, gatt, shadow.getGattCallback());
        for (BluetoothGattService service : device.services()) {
            shadow.addDiscoverableService(service);
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                if (c.getDescriptor(CCCD) != null) shadow.allowCharacteristicNotification(c);
                link.characteristics.put(c.getUuid(), c);
            }
        }
        shadow.setGattCallback(link);
        AIR.schedule(() -> shadow.notifyConnection(device.address), 30, TimeUnit.MILLISECONDS);
    }

    /** A characteristic; one that notifies or indicates has its client configuration descriptor. */
    static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.setValue(new byte[0]); // the shadow only reads a characteristic that holds a value
        if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return c;
    }

    static BluetoothGattService service(UUID uuid, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : characteristics) service.addCharacteristic(c);
        return service;
    }

    /** A device in range: what it advertises, the services it shows, what it does with a write or a read. */
    abstract static class Device {
        final String name;
        final String address;
        final int rssi;

        Device(String name, String address, int rssi) {
            this.name = name;
            this.address = address;
            this.rssi = rssi;
        }

        abstract List<BluetoothGattService> services();

        abstract void written(Link link, UUID uuid, byte[] value);

        byte[] read(Link link, UUID uuid) {
            return new byte[0];
        }
    }

    /** A card: frames on its UART service, against its registers; only its pin code frame opens it. */
    static final class Card extends Device {
        private final BleCardDfu dfu;

        Card(String name, String address, int rssi) {
            super(name, address, rssi);
            this.dfu = new BleCardDfu(name, this);
        }

        /** A request to the stand-ins' model of this card (its MAC in the path): its name and pin code. */
        private JsonObject request() {
            JsonObject body = new JsonObject();
            body.addProperty("name", name);
            body.addProperty("pin", PIN);
            return body;
        }

        /** Restarts on a new firmware image: the card reports this version (one byte a part) from then on. */
        void install(int version) {
            JsonObject request = request();
            request.addProperty("version", version);
            post("cards/" + address.replace(":", "") + "/firmware", request);
        }

        @Override
        List<BluetoothGattService> services() {
            return list(service(UART,
                    characteristic(UART_RX, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE),
                    characteristic(UART_TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY)), BleCardDfu.service());
        }

        @Override
        void written(Link link, UUID uuid, byte[] frame) {
            if (uuid.equals(BleCardDfu.CONTROL)) dfu.control(link, frame);
            if (uuid.equals(BleCardDfu.PACKET)) dfu.packet(link, frame);
            if (!uuid.equals(UART_RX) || frame.length < 3) return;
            JsonObject request = request();
            request.addProperty("frame", Base64.getEncoder().encodeToString(frame));
            request.addProperty("unlocked", link.unlocked);
            JsonObject reply = post("cards/" + address.replace(":", ""), request);
            link.unlocked = reply.get("unlocked").getAsBoolean();
            if (reply.has("answer")) link.notify(UART_TX, Base64.getDecoder().decode(reply.get("answer").getAsString()));
        }
    }

    /**
     * One connection from the phone: it relays the shadow's GATT callbacks to the phone's, in order on
     * the radio's thread and a connection event later, as a Bluetooth stack does (the shadow calls
     * back at once, inside the request, before the caller waits for the answer), lets the device see
     * what is written and read, and carries its notifications.
     */
    static final class Link extends BluetoothGattCallback {
        final Device device;
        final BluetoothGatt gatt;
        final BluetoothGattCallback phone;
        private final BleDevices around;
        final Map<UUID, BluetoothGattCharacteristic> characteristics = new LinkedHashMap<>();
        private final Set<UUID> subscribed = new HashSet<>();
        volatile boolean up;
        volatile boolean unlocked;

        Link(BleDevices around, Device device, BluetoothGatt gatt, BluetoothGattCallback phone) {
            this.around = around;
            this.device = device;
            this.gatt = gatt;
            this.phone = phone;
        }

        /** Sends a value on a characteristic, if the phone subscribed to it. */
        void notify(UUID uuid, byte[] value) {
            AIR.execute(() -> {
                BluetoothGattCharacteristic c = characteristics.get(uuid);
                synchronized (subscribed) {
                    if (!live() || c == null || !subscribed.contains(uuid)) return;
                }
                c.setValue(value);
                phone.onCharacteristicChanged(gatt, c, value);
            });
        }

        /** Connected, to the phone of the running install. */
        boolean live() {
            return up && around == current;
        }

        /** The device drops the link (it restarts, or goes out of range). */
        void drop() {
            AIR.execute(() -> {
                if (up) ((ShadowBluetoothGatt) Shadow.extract(gatt)).notifyDisconnection(device.address);
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            up = newState == BluetoothProfile.STATE_CONNECTED;
            if (!up) {
                synchronized (subscribed) {
                    subscribed.clear();
                }
            }
            later(() -> phone.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            later(() -> phone.onServicesDiscovered(g, status));
        }

        /** A read: the device answers with the characteristic's current value. */
        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] stale, int status) {
            byte[] value = device.read(this, c.getUuid());
            later(() -> {
                c.setValue(value);
                phone.onCharacteristicRead(g, c, value, status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            later(() -> phone.onCharacteristicWrite(g, c, status));
            later(() -> device.written(this, c.getUuid(), value)); // in the order written, answers after the write's own
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (d.getUuid().equals(CCCD) && d.getValue() != null && d.getValue().length > 0) {
                synchronized (subscribed) {
                    if (d.getValue()[0] != 0) subscribed.add(d.getCharacteristic().getUuid());
                    else subscribed.remove(d.getCharacteristic().getUuid());
                }
            }
            later(() -> phone.onDescriptorWrite(g, d, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            later(() -> phone.onMtuChanged(g, mtu, status));
        }

        private static void later(Runnable callback) {
            AIR.schedule(callback, CONNECTION_EVENT_MS, TimeUnit.MILLISECONDS);
        }
    }

    static List<BluetoothGattService> list(BluetoothGattService... services) {
        return new ArrayList<>(Arrays.asList(services));
    }
}
