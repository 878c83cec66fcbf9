/*
 * Callbacks the presenter uses to drive the screen: first the version or the no-device case, then
 * the update check result or its error, then progress, error or completion.
 */
package com.calbera.app.ui.dfu.connect;

import com.calbera.app.data.model.cards.connect.attributes.ConnectVersion;
import com.calbera.app.data.model.cards.utils.DeviceUpdateStatus;
import com.calbera.app.data.model.calbera.DfuRecord;
import com.calbera.app.ui.base.BaseMvpView;

interface DfuConnectView extends BaseMvpView {

    void showProgress(boolean show);

    void updateConnectVersion(ConnectVersion version);
    void noConnectAssociated();
    /**
     * A null record means no newer firmware is available.
     */
    void setUpdateStatus(DfuRecord update);
    void errorGettingUpdateStatus();

    void updateStatus(DeviceUpdateStatus status);
    void errorUpdating();
    void updateCompleted();
}
