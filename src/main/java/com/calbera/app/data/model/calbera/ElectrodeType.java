/*
 * Deprecated record describing an electrode type, with public fields only.
 */
package com.calbera.app.data.model.calbera;

@Deprecated
public class ElectrodeType {

    public int id;
    public String label;
    public String letter;
    public String type;
    public String article;
    public String ean;
    public float configurationCurrent;
}
