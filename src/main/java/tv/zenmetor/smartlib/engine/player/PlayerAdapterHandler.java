/*
 * Connects a native video player to a JavaScript player-adapter object in a QuickJS context, with
 * calls going both ways. attachPlayer installs Java methods as functions on the JS object, so the
 * script can pull position, duration, bitrate, capabilities and device details from a subclass.
 * The notify methods push player events the other way by calling functions the script defines on
 * that same object. The notify, DASH-event and session methods each run on the shared CoreExecutor
 * through runAndWait, and each reads mJSPlayerAdapter, so attachPlayer must run before any of
 * them.
 */
package tv.zenmetor.smartlib.engine.player;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.hippo.quickjs.android.JSBoolean;
import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSUndefined;
import com.hippo.quickjs.android.JSValue;
import com.hippo.quickjs.android.Method;

import executor.CoreExecutor;

import id.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.smartlib.engine.CoreEngine;

public abstract class PlayerAdapterHandler {

    public CoreExecutor coreExecutor;
    public JSContext jsContext;

    /**
     * Set only by attachPlayer and null until then; every method that reaches into JS dereferences
     * it.
     */
    public JSObject mJSPlayerAdapter;
    public JSObject getJSPlayerAdapter() {
        return mJSPlayerAdapter;
    }

    /**
     * Both collaborators come from the CoreEngine singleton, so the engine must be set up before
     * any handler is constructed.
     */
    public PlayerAdapterHandler() {
        coreExecutor = CoreEngine.getInstance().getCoreExecutor();
        jsContext = CoreEngine.getInstance().getJSContext();
    }

