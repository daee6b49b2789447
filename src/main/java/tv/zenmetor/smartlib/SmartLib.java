/*
 * Acts as the Java facade of a JavaScript object that the engine exposes under the name
 * "SmartLib". Each public method asks CoreEngine.getSingleton for that object and, inside the
 * callback, converts Java arguments to JS values, invokes the matching JS function, and converts
 * any result back. Results are stored in atomic holders inside the callback and read after
 * getSingleton returns, so the methods rely on the callback having run by then. init must come
 * first: most result-returning calls check CoreEngine.isInitialized and otherwise log, dump the
 * stack and return a default. The Java state shared across calls is the attached player adapter
 * and the app state manager.
 */
package tv.zenmetor.smartlib;

import android.content.Context;

import com.hippo.quickjs.android.JSBoolean;
import com.hippo.quickjs.android.JSContext;
import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSString;
import com.hippo.quickjs.android.JSValue;
import com.hippo.quickjs.android.Method;

import registry.ViewIdRegistry;

import id.Logger;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import ld.NanoCDNHostManager;

import report.SessionReport;

import tv.zenmetor.motorjs.QuickJSUtils;
import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.executor.MotorJSStringCallback;
import tv.zenmetor.smartlib.engine.manager.AppStateManager;
import tv.zenmetor.smartlib.engine.player.PlayerAdapterHandler;
import tv.zenmetor.smartlib.request.RequestManager;
import tv.zenmetor.smartlib.session.streaming.StreamingSession;
import tv.zenmetor.smartlib.session.streaming.StreamingSessionOptions;

public class SmartLib {
    /**
     * Public integer status codes; nothing in this class reads them.
     */
    public static final int BPSessionEndsNormally = 200;
    public static final int BPFormatNotSupportedError = 3001;
    public static final int BPDecodingError = 3002;
    public static final int BPNetworkingError = 3003;
    public static final int BPAccessRightError = 3004;
    public static final int BPUnspecifiedError = 3005;
    /**
     * Named values a caller can pass to setForceTeardown, which forwards its int unchanged as a JS
     * number.
     */
    public static final int FORCE_TEARDOWN_DEFAULT = 0;
    public static final int FORCE_TEARDOWN_DISABLED = -1;
    public static final int FORCE_TEARDOWN_ENABLED = 1;
    /**
     * Holds the shared instance once getInstance has created it.
     */
    public static SmartLib instance = null;
    /**
     * Set by attachPlayer, cleared by detachPlayer only when the JS side confirms, and dropped by
     * release; getListener returns it.
     */
    public PlayerAdapterHandler playerHandler = null;
    /**
     * Created by the first init and reused by later init calls; release shuts it down but keeps
     * the reference.
     */
    public AppStateManager appStateManager;
    /**
     * Creates the instance lazily on first call and returns the same object on every later call.
     */
    public static SmartLib getInstance() {
        if(instance==null) {
            instance = new SmartLib();
        }
        return instance;
    }

    /**
     * Callback pair that registerNanoCDNReceiver exposes to JS as the functions onNanoCDNFound and
     * onNanoCDNLost.
     */
    public interface NanoCDNReceiver {
        void onNanoCDNFound(String url);
        void onNanoCDNLost();
    }

    /**
     * Same as the two-argument form with no options.
     */
    public void attachPlayer(Object playerObject) {
        attachPlayer(playerObject, null);
    }

    public void attachPlayer(Object playerObject, Object options) {
        // Guard used throughout: if init has not completed, the method logs, prints the current
        // stack and returns its default without touching the engine.
        if (!CoreEngine.getInstance().isInitialized()) {
            Logger.getInstance().error("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return;
        }

        // The options reach only the player manager. A null adapter is tolerated, and JS then
        // receives undefined in its place.
        PlayerAdapterHandler adapter = CoreEngine.getInstance().getPlayerManager().attachPlayer(playerObject, options);

        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            JSContext jsContext = CoreEngine.getInstance().getJSContext();
            JSValue jsPlayerAdapter;
            if (adapter != null) {
                jsPlayerAdapter = adapter.getJSPlayerAdapter();
            } else {
                jsPlayerAdapter = jsContext.createJSUndefined();
            }

            JSFunction attachPlayer = jsObject.getProperty("attachPlayer").cast(JSFunction.class);
            // The second JS argument is always undefined.
            attachPlayer.invoke(jsObject, new JSValue[]{jsPlayerAdapter,jsContext.createJSUndefined()});
        });

