package com.hippo.quickjs.android;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/** Stand-in for QuickJS for Android's function value (see QuickJS): a Rhino function. */
public final class JSFunction extends JSObject {

    JSFunction(JSContext jsContext, Function function) {
        super(jsContext, function);
    }

    /** Calls the function with this (null: the global object) and the arguments; answers its result. */
    public JSValue invoke(JSValue thisObj, JSValue... args) {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i].unwrap();
        }
        Context cx = JSContext.enter();
        try {
            Scriptable self = thisObj instanceof JSObject ? ((JSObject) thisObj).object : jsContext.scope;
            return jsContext.wrap(((Function) object).call(cx, jsContext.scope, self, values));
        } finally {
            Context.exit();
        }
    }
}
