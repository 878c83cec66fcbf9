/*
 * Holds the sensor setup and current states for the electrolyzer card: an Integer code for the
 * debit sensor, the shutter contact type and two boolean states. The nested ContactType maps the
 * numeric keys used in card data to constants with a display string resource.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.R;

public class ElectrolyzerSensors extends ElectrolyzerCardAttribute {
    public Integer debitSensorPresence;
    public ContactType shutterSensorPresence;
    public boolean debitSensorState;

    public boolean shutterSensorState;

    public ElectrolyzerSensors() {
    }

    public ElectrolyzerSensors(Integer debitSensorPresence, ContactType shutterSensorPresence, boolean debitSensorState, boolean shutterSensorState) {
        this.debitSensorPresence = debitSensorPresence;
        this.shutterSensorPresence = shutterSensorPresence;
        this.debitSensorState = debitSensorState;
        this.shutterSensorState = shutterSensorState;
    }

    @Override
    public String toString() {
        return "\ndebitSensorPresence = " + debitSensorPresence +
                "\nshutterSensorPresence = " + shutterSensorPresence +
                "\ndebitSensorState = " + debitSensorState +
                "\nshutterSensorState = " + shutterSensorState;
    }

    public enum ContactType {
        MANUAL(0, R.string.shutter_contact_manual),
        STANDARD(1, R.string.shutter_contact_standard),
        INVERTED(2, R.string.shutter_contact_inverted);

        public final int key;
        public final int nameRes;

        ContactType(final int key, final int nameRes) {
            this.key = key;
            this.nameRes = nameRes;
        }

        /**
         * This scans the three constants in turn. Any key other than 0, 1 or 2 (for example 7 or
         * -1) falls back to MANUAL instead of failing, so an unknown device value is shown as
         * manual.
         */
        public static ContactType forKey(final int key) {
            for (ContactType contactType : values()) {
                if (contactType.key == key) {
                    return contactType;
                }
            }
            return MANUAL;
        }
    }
}
