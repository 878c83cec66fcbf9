/*
 * Parcels a PoolAccessoryConfiguration, either on its own through writeToParcel and CREATOR or
 * nested through the static write and read called by the PoolAccessory wrapper. Both statics first
 * exchange an identity key so a configuration shared in one parcel is written once. The two
 * nullable Float fields each get an int marker before the value so null survives the trip: volume
 * 12.5 is written as 1 then 12.5, while a null volume is written as -1 alone.
 */
package com.calbera.app.data.model.calbera;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PoolAccessory$PoolAccessoryConfiguration$$Parcelable implements Parcelable, ParcelWrapper<com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryConfiguration>
{

  /**
   * Instance handed in by the constructor and returned by getParcel.
   */
  private com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryConfiguration poolAccessoryConfiguration$$0;

  public PoolAccessory$PoolAccessoryConfiguration$$Parcelable(com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryConfiguration PoolAccessoryConfiguration$$2)
  {
    poolAccessoryConfiguration$$0 = PoolAccessoryConfiguration$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags)
  {
    // Fresh collection, so identity keys are local to this parcel.
    write(poolAccessoryConfiguration$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryConfiguration poolAccessoryConfiguration$$3, android.os.Parcel parcel$$1, int flags$$1, org.parceler.IdentityCollection identity$$4)
  {
    // -1 means this configuration has not been written in this collection yet.
    int identityKey$$1 = identity$$4.getKey(poolAccessoryConfiguration$$3);
    if ( identityKey$$1 != -1 ) {
      // Back-reference: the key alone, with no fields.
      parcel$$1.writeInt(identityKey$$1);
    } else {
      // New key first, then volume and current in that order, matching read.
      parcel$$1.writeInt(identity$$4.put(poolAccessoryConfiguration$$3));
      // Boxed Float may be null, and writeFloat needs a value, hence the marker int.
      if (poolAccessoryConfiguration$$3.volume == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeFloat(poolAccessoryConfiguration$$3.volume);
      }
      if (poolAccessoryConfiguration$$3.current == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeFloat(poolAccessoryConfiguration$$3.current);
      }
    }
  }

  @Override
  public com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryConfiguration getParcel()
  {
    return poolAccessoryConfiguration$$0;
  }

  /**
   * Android looks up this static field by name to rebuild the wrapper.
   */
  public static final Parcelable.Creator<PoolAccessory$PoolAccessoryConfiguration$$Parcelable> CREATOR = new Parcelable.Creator<PoolAccessory$PoolAccessoryConfiguration$$Parcelable>()
  {
    @Override
    public PoolAccessory$PoolAccessoryConfiguration$$Parcelable createFromParcel(Parcel parcel$$1)
    {
      return new PoolAccessory$PoolAccessoryConfiguration$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public PoolAccessory$PoolAccessoryConfiguration$$Parcelable[] newArray(int size)
    {
      return new PoolAccessory$PoolAccessoryConfiguration$$Parcelable[size];
    }
  };

  @Override
  public int describeContents()
  {
    // 0: no file descriptors in the contents.
    return 0;
  }

  public static com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryConfiguration read(android.os.Parcel parcel$$4, org.parceler.IdentityCollection identity$$7)
  {
    // Key written by write; a known key returns the earlier instance.
    int id$$1 = parcel$$4.readInt();
    if (identity$$7.containsKey(id$$1)) {
      // Reserved but unfinished means a self-reference during construction, which cannot be
      // resolved.
      if (identity$$7.isReserved(id$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryConfiguration) identity$$7.get(id$$1);
    }
    // The new instance is registered under a reserved key before its fields are read.
    int id$$2 = identity$$7.reserve();
    com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryConfiguration poolAccessoryConfiguration$$1;
    // @formatter:off
    com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryConfiguration poolAccessoryConfiguration$$3 = new com.calbera.app.data.model.calbera.PoolAccessory.PoolAccessoryConfiguration();
    identity$$7.put(id$$2, poolAccessoryConfiguration$$3);
    // Any negative marker reads as null and no float is consumed; a 1 is followed by the float
    // value.
    poolAccessoryConfiguration$$3.volume = parcel$$4.readInt() < 0 ? null : parcel$$4.readFloat();
    poolAccessoryConfiguration$$3.current = parcel$$4.readInt() < 0 ? null : parcel$$4.readFloat();
    poolAccessoryConfiguration$$1 = poolAccessoryConfiguration$$3;
    // @formatter:on
    identity$$7.put(id$$1, poolAccessoryConfiguration$$1);
    // The instance is also stored under the key from the parcel for later back-references.
    return poolAccessoryConfiguration$$1;
  }
}
