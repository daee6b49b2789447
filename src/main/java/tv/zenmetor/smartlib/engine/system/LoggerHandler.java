/*
 * Builds a JS object whose debug, info, warn and error functions call the matching methods here.
 * Each method passes its tag and message on to the shared Logger instance. Scripts can then log
 * through the app's logger by calling, for example, obj.warn(tag, message).
 */
package tv.zenmetor.smartlib.engine.system;

import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.Method;

import id.Logger;

import tv.zenmetor.motorjs.JSContext;

public class LoggerHandler {

    public JSObject createJSObject(JSContext context) {
        JSObject obj = context.createJSObject();
        try {
            // Each function is bound to this instance by reflection on the public method, with
            // Void as its result type, so scripts get no return value.
            obj.setProperty("debug", context.createJSFunction(this, Method.create(Void.class, LoggerHandler.class.getMethod("debug", String.class, String.class))));
            obj.setProperty("info", context.createJSFunction(this, Method.create(Void.class, LoggerHandler.class.getMethod("info", String.class, String.class))));
            obj.setProperty("warn", context.createJSFunction(this, Method.create(Void.class, LoggerHandler.class.getMethod("warn", String.class, String.class))));
            obj.setProperty("error", context.createJSFunction(this, Method.create(Void.class, LoggerHandler.class.getMethod("error", String.class, String.class))));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public void debug(String tag, String message) {
        Logger.getInstance().debug(tag, message);
    }

    public void info(String tag, String message) {
        Logger.getInstance().info(tag, message);
    }

    public void warn(String tag, String message) {
        Logger.getInstance().warn(tag, message);
    }

    public void error(String tag, String message) {
        Logger.getInstance().error(tag, message);
    }
}
