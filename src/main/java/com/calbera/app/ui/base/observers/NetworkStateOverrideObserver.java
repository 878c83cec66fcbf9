package com.calbera.app.ui.base.observers;

import android.net.NetworkInfo;

public interface NetworkStateOverrideObserver extends NetworkStateObserver {

    /**
     * @return true when the state is handled here
     */
    boolean onNetworkStateChanged(NetworkInfo.State state);
}
