/*
 * Exposes a JS-side player manager whose loadPlayerAdapters function probes the classpath for
 * known adapter classes, records each class found in a map, and returns a JS object listing their
 * keys. attachPlayer later walks that map, instantiates each adapter through its no-arg
 * constructor, and uses the first one whose checkPlayer accepts the given player and listener.
 * Attaching happens in two steps: first on the core executor, where a JS PlayerAdapter object is
 * built and handed to the adapter, then on the caller's thread. adapterClasses stays empty until
 * loadPlayerAdapters runs, so calling attachPlayer before that finds nothing and returns null.
 */
package tv.zenmetor.smartlib.engine.player;

import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;
import com.hippo.quickjs.android.Method;

import id.Logger;

import java.util.HashMap;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.motorjs.QuickJSUtils;
import tv.zenmetor.smartlib.engine.CoreEngine;

public class PlayerManagerHandler {

    public JSContext jsContext;
    public JSObject playerAdapters;
    /**
     * Keyed by the same short names written into playerAdapters and filled only by
     * loadPlayerAdapters; calling it again overwrites the same keys.
     */
    public HashMap<String, Class> adapterClasses;

    public PlayerManagerHandler (JSContext context) {
        jsContext = context;
        adapterClasses = new HashMap<String, Class>();
    }

    public JSObject createJSObject() {

        JSObject jsPlayerManager = jsContext.createJSObject();

        try {
            // Binds loadPlayerAdapters by reflection as a no-arg method returning JSValue; if that
            // lookup throws, the trace is printed and the returned object has no such function.
            jsPlayerManager.setProperty("loadPlayerAdapters", jsContext.createJSFunction(this, Method.create(JSValue.class, PlayerManagerHandler.class.getMethod("loadPlayerAdapters"))));
          } catch (Exception e) {
            e.printStackTrace();
        }

        return jsPlayerManager;
    }

    public JSValue loadPlayerAdapters() {

        // Each call replaces the JS object, so it lists only the adapters found in this call.
        playerAdapters = jsContext.createJSObject();

        try {
            // Each adapter is probed in its own try, so a missing class silently skips just that
            // entry; the key goes into both the map and the JS object, where the value is the key
            // itself.
            Class exoPlayerAdapterClass = Class.forName("tv.zenmetor.smartlib.player.ExoPlayerAdapter");
            adapterClasses.put("exoplayer", exoPlayerAdapterClass);
            playerAdapters.setProperty("exoplayer", jsContext.createJSString("exoplayer"));
        } catch (Exception e) {

        }

        try {
            Class genericPlayerAdapter = Class.forName("tv.zenmetor.smartlib.player.GenericPlayerAdapter");
            adapterClasses.put("generic", genericPlayerAdapter);
            playerAdapters.setProperty("generic", jsContext.createJSString("generic"));
        } catch (Exception e) {

        }

        try {
            Class labgencyAdapterClass = Class.forName("tv.zenmetor.smartlib.player.LabgencyPlayerAdapter");
            adapterClasses.put("labgency", labgencyAdapterClass);
            playerAdapters.setProperty("labgency", jsContext.createJSString("labgency"));
        } catch (Exception e) {

        }

        try {
            Class visualOnAdapterClass = Class.forName("tv.zenmetor.smartlib.player.VisualOnPlayerAdapter");
            adapterClasses.put("visualon", visualOnAdapterClass);
            playerAdapters.setProperty("visualon", jsContext.createJSString("visualon"));
        } catch (Exception e) {

        }

        try {
            Class voPlayerAdapterClass = Class.forName("tv.zenmetor.smartlib.player.VOPlayerAdapter");
            adapterClasses.put("voplayer", voPlayerAdapterClass);
            playerAdapters.setProperty("voplayer", jsContext.createJSString("voplayer"));
        } catch (Exception e) {

        }

        try {
            Class kalturaPlayerAdapterClass = Class.forName("tv.zenmetor.smartlib.player.KalturaPlayerAdapter");
            adapterClasses.put("kaltura", kalturaPlayerAdapterClass);
            playerAdapters.setProperty("kaltura", jsContext.createJSString("kaltura"));
        } catch (Exception e) {

        }
        
        return playerAdapters;
    }

    public PlayerAdapterHandler attachPlayer(Object vPlayer, Object vPlayerListener) {

        // Adapters are tried in HashMap iteration order, which is not tied to the order they were
        // registered, so if two adapters accept the same player, which one wins is not fixed.
        for (Class playerAdapterClass: adapterClasses.values()) {

            try {
                // A failure here, in checkPlayer or in either attach step is printed, and the loop
                // moves on to the next class.
                PlayerAdapterHandler playerAdapterHandler = (PlayerAdapterHandler) playerAdapterClass.getConstructor().newInstance();

                if (!playerAdapterHandler.checkPlayer(vPlayer, vPlayerListener)) {
                    continue;
                }

                // runAndWait blocks until the JS-side attach finishes, so attachPlayerOnSameThread
                // runs only after the adapter holds its JS object.
                CoreEngine.getInstance().getCoreExecutor().runAndWait(() -> attachPlayerInContext(playerAdapterHandler, vPlayer, vPlayerListener));
                playerAdapterHandler.attachPlayerOnSameThread(vPlayer, vPlayerListener);

                return playerAdapterHandler;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // Reached only when no adapter accepted the pair; logging their runtime types shows what
        // went unmatched.
        if (vPlayer != null) {
            Logger.getInstance().warn("BpkPlayerManagerHandler", "Player type: " + vPlayer.getClass().getName());
        } else {
            Logger.getInstance().warn("BpkPlayerManagerHandler", "Player type: null");
        }
        if (vPlayerListener != null) {
            Logger.getInstance().warn("BpkPlayerManagerHandler", "Listener type: " + vPlayerListener.getClass().getName());
        } else {
            Logger.getInstance().warn("BpkPlayerManagerHandler", "Listener type: null");
        }

        return null;
    }

    private void attachPlayerInContext(PlayerAdapterHandler playerAdapterHandler, Object vPlayer, Object vPlayerListener) {

        // Create JS PlayerAdapter object       
        JSObject jsPlayerAdapter = QuickJSUtils.create(jsContext, "smartlib.PlayerAdapter");

        // Runs on the executor thread, pairing the new JS adapter object with the native player
        // and listener.
        playerAdapterHandler.attachPlayer(jsPlayerAdapter, vPlayer, vPlayerListener);
    }
}
