package com.calbera.app.ui.dfu.ble.services;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 *
 * Nordic DFU service, that handle the Over-the-air DFU update
 *
 */
public class DfuService extends DfuBaseService {

    /**
     * Overrides the DFU base service so its notification opens this app's DFU screen.
     */
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        // Activity opened when the user taps the DFU notification
        return DfuNotificationActivity.class;
    }

    /**
     * Returning false keeps the DFU library's debug logging off.
     */
    @Override
    protected boolean isDebug() {
        return false;
    }
}
