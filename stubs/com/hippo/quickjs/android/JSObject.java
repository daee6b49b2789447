package com.hippo.quickjs.android;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/** Stand-in for QuickJS for Android's object value (see QuickJS): a Rhino object. */
public class JSObject extends JSValue {

    final Scriptable object;

    JSObject(JSContext jsContext, Scriptable object) {
        super(jsContext);
        this.object = object;
    }

    public JSValue getProperty(String name) {
        JSContext.enter();
        try {
            Object value = ScriptableObject.getProperty(object, name);
            return jsContext.wrap(value == Scriptable.NOT_FOUND ? org.mozilla.javascript.Undefined.instance : value);
        } finally {
            Context.exit();
        }
    }

    public JSValue getProperty(int index) {
        JSContext.enter();
        try {
            Object value = ScriptableObject.getProperty(object, index);
            return jsContext.wrap(value == Scriptable.NOT_FOUND ? org.mozilla.javascript.Undefined.instance : value);
        } finally {
            Context.exit();
        }
    }

    public void setProperty(String name, JSValue value) {
        JSContext.enter();
        try {
            ScriptableObject.putProperty(object, name, value.unwrap());
        } finally {
            Context.exit();
        }
    }

    @Override
    Object unwrap() {
        return object;
    }
}
