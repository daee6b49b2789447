package com.hippo.quickjs.android;

/** Stand-in for QuickJS for Android's value (see QuickJS): a JavaScript value held for Java. */
public abstract class JSValue {

    protected final JSContext jsContext;

    JSValue(JSContext jsContext) {
        this.jsContext = jsContext;
    }

    /** The Rhino value. */
    abstract Object unwrap();

    public final <T extends JSValue> T cast(Class<T> type) {
        if (type.isInstance(this)) {
            return type.cast(this);
        }
        throw new JSDataException("expected: " + type.getSimpleName() + ", actual: " + getClass().getSimpleName());
    }
}
