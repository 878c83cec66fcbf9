package com.calbera.app.data.dao.calbera.rtower.models;

/**
 * Body that attaches an equipment to a pool. The keys match PoolEquipment: mac is the raw MAC
 * without separators, pin the card pin code, name the advertised BLE name.
 */
public class AttachPoolEquipment {

    public String mac;

    public String pin;

    public String name;

    public AttachPoolEquipment(String mac, String pin, String name) {
        this.mac = mac;
        this.pin = pin;
        this.name = name;
    }
}
