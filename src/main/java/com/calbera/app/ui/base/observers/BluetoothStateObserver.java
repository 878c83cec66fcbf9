package com.calbera.app.ui.base.observers;

/**
 * Marker: an activity implementing it gets a BluetoothStateBehavior, which opens the BLE warning
 * screen when Bluetooth is disabled, a permission is missing or the card is disconnected.
 */
public interface BluetoothStateObserver {
}
