/*
 * Carries a User across an Android Parcel by writing and reading its fields in one fixed order.
 * write and read each work against an IdentityCollection: the first time an object is met, its new
 * key is written and then all its fields, while a repeat writes only the key, so a reference
 * shared within one parcel comes back as one instance. CREATOR rebuilds a wrapper from a parcel
 * with a fresh collection, and getParcel hands back the wrapped User.
 */
package com.calbera.app.data.model.calbera;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable
    implements Parcelable, ParcelWrapper<com.calbera.app.data.model.calbera.User>
{

    /**
     * The wrapped User: either the one given to the constructor or, on the receiving side, the one
     * rebuilt by read.
     */
    private com.calbera.app.data.model.calbera.User user$$0;
    /**
     * Android finds this static CREATOR to rebuild the wrapper, and each createFromParcel starts a
     * new IdentityCollection, so identities are matched only within one parcel.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static User$$Parcelable.Creator<User$$Parcelable> CREATOR = new Creator<User$$Parcelable>() {


        public User$$Parcelable createFromParcel(Parcel parcel) {
            return new User$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size] ;
        }

    } ;

    public User$$Parcelable(com.calbera.app.data.model.calbera.User user$$4) {
        user$$0 = user$$4;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection per call means objects are deduplicated only within this single
        // write.
        write(user$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.calbera.app.data.model.calbera.User user$$2, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for a User not yet written in this pass; otherwise only its earlier key
        // is written, and read maps that key back to the same instance.
        int identity$$0 = identityMap$$0 .getKey(user$$2);
        if (identity$$0!= -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        // The key goes first so that read can register the object before it reads any field.
        parcel$$1 .writeInt(identityMap$$0 .put(user$$2));
        // Parcel is positional, so this field order must match read exactly; reordering or adding
        // a field on one side only shifts every later value.
        parcel$$1 .writeString(user$$2 .lastName);
        parcel$$1 .writeString(user$$2 .profile);
        com.calbera.app.data.model.calbera.User.UserAccountType user$UserAccountType$$0 = user$$2 .accountType;
        // The enum travels as its constant name, and null stays null; read turns it back with
        // Enum.valueOf.
        parcel$$1 .writeString(user$UserAccountType$$0 == null? null: user$UserAccountType$$0 .name());
        parcel$$1 .writeString(user$$2 .companyName);
        parcel$$1 .writeString(user$$2 .companySiren);
        // Booleans are written as 1 or 0, and read treats only 1 as true.
        parcel$$1 .writeInt(user$$2 .enabled ? 1: 0);
        parcel$$1 .writeInt(user$$2 .revision);
        parcel$$1 .writeString(user$$2 .firstName);
        parcel$$1 .writeString(user$$2 .createdAt);
        parcel$$1 .writeInt(user$$2 .acceptedLatestTerms ? 1: 0);
        parcel$$1 .writeInt(user$$2 .id);
        parcel$$1 .writeString(user$$2 .email);
        parcel$$1 .writeString(user$$2 .updatedAt);
    }

    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public com.calbera.app.data.model.calbera.User getParcel() {
        return user$$0;
    }

    public static com.calbera.app.data.model.calbera.User read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A key that is still reserved points back at an object that is not finished, which is an
        // instance loop, so reading stops with ParcelerRuntimeException.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // An already built instance is returned as is, so shared references stay shared.
            return (com.calbera.app.data.model.calbera.User) identityMap$$1 .get(identity$$1);
        }
        // The new User is registered under a reservation before its fields are read, so a later
        // reference to it can be resolved.
        int reservation$$1 = identityMap$$1 .reserve();
        com.calbera.app.data.model.calbera.User user$$3 = new com.calbera.app.data.model.calbera.User();
        identityMap$$1 .put(reservation$$1, user$$3);
        user$$3 .lastName = parcel$$3 .readString();
        user$$3 .profile = parcel$$3 .readString();
        String user$UserAccountType$$1 = parcel$$3 .readString();
        // A name that matches no UserAccountType constant makes Enum.valueOf throw
        // IllegalArgumentException.
        user$$3 .accountType = user$UserAccountType$$1 == null? null: Enum.valueOf(com.calbera.app.data.model.calbera.User.UserAccountType.class, user$UserAccountType$$1);
        user$$3 .companyName = parcel$$3 .readString();
        user$$3 .companySiren = parcel$$3 .readString();
        user$$3 .enabled = parcel$$3 .readInt()==1;
        user$$3 .revision = parcel$$3 .readInt();
        user$$3 .firstName = parcel$$3 .readString();
        user$$3 .createdAt = parcel$$3 .readString();
        user$$3 .acceptedLatestTerms = parcel$$3 .readInt()==1;
        user$$3 .id = parcel$$3 .readInt();
        user$$3 .email = parcel$$3 .readString();
        user$$3 .updatedAt = parcel$$3 .readString();
        // Once complete, the User is stored under the key that write sent.
        identityMap$$1 .put(identity$$1, user$$3);
        return user$$3;
    }

}