    /**
     * createJSFunction binds each function to this, so a subclass override is what the script
     * reaches. The first argument to Method.create gives the return type used to convert the Java
     * result for JS. vPlayer and vPlayerListener are not read here. The result is always false. If
     * a lookup throws, the stack trace is printed and the properties set before it stay in place.
     */
    public boolean attachPlayer(JSObject jsPlayerAdapter, Object vPlayer, Object vPlayerListener) {

        mJSPlayerAdapter = jsPlayerAdapter;

        try {
            mJSPlayerAdapter.setProperty("getName", jsContext.createJSFunction(this, Method.create(String.class, PlayerAdapterHandler.class.getMethod("getName"))));
            mJSPlayerAdapter.setProperty("getVersion", jsContext.createJSFunction(this, Method.create(String.class, PlayerAdapterHandler.class.getMethod("getVersion"))));
            mJSPlayerAdapter.setProperty("getOSName", jsContext.createJSFunction(this, Method.create(String.class, PlayerAdapterHandler.class.getMethod("getOSName"))));
            mJSPlayerAdapter.setProperty("getOSVersion", jsContext.createJSFunction(this, Method.create(String.class, PlayerAdapterHandler.class.getMethod("getOSVersion"))));
            mJSPlayerAdapter.setProperty("getDeviceType", jsContext.createJSFunction(this, Method.create(String.class, PlayerAdapterHandler.class.getMethod("getDeviceType"))));
            mJSPlayerAdapter.setProperty("getBitrate", jsContext.createJSFunction(this, Method.create(int.class, PlayerAdapterHandler.class.getMethod("getBitrate"))));
            mJSPlayerAdapter.setProperty("getPosition", jsContext.createJSFunction(this, Method.create(double.class, PlayerAdapterHandler.class.getMethod("getPosition"))));
            mJSPlayerAdapter.setProperty("getDuration", jsContext.createJSFunction(this, Method.create(double.class, PlayerAdapterHandler.class.getMethod("getDuration"))));
            mJSPlayerAdapter.setProperty("getCapabilities", jsContext.createJSFunction(this, Method.create(JSValue.class, PlayerAdapterHandler.class.getMethod("getCapabilities"))));
            // The last three bindings are declared with Void.class, so the script receives no
            // useful return value from them.
            mJSPlayerAdapter.setProperty("detachPlayer", jsContext.createJSFunction(this, Method.create(Void.class, PlayerAdapterHandler.class.getMethod("detachPlayer"))));
            mJSPlayerAdapter.setProperty("initSessionPlayerObjects", jsContext.createJSFunction(this, Method.create(Void.class, PlayerAdapterHandler.class.getMethod("initSessionPlayerObjects"))));
            mJSPlayerAdapter.setProperty("releaseSessionPlayerObjects", jsContext.createJSFunction(this, Method.create(Void.class, PlayerAdapterHandler.class.getMethod("releaseSessionPlayerObjects"))));

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return false;
    }

    public void notifyPause() {
        // The script function is looked up by name on every call rather than cached, so the script
        // may replace it after attachPlayer.
        coreExecutor.runAndWait(() -> mJSPlayerAdapter.getProperty("notifyPause").cast(JSFunction.class).invoke(mJSPlayerAdapter));
    }

    public void notifyResume() {
        coreExecutor.runAndWait(() -> mJSPlayerAdapter.getProperty("notifyResume").cast(JSFunction.class).invoke(mJSPlayerAdapter));
    }

    public void notifyVolumeChanged(double volPerc) {
        coreExecutor.runAndWait(() -> mJSPlayerAdapter.getProperty("notifyVolumeChanged").cast(JSFunction.class).invoke(mJSPlayerAdapter, jsContext.createJSNumber(volPerc)));
    }

    public void notifyStallStart() {
        coreExecutor.runAndWait(() -> mJSPlayerAdapter.getProperty("notifyStallStart").cast(JSFunction.class).invoke(mJSPlayerAdapter));
    }

    public void notifyStallEnd(boolean success) {
        coreExecutor.runAndWait(() -> mJSPlayerAdapter.getProperty("notifyStallEnd").cast(JSFunction.class).invoke(mJSPlayerAdapter, jsContext.createJSBoolean(success)));
    }

    public void notifyFirstImage() {
        coreExecutor.runAndWait(() -> mJSPlayerAdapter.getProperty("notifyFirstImage").cast(JSFunction.class).invoke(mJSPlayerAdapter));
    }

    public void notifyLayerSwitch(int layerBitrate) {
        coreExecutor.runAndWait(() -> mJSPlayerAdapter.getProperty("notifyLayerSwitch").cast(JSFunction.class).invoke(mJSPlayerAdapter, jsContext.createJSNumber(layerBitrate)));
    }

    public void notifySeek(long fromPosition, long toPosition) {
        coreExecutor.runAndWait(() -> mJSPlayerAdapter.getProperty("notifySeek").cast(JSFunction.class).invoke(mJSPlayerAdapter, jsContext.createJSNumber(fromPosition), jsContext.createJSNumber(toPosition)));
    }

    /**
     * An empty default; the script can still call it through the binding made in attachPlayer.
     */
    public void detachPlayer() {}
    public abstract void initSessionPlayerObjects();
    public abstract void releaseSessionPlayerObjects();

    /**
     * The event name is sent to session.adSession.onDashEvent. Nothing happens when session is not
     * a JS object, and only an undefined adSession is skipped.
     */
    public void onDashEvent(String eventName) {
        coreExecutor.runAndWait(() -> {
            JSValue jsSession = mJSPlayerAdapter.getProperty("session");
            if (!(jsSession instanceof JSObject)) {
                return;
            }
            JSValue jsADSession = jsSession.cast(JSObject.class).getProperty("adSession");
            if (!(jsADSession instanceof JSUndefined)) {
                jsADSession.cast(JSObject.class).getProperty("onDashEvent").cast(JSFunction.class).invoke(jsADSession, jsContext.createJSString(eventName));
            }
        });
    }

    /** The session's metrics flag of that name; false while there is no session. */
    private boolean getMetricsFlag(String name) {
        // A lambda cannot assign a local variable, so the flag acts as a mutable holder. It is
        // read only after runAndWait has returned.
        final AtomicBoolean flag = new AtomicBoolean(false);
        coreExecutor.runAndWait(() -> {
            JSValue jsSession = mJSPlayerAdapter.getProperty("session");
            if (jsSession instanceof JSObject) {
                // The value is read from session.metricsManager under the given property name and
                // converted with a boolean cast.
                flag.set(jsSession.cast(JSObject.class).getProperty("metricsManager").cast(JSObject.class).getProperty(name).cast(JSBoolean.class).getBoolean());
            }
        });
        return flag.get();
    }

    /**
     * Each of these three status queries reads one named metrics flag and gives false when there
     * is no session.
     */
    public boolean isStarted() {
        return getMetricsFlag("started");
    }

    public boolean isPlaying() {
        return getMetricsFlag("playing");
    }

    public boolean isBuffering() {
        return getMetricsFlag("buffering");
    }

    /**
     * The value is written to session.sessionReport.statusCode. With no session, a warning is
     * logged and the value is dropped rather than kept for a later session.
     */
    public void setStatusCode(int statusCode) {
        coreExecutor.runAndWait(() -> {
            JSValue jsSession = mJSPlayerAdapter.getProperty("session");
            if (jsSession instanceof JSObject) {
                jsSession.cast(JSObject.class).getProperty("sessionReport").cast(JSObject.class).setProperty("statusCode", jsContext.createJSNumber(statusCode));
            } else {
                Logger.getInstance().warn("BpkPlayerAdapterHandler", "Session is undefined, status code not set");
            }
        });
    }

    /**
     * Works like setStatusCode, but writes a JS string into session.sessionReport.playerErrorCode.
     */
    public void setPlayerErrorCode(String playerErrorCode) {
        coreExecutor.runAndWait(() -> {
            JSValue jsSession = mJSPlayerAdapter.getProperty("session");
            if (jsSession instanceof JSObject) {
                jsSession.cast(JSObject.class).getProperty("sessionReport").cast(JSObject.class).setProperty("playerErrorCode", jsContext.createJSString(playerErrorCode));
            } else {
                Logger.getInstance().warn("BpkPlayerAdapterHandler", "Session is undefined, player error code not set");
            }
        });
    }

    public abstract boolean checkPlayer(Object vPlayer, Object vPlayerListener);
    /**
     * Both are no-op hooks that a subclass may override.
     */
    public void attachPlayerOnSameThread(Object vPlayer, Object vPlayerListener) {}
    public void detachPlayerOnSameThread() {}
    public abstract String getName();
    public abstract String getVersion();
    public String getOSName() {
        return "Android";
    }
    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Checks run in a fixed order: tv first, then tablet, with smartphone as the fallback. For
     * example, 1080x1920 pixels at 420 dpi on both axes gives 2.57 by 4.57 inches, a diagonal of
     * about 5.24, so the result is "smartphone". 1600x2560 at 240 dpi gives about 12.58 inches, so
     * the result is "tablet".
     */
    public String getDeviceType() {
        
        // Try to detect if we're running on an Android TV device
        boolean device_TV = false;

        Context context = CoreEngine.getInstance().getContext();

        // Either system feature marks the device as a TV. A null context or package manager skips
        // this check.
        if ((context != null && context.getPackageManager() != null) &&
                (context.getPackageManager().hasSystemFeature("com.google.android.tv") ||
                        context.getPackageManager().hasSystemFeature("android.software.leanback")))
            device_TV = true;

        if (device_TV)
            return "tv";

        // Try to detect if we're running on a tablet
        context = CoreEngine.getInstance().getContext();

        DisplayMetrics metrics = new DisplayMetrics();

        if (context != null) {
            WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (w != null) {
                w.getDefaultDisplay().getMetrics(metrics);
                // The int pixel count is divided by the float dpi, so this is float division and
                // the inch values keep their fractions.
                float yInches = metrics.heightPixels / metrics.ydpi;
                float xInches = metrics.widthPixels / metrics.xdpi;
                double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
                // 6.5 inches is the cut-off between a phone and a tablet.
                if (diagonalInches >= 6.5) {
                    return "tablet";
                }
            }
        }

        // Also reached when the context or the WindowManager is null, because the screen size is
        // then never measured.
        return "smartphone";
    };
    public abstract double getPosition();
    public abstract double getDuration();
    public abstract int getBitrate();

    /**
     * The volume is fixed at full, and attachPlayer does not expose this method to the script.
     */
    public double getVolume() {
        return 1.0;
    }

    /**
     * The returned JSValue is handed to the script unconverted, since its binding declares
     * JSValue.class as the return type.
     */
    public abstract JSValue getCapabilities();
}
