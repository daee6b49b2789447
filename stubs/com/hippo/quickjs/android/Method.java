package com.hippo.quickjs.android;

import java.lang.reflect.Type;

/** Stand-in for QuickJS for Android's method description (see QuickJS): a Java method and the type it returns to JavaScript. */
public final class Method {

    final Type returnType;
    final java.lang.reflect.Method rawMethod;

    private Method(Type returnType, java.lang.reflect.Method rawMethod) {
        this.returnType = returnType;
        this.rawMethod = rawMethod;
    }

    public static Method create(Type returnType, java.lang.reflect.Method rawMethod) {
        return new Method(returnType, rawMethod);
    }
}
