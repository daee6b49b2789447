package com.soldetor.ott.android.library.main.model.auth;

/** Tokens the back-end hands out on login and refresh. */
public class LoginResponse {

    public String token;
    public String refreshToken;
}