        // Stored even when null, which replaces any earlier handler.
        playerHandler = adapter;
    }

    /**
     * Creates a new session.
     *
     * @return a new created {@link StreamingSession}.
     */
    public StreamingSession createStreamingSession() {
        return createStreamingSession(null);
    }

    /**
     * Creates a new session with the given options.
     *
     * @param options the {@link StreamingSessionOptions}, or null.
     * @return a new created {@link StreamingSession}.
     */
    public StreamingSession createStreamingSession(StreamingSessionOptions options) {
        if (!CoreEngine.getInstance().isInitialized()) {
            Logger.getInstance().error("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return null;
        }

        // A holder is needed because the lambda can capture only effectively final locals; it
        // keeps null unless the callback completes.
        AtomicReference<StreamingSession> atomicRef = new AtomicReference<>(null);

        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            JSValue jsValue;
            // Both branches call the same JS function; they differ only in passing no arguments or
            // the options' JS object.
            if(options == null) {
                JSFunction createStreamingSession = jsObject.getProperty("createStreamingSession").cast(JSFunction.class);
                jsValue = createStreamingSession.invoke(jsObject, new JSValue[0]);
            } else {
                JSFunction createStreamingSession = jsObject.getProperty("createStreamingSession").cast(JSFunction.class);
                jsValue = createStreamingSession.invoke(jsObject, new JSValue[]{options.getJSObject()});
            }

            JSObject jsSession = jsValue.cast(JSObject.class);

            // Wraps the JS session object returned by the JS call.
            StreamingSession session = new StreamingSession(jsSession);
            atomicRef.set(session);
        });

        return atomicRef.get();
    }

    public void detachPlayer() {
        if (!CoreEngine.getInstance().isInitialized()) {
            Logger.getInstance().error("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return;
        }

        // Defaults to false, so the Java adapter stays attached unless JS explicitly returns true.
        AtomicBoolean atomicRef = new AtomicBoolean(false);

        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            JSFunction detachPlayer = jsObject.getProperty("detachPlayer").cast(JSFunction.class);
            JSValue result = detachPlayer.invoke(jsObject, new JSValue[0]);
            // The JS result is read as a boolean.
            atomicRef.set(result.cast(JSBoolean.class).getBoolean());
        });

        // The Java adapter is detached and cleared only after JS reports success. For example, a
        // JS false leaves playerHandler set.
        if(atomicRef.get()) {
            if (playerHandler != null) {
                playerHandler.detachPlayerOnSameThread();
                playerHandler = null;
            }
        }
    }

    public Object getListener() {
        if (!CoreEngine.getInstance().isInitialized()) {
            Logger.getInstance().error("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return null;
        }

        // Returns the adapter stored by attachPlayer, which may be null.
        return playerHandler;
    }

    /**
     * Builds a new manager around the engine on every call, with no init guard.
     */
    public NanoCDNHostManager getNanoCDNHostManager() {
        return new NanoCDNHostManager(CoreEngine.getInstance());
    }

    public String getQuery() {
        if (!CoreEngine.getInstance().isInitialized()) {
            Logger.getInstance().error("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return "";
        }

        // Starts as "", which is what the caller gets if the callback never stores a result.
        AtomicReference<String> atomicRef = new AtomicReference<>("");

        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            JSFunction getQuery = jsObject.getProperty("getQuery").cast(JSFunction.class);
            JSValue result = getQuery.invoke(jsObject, new JSValue[0]);

            atomicRef.set(result.cast(JSString.class).getString());
        });

        return atomicRef.get();
    }

    /**
     * Returns a fresh RequestManager on each call, without an init check.
     */
    public RequestManager getRequestManager() {
        return new RequestManager(CoreEngine.getInstance());
    }

    public SessionReport getSessionReport() {
        if (!CoreEngine.getInstance().isInitialized()) {
            Logger.getInstance().error("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return null;
        }

        AtomicReference<SessionReport> atomicRef = new AtomicReference<>(null);

        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            // A report is built only when the JS session property is an object; otherwise the
            // method returns null.
            JSValue sessionJSOpt = jsObject.getProperty("session");
            if(sessionJSOpt instanceof JSObject) {
                JSObject sessionJS = sessionJSOpt.cast(JSObject.class);
                // The session's sessionReport property is expected to be a JS object.
                JSValue sessionReportJSValue = sessionJS.getProperty("sessionReport");
                JSObject sessionReportJSObject = sessionReportJSValue.cast(JSObject.class);
                SessionReport sessionReport = new SessionReport(sessionReportJSObject);
                atomicRef.set(sessionReport);
            }
        });

        return atomicRef.get();
    }

    public String getURL(String urlIn) {
        if (!CoreEngine.getInstance().isInitialized()) {
            Logger.getInstance().error("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return "";
        }

        AtomicReference<String> atomicRef = new AtomicReference<>("");

        // Stores the JS output before delegating to the base callback, so the value is in place by
        // the time the base implementation runs.
        MotorJSStringCallback motorJSStringCallback = new MotorJSStringCallback(){
            @Override
            public void callback(String out) {
                atomicRef.set(out);
                super.callback(out);
            }
        };

        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            tv.zenmetor.motorjs.JSContext jsContext = CoreEngine.getInstance().getJSContext();
            try {
                // Wraps the reflective callback(String) method with a Void return type so that
                // createJSFunction can expose it to JS.
                Method method = Method.create(Void.class,MotorJSStringCallback.class.getMethod("callback", String.class));
                // JS getURL receives the input URL and a JS function that calls back into the Java
                // helper.
                jsObject.getProperty("getURL").cast(JSFunction.class).invoke(jsObject,
                        new JSValue[]{
                                jsContext.createJSString(urlIn),
                                jsContext.createJSFunction(motorJSStringCallback, method)
                        });
                // Runs queued JS jobs so that asynchronous work inside getURL can proceed before
                // the block returns.
                QuickJSUtils.executePendingJobs(jsContext);
            } catch (NoSuchMethodException e) {
                // Reached only if callback(String) cannot be found by reflection; JS getURL is
                // then never invoked.
                e.printStackTrace();
            }
        });

        // Waits on the helper after getSingleton returns; the result is whatever callback stored,
        // or "" if nothing was stored.
        motorJSStringCallback.waitCallback();

        return atomicRef.get();
    }

    public String getVersion() {
        if (!CoreEngine.getInstance().isInitialized()) {
            Logger.getInstance().error("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            // Before init, returns this fixed placeholder instead of querying JS.
            return "00.00.00";
        }

        AtomicReference<String> atomicRef = new AtomicReference<>("");

        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            JSFunction getVersion = jsObject.getProperty("getVersion").cast(JSFunction.class);
            JSValue result = getVersion.invoke(jsObject, new JSValue[0]);

            atomicRef.set(result.cast(JSString.class).getString());
        });

        return atomicRef.get();
    }

    /**
     * Order matters: the engine is initialized with the Context first, then the app state manager,
     * and only then is JS init called with the three strings. There is no guard here because this
     * call is what completes initialization.
     */
    public void init(Context context, String applicationName, final String configHost, String hmacAuthenticationKey) {
        CoreEngine.getInstance().init(context);

        // Creates the manager only once, but initialize runs on every init call, including after
        // release shut it down.
        if(appStateManager == null){
            appStateManager = new AppStateManager(context, CoreEngine.getInstance());
        }
        appStateManager.initialize();

        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            tv.zenmetor.motorjs.JSContext jsContext = CoreEngine.getInstance().getJSContext();
            JSFunction init = jsObject.getProperty("init").cast(JSFunction.class);
            init.invoke(jsObject, new JSValue[]{
                    QuickJSUtils.toJS(jsContext, applicationName),
                    QuickJSUtils.toJS(jsContext, configHost),
                    QuickJSUtils.toJS(jsContext, hmacAuthenticationKey)
            });
            // Drains pending JS jobs queued by init before the block returns.
            QuickJSUtils.executePendingJobs(jsContext);
        });
    }

    /**
     * Has no init guard and calls getSingleton directly.
     */
    public void registerNanoCDNReceiver(NanoCDNReceiver nanoCDNReceiver) {
        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            JSValue registerNanoCDNReceiver;
            JSContext jsContext = CoreEngine.getInstance().getJSContext();
            // For a non-null receiver, builds a JS object whose two properties call the receiver's
            // interface methods; a null receiver is passed to JS as undefined.
            if (nanoCDNReceiver != null) {
                registerNanoCDNReceiver = jsContext.createJSObject();

                try {
                    registerNanoCDNReceiver.cast(JSObject.class).setProperty("onNanoCDNFound",
                            jsContext.createJSFunction(nanoCDNReceiver,
                                    Method.create(Void.class, NanoCDNReceiver.class.getMethod("onNanoCDNFound", String.class))
                            ));
                    registerNanoCDNReceiver.cast(JSObject.class).setProperty("onNanoCDNLost",
                            jsContext.createJSFunction(nanoCDNReceiver,
                                    Method.create(Void.class, NanoCDNReceiver.class.getMethod("onNanoCDNLost"))
                            ));
                } catch (NoSuchMethodException e) {
                    // If reflection fails, the stack trace is printed and the object, possibly
                    // missing properties, is still passed to JS.
                    e.printStackTrace();
                }

            } else {
                registerNanoCDNReceiver = jsContext.createJSUndefined();
            }
            JSFunction registerNanoCDNReceiverFn = jsObject.getProperty("registerNanoCDNReceiver").cast(JSFunction.class);
            registerNanoCDNReceiverFn.invoke(jsObject, new JSValue[]{
                    registerNanoCDNReceiver
            });
        });
    }

    /**
     * Calls the JS-side release only when initialized; otherwise logs a warning and does nothing
     * else.
     */
    public void release() {
        if (CoreEngine.getInstance().isInitialized()) {
            CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
                releaseJSObject(jsObject);
            });
        } else {
            Logger.getInstance().warn("BpkSmartLib", "SmartLib was not initialized when released");
        }
    }

    /**
     * Calls JS release first, then drops the Java player reference without calling
     * detachPlayerOnSameThread, shuts down the app state manager, and resets the view id registry.
     */
    private void releaseJSObject(JSObject jsObject) {
        JSFunction release = jsObject.getProperty("release").cast(JSFunction.class);
        release.invoke(jsObject, new JSValue[0]);

        if (playerHandler != null) {
            playerHandler = null;
        }

        if(appStateManager != null) {
            appStateManager.shutdown();
        }
        ViewIdRegistry.getInstance().reset();
    }

    /**
     * This setter and the ones below skip the init guard and forward their arguments directly to
     * the JS function of the same name.
     */
    public void resetCustomParameters() {
        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            JSFunction resetCustomParametersFn = jsObject.getProperty("resetCustomParameters").cast(JSFunction.class);
            resetCustomParametersFn.invoke(jsObject, new JSValue[0]);
        });
    }

    public void setCustomParameter(String name, String value) {
        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            JSContext jsContext = CoreEngine.getInstance().getJSContext();
            JSFunction setCustomParameterFn = jsObject.getProperty("setCustomParameter").cast(JSFunction.class);
            setCustomParameterFn.invoke(jsObject, new JSValue[]{
                    jsContext.createJSString(name),
                    jsContext.createJSString(value),
            });
        });
    }

    public void setDeviceType(String name) {
        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            JSContext jsContext = CoreEngine.getInstance().getJSContext();
            JSFunction setDeviceTypeFn = jsObject.getProperty("setDeviceType").cast(JSFunction.class);
            setDeviceTypeFn.invoke(jsObject, new JSValue[]{
                    jsContext.createJSString(name),
            });
        });
    }

    public void setForceTeardown(int forceTeardownOption) {
        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            JSContext jsContext = CoreEngine.getInstance().getJSContext();
            JSFunction setForceTeardownFn = jsObject.getProperty("setForceTeardown").cast(JSFunction.class);
            setForceTeardownFn.invoke(jsObject, new JSValue[]{
                    jsContext.createJSNumber(forceTeardownOption),
            });
        });
    }

    /**
     * The long delay is converted to a JS number for setNanoCDNResolvingRetryDelay.
     */
    public void setNanoCDNResolvingRetryDelay(long value) {
        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            JSContext jsContext = CoreEngine.getInstance().getJSContext();
            JSFunction setNanoCDNResolvingRetryDelayFn = jsObject.getProperty("setNanoCDNResolvingRetryDelay").cast(JSFunction.class);
            setNanoCDNResolvingRetryDelayFn.invoke(jsObject, new JSValue[]{
                    jsContext.createJSNumber(value),
            });
        });
    }

    /**
     * Both setOption overloads call the same JS function with the key as a number; this one sends
     * the value as a number.
     */
    public void setOption(int key, int value) {
        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            JSContext jsContext = CoreEngine.getInstance().getJSContext();
            JSFunction setOptionFn = jsObject.getProperty("setOption").cast(JSFunction.class);
            setOptionFn.invoke(jsObject, new JSValue[]{
                    jsContext.createJSNumber(key),
                    jsContext.createJSNumber(value),
            });
        });
    }

    /**
     * Sends the value as a JS boolean instead of a number.
     */
    public void setOption(int key, boolean value) {
        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            JSContext jsContext = CoreEngine.getInstance().getJSContext();
            JSFunction setOptionFn = jsObject.getProperty("setOption").cast(JSFunction.class);
            setOptionFn.invoke(jsObject, new JSValue[]{
                    jsContext.createJSNumber(key),
                    jsContext.createJSBoolean(value),
            });
        });
    }

    public void setUUID(String name) {
        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            JSContext jsContext = CoreEngine.getInstance().getJSContext();
            JSFunction setUUIDFn = jsObject.getProperty("setUUID").cast(JSFunction.class);
            setUUIDFn.invoke(jsObject, new JSValue[]{
                    jsContext.createJSString(name),
            });
        });
    }

    public void setUserAgent(String name) {
        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            JSContext jsContext = CoreEngine.getInstance().getJSContext();
            JSFunction setUserAgentFn = jsObject.getProperty("setUserAgent").cast(JSFunction.class);
            setUserAgentFn.invoke(jsObject, new JSValue[]{
                    jsContext.createJSString(name),
            });
        });
    }

    /**
     * Passes the URL and configuration as JS strings, then drains pending JS jobs so work started
     * by the call can run.
     */
    public void startStreamingSession(String url, String configuration) {
        if (!CoreEngine.getInstance().isInitialized()) {
            Logger.getInstance().error("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return;
        }

        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            tv.zenmetor.motorjs.JSContext jsContext = CoreEngine.getInstance().getJSContext();
            JSFunction startStreamingSession = jsObject.getProperty("startStreamingSession").cast(JSFunction.class);
            startStreamingSession.invoke(jsObject, new JSValue[]{
                    jsContext.createJSString(url),
                    jsContext.createJSString(configuration)
            });
            QuickJSUtils.executePendingJobs(jsContext);
        });
    }

    /**
     * Calls JS stopStreamingSession with no arguments. A report is returned only when the result
     * is an object; otherwise the result is null.
     */
    public SessionReport stopStreamingSession() {
        if (!CoreEngine.getInstance().isInitialized()) {
            Logger.getInstance().error("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return null;
        }

        AtomicReference<SessionReport> atomicRef = new AtomicReference<>(null);

        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            tv.zenmetor.motorjs.JSContext jsContext = CoreEngine.getInstance().getJSContext();
            JSFunction stopStreamingSession = jsObject.getProperty("stopStreamingSession").cast(JSFunction.class);
            JSValue sessionJSOpt = stopStreamingSession.invoke(jsObject, new JSValue[]{});
            if (sessionJSOpt instanceof JSObject) {
                JSObject sessionJS = sessionJSOpt.cast(JSObject.class);
                JSValue sessionReportJSValue = sessionJS.getProperty("sessionReport");
                JSObject sessionReportJSObject = sessionReportJSValue.cast(JSObject.class);
                SessionReport sessionReport = new SessionReport(sessionReportJSObject);
                atomicRef.set(sessionReport);
            }
            // Pending jobs are drained even when no report was produced.
            QuickJSUtils.executePendingJobs(jsContext);
        });

        return atomicRef.get();
    }

    /**
     * Same as the no-argument form, except that the stop code is passed to JS as a number.
     */
    public SessionReport stopStreamingSession(int stopCode) {
        if (!CoreEngine.getInstance().isInitialized()) {
            Logger.getInstance().error("BpkSmartLib", "Please call SmartLib.getInstance().init(...) before any calls.");
            Thread.dumpStack();
            return null;
        }

        AtomicReference<SessionReport> atomicRef = new AtomicReference<>(null);

        CoreEngine.getInstance().getSingleton("SmartLib", (jsObject) -> {
            tv.zenmetor.motorjs.JSContext jsContext = CoreEngine.getInstance().getJSContext();
            JSFunction stopStreamingSession = jsObject.getProperty("stopStreamingSession").cast(JSFunction.class);
            JSValue sessionJSOpt = stopStreamingSession.invoke(jsObject, new JSValue[]{
                    jsContext.createJSNumber(stopCode)
            });
            if (sessionJSOpt instanceof JSObject) {
                JSObject sessionJS = sessionJSOpt.cast(JSObject.class);
                JSValue sessionReportJSValue = sessionJS.getProperty("sessionReport");
                JSObject sessionReportJSObject = sessionReportJSValue.cast(JSObject.class);
                SessionReport sessionReport = new SessionReport(sessionReportJSObject);
                atomicRef.set(sessionReport);
            }
            // Drains JS jobs after the stop, whether or not a report was built.
            QuickJSUtils.executePendingJobs(jsContext);
        });

        return atomicRef.get();
    }
}
