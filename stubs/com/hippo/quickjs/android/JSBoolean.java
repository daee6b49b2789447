package com.hippo.quickjs.android;

/** Stand-in for QuickJS for Android's boolean value (see QuickJS). */
public final class JSBoolean extends JSValue {

    private final boolean value;

    JSBoolean(JSContext jsContext, boolean value) {
        super(jsContext);
        this.value = value;
    }

    public boolean getBoolean() {
        return value;
    }

    @Override
    Object unwrap() {
        return value;
    }
}
