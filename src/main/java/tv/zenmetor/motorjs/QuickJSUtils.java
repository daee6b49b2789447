/*
 * Helpers that run against a QuickJS context. They drain its pending job queue, turn Java strings
 * into JS values, make script objects by evaluating a constructor call, and copy a JS object's
 * properties into a Java map.
 */
package tv.zenmetor.motorjs;

import com.hippo.quickjs.android.JSBoolean;
import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSNumber;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSString;
import com.hippo.quickjs.android.JSValue;

import java.util.HashMap;
import java.util.Map;

public final class QuickJSUtils {

    private QuickJSUtils() {
    }

    public static void executePendingJobs(com.hippo.quickjs.android.JSContext context) {
        // Runs queued jobs, such as promise reactions, one at a time until executePendingJob
        // returns false.
        while (context.executePendingJob()) {
        }
    }

    public static JSValue toJS(com.hippo.quickjs.android.JSContext context, String value) {
        // A null Java string becomes JS null, not the string "null".
        return value == null ? context.createJSNull() : context.createJSString(value);
    }

    /** A new instance of the script's class at the dotted name, e.g. "smartlib.PlayerAdapter". */
    public static JSObject create(com.hippo.quickjs.android.JSContext context, String className) {
        // The name is pasted into source and evaluated, so it must be a valid constructor
        // expression in the script's scope.
        return context.evaluate("new " + className + "()", "create.js", JSObject.class);
    }

    /** The object's own properties: strings, booleans, whole numbers as Long, other numbers as Double, objects as maps. */
    public static Map<String, Object> toMap(com.hippo.quickjs.android.JSContext context, JSObject object) {
        // Keys come from the script's own Object.keys, so only own enumerable string keys are
        // copied. An array gives its indices "0", "1" and so on as keys.
        JSObject objectClass = context.getGlobalObject().getProperty("Object").cast(JSObject.class);
        JSObject keys = objectClass.getProperty("keys").cast(JSFunction.class).invoke(objectClass, object).cast(JSObject.class);
        Map<String, Object> map = new HashMap<>();
        int length = keys.getProperty("length").cast(JSNumber.class).getInt();
        for (int i = 0; i < length; i++) {
            String key = keys.getProperty(i).cast(JSString.class).getString();
            JSValue value = object.getProperty(key);
            if (value instanceof JSString) {
                map.put(key, ((JSString) value).getString());
            } else if (value instanceof JSBoolean) {
                map.put(key, ((JSBoolean) value).getBoolean());
            } else if (value instanceof JSNumber) {
                double number = ((JSNumber) value).getDouble();
                // Whole values become Long and others Double: 3.0 gives 3L and 2.5 gives 2.5. NaN
                // fails the rint check and stays a Double.
                map.put(key, number == Math.rint(number) ? (Object) (long) number : (Object) number);
            } else if (value instanceof JSObject && !(value instanceof JSFunction)) {
                map.put(key, toMap(context, (JSObject) value));
            }
        }
        return map;
    }
}
