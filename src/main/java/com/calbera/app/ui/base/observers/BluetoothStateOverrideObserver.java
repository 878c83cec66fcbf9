package com.calbera.app.ui.base.observers;

import com.calbera.app.data.model.connector.ConnectorState;

public interface BluetoothStateOverrideObserver extends BluetoothStateObserver {

    /**
     * @return true when the state is handled here, which skips the BLE warning screen
     */
    boolean onBleStateChanged(ConnectorState state);
}
