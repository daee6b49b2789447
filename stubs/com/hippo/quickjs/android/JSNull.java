package com.hippo.quickjs.android;

/** Stand-in for QuickJS for Android's null value (see QuickJS). */
public final class JSNull extends JSValue {

    JSNull(JSContext jsContext) {
        super(jsContext);
    }

    @Override
    Object unwrap() {
        return null;
    }
}
