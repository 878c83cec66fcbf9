/*
 * Writes a HistoryMeasure to a Parcel and rebuilds it with the same Parceler identity scheme as
 * the other wrappers: a key per instance, a repeat written as its key alone, and a known key read
 * back as the object already built. After a new key come date, sourceTimestamp, subType name, type
 * name and value, and read takes them in that same order.
 */
package com.calbera.app.data.model.calbera;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HistoryMeasure$$Parcelable implements Parcelable, ParcelWrapper<HistoryMeasure> {

    public static final Creator<HistoryMeasure$$Parcelable> CREATOR = new Creator<HistoryMeasure$$Parcelable>() {
        @Override
        public HistoryMeasure$$Parcelable createFromParcel(Parcel parcel) {
            return new HistoryMeasure$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public HistoryMeasure$$Parcelable[] newArray(int size) {
            return new HistoryMeasure$$Parcelable[size];
        }
    };

    private HistoryMeasure historyMeasure$$0;

    public HistoryMeasure$$Parcelable(HistoryMeasure historyMeasure$$2) {
        this.historyMeasure$$0 = historyMeasure$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(historyMeasure$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(HistoryMeasure historyMeasure$$1, Parcel parcel$$3, int flags,
                             IdentityCollection identityMap$$1) {
        // getKey returns -1 for an instance not yet written in this pass; any other key means the
        // measure is already in the parcel, so only the key is written.
        int identity$$1 = identityMap$$1.getKey(historyMeasure$$1);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            int identity$$2 = identityMap$$1.put(historyMeasure$$1);
            parcel$$3.writeInt(identity$$2);
            parcel$$3.writeString(historyMeasure$$1.date);
            parcel$$3.writeInt(historyMeasure$$1.sourceTimestamp);
            // Both enums travel as name() strings, with null for a missing value, so renaming a
            // HistoryMeasureType or DeviceType constant breaks reading a parcel that holds the old
            // name.
            HistoryMeasureType subType$$1 = historyMeasure$$1.subType;
            if (subType$$1 == null) {
                parcel$$3.writeString(null);
            } else {
                parcel$$3.writeString(subType$$1.name());
            }
            DeviceType type$$1 = historyMeasure$$1.type;
            if (type$$1 == null) {
                parcel$$3.writeString(null);
            } else {
                parcel$$3.writeString(type$$1.name());
            }
            parcel$$3.writeFloat(historyMeasure$$1.value);
        }
    }

    @Override
    public HistoryMeasure getParcel() {
        return historyMeasure$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static HistoryMeasure read(Parcel parcel$$5, IdentityCollection identityMap$$3) {
        int identity$$3 = parcel$$5.readInt();
        if (identityMap$$3.containsKey(identity$$3)) {
            if (identityMap$$3.isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building " +
                                                           "Parcelable and deseralization cannot " +
                                                           "continue.  This error is most likely " +
                                                           "due to using @ParcelConstructor or " +
                                                           "@ParcelFactory.");
            }
            return (HistoryMeasure) identityMap$$3.get(identity$$3);
        } else {
            // The empty measure is registered under a reserved key before any field is read, so
            // later references to the same key find this object.
            int identity$$4 = identityMap$$3.reserve();
            HistoryMeasure historyMeasure$$3 = new HistoryMeasure();
            identityMap$$3.put(identity$$4, historyMeasure$$3);
            historyMeasure$$3.date = parcel$$5.readString();
            historyMeasure$$3.sourceTimestamp = parcel$$5.readInt();
            // The read order mirrors write, subType before type; swapping them would hand each
            // name to the other enum's valueOf, which throws for a name it lacks.
            String subType$$3 = parcel$$5.readString();
            historyMeasure$$3.subType =
                    (subType$$3 == null) ? null : Enum.valueOf(HistoryMeasureType.class,
                                                               subType$$3);
            String type$$3 = parcel$$5.readString();
            historyMeasure$$3.type =
                    (type$$3 == null) ? null : Enum.valueOf(DeviceType.class, type$$3);
            historyMeasure$$3.value = parcel$$5.readFloat();
            // Registers the finished measure under the key read from the parcel, which later reads
            // of the same key return.
            identityMap$$3.put(identity$$3, historyMeasure$$3);
            return historyMeasure$$3;
        }
    }
}
