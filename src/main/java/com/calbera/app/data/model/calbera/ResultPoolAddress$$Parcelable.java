/*
 * Parcels a ResultPoolAddress for Parceler, either on its own through writeToParcel and CREATOR or
 * through the static write and read. An identity key is exchanged first so a repeated address in
 * one parcel is written once and read back as the same instance. After that come the address
 * string and the two coordinates. Latitude and longitude are primitive doubles, so they need no
 * null marker, unlike the boxed fields of other wrappers.
 */
package com.calbera.app.data.model.calbera;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ResultPoolAddress$$Parcelable
    implements Parcelable, ParcelWrapper<com.calbera.app.data.model.calbera.ResultPoolAddress>
{

    /**
     * Instance handed in by the constructor and returned by getParcel.
     */
    private com.calbera.app.data.model.calbera.ResultPoolAddress resultPoolAddress$$0;

    public ResultPoolAddress$$Parcelable(com.calbera.app.data.model.calbera.ResultPoolAddress ResultPoolAddress$$2)
    {
        resultPoolAddress$$0 = ResultPoolAddress$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        // Fresh collection, so keys only refer to objects in this parcel.
        write(resultPoolAddress$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.calbera.app.data.model.calbera.ResultPoolAddress resultPoolAddress$$3, android.os.Parcel parcel$$1, int flags$$1, org.parceler.IdentityCollection identity$$4)
    {
        // -1 means not yet written in this collection.
        int identityKey$$1 = identity$$4.getKey(resultPoolAddress$$3);
        if ( identityKey$$1 != -1) {
        // Back-reference: only the key is written.
        parcel$$1.writeInt(identityKey$$1);
        } else {
        // New key, then address, latitude and longitude, the exact order read uses.
        parcel$$1.writeInt(identity$$4.put(resultPoolAddress$$3));
        parcel$$1.writeString(resultPoolAddress$$3.address);
        parcel$$1.writeDouble(resultPoolAddress$$3.latitude);
        parcel$$1.writeDouble(resultPoolAddress$$3.longitude);
        }
    }

    @Override
    public com.calbera.app.data.model.calbera.ResultPoolAddress getParcel()
    {
        return resultPoolAddress$$0;
    }

    /**
     * Android finds this static field by name to rebuild the wrapper.
     */
    public static final Parcelable.Creator<ResultPoolAddress$$Parcelable> CREATOR = new Parcelable.Creator<ResultPoolAddress$$Parcelable>()
    {

        @Override
        public ResultPoolAddress$$Parcelable createFromParcel(Parcel parcel$$1)
        {
            return new ResultPoolAddress$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        @Override
        public ResultPoolAddress$$Parcelable[] newArray(int size)
        {
            return new ResultPoolAddress$$Parcelable[size];
        }

    };

    @Override
    public int describeContents()
    {
        // 0: no file descriptors are carried.
        return 0;
    }

    //Yes, we are using linebreak in this function
    //!CHECKSTYLE:OFF
    public static com.calbera.app.data.model.calbera.ResultPoolAddress read(
                                                                              android.os.Parcel parcel$$4,
                                                                              org.parceler.IdentityCollection identity$$7)
    {
        // Key from write; a known key returns the earlier instance.
        int id$$1 = parcel$$4.readInt();
        if ( identity$$7.containsKey(id$$1)) {
            // Reserved but unfinished means a self-reference while the address is being built.
            if ( identity$$7.isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.calbera.app.data.model.calbera.ResultPoolAddress) identity$$7.get(id$$1);
        }
        // Reserve a key and register the empty instance before reading its fields.
        int id$$2 = identity$$7.reserve();
        com.calbera.app.data.model.calbera.ResultPoolAddress resultPoolAddress$$1;
        // @formatter:off
        com.calbera.app.data.model.calbera.ResultPoolAddress resultPoolAddress$$3 = new com.calbera.app.data.model.calbera.ResultPoolAddress();
        identity$$7.put(id$$2, resultPoolAddress$$3);
        resultPoolAddress$$3.address = parcel$$4.readString();
        resultPoolAddress$$3.latitude = parcel$$4.readDouble();
        resultPoolAddress$$3.longitude = parcel$$4.readDouble();
        resultPoolAddress$$1 = resultPoolAddress$$3;
        // @formatter:on
        identity$$7.put(id$$1, resultPoolAddress$$1);
        // Also stored under the parcel's key so later back-references resolve to it.
        return resultPoolAddress$$1;
    }
    //!CHECKSTYLE:ON
}
