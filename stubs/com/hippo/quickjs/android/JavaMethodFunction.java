package com.hippo.quickjs.android;

import java.lang.reflect.InvocationTargetException;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

/** Part of the QuickJS for Android stand-in (see QuickJS): a Rhino function calling a Java method of an instance. */
final class JavaMethodFunction extends BaseFunction {

    private final JSContext jsContext;
    private final Object instance;
    private final Method method;

    JavaMethodFunction(JSContext jsContext, Object instance, Method method) {
        this.jsContext = jsContext;
        this.instance = instance;
        this.method = method;
    }

    @Override
    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Class<?>[] types = method.rawMethod.getParameterTypes();
        Object[] params = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            params[i] = toJava(types[i], i < args.length ? args[i] : Undefined.instance);
        }
        Object result;
        try {
            result = method.rawMethod.invoke(instance, params);
        } catch (InvocationTargetException e) {
            throw Context.throwAsScriptRuntimeEx(e.getCause());
        } catch (IllegalAccessException e) {
            throw Context.throwAsScriptRuntimeEx(e);
        }
        if (method.returnType == Void.class || method.returnType == void.class || result == null) {
            return Undefined.instance;
        }
        return result instanceof JSValue ? ((JSValue) result).unwrap() : Context.javaToJS(result, scope);
    }

    /**
     * Only JSValue types, String, and int, long, double, float and boolean (with their boxed
     * forms) are converted; any other parameter type throws. QuickJS for Android instead converts
     * through the type adapters registered on its builder.
     */
    private Object toJava(Class<?> type, Object value) {
        if (JSValue.class.isAssignableFrom(type)) {
            return jsContext.wrap(value).cast(type.asSubclass(JSValue.class));
        } else if (type == String.class) {
            return value == null || value instanceof Undefined ? null : Context.toString(value);
        } else if (type == int.class || type == Integer.class) {
            return (int) Context.toNumber(value);
        } else if (type == long.class || type == Long.class) {
            return (long) Context.toNumber(value);
        } else if (type == double.class || type == Double.class) {
            return Context.toNumber(value);
        } else if (type == float.class || type == Float.class) {
            return (float) Context.toNumber(value);
        } else if (type == boolean.class || type == Boolean.class) {
            return Context.toBoolean(value);
        }
        throw new JSDataException("Can't pass JavaScript to " + type.getName());
    }
}
