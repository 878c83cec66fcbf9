/*
 * Writes a ConnectScannedDevice into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection to track object identity. write gives each instance it has not seen yet an
 * integer key, writes that key, and then writes the five fields. An instance it has already seen
 * is written as its key alone. read mirrors this: it reads the key and returns the cached object
 * if there is one, or else builds a new object and reads the fields in the same order.
 * writeToParcel and CREATOR each start a new IdentityCollection, so shared references are only
 * tracked within one parcel operation.
 */
package com.calbera.app.data.model.cards.connect.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ConnectScannedDevice$$Parcelable
    implements Parcelable, ParcelWrapper<com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice>
{

  /**
   * The wrapped device, handed out unchanged by getParcel.
   */
  private com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice connectScannedDevice;

  public ConnectScannedDevice$$Parcelable(com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice device) {
    connectScannedDevice = device;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new collection per top-level write means keys start over for each parcel.
    write(connectScannedDevice, parcel, flags, new IdentityCollection());
  }

  public static void write(com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice device, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an instance not yet in the map, which sends control to the full write
    // below.
    int identity = identityMap .getKey(device);
    if (identity != -1) {
      parcel .writeInt(identity);
    } else {
      // Fields go out in the order subtype, type, name2, name1, db, and read must consume them in
      // exactly that order; reordering one side shifts every later value into the wrong field.
      parcel .writeInt(identityMap .put(device));
      parcel .writeInt(device .subtype);
      parcel .writeInt(device .type);
      parcel .writeString(device .name2);
      parcel .writeString(device .name1);
      parcel .writeInt(device .db);
    }
  }

  @Override
  public int describeContents() {
    // Zero declares that the parcel holds no special objects such as file descriptors.
    return 0;
  }

  @Override
  public com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice getParcel() {
    return connectScannedDevice;
  }

  public static com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity)) {
      // A reserved key that has not been filled means the object is still being built, so a
      // reference back to it cannot be resolved.
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice)identityMap .get(identity));
    } else {
      com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice device;
      // The slot is reserved and filled before any field is read, so a nested read that refers
      // back to it finds the entry.
      int reservation = identityMap .reserve();
      device = new com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice();
      identityMap .put(reservation, device);
      device .subtype = parcel .readInt();
      device .type = parcel .readInt();
      device .name2 = parcel .readString();
      device .name1 = parcel .readString();
      device .db = parcel .readInt();
      // Storing the device under the key read from the parcel lets later occurrences of that key
      // return this same instance.
      identityMap .put(identity, device);
      return device;
    }
  }

  public final static Creator<ConnectScannedDevice$$Parcelable> CREATOR = new Creator<ConnectScannedDevice$$Parcelable>() {


    @Override
    public ConnectScannedDevice$$Parcelable createFromParcel(Parcel parcel) {
      return new ConnectScannedDevice$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ConnectScannedDevice$$Parcelable[] newArray(int size) {
      return new ConnectScannedDevice$$Parcelable[size];
    }

  }
  ;

}
