package registry;

import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;

/**
 * The SmartLib core's singletons, the object smartlib.singletons of the core script. register gives a Java bridge
 * to the core's manager of that name (its "bridge"), or makes the bridge the singleton when the core has none;
 * put makes the object the singleton as it is.
 */
public class SingletonRegistry {

    private final JSObject singletons;

    public SingletonRegistry(JSObject smartLib) {
        singletons = smartLib.getProperty("singletons").cast(JSObject.class);
    }

    public void register(String name, JSObject bridge) {
        JSValue manager = singletons.getProperty(name);
        if (manager instanceof JSObject) {
            ((JSObject) manager).setProperty("bridge", bridge);
        } else {
            put(name, bridge);
        }
    }

    public void put(String name, JSObject object) {
        singletons.setProperty(name, object);
    }

    public JSObject get(String name) {
        return singletons.getProperty(name).cast(JSObject.class);
    }
}
