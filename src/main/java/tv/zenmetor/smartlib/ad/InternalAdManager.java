/*
 * Connects an optional companion nonce library to the script engine and hands out nonces to Java
 * callers. init checks that the library's classes can be loaded and registers a callback that
 * fills the current pendingNonce holder. It also publishes the generator's setters to the script
 * side as a "smartlib.AdNonceGenerator" object passed to internalAdManager.setNonceGenerator.
 * generateNonce reads the nonce through that shared holder. With expiry, a NonceExpiryThread
 * clears the holder after a delay so calls within that window get the same nonce. release resets
 * the generator and lets init run again.
 */
package tv.zenmetor.smartlib.ad;

import android.content.Context;

import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;
import com.hippo.quickjs.android.Method;

import fd.NonceHolder;

import id.Logger;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.motorjs.QuickJSUtils;
import tv.zenmetor.smartlib.engine.CoreEngine;

public class InternalAdManager {

    public Context appContext;
    public CoreEngine engine;
    public JSContext jsContext;

    public JSObject smartlibAdObject;

    /**
     * Stays null when the companion library is absent, which makes generateNonce return an empty
     * string.
     */
    public AdNonceGenerator nonceGenerator;
    /**
     * Holder shared between generateNonce, the generator callbacks and the expiry thread; null
     * means the next call requests a fresh nonce.
     */
    public NonceHolder pendingNonce;
    public boolean initialized = false;

    public InternalAdManager(Context context, CoreEngine engine) {
        // The application context is preferred and kept so the manager outlives any single
        // activity; the given context is used when the application context is null.
        appContext = (context.getApplicationContext() != null) ? context.getApplicationContext() : context;
        this.engine = engine;
        engine.getCoreExecutor();
        jsContext = engine.getJSContext();
    }

    public String generateNonce(boolean useExpiry) {
        if(nonceGenerator != null) {
            // Any running expiry timer is stopped and marked inactive so it cannot clear the
            // holder that this call is about to use or renew.
            if(expiryThread != null) {
                expiryThread.active = false;
                expiryThread.interrupt();
            }
            // Generation is requested only when no holder is pending, so a nonce kept alive by an
            // earlier expiring call is reused instead of regenerated.
            if(pendingNonce == null) {
                pendingNonce = new NonceHolder();
                nonceGenerator.generateNonce();
            }
            String nonce = pendingNonce.getNonce();
            // With expiry, the holder stays for 3000 ms after this call: a call at 0 s and another
            // at 1 s return the same nonce, the second restarting the window. A call at 5 s then
            // generates a new one.
            if(useExpiry) {
                expiryThread = new NonceExpiryThread();
                expiryThread.start();
            } else {
                // Without expiry, the holder is dropped at once, so the next call always requests
                // a new nonce.
                pendingNonce = null;
            }
            return nonce;
        } else {
            return "";
        }

    }

