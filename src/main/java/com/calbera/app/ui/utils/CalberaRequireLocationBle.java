/*
 * Checks first that the GPS location provider is on. If it is off, it shows a dialog that leads to
 * the system location settings and stops there. Only with the provider on does it ask Dexter for
 * ACCESS_FINE_LOCATION, reporting the result to the optional granted or declined callback. Nothing
 * here resumes the request after the user turns location on, so the caller must call
 * checkPermissions again.
 */
package com.calbera.app.ui.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.calbera.app.R;

public class CalberaRequireLocationBle {
    private final Context context;
    private final OnPermissionGranted onLocationGranted;
    private final OnPermissionDeclined onPermissionDeclined;

    public CalberaRequireLocationBle(Context context, OnPermissionGranted onLocationGranted, OnPermissionDeclined onPermissionDeclined) {
        this.context = context;
        this.onLocationGranted = onLocationGranted;
        this.onPermissionDeclined = onPermissionDeclined;
    }

    public void checkPermissions() {
        // No permission is requested while the provider is off, so neither callback fires in this
        // case.
        if (!locationServiceEnabled()) {
            enableLocation();
            return;
        }

        Dexter
                .withContext(context)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new BasePermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        if (onLocationGranted != null) {
                            onLocationGranted.granted();
                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A denial ends the check; the caller hears of it through its declined
                        // callback, if it gave one.
                        if (onPermissionDeclined != null) {
                            onPermissionDeclined.declined();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // With a declined callback, the request is cancelled, which Dexter reports
                        // as a denial. Otherwise the permission is asked again, and the rationale
                        // shown is the location-services dialog.
                        if (onPermissionDeclined != null) {
                            token.cancelPermissionRequest();
                            return;
                        }

                        // Lets the system prompt appear again; its answer still arrives in
                        // onPermissionGranted or onPermissionDenied.
                        token.continuePermissionRequest();
                        enableLocation();
                    }
                }).check();
    }

    public void enableLocation() {
        new MaterialDialog.Builder(context)
                .title(R.string.connect_device_location_disabled_title)
                .content(R.string.connect_device_location_disabled_description)
                .positiveText(R.string.connect_device_location_enable_button)
                .positiveColorRes(R.color.colorPrimary)
                .onPositive((dialog, which) -> {
                    // Opens the system location settings screen; the dialog does not watch for the
                    // setting to change.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(intent);
                }).show();
    }

    private boolean locationServiceEnabled() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as disabled, and only the GPS provider is checked, so
        // location from the network alone counts as off.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public interface OnPermissionGranted {
        void granted();
    }

    public interface OnPermissionDeclined {
        void declined();
    }
}
