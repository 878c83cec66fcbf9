/*
 * Holds a pool owner's account details. getFullName joins first and last name with a space, so a
 * null part prints as "null".
 */
package com.calbera.app.data.model.calbera.pools;

import com.calbera.app.data.model.calbera.User;

public class PoolOwner {
    public int id;
    public String login;
    public String firstName;
    public String lastName;
    public String profile;
    public User.UserAccountType accountType;

    public String getFullName() {
        return String.format("%s %s", firstName, lastName);
    }
}
