/*
 * Asks for the Bluetooth scan and connect permissions together through Dexter and reports the
 * result to the caller's optional granted or declined callback. When a rationale is called for,
 * the request is cancelled. If there is no declined callback, showRationale's dialog appears
 * instead, and its button calls checkPermissions again.
 */
package com.calbera.app.ui.utils;

import android.Manifest;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.calbera.app.R;

import java.util.List;

public class CalberaRequireBle {
    private final Context context;
    private final OnPermissionGranted onPermissionGranted;
    private final OnPermissionDeclined onPermissionDeclined;

    public CalberaRequireBle(Context context, OnPermissionGranted onPermissionGranted, OnPermissionDeclined onPermissionDeclined) {
        this.context = context;
        this.onPermissionGranted = onPermissionGranted;
        this.onPermissionDeclined = onPermissionDeclined;
    }

    public void checkPermissions() {
        Dexter
                .withContext(context)
                .withPermissions(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Runs after any completed check; granted() follows only when every permission
                // is granted, declined() otherwise, also after a rationale cancelled below.
                if (report.areAllPermissionsGranted()) {
                    // Both callbacks may be null, in which case that outcome is ignored.
                    if (onPermissionGranted != null) onPermissionGranted.granted();
                } else if (onPermissionDeclined != null) {
                    onPermissionDeclined.declined();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Cancelling ends the request as denied, so declined() runs from
                // onPermissionsChecked; a declined callback replaces the built-in rationale dialog.
                token.cancelPermissionRequest();
                if (onPermissionDeclined == null) showRationale();
            }
        }).check();
    }

    /**
     * This can also be called directly. Each tap of its button starts a new request, so the dialog
     * can come back while the rationale case keeps arising and no declined callback is set.
     */
    public void showRationale() {
        new MaterialDialog.Builder(context)
                .content(R.string.android_bluetooth_permission_description)
                .positiveText(R.string.connect_device_location_enable_button)
                .positiveColorRes(R.color.colorPrimary)
                .onPositive((dialog, which) ->
                        checkPermissions()
                ).show();
    }


    public interface OnPermissionGranted {
        void granted();
    }

    public interface OnPermissionDeclined {
        void declined();
    }
}
