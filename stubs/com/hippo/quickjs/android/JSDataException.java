package com.hippo.quickjs.android;

/** Stand-in for QuickJS for Android's exception (see QuickJS): a value is not of the type asked for. */
public class JSDataException extends RuntimeException {
    public JSDataException(String message) {
        super(message);
    }
}
