/*
 * Lets JavaScript start and stop mDNS service discovery by building an InternalMdnsManager for the
 * requested service name and feeding results to a discovery listener tied to the engine. The
 * started flag makes repeated start calls do nothing until stop clears it. stop ends discovery
 * with the current listener and drops it, and release simply calls stop.
 */
package tv.zenmetor.smartlib.engine.system;

import android.content.Context;

import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.Method;

import mdns.MdnsDiscoveryListener;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.manager.InternalMdnsManager;

public class MdnsHandler {

    public boolean started = false;
    public CoreEngine engine;
    public JSContext jsContext;
    public Context context;
    public InternalMdnsManager.DiscoveryListener listener;
    public InternalMdnsManager manager;

    public MdnsHandler(Context context, CoreEngine engine) {
        // The application context is kept when one exists, so the handler does not hold on to a
        // shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.engine = engine;
        this.jsContext = engine.getJSContext();
    }

    public void release() {
        stop();
    }

    public JSObject createJSObject() {
        JSObject obj = this.jsContext.createJSObject();
        try {
            obj.setProperty("start", this.jsContext.createJSFunction(this, Method.create(Void.class, MdnsHandler.class.getMethod("start", String.class))));
            obj.setProperty("stop", this.jsContext.createJSFunction(this, Method.create(Void.class, MdnsHandler.class.getMethod("stop"))));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return obj;
    }

    public void start(String serviceName) {
        if (!started) {
            started = true;

            if(manager != null) {
                manager.stopDiscovery(this.listener);
            }
            // A new manager is built on every effective start, so a different service name takes
            // effect after a stop followed by another start.
            manager = new InternalMdnsManager(context, serviceName);

            if (listener != null) {
                manager.stopDiscovery(listener);
                listener = null;
            }
            listener = new MdnsDiscoveryListener(engine);
            manager.startDiscovery(listener);
        }
    }

    public void stop() {
        if (listener != null) {
            // manager cannot be null here, because start assigns it before it creates any
            // listener.
            manager.stopDiscovery(listener);
            listener = null;
        }

        started = false;
    }

}
