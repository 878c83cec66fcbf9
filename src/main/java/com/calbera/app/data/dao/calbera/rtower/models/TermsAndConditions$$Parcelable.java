/*
 * Wraps a TermsAndConditions so it can travel in an Android Parcel. write stores the five fields
 * in a fixed order and read rebuilds them in that same order. Both go through an
 * IdentityCollection, so an instance already seen in the same pass is stored or restored as a
 * single integer key. CREATOR is the entry point Android uses to turn a parcel back into this
 * wrapper, and getParcel hands out the wrapped object.
 */
package com.calbera.app.data.dao.calbera.rtower.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.calbera.app.data.model.calbera.User;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TermsAndConditions$$Parcelable
    implements Parcelable, ParcelWrapper<com.calbera.app.data.dao.calbera.rtower.models.TermsAndConditions>
{

  private com.calbera.app.data.dao.calbera.rtower.models.TermsAndConditions termsAndConditions$$0;

  public TermsAndConditions$$Parcelable(com.calbera.app.data.dao.calbera.rtower.models.TermsAndConditions termsAndConditions$$2) {
    termsAndConditions$$0 = termsAndConditions$$2;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(termsAndConditions$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  @SuppressWarnings("unchecked")
  public static void write(com.calbera.app.data.dao.calbera.rtower.models.TermsAndConditions termsAndConditions$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
    // getKey returns -1 for an instance not yet recorded; otherwise only its existing key is
    // written, so a second write of the same object emits just that key.
    int identity$$0 = identityMap$$0 .getKey(termsAndConditions$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(termsAndConditions$$1));
      // The field order here must match read exactly; accountType goes in as its enum name, or
      // null.
      parcel$$1 .writeString(termsAndConditions$$1 .createdAt);
      parcel$$1 .writeString(termsAndConditions$$1 .accountType == null?null:termsAndConditions$$1 .accountType.name());
      parcel$$1 .writeInt(termsAndConditions$$1 .id);
      parcel$$1 .writeString(termsAndConditions$$1 .title);
      parcel$$1 .writeString(termsAndConditions$$1 .content);
    }
  }

  @Override
  public com.calbera.app.data.dao.calbera.rtower.models.TermsAndConditions getParcel() {
    return termsAndConditions$$0;
  }

  @SuppressWarnings("unchecked")
  public static com.calbera.app.data.dao.calbera.rtower.models.TermsAndConditions read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
    final com.calbera.app.data.dao.calbera.rtower.models.TermsAndConditions termsAndConditions$$3;
    int identity$$1 = parcel$$2 .readInt();
    // A known identity returns the earlier instance; one that is still only reserved raises
    // ParcelerRuntimeException instead.
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.calbera.app.data.dao.calbera.rtower.models.TermsAndConditions) identityMap$$1 .get(identity$$1));
    } else {
      // The new instance is registered before its fields are read, then recorded again under the
      // identity read from the parcel.
      int key$$0 = identityMap$$1 .reserve();
      termsAndConditions$$3 = new com.calbera.app.data.dao.calbera.rtower.models.TermsAndConditions();
      identityMap$$1 .put(key$$0, termsAndConditions$$3);
      termsAndConditions$$3 .createdAt = parcel$$2 .readString();
      String string$$0 = parcel$$2 .readString();
      // Enum.valueOf throws IllegalArgumentException if the stored name is no longer a
      // UserAccountType constant.
      termsAndConditions$$3 .accountType = string$$0 == null?null:((User.UserAccountType) Enum.valueOf(com.calbera.app.data.model.calbera.User.UserAccountType.class, string$$0));
      termsAndConditions$$3 .id = parcel$$2 .readInt();
      termsAndConditions$$3 .title = parcel$$2 .readString();
      termsAndConditions$$3 .content = parcel$$2 .readString();
      identityMap$$1 .put(identity$$1, termsAndConditions$$3);
      return termsAndConditions$$3;
    }
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }

  public final static Parcelable.Creator<TermsAndConditions$$Parcelable> CREATOR = new Parcelable.Creator<TermsAndConditions$$Parcelable>() {


    @Override
    public TermsAndConditions$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      // Each parcel read starts with a fresh IdentityCollection, so keys only match within one
      // parcel.
      return new TermsAndConditions$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
    }

    @Override
    public TermsAndConditions$$Parcelable[] newArray(int size) {
      return new TermsAndConditions$$Parcelable[size] ;
    }

  }
  ;

}
