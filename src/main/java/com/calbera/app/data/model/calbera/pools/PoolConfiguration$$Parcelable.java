/*
 * Copies a PoolConfiguration into an Android Parcel and rebuilds it, following Parceler's wrapper
 * contract. writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the
 * static write and read. Other wrappers can call those with a shared collection, so an instance
 * met twice is written once and afterwards referred to only by its integer key. read must consume
 * the fields in exactly the order write emits them.
 */
package com.calbera.app.data.model.calbera.pools;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class PoolConfiguration$$Parcelable
        implements Parcelable, ParcelWrapper<PoolConfiguration> {

  /**
   * The wrapped instance as passed to the constructor; getParcel returns it unchanged.
   */
  private PoolConfiguration poolConfiguration$$0;

  public PoolConfiguration$$Parcelable(PoolConfiguration poolConfiguration$$2) {
    poolConfiguration$$0 = poolConfiguration$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(poolConfiguration$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(PoolConfiguration poolConfiguration$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey returns -1 for an instance not yet seen in this collection. Otherwise only its key is
    // written, and read hands back the earlier instance for that key.
    int identity$$0 = identityMap$$0.getKey(poolConfiguration$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
      return;
    }
    // put assigns a new key, which is written ahead of the fields; read later registers the
    // rebuilt object under this same key.
    parcel$$1.writeInt(identityMap$$0.put(poolConfiguration$$1));
    parcel$$1.writeFloat(poolConfiguration$$1.surface);
    // Enums travel by name, with null written as a null string, so a null field stays null after
    // the round trip.
    parcel$$1.writeString(poolConfiguration$$1.shape == null ? null : poolConfiguration$$1.shape.name());
    // The boolean is written as 1 or 0, and read treats only 1 as true.
    parcel$$1.writeInt(poolConfiguration$$1.stairs ? 1 : 0);
    parcel$$1.writeInt(poolConfiguration$$1.maxDebit);
    parcel$$1.writeFloat(poolConfiguration$$1.length);
    parcel$$1.writeInt(poolConfiguration$$1.minDebit);
    parcel$$1.writeFloat(poolConfiguration$$1.depthLow);
    parcel$$1.writeString(poolConfiguration$$1.pumpType == null ? null : poolConfiguration$$1.pumpType.name());
    parcel$$1.writeInt(poolConfiguration$$1.filteringProcessTime);
    parcel$$1.writeFloat(poolConfiguration$$1.volume);
    parcel$$1.writeString(poolConfiguration$$1.cover == null ? null : poolConfiguration$$1.cover.name());
    parcel$$1.writeString(poolConfiguration$$1.filter == null ? null : poolConfiguration$$1.filter.name());
    parcel$$1.writeFloat(poolConfiguration$$1.width);
    parcel$$1.writeFloat(poolConfiguration$$1.depthHigh);
  }

  @Override
  public PoolConfiguration getParcel() {
    return poolConfiguration$$0;
  }

  public static PoolConfiguration read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A known key is either a finished instance, which is returned shared, or a reservation whose
    // object is still being built. In the second case the object refers to itself before it is
    // complete, and reading cannot go on.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PoolConfiguration) identityMap$$1.get(identity$$1);
    }
    PoolConfiguration poolConfiguration$$6;
    // The reservation slot is filled with the empty instance before any field is read. At the end
    // the instance is stored again under the key taken from the parcel.
    int reservation$$0 = identityMap$$1.reserve();

    PoolConfiguration poolConfiguration$$4 = new PoolConfiguration();
    identityMap$$1.put(reservation$$0, poolConfiguration$$4);
    // Fields are read in the same order write uses: surface, shape, stairs, maxDebit, length,
    // minDebit, depthLow, pumpType, filteringProcessTime, volume, cover, filter, width, depthHigh.
    // A new field must take the same position in both methods.
    poolConfiguration$$4.surface = parcel$$2.readFloat();
    String string$$0 = parcel$$2.readString();
    // A null name sets shape to null, replacing the UNKNOWN default from the field initializer.
    // Enum.valueOf throws IllegalArgumentException if no constant has the written name.
    poolConfiguration$$4.shape = string$$0 == null ? null : (PoolConfiguration.PoolShape) Enum.valueOf(PoolConfiguration.PoolShape.class, string$$0);
    poolConfiguration$$4.stairs = parcel$$2.readInt() == 1;
    poolConfiguration$$4.maxDebit = parcel$$2.readInt();
    poolConfiguration$$4.length = parcel$$2.readFloat();
    poolConfiguration$$4.minDebit = parcel$$2.readInt();
    poolConfiguration$$4.depthLow = parcel$$2.readFloat();
    String string$$1 = parcel$$2.readString();
    poolConfiguration$$4.pumpType = string$$1 == null ? null : (PoolConfiguration.PoolPumpType) Enum.valueOf(PoolConfiguration.PoolPumpType.class, string$$1);
    poolConfiguration$$4.filteringProcessTime = parcel$$2.readInt();
    poolConfiguration$$4.volume = parcel$$2.readFloat();
    String string$$2 = parcel$$2.readString();
    poolConfiguration$$4.cover = string$$2 == null ? null : (PoolConfiguration.PoolCover) Enum.valueOf(PoolConfiguration.PoolCover.class, string$$2);
    String string$$3 = parcel$$2.readString();
    poolConfiguration$$4.filter = string$$3 == null ? null : (PoolConfiguration.PoolFilter) Enum.valueOf(PoolConfiguration.PoolFilter.class, string$$3);
    poolConfiguration$$4.width = parcel$$2.readFloat();
    poolConfiguration$$4.depthHigh = parcel$$2.readFloat();
    poolConfiguration$$6 = poolConfiguration$$4;
    // Later occurrences of this key within the same parcel resolve to this instance.
    identityMap$$1.put(identity$$1, poolConfiguration$$6);
    return poolConfiguration$$6;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<PoolConfiguration$$Parcelable> CREATOR = new Parcelable.Creator<PoolConfiguration$$Parcelable>() {
    @Override
    public PoolConfiguration$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each top-level read gets its own IdentityCollection, so keys from different parcels never
      // mix.
      return new PoolConfiguration$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public PoolConfiguration$$Parcelable[] newArray(int size) {
      // The returned array holds only nulls.
      return new PoolConfiguration$$Parcelable[size];
    }
  };
}
