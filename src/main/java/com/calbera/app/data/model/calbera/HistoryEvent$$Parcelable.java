/*
 * Writes a HistoryEvent to a Parcel and rebuilds it with the same Parceler identity scheme. Each
 * instance gets a key, a repeat is written as its key alone, and read returns the earlier object
 * for a known key. After a new key come the device type as a nullable string and then the
 * LogEvent, whose writing and reading go to LogEvent$$Parcelable with the same IdentityCollection.
 */
package com.calbera.app.data.model.calbera;

import android.os.Parcel;
import android.os.Parcelable;

import com.calbera.app.data.model.cards.common.LogEvent$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HistoryEvent$$Parcelable implements Parcelable, ParcelWrapper<HistoryEvent> {

    public static final Creator<HistoryEvent$$Parcelable> CREATOR = new Creator<HistoryEvent$$Parcelable>() {
        @Override
        public HistoryEvent$$Parcelable createFromParcel(Parcel parcel) {
            return new HistoryEvent$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public HistoryEvent$$Parcelable[] newArray(int size) {
            return new HistoryEvent$$Parcelable[size];
        }
    };

    private HistoryEvent historyEvent$$0;

    public HistoryEvent$$Parcelable(HistoryEvent historyEvent$$2) {
        this.historyEvent$$0 = historyEvent$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(historyEvent$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(HistoryEvent historyEvent$$1, Parcel parcel$$3, int flags,
                             IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1.getKey(historyEvent$$1);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            int identity$$2 = identityMap$$1.put(historyEvent$$1);
            parcel$$3.writeInt(identity$$2);
            // The enum travels as its name(), with null written for a missing value, so renaming a
            // DeviceType constant makes a parcel that holds the old name fail in read.
            DeviceType device$$type$$1 = historyEvent$$1.deviceType;
            if (device$$type$$1 == null) {
                parcel$$3.writeString(null);
            } else {
                parcel$$3.writeString(device$$type$$1.name());
            }
            // Must stay after the device type, since read takes the string first and then hands
            // the rest to LogEvent$$Parcelable.read.
            LogEvent$$Parcelable.write(historyEvent$$1.sourceEvent, parcel$$3, flags, identityMap$$1);
        }
    }

    @Override
    public HistoryEvent getParcel() {
        return historyEvent$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static HistoryEvent read(Parcel parcel$$5, IdentityCollection identityMap$$3) {
        int identity$$3 = parcel$$5.readInt();
        if (identityMap$$3.containsKey(identity$$3)) {
            if (identityMap$$3.isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building " +
                                                           "Parcelable and deseralization cannot " +
                                                           "continue.  This error is most likely " +
                                                           "due to using @ParcelConstructor or " +
                                                           "@ParcelFactory.");
            }
            return (HistoryEvent) identityMap$$3.get(identity$$3);
        } else {
            // The new instance is registered under a reserved key before its fields are read, so a
            // nested reference back to it resolves to this same object.
            int identity$$4 = identityMap$$3.reserve();
            HistoryEvent historyEvent$$3 = new HistoryEvent();
            identityMap$$3.put(identity$$4, historyEvent$$3);
            String device$$type$$3 = parcel$$5.readString();
            // Enum.valueOf throws IllegalArgumentException for a name that matches no DeviceType
            // constant.
            historyEvent$$3.deviceType =
                    (device$$type$$3 == null) ? null : Enum.valueOf(DeviceType.class,
                                                                    device$$type$$3);
            historyEvent$$3.sourceEvent = LogEvent$$Parcelable.read(parcel$$5, identityMap$$3);
            identityMap$$3.put(identity$$3, historyEvent$$3);
            return historyEvent$$3;
        }
    }
}
