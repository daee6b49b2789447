/*
 * The body of a login call: the user's credentials plus the application details. All three are
 * fixed at construction.
 */
package com.soldetor.ott.android.library.main.model.auth;

public class LoginRequest {

    public final String username;
    public final String password;
    public final ApplicationDetails applicationDetails;

    public LoginRequest(String username, String password, ApplicationDetails applicationDetails) {
        this.username = username;
        this.password = password;
        this.applicationDetails = applicationDetails;
    }
}
