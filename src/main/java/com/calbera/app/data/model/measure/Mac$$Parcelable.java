/*
 * Carries a Mac across an Android Parcel. write puts an identity number and, only for a Mac not
 * yet written in the current pass, its six octet ints. read returns the Mac already rebuilt for a
 * repeated number, or builds a new one from the six ints. The identity map passed to both keeps
 * repeated references to one Mac as one object.
 */
package com.calbera.app.data.model.measure;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Mac$$Parcelable
    implements Parcelable, ParcelWrapper<Mac>
{

    private Mac mac$$0;
    public final static Creator<Mac$$Parcelable> CREATOR = new Creator<Mac$$Parcelable>() {


        @Override
        public Mac$$Parcelable createFromParcel(Parcel parcel$$0) {
            // A fresh identity map for each top-level read.
            return new Mac$$Parcelable(Mac$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public Mac$$Parcelable[] newArray(int size) {
            return new Mac$$Parcelable[size] ;
        }

    }
    ;

    public Mac$$Parcelable(Mac mac$$2) {
        mac$$0 = mac$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(mac$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(Mac mac$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(mac$$1);
        if (identity$$0 != -1) {
            // Repeat reference: only the number is written, and read returns the same Mac.
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(mac$$1));
            // Octets go out in the order 3, 2, 1, 0, 5, 4; read assigns them in that same order,
            // so changing one side alone would swap octets.
            parcel$$2 .writeInt(mac$$1.address3);
            parcel$$2 .writeInt(mac$$1.address2);
            parcel$$2 .writeInt(mac$$1.address1);
            parcel$$2 .writeInt(mac$$1.address0);
            parcel$$2 .writeInt(mac$$1.address5);
            parcel$$2 .writeInt(mac$$1.address4);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Mac getParcel() {
        return mac$$0;
    }

    public static Mac read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                // A reserved number means this Mac is still being built, so reaching it again is a
                // loop.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Mac) identityMap$$1 .get(identity$$1));
        } else {
            int key$$0 = identityMap$$1 .reserve();
            Mac mac$$2 = new Mac();
            // Stored under the reserved key before its fields are read.
            identityMap$$1 .put(key$$0, mac$$2);
            mac$$2.address3 = parcel$$3 .readInt();
            mac$$2.address2 = parcel$$3 .readInt();
            mac$$2.address1 = parcel$$3 .readInt();
            mac$$2.address0 = parcel$$3 .readInt();
            mac$$2.address5 = parcel$$3 .readInt();
            mac$$2.address4 = parcel$$3 .readInt();
            identityMap$$1 .put(identity$$1, mac$$2);
            return mac$$2;
        }
    }

}
