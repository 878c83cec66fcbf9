/*
 * Looks up each view of a device list row inside the row's root view and stores it in the matching
 * field of a DeviceAddedViewHolder, then clears those fields again on unbind. The constructor
 * fills every field at once. unbind can run only once, because it sets the target reference to
 * null before clearing the fields and a second call finds it null and throws.
 */
package com.calbera.app.ui.profile.devices.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class DeviceAddedListItem$DeviceAddedViewHolder_ViewBinding implements Unbinder {

    /**
     * Refers to the view holder from construction until unbind, which sets it to null so that a
     * repeated unbind can be detected.
     */
    private DeviceAddedListItem.DeviceAddedViewHolder target;

    public DeviceAddedListItem$DeviceAddedViewHolder_ViewBinding(DeviceAddedListItem.DeviceAddedViewHolder target, View source) {
        this.target = target;

        // Butter Knife's required-view helpers throw if the id is absent from the layout or if the
        // view has the wrong type, and the quoted string names the field in that error message.
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
        target.deviceSerialNumber = Utils.findRequiredViewAsType(source, R.id.deviceSerialNumber, "field 'deviceSerialNumber'", TextView.class);
        target.firmwareVersion = Utils.findRequiredViewAsType(source, R.id.firmwareVersion, "field 'firmwareVersion'", TextView.class);
        // The separator, the two loaders and the progress bar are looked up without a type cast,
        // so any view class placed at these ids is accepted.
        target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
        target.bleOffline = Utils.findRequiredViewAsType(source, R.id.bleOffline, "field 'bleOffline'", ImageView.class);
        target.enableSwitch = Utils.findRequiredViewAsType(source, R.id.enableSwitch, "field 'enableSwitch'", SwitchCompat.class);
        target.firmwareVersionLoader = Utils.findRequiredView(source, R.id.firmwareVersionLoader, "field 'firmwareVersionLoader'");
        target.deviceSerialNumberLoader = Utils.findRequiredView(source, R.id.deviceSerialNumberLoader, "field 'deviceSerialNumberLoader'");
        target.deviceProgressBar = Utils.findRequiredView(source, R.id.deviceProgressBar, "field 'deviceProgressBar'");
    }

    @Override
    public void unbind() {
        DeviceAddedListItem.DeviceAddedViewHolder target = this.target;
        // The target is copied to a local and checked before the field is cleared, so the holder's
        // fields can still be nulled through the local afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceName = null;
        target.deviceSerialNumber = null;
        target.firmwareVersion = null;
        target.separator = null;
        target.bleOffline = null;
        target.enableSwitch = null;
        target.firmwareVersionLoader = null;
        target.deviceSerialNumberLoader = null;
        target.deviceProgressBar = null;
    }

}
