/*
 * The body of a refresh call: a refresh token and the application details, both fixed at
 * construction.
 */
package com.soldetor.ott.android.library.main.model.auth;

public class RefreshRequest {

    public final String refreshToken;
    public final ApplicationDetails applicationDetails;

    public RefreshRequest(String refreshToken, ApplicationDetails applicationDetails) {
        this.refreshToken = refreshToken;
        this.applicationDetails = applicationDetails;
    }
}
