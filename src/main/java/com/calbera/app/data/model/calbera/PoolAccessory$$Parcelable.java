/*
 * Lets Android parcel a PoolAccessory through the Parceler library. The wrapper holds one
 * instance; writeToParcel and CREATOR start the static write and read with a fresh
 * IdentityCollection. Those statics walk the fields in one fixed order and pass configuration,
 * equipment and type to their own wrappers with the same collection. The collection gives each
 * object an integer key, so an object met again in the same parcel is written as its key alone and
 * read back as the same instance.
 */
package com.calbera.app.data.model.calbera;

import android.os.Parcel;
import android.os.Parcelable;

import com.calbera.app.data.model.calbera.pools.PoolEquipment$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PoolAccessory$$Parcelable
    implements Parcelable, ParcelWrapper<com.calbera.app.data.model.calbera.PoolAccessory>
{

    /**
     * Instance handed in by the constructor and returned unchanged by getParcel.
     */
    private com.calbera.app.data.model.calbera.PoolAccessory poolAccessory$$0;

    public PoolAccessory$$Parcelable(com.calbera.app.data.model.calbera.PoolAccessory PoolAccessory$$2)
    {
        poolAccessory$$0 = PoolAccessory$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        // A new collection per top-level write, so back-references only span this one parcel.
        write(poolAccessory$$0, parcel$$0, flags, new IdentityCollection());
    }

    //!CHECKSTYLE:OFF
    public static void write(com.calbera.app.data.model.calbera.PoolAccessory poolAccessory$$5, android.os.Parcel parcel$$3, int flags$$1, org.parceler.IdentityCollection identity$$5)
    {
        // getKey returns -1 for an object not yet written into this collection.
        int identityKey$$1 = identity$$5.getKey(poolAccessory$$5);
        if ( identityKey$$1 != -1) {
        // Already written: only its key goes out, and read returns the earlier instance for it.
        parcel$$3.writeInt(identityKey$$1);
        } else {
        // put assigns and returns a new key, written first because read always starts with one
        // int.
        parcel$$3.writeInt(identity$$5.put(poolAccessory$$5));
        // Field order here must match read exactly: serialNumber, configuration, installationDate,
        // equipment, id, type; moving one shifts every later value.
        parcel$$3.writeString(poolAccessory$$5.serialNumber);
        PoolAccessory$PoolAccessoryConfiguration$$Parcelable.write(poolAccessory$$5.configuration, parcel$$3, flags$$1, identity$$5);
        parcel$$3.writeString(poolAccessory$$5.installationDate);
        PoolEquipment$$Parcelable.write(poolAccessory$$5.equipment, parcel$$3, flags$$1, identity$$5);
        parcel$$3.writeInt(poolAccessory$$5.id);
        PoolAccessory$PoolAccessoryType$$Parcelable.write(poolAccessory$$5.type, parcel$$3, flags$$1, identity$$5);
        }
    }
    //!CHECKSTYLE:ON

    @Override
    public com.calbera.app.data.model.calbera.PoolAccessory getParcel()
    {
        return poolAccessory$$0;
    }

    /**
     * Android finds this static field by the name CREATOR when rebuilding the wrapper from a
     * parcel.
     */
    public static final Parcelable.Creator<PoolAccessory$$Parcelable> CREATOR = new Parcelable.Creator<PoolAccessory$$Parcelable>()
    {

        @Override
        public PoolAccessory$$Parcelable createFromParcel(Parcel parcel$$1)
        {
            return new PoolAccessory$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        @Override
        public PoolAccessory$$Parcelable[] newArray(int size)
        {
            return new PoolAccessory$$Parcelable[size];
        }

    };

    @Override
    public int describeContents()
    {
        // 0 declares that no file descriptors are carried.
        return 0;
    }

    //Yes, we are using linebreak in this function
    //!CHECKSTYLE:OFF
    public static com.calbera.app.data.model.calbera.PoolAccessory read(
                                                                          android.os.Parcel parcel$$4,
                                                                          org.parceler.IdentityCollection identity$$7)
    {
        // Key written by write; known keys are back-references.
        int id$$1 = parcel$$4.readInt();
        if ( identity$$7.containsKey(id$$1)) {
            // A reserved key has no finished object yet, so meeting it again means the object
            // refers to itself while still being built.
            if ( identity$$7.isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.calbera.app.data.model.calbera.PoolAccessory) identity$$7.get(id$$1);
        }
        // Reserves a key and registers the empty instance before any field is read, so nested
        // wrappers sharing this collection resolve references to it instead of recursing.
        int id$$2 = identity$$7.reserve();
        com.calbera.app.data.model.calbera.PoolAccessory poolAccessory$$1;
        // @formatter:off
        com.calbera.app.data.model.calbera.PoolAccessory poolAccessory$$3 = new com.calbera.app.data.model.calbera.PoolAccessory();
        identity$$7.put(id$$2, poolAccessory$$3);
        poolAccessory$$3.serialNumber = parcel$$4.readString();
        poolAccessory$$3.configuration = PoolAccessory$PoolAccessoryConfiguration$$Parcelable.read(parcel$$4, identity$$7);
        poolAccessory$$3.installationDate = parcel$$4.readString();
        poolAccessory$$3.equipment = PoolEquipment$$Parcelable.read(parcel$$4, identity$$7);
        poolAccessory$$3.id = parcel$$4.readInt();
        poolAccessory$$3.type = PoolAccessory$PoolAccessoryType$$Parcelable.read(parcel$$4, identity$$7);
        poolAccessory$$1 = poolAccessory$$3;
        // @formatter:on
        identity$$7.put(id$$1, poolAccessory$$1);
        // The instance is also stored under the key read from the parcel, so later back-references
        // to it in the same parcel resolve to this object.
        return poolAccessory$$1;
    }
    //!CHECKSTYLE:ON
}
