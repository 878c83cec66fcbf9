package com.calbera.app.data.model.cards.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// Code generated automatically by Parceler. Do not edit.
public class LogEvent$$Parcelable
        implements Parcelable, ParcelWrapper<LogEvent>
{

    private LogEvent logEvent$$0;

    public LogEvent$$Parcelable(LogEvent logEvent$$2) {
        logEvent$$0 = logEvent$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(logEvent$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(LogEvent logEvent$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        int identity$$0 = identitySet$$0.getKey(logEvent$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
            return;
        }
        parcel$$1.writeInt(identitySet$$0.put(logEvent$$1));
        LogEvent.EventType eventType$$0 = logEvent$$1.type;
        parcel$$1 .writeString(eventType$$0 == null ? null : eventType$$0 .name());
        parcel$$1 .writeInt(logEvent$$1.value);
        parcel$$1 .writeInt(logEvent$$1.timestamp);
    }

    @Override
    public LogEvent getParcel() {
        return logEvent$$0;
    }

    public static LogEvent read(Parcel parcel$$2, IdentityCollection identitySet$$1) {
        int key$$0 = parcel$$2.readInt();
        if (identitySet$$1.containsKey(key$$0)) {
            if (identitySet$$1.isReserved(key$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue."
                        + "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((LogEvent) identitySet$$1.get(key$$0));
        } else {
            int reservation$$0 = identitySet$$1.reserve();
            LogEvent logEvent$$3 = new LogEvent();
            identitySet$$1.put(reservation$$0, logEvent$$3);
            String string$$0 = parcel$$2.readString();
            LogEvent.EventType eventType$$1 = (string$$0 == null ? null : Enum .valueOf(LogEvent.EventType.class, string$$0));
            logEvent$$3.type = eventType$$1;
            logEvent$$3.value = parcel$$2 .readInt();
            logEvent$$3.timestamp = parcel$$2 .readInt();
            LogEvent logEvent$$2 = logEvent$$3;
            identitySet$$1.put(key$$0, logEvent$$2);
            return logEvent$$2;
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    public static final Parcelable.Creator<LogEvent$$Parcelable> CREATOR = new Parcelable.Creator<LogEvent$$Parcelable>() {


        @Override
        public LogEvent$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new LogEvent$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public LogEvent$$Parcelable[] newArray(int size) {
            return new LogEvent$$Parcelable[size] ;
        }

    }
            ;

}
