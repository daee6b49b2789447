/*
 * Exposes a Diversity instance to JavaScript through an object whose functions call back into this
 * handler, and each handler method forwards straight to that one instance. startLib prepends a
 * fixed interface argument to the caller's options before starting the library. release stops the
 * library, so owners call it when the handler is discarded.
 */
package tv.zenmetor.smartlib.engine.system;

import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.Method;

import id.Logger;

import tv.zenmetor.Diversity;
import tv.zenmetor.motorjs.JSContext;

public class DiversityHandler {

    /**
     * Created once in the constructor and shared by every exposed function; nothing in this class
     * replaces it.
     */
    public Diversity diversity;

    public DiversityHandler() {
        diversity = new Diversity();
    }

    public void release() {
        stopLib();
    }

    /**
     * Each property wraps a public method found by reflection, so the name and parameter types
     * must match that method exactly; if a lookup throws, the properties already set stay and the
     * object is still returned.
     */
    public JSObject createJSObject(JSContext context) {
        JSObject obj = context.createJSObject();
        try {
            obj.setProperty("startLib", context.createJSFunction(this, Method.create(int.class, DiversityHandler.class.getMethod("startLib", String.class))));
            obj.setProperty("stopLib", context.createJSFunction(this, Method.create(int.class, DiversityHandler.class.getMethod("stopLib"))));
            obj.setProperty("setNbConnection", context.createJSFunction(this, Method.create(int.class, DiversityHandler.class.getMethod("setNbConnection", int.class))));
            obj.setProperty("setLogLevel", context.createJSFunction(this, Method.create(Void.class, DiversityHandler.class.getMethod("setLogLevel", int.class))));
            obj.setProperty("getStats", context.createJSFunction(this, Method.create(String.class, DiversityHandler.class.getMethod("getStats", String.class, int.class))));
            obj.setProperty("getJobStats", context.createJSFunction(this, Method.create(String.class, DiversityHandler.class.getMethod("getJobStats", String.class, int.class))));
            obj.setProperty("getVersion", context.createJSFunction(this, Method.create(String.class, DiversityHandler.class.getMethod("getVersion"))));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return obj;
    }

    public int startLib(String options) {
        // The fixed argument always comes first: options "--foo 1" become "--lan-if lo --foo 1",
        // and a null options value becomes "--lan-if lo null".
        String cmdLine = "--lan-if lo " + options;
        Logger.getInstance().debug("BpkDiversityHandler","Options: " + cmdLine);
        return diversity.startLib(cmdLine);
    }

    public int stopLib() {
        return diversity.stopLib();
    }

    public int setNbConnection(int maxConn) {
        return diversity.setNbConnection(maxConn);
    }

    public void setLogLevel(int logLevel) {
        diversity.setLogLevel(logLevel);
    }

    public String getStats(String key, int type){
        return diversity.getStats(key, type);
    }

    public String getJobStats(String key, int type){
        return diversity.getJobStats(key, type);
    }

    public String getVersion() {
        return diversity.getVersion();
    }
}
