package com.hippo.quickjs.android;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for QuickJS for Android (com.hippo.quickjs.android, not served by any registry): the same types and
 * members the tree calls, handing the JavaScript to Mozilla Rhino. Runtimes and contexts are numbered instead of
 * native pointers.
 */
public class QuickJS {

    private static final AtomicLong POINTERS = new AtomicLong();

    protected QuickJS(Builder builder, boolean unused) {
    }

    public JSRuntime createJSRuntime() {
        return new JSRuntime(createRuntime(), this);
    }

    public static long createRuntime() {
        return POINTERS.incrementAndGet();
    }

    public static long createContext(long runtime) {
        return POINTERS.incrementAndGet();
    }

    public static class Builder {
        public QuickJS build() {
            return new QuickJS(this, false);
        }
    }
}
