package com.hippo.quickjs.android;

/** Stand-in for QuickJS for Android's number value (see QuickJS). */
public final class JSNumber extends JSValue {

    private final double value;

    JSNumber(JSContext jsContext, double value) {
        super(jsContext);
        this.value = value;
    }

    public int getInt() {
        // Truncates any fraction here, whereas QuickJS for Android throws JSDataException for a
        // value that is not a whole int.
        return (int) value;
    }

    public long getLong() {
        return (long) value;
    }

    public double getDouble() {
        return value;
    }

    @Override
    Object unwrap() {
        return value;
    }
}
