/*
 * Flattens a SelectableValue into an Android Parcel and rebuilds it from one, recording each
 * instance in an IdentityCollection. Within one parcel, an instance met a second time is written
 * as a reference to its first copy. writeToParcel and the CREATOR each start with a fresh
 * IdentityCollection. The static write and read take one from their caller, so a wrapper around
 * them can share a single table across many values.
 */
package com.calbera.app.ui.profile.config;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for SelectionConfigFragment.SelectableValue. write and read keep the same order:
 * key, then name.
 */
public class SelectionConfigFragment$SelectableValue$$Parcelable
    implements Parcelable, ParcelWrapper<SelectionConfigFragment.SelectableValue> {

  /**
   * Value given to the constructor or rebuilt by the CREATOR; getParcel returns this same
   * reference.
   */
  private SelectionConfigFragment.SelectableValue selectableValue$$0;

  public static final Parcelable.Creator<SelectionConfigFragment$SelectableValue$$Parcelable> CREATOR = new Creator<SelectionConfigFragment$SelectableValue$$Parcelable>() {
    @Override
    public SelectionConfigFragment$SelectableValue$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read gets its own identity table, so keys from another parcel cannot
      // resolve here.
      return new SelectionConfigFragment$SelectableValue$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SelectionConfigFragment$SelectableValue$$Parcelable[] newArray(int size) {
      return new SelectionConfigFragment$SelectableValue$$Parcelable[size];
    }
  };

  public SelectionConfigFragment$SelectableValue$$Parcelable(SelectionConfigFragment.SelectableValue selectableValue$$2) {
    selectableValue$$0 = selectableValue$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(selectableValue$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(SelectionConfigFragment.SelectableValue selectableValue$$1, Parcel parcel$$1, int flags,
      IdentityCollection identityMap$$0) {
    // An instance already written to this parcel is stored only as its key.
    int key$$0 = identityMap$$0.getKey(selectableValue$$1);
    // getKey returns -1 for an instance not yet written; any other key means read will hand back
    // the object already rebuilt under it.
    if (key$$0 != -1) {
      parcel$$1.writeInt(key$$0);
    } else {
      // put assigns the new identity key, which is written ahead of the fields. The field order
      // after it must match read, int key then string name, or every later value in the parcel is
      // misread.
      parcel$$1.writeInt(identityMap$$0.put(selectableValue$$1));
      parcel$$1.writeInt(selectableValue$$1.key);
      parcel$$1.writeString(selectableValue$$1.name);
    }
  }

  @Override
  public int describeContents() {
    // Only an int and a string are written and no file descriptors, so there are no special
    // contents to flag.
    return 0;
  }

  @Override
  public SelectionConfigFragment.SelectableValue getParcel() {
    return selectableValue$$0;
  }

  public static SelectionConfigFragment.SelectableValue read(Parcel parcel$$2,
      IdentityCollection identityMap$$1) {
    int key$$1 = parcel$$2.readInt();
    // A key already in the table is either a finished instance or one whose fields are still being
    // read.
    if (identityMap$$1.containsKey(key$$1)) {
      if (identityMap$$1.isReserved(key$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SelectionConfigFragment.SelectableValue) identityMap$$1.get(key$$1);
    } else {
      // The key is reserved before the fields are read, so meeting it again means a loop.
      int localHash$$0 = identityMap$$1.reserve();
      SelectionConfigFragment.SelectableValue selectableValue$$3 = new SelectionConfigFragment.SelectableValue();
      identityMap$$1.put(localHash$$0, selectableValue$$3);
      selectableValue$$3.key = parcel$$2.readInt();
      selectableValue$$3.name = parcel$$2.readString();
      // Registering under the key taken from the parcel lets later references to it in the same
      // parcel resolve to this one object.
      identityMap$$1.put(key$$1, selectableValue$$3);
      return selectableValue$$3;
    }
  }
}