    public void init() {
        if(!initialized) {
            // Load companion library (if available)
            try {
                // Probing these three classes throws before any setup when the companion library
                // is missing; the outer catch then logs and leaves initialized false.
                Class.forName("com.google.ads.interactivemedia.pal.NonceGenerator");
                Class.forName("com.google.ads.interactivemedia.pal.NonceGeneratorException");
                Class.forName("com.google.ads.interactivemedia.pal.NonceGenerator$NonceGeneratorCallback");

                nonceGenerator = new AdNonceGenerator(appContext);
                nonceGenerator.registerNonceGeneratorCallback(new AdNonceGenerator.AdNonceGeneratorCallback() {
                    @Override
                    public void onNonceGeneration(String nonceStr) {
                        Logger.getInstance().info("BpkAdMgr","Nonce=" + nonceStr);
                        // The holder is read once into a local, so a concurrent reset of
                        // pendingNonce to null between the check and the use cannot cause a null
                        // dereference.
                        NonceHolder holder = pendingNonce;
                        if(holder != null) {
                            holder.setNonce(nonceStr);
                        }
                    }

                    @Override
                    public void onNonceGenerationFailure(Exception e) {
                        Logger.getInstance().info("BpkAdMgr","Can't generate a nonce");
                        NonceHolder holder = pendingNonce;
                        if(holder != null) {
                            // Failure still completes the holder, with a null nonce, so a reader
                            // of it gets a value instead of none.
                            holder.setNonce(null);
                        }
                    }
                });

                // The script-side manager is reached as SmartLib.internalAdManager through the
                // engine's core singleton.
                smartlibAdObject = engine.getCoreSingleton().get("SmartLib").getProperty("internalAdManager").cast(JSObject.class);

                // Create the AdNonceGenerator object
                JSObject adNonceGeneratorObject = QuickJSUtils.create(jsContext, "smartlib.AdNonceGenerator");

                try {
                    // Each generator setter is bound by reflection to a script function of the
                    // same name, letting script code configure the Java generator directly.
                    adNonceGeneratorObject.setProperty("setDescriptionURL", jsContext.createJSFunction(nonceGenerator, Method.create(Void.class, AdNonceGenerator.class.getMethod("setDescriptionURL", String.class))));
                    adNonceGeneratorObject.setProperty("setOmidPartner", jsContext.createJSFunction(nonceGenerator, Method.create(Void.class, AdNonceGenerator.class.getMethod("setOmidPartner", String.class, String.class))));
                    adNonceGeneratorObject.setProperty("setOmidVersion", jsContext.createJSFunction(nonceGenerator, Method.create(Void.class, AdNonceGenerator.class.getMethod("setOmidVersion", String.class))));
                    adNonceGeneratorObject.setProperty("setPlayerType", jsContext.createJSFunction(nonceGenerator, Method.create(Void.class, AdNonceGenerator.class.getMethod("setPlayerType", String.class))));
                    adNonceGeneratorObject.setProperty("setPlayerVersion", jsContext.createJSFunction(nonceGenerator, Method.create(Void.class, AdNonceGenerator.class.getMethod("setPlayerVersion", String.class))));
                    adNonceGeneratorObject.setProperty("setPpid", jsContext.createJSFunction(nonceGenerator, Method.create(Void.class, AdNonceGenerator.class.getMethod("setPpid", String.class))));
                    adNonceGeneratorObject.setProperty("setVideoPlayerHeight", jsContext.createJSFunction(nonceGenerator, Method.create(Void.class, AdNonceGenerator.class.getMethod("setVideoPlayerHeight", int.class))));
                    adNonceGeneratorObject.setProperty("setVideoPlayerWidth", jsContext.createJSFunction(nonceGenerator, Method.create(Void.class, AdNonceGenerator.class.getMethod("setVideoPlayerWidth", int.class))));
                    adNonceGeneratorObject.setProperty("setWillAdAutoPlay", jsContext.createJSFunction(nonceGenerator, Method.create(Void.class, AdNonceGenerator.class.getMethod("setWillAdAutoPlay", boolean.class))));
                    adNonceGeneratorObject.setProperty("setWillAdPlayMuted", jsContext.createJSFunction(nonceGenerator, Method.create(Void.class, AdNonceGenerator.class.getMethod("setWillAdPlayMuted", boolean.class))));
                    adNonceGeneratorObject.setProperty("reset", jsContext.createJSFunction(nonceGenerator, Method.create(Void.class, AdNonceGenerator.class.getMethod("reset"))));
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }

                // The filled object is handed to the script manager only after all setters are
                // attached.
                smartlibAdObject.getProperty("setNonceGenerator").cast(JSFunction.class).invoke(smartlibAdObject, new JSValue[]{adNonceGeneratorObject});

                // Set only after every step above succeeded, so a failure anywhere leaves init
                // retryable.
                initialized = true;
                Logger.getInstance().info("BpkAdMgr","PAL SDK loaded");
            } catch (Exception e) {
                // Every exception in the setup, including a missing library class, ends up here
                // and is only logged.
                Logger.getInstance().info("BpkAdMgr","PAL SDK not loaded (" + e.getCause() + ")");
            }
        }
    }

    public void release() {
        if (initialized) {
            // Only an initialized manager is reset; after this, generateNonce returns an empty
            // string until init runs again.
            nonceGenerator.reset();
            nonceGenerator = null;
            pendingNonce = null;
            initialized = false;
        }
    }

    /**
     * Timer for the current expiring nonce; replaced on each generateNonce call made with expiry.
     */
    public NonceExpiryThread expiryThread;

    public class NonceExpiryThread extends Thread {
        public boolean active = true;
        @Override
        public void run() {
            try {
                // An interrupt simply ends the wait early; whether the holder is cleared then
                // depends only on active.
                sleep(3000);
            } catch(InterruptedException ie) {
            }
            // generateNonce sets active to false before interrupting, so a superseded timer
            // returns without clearing the holder.
            if(active) {
                pendingNonce = null;
            }
        }
    }
}
