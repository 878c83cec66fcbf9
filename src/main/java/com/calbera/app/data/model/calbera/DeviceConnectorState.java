/*
 * Immutable pairing of a device type with a connector state.
 */
package com.calbera.app.data.model.calbera;

import com.calbera.app.data.model.connector.ConnectorState;

@SuppressWarnings("WeakerAccess")
public class DeviceConnectorState {

    public final DeviceType type;
    public final ConnectorState state;

    public DeviceConnectorState(DeviceType type, ConnectorState state) {
        this.type = type;
        this.state = state;
    }

    /**
     * Prints the enum names, so the type part reads like TYPE = REDOX.
     */
    @Override
    public String toString() {
        return "TYPE = " + type + ", " +
               "STATE = " + state;
    }
}
