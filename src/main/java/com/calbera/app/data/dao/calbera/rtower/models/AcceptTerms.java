package com.calbera.app.data.dao.calbera.rtower.models;

/**
 * Request to accept a terms and conditions instance for this account
 */

public class AcceptTerms {

    /**
     * Holds the id of the TermsAndConditions instance being accepted.
     */
    public int termsId;

    public AcceptTerms(int termsId) {
        this.termsId = termsId;
    }
}
