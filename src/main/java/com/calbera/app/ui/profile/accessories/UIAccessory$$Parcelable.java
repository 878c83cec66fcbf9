/*
 * Writes a UIAccessory to an Android Parcel and rebuilds it. An identity map ensures an object
 * reached twice is written once and restored as one shared instance. write and read must handle
 * the fields in the same order: attached accessory, isEditable, nameRes, type.
 */
package com.calbera.app.ui.profile.accessories;

import android.os.Parcel;
import android.os.Parcelable;

import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.PoolAccessory$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UIAccessory$$Parcelable
    implements Parcelable, ParcelWrapper<UIAccessory> {

  private UIAccessory accessory$$0;

  /**
   * Each top-level read starts a fresh identity map, so sharing is tracked only within one parcel.
   */
  public static final Parcelable.Creator<UIAccessory$$Parcelable> CREATOR = new Creator<UIAccessory$$Parcelable>() {
    @Override
    public UIAccessory$$Parcelable createFromParcel(Parcel parcel) {
      return new UIAccessory$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public UIAccessory$$Parcelable[] newArray(int size) {
      return new UIAccessory$$Parcelable[size];
    }
  };

  public UIAccessory$$Parcelable(UIAccessory accessory$$2) {
    accessory$$0 = accessory$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(accessory$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(UIAccessory accessory$$1, Parcel parcel$$1, int flags,
      IdentityCollection identityMap$$0) {
    // An object already written is recorded by its key alone; otherwise a new key is written,
    // followed by the fields.
    int key$$0 = identityMap$$0.getKey(accessory$$1);
    if (key$$0 != -1) {
      parcel$$1.writeInt(key$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(accessory$$1));
      PoolAccessory$$Parcelable.write(accessory$$1.attachedAccessory, parcel$$1, flags, identityMap$$0);
      // The boolean is stored as 1 or 0 and read back as true only for 1.
      parcel$$1.writeInt(accessory$$1.isEditable ? 1: 0);
      parcel$$1.writeInt(accessory$$1.nameRes);
      DeviceType device$DeviceType$$4 = accessory$$1.type;
      // The enum is stored by name, or null. On read, Enum.valueOf throws for a name DeviceType
      // does not define.
      parcel$$1.writeString(device$DeviceType$$4 == null ? null: device$DeviceType$$4.name());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public UIAccessory getParcel() {
    return accessory$$0;
  }

  public static UIAccessory read(Parcel parcel$$2,
      IdentityCollection identityMap$$1) {
    int key$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(key$$1)) {
      // A key that is reserved but not yet filled means the object is still being built, so the
      // read is aborted rather than returning a half-built instance.
      if (identityMap$$1.isReserved(key$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (UIAccessory) identityMap$$1.get(key$$1);
    } else {
      int localHash$$0 = identityMap$$1.reserve();
      UIAccessory accessory$$3 = new UIAccessory();
      // Registered under a reserved slot before its fields are read, so nested data that refers
      // back to it can resolve.
      identityMap$$1.put(localHash$$0, accessory$$3);
      accessory$$3.attachedAccessory = PoolAccessory$$Parcelable.read(parcel$$2, identityMap$$1);
      accessory$$3.isEditable = parcel$$2.readInt() == 1;
      accessory$$3.nameRes = parcel$$2.readInt();
      String string$$0 = parcel$$2.readString();
      accessory$$3.type = string$$0 == null ? null: (DeviceType) Enum.valueOf(DeviceType.class, string$$0);
      identityMap$$1.put(key$$1, accessory$$3);
      return accessory$$3;
    }
  }
}
