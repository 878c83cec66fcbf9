/*
 * Gson-mapped configuration entry for one device, filled from a ConnectedDevice with its name,
 * converted MAC address, pin and per-type identifier ranges. A static table gives each DeviceType
 * two start/stop slots plus optional measure and event ranges. The constructor copies whichever of
 * these exist into boxed Integer fields and leaves the rest null. The no-argument constructor
 * keeps only the two frequency defaults.
 */
package com.calbera.app.data.model.calbera;

import com.google.gson.annotations.SerializedName;
import com.calbera.app.data.dao.card.AbstractMqttActionDao;
import com.calbera.app.data.model.cards.phme.actions.PhMeTimeAction;
import com.calbera.app.data.model.cards.phpump.actions.PhPumpTimeAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxTimeAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerTimeAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureTimeAction;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class ConnectDeviceConfig {

    public String name;
    public String mac;
    public String pin;
    /**
     * The defaults of 30 and 1440 hold for both constructors; neither constructor changes them.
     */
    @SerializedName("log_freq")
    public int logFrequence = 30;
    @SerializedName("write_freq")
    public int writeFrequence = 1440;
    /**
     * Boxed, so a range that a device type lacks stays null instead of becoming 0.
     */
    @SerializedName("start_id1")
    public Integer startId1;
    @SerializedName("stop_id1")
    public Integer stopId1;
    @SerializedName("start_id2")
    public Integer startId2;
    @SerializedName("stop_id2")
    public Integer stopId2;
    @SerializedName("event_start_id")
    public Integer eventStartId;
    @SerializedName("event_stop_id")
    public Integer eventStopId;
    @SerializedName("meas_start_id")
    public Integer measureStartId;
    @SerializedName("meas_stop_id")
    public Integer measureStopId;


    /**
     * Two identifiers bounding one range; each pair is written out as a matching start_/stop_
     * field pair.
     */
    private static class StartStopId {
        final int start;
        final int stop;

        StartStopId(int start, int stop) {
            this.start = start;
            this.stop = stop;
        }
    }

    /**
     * One table row per type. measures or events may be null when a type has no such range.
     */
    private static class DeviceConfig {
        final int timeId;
        final List<StartStopId> startStopIds;
        final StartStopId measures;
        final StartStopId events;

        DeviceConfig(int timeId, List<StartStopId> startStopIds, StartStopId measures, StartStopId events) {
            this.timeId = timeId;
            this.startStopIds = startStopIds;
            this.measures = measures;
            this.events = events;
        }
    }

    /**
     * Filled once in the static block. DeviceType.CONNECT and UNKNOWN have no row, so configs
     * built for them get only name, mac and pin.
     */
    private final static Map<DeviceType, DeviceConfig> configs = new HashMap<>();
    static {
        // ELECTROLYZER is the only type with its own two slots. Every other row uses 0x0101–0x011A
        // and 0x0164–0x016D.
        configs.put(DeviceType.ELECTROLYZER,
                new DeviceConfig(
                        new ElectrolyzerTimeAction().getIdentifier(),
                        Arrays.asList(
                                new StartStopId(0x0001, 0x000E),
                                new StartStopId(0x0010, 0x001A)
                        ),
                        new StartStopId(0x3000, 0x37EB),
                        new StartStopId(0x1000, 0x12A3)
                ));
        configs.put(DeviceType.PH_ME,
                new DeviceConfig(
                        new PhMeTimeAction().getIdentifier(),
                        Arrays.asList(
                                new StartStopId(0x0101, 0x011A),
                                new StartStopId(0x0164, 0x016D)
                        ),
                        new StartStopId(0x6000, 0x629B),
                        new StartStopId(0x5000, 0x514D)
                ));
        // PH_ON repeats PH_ME exactly, including the PhMeTimeAction identifier and both ranges.
        configs.put(DeviceType.PH_ON,
                new DeviceConfig(
                        new PhMeTimeAction().getIdentifier(),
                        Arrays.asList(
                                new StartStopId(0x0101, 0x011A),
                                new StartStopId(0x0164, 0x016D)
                        ),
                        new StartStopId(0x6000, 0x629B),
                        new StartStopId(0x5000, 0x514D)
                ));
        // PH_PUMP has slots but null measure and event ranges, so its event_ and meas_ fields stay
        // null.
        configs.put(DeviceType.PH_PUMP,
                new DeviceConfig(
                        new PhPumpTimeAction().getIdentifier(),
                        Arrays.asList(
                                new StartStopId(0x0101, 0x011A),
                                new StartStopId(0x0164, 0x016D)
                        ),
                        null,
                        null
                ));
        configs.put(DeviceType.REDOX,
                new DeviceConfig(
                        new RedoxTimeAction().getIdentifier(),
                        Arrays.asList(
                                new StartStopId(0x0101, 0x011A),
                                new StartStopId(0x0164, 0x016D)
                        ),
                        new StartStopId(0x8000, 0x829B),
                        new StartStopId(0x7000, 0x714D)
                ));
        configs.put(DeviceType.TEMPERATURE,
                new DeviceConfig(
                        new TemperatureTimeAction().getIdentifier(),
                        Arrays.asList(
                                new StartStopId(0x0101, 0x011A),
                                new StartStopId(0x0164, 0x016D)
                        ),
                        new StartStopId(0xA000, 0xA2CF),
                        new StartStopId(0x9000, 0x91F3)
                ));
        // TRIO passes 0 as its time identifier and, like PH_PUMP, has no measure or event ranges.
        configs.put(DeviceType.TRIO,
                new DeviceConfig(
                        0,
                        Arrays.asList(
                                new StartStopId(0x0101, 0x011A),
                                new StartStopId(0x0164, 0x016D)
                        ),
                        null,
                        null
                ));
    }

    public ConnectDeviceConfig() {}

    /**
     * mac takes the address as converted by AbstractMqttActionDao rather than device.address as
     * stored; pin is copied from device.code.
     */
    public ConnectDeviceConfig(ConnectedDevice device) {
        this.name = device.name;
        this.mac = AbstractMqttActionDao.getConvertedAddress(device);
        this.pin = device.code;

        DeviceConfig config = configs.get(device.getDeviceType());
        if(config != null) {
            // Every table row holds exactly two slots, so index 1 exists for each entry. Slot 0
            // fills start_id1/stop_id1 and slot 1 fills start_id2/stop_id2. For REDOX that gives
            // 0x0101 (257), 0x011A (282), 0x0164 (356) and 0x016D (365).
            if (config.startStopIds != null && config.startStopIds.size() > 0) {
                startId1 = config.startStopIds.get(0).start;
                stopId1 = config.startStopIds.get(0).stop;
                StartStopId idsSecondSlot = config.startStopIds.get(1);
                if (idsSecondSlot != null) {
                    startId2 = idsSecondSlot.start;
                    stopId2 = idsSecondSlot.stop;
                }

            }

            // Events and measures are copied independently. For TEMPERATURE, eventStartId becomes
            // 0x9000 and measureStartId becomes 0xA000.
            if (config.events != null) {
                eventStartId = config.events.start;
                eventStopId = config.events.stop;
            }

            if (config.measures != null) {
                measureStartId = config.measures.start;
                measureStopId = config.measures.stop;
            }
        }
    }
}
