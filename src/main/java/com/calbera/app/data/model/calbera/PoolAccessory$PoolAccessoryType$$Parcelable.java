/*
 * Parcels a PoolAccessoryType for Parceler, standalone through writeToParcel and CREATOR or nested
 * from the PoolAccessory wrapper through the static write and read. An identity key goes first so
 * a type shared in one parcel is written once and read back as one instance. The label is written
 * as a string and the category as its enum constant name, a null category being written as a null
 * string.
 */
package com.calbera.app.data.model.calbera;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PoolAccessory$PoolAccessoryType$$Parcelable
    implements Parcelable, ParcelWrapper<com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryType>
{

    /**
     * Instance handed in by the constructor and returned by getParcel.
     */
    private com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryType poolAccessoryType$$0;

    public PoolAccessory$PoolAccessoryType$$Parcelable(com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryType PoolAccessoryType$$2)
    {
        poolAccessoryType$$0 = PoolAccessoryType$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        // Fresh collection: keys are only meaningful within this parcel.
        write(poolAccessoryType$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryType poolAccessoryType$$3, android.os.Parcel parcel$$1, int flags$$1, org.parceler.IdentityCollection identity$$4)
    {
        // -1 means the type has not yet been written in this collection.
        int identityKey$$1 = identity$$4.getKey(poolAccessoryType$$3);
        if ( identityKey$$1 != -1) {
        // Repeat occurrence: only the key is written.
        parcel$$1.writeInt(identityKey$$1);
        } else {
        // New key, then label, then category name; read consumes them in the same order.
        parcel$$1.writeInt(identity$$4.put(poolAccessoryType$$3));
        parcel$$1.writeString(poolAccessoryType$$3.label);
        com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryCategory category$$1 = poolAccessoryType$$3.category;
        // The constant's name is stored, not its ordinal, so reordering the constants keeps old
        // data readable while renaming one does not.
        parcel$$1.writeString(category$$1 == null?null:category$$1.name());
        }
    }

    @Override
    public com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryType getParcel()
    {
        return poolAccessoryType$$0;
    }

    /**
     * Android locates this static field by name when unparceling.
     */
    public static final Parcelable.Creator<PoolAccessory$PoolAccessoryType$$Parcelable> CREATOR = new Parcelable.Creator<PoolAccessory$PoolAccessoryType$$Parcelable>()
    {

        @Override
        public PoolAccessory$PoolAccessoryType$$Parcelable createFromParcel(Parcel parcel$$1)
        {
            return new PoolAccessory$PoolAccessoryType$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        @Override
        public PoolAccessory$PoolAccessoryType$$Parcelable[] newArray(int size)
        {
            return new PoolAccessory$PoolAccessoryType$$Parcelable[size];
        }

    };

    @Override
    public int describeContents()
    {
        // 0: nothing such as a file descriptor needs special handling.
        return 0;
    }

    //Yes, we are using linebreak in this function
    //!CHECKSTYLE:OFF
    public static com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryType read(
                                                                                            android.os.Parcel parcel$$4,
                                                                                            org.parceler.IdentityCollection identity$$7)
    {
        // Key from write; a known key returns the earlier instance.
        int id$$1 = parcel$$4.readInt();
        if ( identity$$7.containsKey(id$$1)) {
            // Reserved with no finished object means the type is being built and refers back to
            // itself.
            if ( identity$$7.isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryType) identity$$7.get(id$$1);
        }
        // Reserve a key and register the empty instance before its fields are read.
        int id$$2 = identity$$7.reserve();
        com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryType poolAccessoryType$$1;
        // @formatter:off
        com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryType poolAccessoryType$$3 = new com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryType();
        identity$$7.put(id$$2, poolAccessoryType$$3);
        poolAccessoryType$$3.label = parcel$$4.readString();
        String enumName$$6 = parcel$$4.readString();
        // A null string gives a null category; otherwise Enum.valueOf looks up the constant and
        // throws IllegalArgumentException for a name with no matching constant, such as TEMP after
        // a rename.
        poolAccessoryType$$3.category = enumName$$6 == null?null:Enum.valueOf(PoolAccessory.PoolAccessoryCategory.class, enumName$$6);
        poolAccessoryType$$1 = poolAccessoryType$$3;
        // @formatter:on
        identity$$7.put(id$$1, poolAccessoryType$$1);
        // Also stored under the parcel's key so later back-references get this instance.
        return poolAccessoryType$$1;
    }
    //!CHECKSTYLE:ON
}
