/*
 * Holds one scanned device: two name parts, a type (TYPE_WIFI 1 or TYPE_BLE 2, BLE by default), a
 * db value and a subtype, with -999 and -1 marking db and subtype as unset. getName joins the
 * parts and treats a null part as empty. equals and hashCode look only at type and the joined
 * name, so db and subtype never affect equality. For example, name1 "ab" with name2 "c" equals
 * name1 "a" with name2 "bc".
 */
package com.calbera.app.data.model.cards.connect.model;

import org.parceler.Parcel;

@Parcel
public class ConnectScannedDevice {
    public static int TYPE_WIFI = 1;
    public static int TYPE_BLE = 2;
    public static int DB_NOT_SET = -999;
    public static int SUBTYPE_NOT_SET = -1;

    public String name1;
    public String name2;
    public int type = TYPE_BLE;
    public int db = DB_NOT_SET;
    public int subtype = SUBTYPE_NOT_SET;

    public String getName(){
        return (name1 == null ? "" : name1) + (name2 == null ? "" : name2);
    }

    /**
     * Check if both name parts and the db value have been received.
     */
    public boolean isComplete(){
        return name1 != null && name2 != null && db != DB_NOT_SET;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ConnectScannedDevice) {
            ConnectScannedDevice td = (ConnectScannedDevice) o;
            return this.type == td.type && this.getName().equals(td.getName());
        } else {
            // For any object that is not a ConnectScannedDevice this is Object's reference check,
            // which gives false.
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Built from the same two inputs as equals, so equal devices always hash alike.
        return 31 * type + getName().hashCode();
    }

    @Override
    public String toString() {
        return "name1=" + name1 + " | name2=" + name2 + " |\u00a0db=" + db + " | type=" + type + " | subtype=" + subtype +"\n";
    }
}
