package com.calbera.app.ui.dfu.ble.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calbera.app.ui.dfu.ble.DfuActivity;

/**
 * Opened by a tap on the DFU notification. When the app is already running it only closes, which
 * brings the running task back; otherwise it opens the DFU screen first.
 */
public class DfuNotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Being the task root means no other screen of the app is open.
        if (isTaskRoot()) {
            final Intent intent = DfuActivity.getStartIntent(this);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        finish();
    }
}
