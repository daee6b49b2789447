package com.soldetor.generic.apiclient.response;

/** Why a call got no answer from the back-end; a response that came has none. */
public class ApiIOError {

    public enum Type {
        CONNECTION_ERROR
    }

    public Type type;
}
