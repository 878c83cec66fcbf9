/*
 * PATCH body that nests the new owner's id, so Gson writes it as an owner object holding an id
 * field.
 */
package com.calbera.app.data.dao.calbera.rtower.models;

public class TransferProperty {

    public PropertyOwner owner;

    public TransferProperty() {
    }

    public TransferProperty(int ownerId) {
        owner = new PropertyOwner(ownerId);
    }

    static class PropertyOwner {

        public int id;

        PropertyOwner(int propertyOwner) {
            this.id = propertyOwner;
        }
    }
}
