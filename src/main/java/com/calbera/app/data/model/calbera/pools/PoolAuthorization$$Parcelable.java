/*
 * Carries a PoolAuthorization across an Android Parcel as its profile, permission name and id,
 * then its User, which is passed on to User$$Parcelable.write and read with the same
 * IdentityCollection. Sharing that collection means a User referenced more than once in a single
 * parcel is written once and read back as one instance. The first time an object is met, its key
 * and then its fields are written, and any later meeting writes only the key.
 */
package com.calbera.app.data.model.calbera.pools;

import android.os.Parcel;
import android.os.Parcelable;

import com.calbera.app.data.model.calbera.User$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PoolAuthorization$$Parcelable
    implements Parcelable, ParcelWrapper<com.calbera.app.data.model.calbera.pools.PoolAuthorization>
{

    private com.calbera.app.data.model.calbera.pools.PoolAuthorization poolAuthorization$$0;
    /**
     * Android finds this static CREATOR to rebuild the wrapper, and each createFromParcel starts a
     * new IdentityCollection.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static PoolAuthorization$$Parcelable.Creator<PoolAuthorization$$Parcelable> CREATOR = new Creator<PoolAuthorization$$Parcelable>() {


        public PoolAuthorization$$Parcelable createFromParcel(Parcel parcel) {
            return new PoolAuthorization$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PoolAuthorization$$Parcelable[] newArray(int size) {
            return new PoolAuthorization$$Parcelable[size] ;
        }

    } ;

    public PoolAuthorization$$Parcelable(PoolAuthorization poolAuthorization$$4) {
        poolAuthorization$$0 = poolAuthorization$$4;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection per call limits deduplication to this single write.
        write(poolAuthorization$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(PoolAuthorization poolAuthorization$$2, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // -1 means this object is not yet written in this pass; otherwise only its earlier key
        // goes out.
        int identity$$0 = identityMap$$0 .getKey(poolAuthorization$$2);
        if (identity$$0!= -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        // The key precedes the fields so that read can register the object before filling it.
        parcel$$1 .writeInt(identityMap$$0 .put(poolAuthorization$$2));
        // The order profile, permission, id, user must match read exactly, because Parcel values
        // are positional.
        parcel$$1 .writeString(poolAuthorization$$2 .profile);
        com.calbera.app.data.model.calbera.pools.PoolPermission poolAuthorization$PoolPermission$$0 = poolAuthorization$$2 .permission;
        // The permission travels as its constant name, and null stays null.
        parcel$$1 .writeString(poolAuthorization$PoolPermission$$0 == null? null: poolAuthorization$PoolPermission$$0 .name());
        parcel$$1 .writeInt(poolAuthorization$$2 .id);
        // Passing the same identityMap lets a User already written in this parcel be sent as a key
        // only.
        User$$Parcelable.write(poolAuthorization$$2 .user, parcel$$1, flags, identityMap$$0);
    }

    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public com.calbera.app.data.model.calbera.pools.PoolAuthorization getParcel() {
        return poolAuthorization$$0;
    }

    public static com.calbera.app.data.model.calbera.pools.PoolAuthorization read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is still reserved marks an instance loop, so reading stops with
            // ParcelerRuntimeException.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // The already built instance is returned, keeping shared references shared.
            return (com.calbera.app.data.model.calbera.pools.PoolAuthorization) identityMap$$1 .get(identity$$1);
        }
        // Registering the object under a reservation before its fields are read lets a nested read
        // that refers back to it find it.
        int reservation$$1 = identityMap$$1 .reserve();
        com.calbera.app.data.model.calbera.pools.PoolAuthorization poolAuthorization$$3 = new com.calbera.app.data.model.calbera.pools.PoolAuthorization();
        identityMap$$1 .put(reservation$$1, poolAuthorization$$3);
        poolAuthorization$$3 .profile = parcel$$3 .readString();
        String poolAuthorization$PoolPermission$$1 = parcel$$3 .readString();
        // A name that matches no PoolPermission constant makes Enum.valueOf throw
        // IllegalArgumentException.
        poolAuthorization$$3 .permission = poolAuthorization$PoolPermission$$1 == null? null: Enum.valueOf(com.calbera.app.data.model.calbera.pools.PoolPermission.class, poolAuthorization$PoolPermission$$1);
        poolAuthorization$$3 .id = parcel$$3 .readInt();
        // The User is read last, mirroring write, with the same identity map, so a User seen
        // earlier in this parcel is reused.
        poolAuthorization$$3 .user = User$$Parcelable.read(parcel$$3 , identityMap$$1);
        // The finished object is stored under the key that write sent.
        identityMap$$1 .put(identity$$1, poolAuthorization$$3);
        return poolAuthorization$$3;
    }

}
