/*
 * Carries a ConnectorDevice across an Android Parcel. write puts an identity number for the device
 * and, the first time that device is met in a pass, its address, code and name strings. read takes
 * the number back and either returns the instance already rebuilt under it or creates a new one
 * and fills the three strings in the same order. The IdentityCollection passed to both keeps
 * repeated references to one device as one object.
 */
package com.calbera.app.data.model.connector;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ConnectorDevice$$Parcelable
    implements Parcelable, ParcelWrapper<ConnectorDevice>
{

    private ConnectorDevice connectorDevice$$0;
    public final static Creator<ConnectorDevice$$Parcelable> CREATOR = new Creator<ConnectorDevice$$Parcelable>() {


        @Override
        public ConnectorDevice$$Parcelable createFromParcel(Parcel parcel$$0) {
            // Each top-level read starts with an empty identity map.
            return new ConnectorDevice$$Parcelable(ConnectorDevice$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public ConnectorDevice$$Parcelable[] newArray(int size) {
            return new ConnectorDevice$$Parcelable[size] ;
        }

    }
    ;

    public ConnectorDevice$$Parcelable(ConnectorDevice connectorDevice$$2) {
        connectorDevice$$0 = connectorDevice$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // A fresh map per top-level write, so identity numbers start over for each parcel.
        write(connectorDevice$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(ConnectorDevice connectorDevice$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for a device not yet written in this pass.
        int identity$$0 = identityMap$$0 .getKey(connectorDevice$$1);
        if (identity$$0 != -1) {
            // Repeat reference: only the number is written, and read returns the same instance.
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(connectorDevice$$1));
            // These three writes must stay in the same order as the reads in read(), or the
            // strings land in the wrong fields.
            parcel$$2 .writeString(connectorDevice$$1 .address);
            parcel$$2 .writeString(connectorDevice$$1 .code);
            parcel$$2 .writeString(connectorDevice$$1 .name);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ConnectorDevice getParcel() {
        return connectorDevice$$0;
    }

    public static ConnectorDevice read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved key means that instance is still being built, so meeting it again is a
            // loop.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ConnectorDevice) identityMap$$1 .get(identity$$1));
        } else {
            int key$$0 = identityMap$$1 .reserve();
            ConnectorDevice connectorDevice$$2 = new ConnectorDevice();
            // The empty device is stored under the reserved key before its fields are read.
            identityMap$$1 .put(key$$0, connectorDevice$$2);
            connectorDevice$$2 .address = parcel$$3 .readString();
            connectorDevice$$2 .code = parcel$$3 .readString();
            connectorDevice$$2 .name = parcel$$3 .readString();
            // Registering under the parcel's number lets later references with that number resolve
            // to this device.
            identityMap$$1 .put(identity$$1, connectorDevice$$2);
            return connectorDevice$$2;
        }
    }

}
