/*
 * Copies a PoolInvitation into an Android Parcel and rebuilds it through Parceler's wrapper
 * contract. The static write and read share an IdentityCollection, so the same instance is written
 * once and referenced by key after that. writeToParcel and CREATOR each start with an empty
 * collection, and read consumes the fields in write's order.
 */
package com.calbera.app.data.model.calbera.pools;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class PoolInvitation$$Parcelable
        implements Parcelable, ParcelWrapper<PoolInvitation> {

  /**
   * The wrapped invitation, returned unchanged by getParcel.
   */
  private PoolInvitation poolInvitation$$0;

  public PoolInvitation$$Parcelable(PoolInvitation poolInvitation$$2) {
    poolInvitation$$0 = poolInvitation$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(poolInvitation$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(PoolInvitation poolInvitation$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // -1 means the instance is new to this collection. Any other value is written alone, and read
    // returns the earlier object for it.
    int identity$$0 = identityMap$$0.getKey(poolInvitation$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
      return;
    }
    // The key is written before the fields so read can register the rebuilt object under it.
    parcel$$1.writeInt(identityMap$$0.put(poolInvitation$$1));
    parcel$$1.writeString(poolInvitation$$1.code);
    parcel$$1.writeString(poolInvitation$$1.validUntil);
    // The permission is sent by name, with null kept as a null string.
    parcel$$1.writeString(poolInvitation$$1.permission == null ? null : poolInvitation$$1.permission.name());
    // The id comes last, after the three strings.
    parcel$$1.writeInt(poolInvitation$$1.id);
  }

  @Override
  public PoolInvitation getParcel() {
    return poolInvitation$$0;
  }

  public static PoolInvitation read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A reserved key points to an object still being built, which is a self-reference that stops
    // reading; a finished key returns the shared instance.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PoolInvitation) identityMap$$1.get(identity$$1);
    }
    PoolInvitation poolInvitation$$6;
    // The reservation holds the empty instance while its fields are filled in.
    int reservation$$0 = identityMap$$1.reserve();

    PoolInvitation poolInvitation$$4 = new PoolInvitation();
    identityMap$$1.put(reservation$$0, poolInvitation$$4);
    poolInvitation$$4.code = parcel$$2.readString();
    poolInvitation$$4.validUntil = parcel$$2.readString();
    String string$$0 = parcel$$2.readString();
    // A null name gives a null permission. An unknown name makes Enum.valueOf throw
    // IllegalArgumentException.
    poolInvitation$$4.permission = string$$0 == null ? null : (PoolPermission) Enum.valueOf(PoolPermission.class, string$$0);
    poolInvitation$$4.id = parcel$$2.readInt();
    poolInvitation$$6 = poolInvitation$$4;
    // Registers the result under the key from the parcel, so repeats of that key return this
    // object.
    identityMap$$1.put(identity$$1, poolInvitation$$6);
    return poolInvitation$$6;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<PoolInvitation$$Parcelable> CREATOR = new Parcelable.Creator<PoolInvitation$$Parcelable>() {
    @Override
    public PoolInvitation$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each top-level read uses its own IdentityCollection.
      return new PoolInvitation$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public PoolInvitation$$Parcelable[] newArray(int size) {
      return new PoolInvitation$$Parcelable[size];
    }
  };
}
