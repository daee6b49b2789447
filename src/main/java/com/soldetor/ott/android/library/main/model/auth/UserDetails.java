/*
 * A user's details, of which only the first name is kept.
 */
package com.soldetor.ott.android.library.main.model.auth;

public class UserDetails {

    public String firstName;
}
