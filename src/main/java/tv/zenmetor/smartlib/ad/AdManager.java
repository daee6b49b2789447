/*
 * Exposes a shared Java facade whose setters forward to a script-side object that CoreEngine
 * provides under the name "AdManager". Each setter asks CoreEngine.getSingleton for that object
 * and, in the callback it passes, converts its Java arguments into script values through the
 * engine's JSContext. It then invokes the script method of the same name. Events flow the other
 * way: setAdEventsListener wraps a Java listener in script functions so the script side can call
 * back into it.
 */
package tv.zenmetor.smartlib.ad;

import com.hippo.quickjs.android.JSContext;
import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;
import com.hippo.quickjs.android.Method;

import tv.zenmetor.smartlib.engine.CoreEngine;

public class AdManager {

    public static String TAG = "BpkAdMgr";
    /*
     * External AdManager interface
     */
    public static AdManager instance;
    /**
     * Creates the instance on the first call and returns that same one afterwards; the class keeps
     * no state of its own, so all of its calls reach the one script object.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Callbacks the script side can invoke once a listener is registered; the duration and the
     * offsets arrive as Java long values.
     */
    public interface AdEventsListener {
        void onAdBreakBegin(long duration);
        void onAdBreakEnd();
        void onAdSkippable(long startOffset, long endOffset);
    }


    public void setAdEventsListener(AdEventsListener listener) {
        CoreEngine.getInstance().getSingleton("AdManager", jsObject -> {
            JSContext context = CoreEngine.getInstance().getJSContext();
            JSObject argObject= context.createJSObject();
            try {
                // Each listener method is bound by reflection to a script function stored under
                // the same property name, so a script call such as onAdBreakBegin(duration) runs
                // the Java listener directly.
                argObject.setProperty("onAdBreakBegin", context.createJSFunction(listener, Method.create(Void.class, AdEventsListener.class.getMethod("onAdBreakBegin", long.class))));
                argObject.setProperty("onAdSkippable", context.createJSFunction(listener, Method.create(Void.class, AdEventsListener.class.getMethod("onAdSkippable", long.class, long.class))));
                argObject.setProperty("onAdBreakEnd", context.createJSFunction(listener, Method.create(Void .class, AdEventsListener.class.getMethod("onAdBreakEnd"))));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            // The assembled object is passed as the single argument, so the script side receives
            // the three bound functions rather than the Java listener itself.
            jsObject.getProperty("setAdEventsListener").cast(JSFunction.class).invoke(jsObject, new JSValue[]{argObject});
        });
    }

    public void setAdParameter(String key, String value) {
        CoreEngine.getInstance().getSingleton("AdManager", jsObject -> {
            JSContext context = CoreEngine.getInstance().getJSContext();
            // Key and value are converted unchanged into two script strings and passed in that
            // order.
            jsObject.getProperty("setAdParameter").cast(JSFunction.class).invoke(jsObject, new JSValue[]{context.createJSString(key), context.createJSString(value)});
        });
    }

    public void setEventCallbackEnabled(boolean enabled) {
        CoreEngine.getInstance().getSingleton("AdManager", jsObject -> {
            JSContext context = CoreEngine.getInstance().getJSContext();
            // The flag crosses as a script boolean.
            jsObject.getProperty("setEventCallbackEnabled").cast(JSFunction.class).invoke(jsObject, new JSValue[]{context.createJSBoolean(enabled)});
        });
    }

    public void setPalParameters(String ppid, String contentUrl, String descriptionUrl, String playerType, String playerVersion, String omidPartner, String omidVersion, int playerWidth, int playerHeight, boolean willAdAutoplay, boolean willAdPlayMuted) {
        CoreEngine.getInstance().getSingleton("AdManager", jsObject -> {
            JSContext context = CoreEngine.getInstance().getJSContext();
            // Arguments are forwarded by position in the order declared here: seven strings, then
            // width and height as script numbers, then the two flags as booleans. The script
            // method must therefore expect these eleven values in this same order.
            jsObject.getProperty("setPalParameters").cast(JSFunction.class).invoke(jsObject, new JSValue[]{
                    context.createJSString(ppid),
                    context.createJSString(contentUrl),
                    context.createJSString(descriptionUrl),
                    context.createJSString(playerType),
                    context.createJSString(playerVersion),
                    context.createJSString(omidPartner),
                    context.createJSString(omidVersion),
                    context.createJSNumber(playerWidth),
                    context.createJSNumber(playerHeight),
                    context.createJSBoolean(willAdAutoplay),
                    context.createJSBoolean(willAdPlayMuted)});
        });
    }

    public void setPartner(String partnerName, String partnerVersion) {
        CoreEngine.getInstance().getSingleton("AdManager", jsObject -> {
            JSContext context = CoreEngine.getInstance().getJSContext();
            // Name and version are passed as two script strings in that order.
            jsObject.getProperty("setPartner").cast(JSFunction.class).invoke(jsObject, new JSValue[]{context.createJSString(partnerName), context.createJSString(partnerVersion)});
        });
    }
}
