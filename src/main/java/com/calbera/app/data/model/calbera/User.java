/*
 * Account record with public fields that are filled by direct assignment, for example by
 * User$$Parcelable's read, and the @Parcel annotation links it to that wrapper. The helpers derive
 * state from these fields: a nonzero id means a logged-in user, the full name joins the first and
 * last names, and pro status depends on accountType.
 */
package com.calbera.app.data.model.calbera;

import org.parceler.Parcel;

@Parcel
public class User {
    public int id;
    public String firstName;
    public String lastName;
    public String email;
    public String profile;
    public boolean enabled;
    public String createdAt;
    public String updatedAt;
    public UserAccountType accountType;
    public boolean acceptedLatestTerms;
    public int revision;
    public String companyName;
    public String companySiren;

    public boolean isLoggedUser(){
        // id defaults to 0, so a User made with new User() and never filled counts as not logged
        // in.
        return id != 0;
    }

    public String getFullName() {
        // Null parts print as "null": firstName "Ann" with a null lastName gives "Ann null".
        return firstName + " " + lastName;
    }

    @Override
    public String toString() {
        // id is left out of this text.
        return "firstName = " + firstName + "\n" +
                "lastName = " + lastName + "\n" +
                "email = " + email + "\n" +
                "profile = " + profile + "\n" +
                "enabled = " + enabled + "\n" +
                "createdAt = " + createdAt + "\n" +
                "updatedAt = " + updatedAt + "\n" +
                "accountType = " + accountType + "\n" +
                "acceptedLatestTerms = " + acceptedLatestTerms + "\n" +
                "revision = " + revision + "\n" +
                "companyName = " + companyName + "\n" +
                "companySiren = " + companySiren;
    }

    public boolean isPro() {
        // A null accountType gives false.
        return this.accountType == UserAccountType.PROFESSIONAL;
    }

    public enum UserAccountType {
        PROFESSIONAL,
        INDIVIDUAL
    }
}
