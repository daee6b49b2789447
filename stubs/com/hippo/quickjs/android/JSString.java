package com.hippo.quickjs.android;

/** Stand-in for QuickJS for Android's string value (see QuickJS). */
public final class JSString extends JSValue {

    private final String value;

    JSString(JSContext jsContext, String value) {
        super(jsContext);
        this.value = value;
    }

    public String getString() {
        return value;
    }

    @Override
    Object unwrap() {
        return value;
    }
}
