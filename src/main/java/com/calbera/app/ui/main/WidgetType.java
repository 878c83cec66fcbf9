/*
 * Maps device types onto a fixed set of four dashboard widgets, each identified by the integer
 * value of a DeviceType. A lookup by device type goes through ALL_WIDGETS and returns the widget
 * whose identifier equals that type's value. PH_ON gets special handling.
 */
package com.calbera.app.ui.main;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.model.calbera.DeviceType;

import java.util.ArrayList;
import java.util.List;

final class WidgetType {
    static final WidgetType ELECTROLYZER_WIDGET = new WidgetType(DeviceType.ELECTROLYZER.value);
    static final WidgetType PH_WIDGET = new WidgetType(DeviceType.PH_ME.value);
    static final WidgetType REDOX_WIDGET = new WidgetType(DeviceType.REDOX.value);
    /**
     * Carries UNKNOWN's value, so a lookup for DeviceType.UNKNOWN matches this widget.
     */
    static final WidgetType CLOCK_WIDGET = new WidgetType(DeviceType.UNKNOWN.value);

    /**
     * Filled once in the static block below, and lookups search it in that order.
     */
    private static final List<WidgetType> ALL_WIDGETS = new ArrayList<>();

    static {
        ALL_WIDGETS.add(ELECTROLYZER_WIDGET);
        ALL_WIDGETS.add(PH_WIDGET);
        ALL_WIDGETS.add(REDOX_WIDGET);
        ALL_WIDGETS.add(CLOCK_WIDGET);
    }

    final int identifier;

    /**
     * Compares raw values only, so PH_WIDGET.isTypeOf(PH_ON) does not get the PH_ON routing that
     * getWidgetForDeviceType applies.
     */
    boolean isTypeOf(DeviceType deviceType) {
        return identifier == deviceType.value;
    }

    public DeviceType getDeviceType() {
        return DeviceType.forValue(identifier);
    }

    private WidgetType(int identifier) {
        this.identifier = identifier;
    }

    static WidgetType getWidgetForDeviceType(DeviceType deviceType) {
        // PH_ON is handled before the lookup because none of the four widgets is built from
        // PH_ON's value, so the PH_ME-valued widget serves both pH types.
        if (deviceType == DeviceType.PH_ON) {
            return PH_WIDGET;
        }

        return ListUtils.getOne(
                ALL_WIDGETS,
                widgetType -> widgetType.identifier == deviceType.value
        );
    }
}
