/*
 * Snapshot of a device update with final fields holding a device type, an int status code from the
 * constants below and a percentage, plus a status-to-string mapping and Gson JSON output.
 */
package com.calbera.app.data.model.cards.utils;

import com.google.gson.Gson;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.DeviceType;

public class DeviceUpdateStatus {

    // Status
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int STARTING = 3;
    public static final int STARTED = 4;
    public static final int PROGRESS_CHANGED = 5;
    public static final int COMPLETED = 6;
    public static final int DISCONNECTED = 7;
    public static final int DISCONNECTING = 8;
    public static final int ERROR = 30;

    // Others Status
    public static final int ABORTED = 9;
    public static final int RETRY = 10;

    public static final int NOT_AVAILABLE = 100;
    public static final int UP_TO_DATE = 500;
    public static final int UPDATE_NEEDED = 600;

    public final DeviceType type;
    public final int status;
    public final float percent;

    public DeviceUpdateStatus(final DeviceType type,
                              final int status,
                              final float percent) {
        this.type = type;
        this.status = status;
        this.percent = percent;
    }

    @Deprecated
    public int getStatusResource() {
        // Order matters: ERROR and ABORTED come first, then any code below COMPLETED, such as 1 to
        // 5, reads as running, RETRY (10) gets its own text, and all others, like COMPLETED or
        // UP_TO_DATE, read as ok.
        if (this.status == ERROR || this.status == ABORTED) {
            return R.string.dfu_update_device_status_error;
        } else if (this.status < COMPLETED) {
            return R.string.dfu_update_device_status_running;
        } else if (this.status == RETRY) {
            return R.string.android_dfu_update_device_status_retry;
        }
        return R.string.dfu_update_device_status_ok;
    }

    @Override
    public String toString() {
        // Gson skips static fields by default, so the JSON holds only type, status and percent.
        return new Gson().toJson(this);
    }
}
