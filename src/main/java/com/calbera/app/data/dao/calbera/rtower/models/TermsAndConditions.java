package com.calbera.app.data.dao.calbera.rtower.models;

import com.calbera.app.data.model.calbera.User;

import org.parceler.Parcel;

/**
 * Terms and conditions descriptor
 */
@Parcel
public class TermsAndConditions {

    /**
     * Terms and conditions id. (to send back to accept this term)
     */
    public int id;

    /**
     * Title for terms and conditions.
     */
    public String title;

    /**
     * Complete terms and conditions content.
     */
    public String content;

    /**
     * Type of person this term and condition apply on.
     */
    public User.UserAccountType accountType;

    /**
     * Creation date on ISO format.
     */
    public String createdAt;


}
