/*
 * Gives a list of ConnectedDevice entries its own type, adding nothing to ArrayList.
 */
package com.calbera.app.data.model.calbera;

import java.util.ArrayList;

public class DemoDeviceList extends ArrayList<ConnectedDevice> {
}
