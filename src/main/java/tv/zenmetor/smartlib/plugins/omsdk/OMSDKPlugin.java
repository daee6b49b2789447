/*
 * Loads an optional OM SDK handler class by reflection, builds it with the app context and the
 * engine's JS context, and registers the JS object it creates under "OMSDKManager" in the core
 * singleton registry. init must succeed before activate does anything; release only clears the
 * loaded flag, so a later init builds a new handler and registers again.
 */
package tv.zenmetor.smartlib.plugins.omsdk;

import android.content.Context;

import com.hippo.quickjs.android.JSObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import registry.SingletonRegistry;

import id.Logger;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.smartlib.engine.CoreEngine;

public class OMSDKPlugin {
    public boolean loaded = false;
    public Object omsdkHandler;
    public Context context;
    public SingletonRegistry coreSingleton;
    public JSContext jsContext;

    public OMSDKPlugin(Context context, CoreEngine coreEngine) {
        // Falls back to the given context when no application context is available.
        this.context = context.getApplicationContext() !=null ? context.getApplicationContext() : context;
        this.coreSingleton = coreEngine.getCoreSingleton();
        this.jsContext = coreEngine.getJSContext();
    }

    public void init(){
        if(this.loaded){
            return;
        }
        try{
            // The handler is optional and only present when the OM SDK is bundled
            Class<?> clazz = Class.forName("tv.zenmetor.smartlib.plugins.omsdk.OMSDKHandler");
            Constructor<?> constructor = clazz.getConstructor(Context.class, JSContext.class);
            this.omsdkHandler = constructor.newInstance(context, jsContext);
            // getDeclaredMethod finds only methods declared on the handler class itself, not
            // inherited ones.
            Method createJSFunctionMethod = omsdkHandler.getClass().getDeclaredMethod("createJSObject");
            JSObject omSdkManager = (JSObject) createJSFunctionMethod.invoke(omsdkHandler);
            coreSingleton.register("OMSDKManager", omSdkManager);
            loaded=true;
            Logger.getInstance().log("BpkOMSDKMgr", "OM SDK loaded");
        }catch(Exception e){
            // Any failure, including an absent class, leaves loaded false and is only logged.
            Logger.getInstance().log("BpkOMSDKMgr","OM SDK not loaded ("+e.getCause()+")");
        }
    }

    public void activate(){
        if(!loaded){
            return;
        }
        try {
            Method activateMethod = omsdkHandler.getClass().getDeclaredMethod("activate", Context.class);
            activateMethod.invoke(omsdkHandler, context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The handler reference and registry entry are left in place.
     */
    public void release(){
        if(loaded){
            loaded = false;
        }
    }


}
