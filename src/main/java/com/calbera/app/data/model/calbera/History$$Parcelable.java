/*
 * Writes a History to an Android Parcel and rebuilds it, using Parceler's IdentityCollection so
 * that an instance met twice is stored once and read back as the same object. writeToParcel and
 * CREATOR each start a fresh IdentityCollection. The static write and read pass one collection
 * down into HistoryMeasure$$Parcelable and HistoryEvent$$Parcelable for the nested elements. read
 * must consume values in exactly the order write emits them: identity key, measure count and
 * measures, then event count and events.
 */
package com.calbera.app.data.model.calbera;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class History$$Parcelable implements Parcelable, ParcelWrapper<History> {

    public static final Creator<History$$Parcelable> CREATOR = new Creator<History$$Parcelable>() {
        @Override
        public History$$Parcelable createFromParcel(Parcel parcel) {
            return new History$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public History$$Parcelable[] newArray(int size) {
            return new History$$Parcelable[size];
        }
    };

    private History history$$0;

    public History$$Parcelable(History history$$2) {
        this.history$$0 = history$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(history$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * On a first visit this writes a new key followed by the fields. A later visit of the same
     * instance, for which getKey returns something other than -1, writes only its key. For
     * example, a History with two measures and null events writes its key, then 2, then the two
     * measure records, then -1.
     */
    public static void write(History history$$1, Parcel parcel$$3, int flags,
                             IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1.getKey(history$$1);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            int identity$$2 = identityMap$$1.put(history$$1);
            parcel$$3.writeInt(identity$$2);
            // A count of -1 marks a null list, so read can restore null rather than an empty list.
            if (history$$1.measures == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(history$$1.measures.size());
                for (HistoryMeasure object : history$$1.measures) {
                    HistoryMeasure$$Parcelable.write(object, parcel$$3, flags, identityMap$$1);
                }
            }
            if (history$$1.events == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(history$$1.events.size());
                for (HistoryEvent object : history$$1.events) {
                    HistoryEvent$$Parcelable.write(object, parcel$$3, flags, identityMap$$1);
                }
            }
        }
    }

    @Override
    public History getParcel() {
        return history$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static History read(Parcel parcel$$5, IdentityCollection identityMap$$3) {
        int identity$$3 = parcel$$5.readInt();
        // A key already seen returns the instance built earlier. A key that is only reserved means
        // that object is still being built, and the throw stops the recursion.
        if (identityMap$$3.containsKey(identity$$3)) {
            if (identityMap$$3.isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building " +
                                                           "Parcelable and deseralization cannot " +
                                                           "continue.  This error is most likely " +
                                                           "due to using @ParcelConstructor or " +
                                                           "@ParcelFactory.");
            }
            return (History) identityMap$$3.get(identity$$3);
        } else {
            // The empty History is registered before its lists are read, so nested reads that
            // refer back to it find it in the collection.
            int identity$$4 = identityMap$$3.reserve();
            History history$$3 = new History();
            identityMap$$3.put(identity$$4, history$$3);
            int elementCount$$1 = parcel$$5.readInt();
            ArrayList<HistoryMeasure> list$$1;
            // Any negative count restores null, matching the -1 written for a null list, while a
            // count of zero yields an empty list.
            if (elementCount$$1 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<>(elementCount$$1);
                for (int i = 0; i < elementCount$$1; i++) {
                    list$$1.add(HistoryMeasure$$Parcelable.read(parcel$$5, identityMap$$3));
                }
            }
            history$$3.measures = list$$1;
            int elementCount$$3 = parcel$$5.readInt();
            ArrayList<HistoryEvent> list$$3;
            if (elementCount$$3 < 0) {
                list$$3 = null;
            } else {
                list$$3 = new ArrayList<>(elementCount$$3);
                for (int i = 0; i < elementCount$$3; i++) {
                    list$$3.add(HistoryEvent$$Parcelable.read(parcel$$5, identityMap$$3));
                }
            }
            history$$3.events = list$$3;
            identityMap$$3.put(identity$$3, history$$3);
            return history$$3;
        }
    }
}
