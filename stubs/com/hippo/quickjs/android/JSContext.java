package com.hippo.quickjs.android;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * Stand-in for QuickJS for Android's context (see QuickJS): one Rhino scope, run interpreted in ES6 mode (Rhino
 * makes no bytecode on Android). Values cross as JSValue wrappers; pending jobs are Rhino's promise microtasks.
 */
public class JSContext implements java.io.Closeable {

    private static final ContextFactory FACTORY = new ContextFactory() {
        @Override
        protected void onContextCreated(Context cx) {
            cx.setLanguageVersion(Context.VERSION_ES6);
            cx.setOptimizationLevel(-1);
            super.onContextCreated(cx);
        }
    };

    protected final long pointer;
    protected final QuickJS quickJS;
    protected final JSRuntime jsRuntime;
    final ScriptableObject scope;

    protected JSContext(long pointer, QuickJS quickJS, JSRuntime jsRuntime) {
        this.pointer = pointer;
        this.quickJS = quickJS;
        this.jsRuntime = jsRuntime;
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
    }

    /** The thread's Rhino context; it stays with the thread, so that its pending jobs wait for executePendingJob. */
    static Context enter() {
        if (Context.getCurrentContext() == null) {
            FACTORY.enterContext();
        }
        return FACTORY.enterContext();
    }

    public void evaluate(String script, String fileName) {
        evaluate(script, fileName, JSValue.class);
    }

    public <T> T evaluate(String script, String fileName, Class<T> type) {
        Context cx = enter();
        try {
            return type.cast(wrap(cx.evaluateString(scope, script, fileName, 1, null)).cast(type.asSubclass(JSValue.class)));
        } finally {
            Context.exit();
        }
    }

    public JSObject getGlobalObject() {
        return new JSObject(this, scope);
    }

    /** Runs the pending jobs (promise reactions), then answers false: none is left. */
    public boolean executePendingJob() {
        Context cx = enter();
        try {
            cx.processMicrotasks();
            return false;
        } finally {
            Context.exit();
        }
    }

    public JSUndefined createJSUndefined() {
        return new JSUndefined(this);
    }

    public JSNull createJSNull() {
        return new JSNull(this);
    }

    public JSBoolean createJSBoolean(boolean value) {
        return new JSBoolean(this, value);
    }

    public JSNumber createJSNumber(int value) {
        return new JSNumber(this, value);
    }

    public JSNumber createJSNumber(double value) {
        return new JSNumber(this, value);
    }

    public JSString createJSString(String value) {
        return new JSString(this, value);
    }

    public JSObject createJSObject() {
        Context cx = enter();
        try {
            return new JSObject(this, cx.newObject(scope));
        } finally {
            Context.exit();
        }
    }

    /** A JavaScript function that calls the Java method on the instance, its arguments and result converted. */
    public JSFunction createJSFunction(Object instance, Method method) {
        return new JSFunction(this, new JavaMethodFunction(this, instance, method));
    }

    /** The wrapper of a Rhino value. */
    JSValue wrap(Object value) {
        if (value == null) {
            return new JSNull(this);
        } else if (value instanceof Undefined) {
            return new JSUndefined(this);
        } else if (value instanceof Boolean) {
            return new JSBoolean(this, (Boolean) value);
        } else if (value instanceof Number) {
            return new JSNumber(this, ((Number) value).doubleValue());
        } else if (value instanceof CharSequence) {
            return new JSString(this, value.toString());
        } else if (value instanceof Function) {
            return new JSFunction(this, (Function) value);
        } else if (value instanceof Scriptable) {
            return new JSObject(this, (Scriptable) value);
        }
        throw new JSDataException("Not a JavaScript value: " + value.getClass().getName());
    }

    @Override
    public void close() {
    }
}
