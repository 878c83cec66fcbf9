/*
 * Holds a firmware update entry: a version, a URL and three hash strings.
 */
package com.calbera.app.data.model.calbera;

import com.google.gson.Gson;

public class DfuRecord {

    public String version;
    public String url;
    public String hashMd5;
    public String hashSha1;
    public String hashSha256;

    /**
     * Serialises with a fresh default Gson, which leaves null fields out of the text.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
