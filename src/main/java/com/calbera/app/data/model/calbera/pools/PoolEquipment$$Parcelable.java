/*
 * Copies a PoolEquipment into an Android Parcel and rebuilds it through Parceler's wrapper
 * contract. The static write and read take an IdentityCollection, so a repeated instance is sent
 * once and referenced by key after that. writeToParcel and CREATOR each begin with a new, empty
 * collection.
 */
package com.calbera.app.data.model.calbera.pools;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class PoolEquipment$$Parcelable
        implements Parcelable, ParcelWrapper<PoolEquipment> {

  /**
   * The wrapped instance, returned as is by getParcel.
   */
  private PoolEquipment poolEquipment$$0;

  public PoolEquipment$$Parcelable(PoolEquipment poolEquipment$$2) {
    poolEquipment$$0 = poolEquipment$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(poolEquipment$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(PoolEquipment poolEquipment$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // A key other than -1 means this instance was already written, so only that key goes into the
    // parcel.
    int identity$$0 = identityMap$$0.getKey(poolEquipment$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
      return;
    }
    // The new key precedes the fields, and read uses it to register the rebuilt object.
    parcel$$1.writeInt(identityMap$$0.put(poolEquipment$$1));
    // Five strings are written in the order pin, name, installationDate, type, mac; read must
    // follow the same order. Null strings come back as null.
    parcel$$1.writeString(poolEquipment$$1.pin);
    parcel$$1.writeString(poolEquipment$$1.name);
    parcel$$1.writeString(poolEquipment$$1.installationDate);
    parcel$$1.writeString(poolEquipment$$1.type);
    parcel$$1.writeString(poolEquipment$$1.mac);
  }

  @Override
  public PoolEquipment getParcel() {
    return poolEquipment$$0;
  }

  public static PoolEquipment read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A reserved key means the object is still under construction, which is a self-reference that
    // cannot be resolved; any other known key returns the shared instance.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PoolEquipment) identityMap$$1.get(identity$$1);
    }
    PoolEquipment poolEquipment$$6;
    // The empty instance fills the reservation before its fields are read.
    int reservation$$0 = identityMap$$1.reserve();

    PoolEquipment poolEquipment$$4 = new PoolEquipment();
    identityMap$$1.put(reservation$$0, poolEquipment$$4);
    poolEquipment$$4.pin = parcel$$2.readString();
    poolEquipment$$4.name = parcel$$2.readString();
    poolEquipment$$4.installationDate = parcel$$2.readString();
    poolEquipment$$4.type = parcel$$2.readString();
    poolEquipment$$4.mac = parcel$$2.readString();
    poolEquipment$$6 = poolEquipment$$4;
    // Later references to this key in the same parcel return this same object.
    identityMap$$1.put(identity$$1, poolEquipment$$6);
    return poolEquipment$$6;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<PoolEquipment$$Parcelable> CREATOR = new Parcelable.Creator<PoolEquipment$$Parcelable>() {
    @Override
    public PoolEquipment$$Parcelable createFromParcel(Parcel parcel$$3) {
      // A fresh IdentityCollection keeps this parcel's keys apart from any other parcel's.
      return new PoolEquipment$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public PoolEquipment$$Parcelable[] newArray(int size) {
      return new PoolEquipment$$Parcelable[size];
    }
  };
}
