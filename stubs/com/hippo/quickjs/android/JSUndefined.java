package com.hippo.quickjs.android;

/** Stand-in for QuickJS for Android's undefined value (see QuickJS). */
public final class JSUndefined extends JSValue {

    JSUndefined(JSContext jsContext) {
        super(jsContext);
    }

    @Override
    Object unwrap() {
        return org.mozilla.javascript.Undefined.instance;
    }
}
