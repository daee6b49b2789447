package com.soldetor.ott.android.library.main.model;

/** The body of a failed call. */
public class ServerError {

    public int code;
    public String message;
}
