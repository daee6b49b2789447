package com.soldetor.generic.apiclient.response;

/** Why a call got no answer from the back-end; {@code type} stays null when it did. */
public class ApiIOError {

    public enum Type {
        CONNECTION_ERROR
    }

    public Type type;
}
