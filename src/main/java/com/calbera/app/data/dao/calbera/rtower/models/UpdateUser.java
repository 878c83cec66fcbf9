/*
 * PATCH body for the current account's names, account type and company details.
 */
package com.calbera.app.data.dao.calbera.rtower.models;

import com.calbera.app.data.model.calbera.User;

public class UpdateUser {
    public String firstName;

    public String lastName;

    public User.UserAccountType accountType;

    public String companyName;

    public String companySiren;

    /**
     * Prints the five fields as "name = value" lines with no newline after the last; null values
     * print as null.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("firstName = ").append(firstName).append("\n");
        builder.append("lastName = ").append(lastName).append("\n");
        builder.append("accountType = ").append(accountType).append("\n");
        builder.append("companyName = ").append(companyName).append("\n");
        builder.append("companySiren = ").append(companySiren);

        return builder.toString();
    }
}
