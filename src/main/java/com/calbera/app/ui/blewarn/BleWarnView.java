package com.calbera.app.ui.blewarn;

import com.calbera.app.ui.base.BaseMvpView;

interface BleWarnView extends BaseMvpView {

    /**
     * The demo needs no Bluetooth, so the warning closes itself.
     */
    void demoIsEnabled();
}
