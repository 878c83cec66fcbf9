/*
 * Signup body with the user's identity, account type, terms acceptance and company details; Gson
 * serializes the public fields under their own names.
 */
package com.calbera.app.data.dao.calbera.rtower.models;

import com.calbera.app.data.model.calbera.User;

public class CreateUser {

    public String firstName;

    public String lastName;

    public String email;

    public User.UserAccountType accountType;

    public boolean acceptTerms;

    public int termsId;

    public String companyName;

    public String companySiren;

    /**
     * Lists every field as "name = value", one per line, with no newline after the last; null
     * fields print as null.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("firstName = ").append(firstName).append("\n");
        builder.append("lastName = ").append(lastName).append("\n");
        builder.append("email = ").append(email).append("\n");
        builder.append("accountType = ").append(accountType).append("\n");
        builder.append("acceptTerms = ").append(acceptTerms).append("\n");
        builder.append("termsId = ").append(termsId).append("\n");
        builder.append("companyName = ").append(companyName).append("\n");
        builder.append("companySiren = ").append(companySiren);

        return builder.toString();
    }
}
