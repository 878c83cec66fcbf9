/*
 * Holds one row of the accessories list: a string resource for its label, its device type, the
 * installed pool accessory if any, and whether its serial can be typed by hand. It is
 * Parceler-annotated so it can travel in an intent bundle to the scanner and back.
 */
package com.calbera.app.ui.profile.accessories;

import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.PoolAccessory;

import org.parceler.Parcel;

@Parcel
public class UIAccessory {

    public int nameRes;
    public DeviceType type;
    /**
     * Null when nothing of this type is installed; the presenter fills it from the pool's
     * accessories.
     */
    public PoolAccessory attachedAccessory;
    /**
     * Defaults to true in every constructor; the activity overwrites it per type before display.
     */
    public boolean isEditable;

    public UIAccessory() {
        this.isEditable = true;
    }

    public UIAccessory(int nameRes, DeviceType type, PoolAccessory attachedAccessory) {
        this(nameRes, type, attachedAccessory, true);
    }

    public UIAccessory(int nameRes, DeviceType type, PoolAccessory attachedAccessory, boolean isEditable) {
        this.nameRes = nameRes;
        this.type = type;
        this.attachedAccessory = attachedAccessory;
        this.isEditable = isEditable;
    }

    @Override
    public boolean equals(Object obj) {
        if(!super.equals(obj))
            return false;
        final UIAccessory other = (UIAccessory) obj;
        return this.type == other.type
                && this.attachedAccessory == other.attachedAccessory
                && (other.attachedAccessory == null
                    || other.attachedAccessory.serialNumber.equals(this.attachedAccessory.serialNumber));
    }
}
