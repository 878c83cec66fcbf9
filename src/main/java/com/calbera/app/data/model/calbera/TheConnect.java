package com.calbera.app.data.model.calbera;

/**
 * <p>JSON model of response from TheConnect connexion request.</p>
 */
public class TheConnect
{
    /**
     * Only mac is kept from the response; other keys are not stored.
     */
    public String mac;
}
