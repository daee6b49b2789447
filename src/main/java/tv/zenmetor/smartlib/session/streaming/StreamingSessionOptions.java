package tv.zenmetor.smartlib.session.streaming;

import com.hippo.quickjs.android.JSBoolean;
import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSNumber;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;

import executor.CoreExecutor;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.motorjs.QuickJSUtils;
import tv.zenmetor.smartlib.engine.CoreEngine;

public class StreamingSessionOptions {
    public static final int SESSION_ENABLED = 1; //The session will be created for any url
    public static final int  SESSION_ENABLED_IF_ZENMETOR_DOMAIN = 0; //The session will be created only if the URL corresponds to the vendor's CDN domain
    public static final int  SESSION_DISABLED = -1; //The session is disabled.
    public static final int SESSION_KEEPALIVE = 200; // The session can be automatically stop if it's inactivity
    public static final int SESSION_TEARDOWN = 201; // The session can be automatically stop at DSEnd
    public static final int SESSION_REPORTING_MODE = 202; // Report session usage by sending keepalive/teardown requests or sending metrics
    /**
     * Default mode for session usage reporting
     */
    public static final int SESSION_REPORTING_MODE_DEFAULT = 0;
    /**
     * Session will be reported through keepalive/teardown requests
     */
    public static final int SESSION_REPORTING_MODE_KEEPALIVE_TEARDOWN = 1;
    /**
     * Session will be reported through metrics receiver (QOS)
     */
    public static final int SESSION_REPORTING_MODE_METRICS_RECEIVER = 2;
    /**
     * No session stop event will be sent at all
     */
    public static final int SESSION_REPORTING_MODE_DISABLED = -1;
    /**
     * Setting this to true will enable the Ultra Low Latency mode
     */
    public static final int ULTRA_LOW_LATENCY_SUPPORT = 1;
    /**
     * Setting this to true will create a different local proxy player instance linked to a new session
     */
    public static final int PIP_SESSION = 2;
    public static final int MULTICAST_ONLY = 0;
    /**
     * The streaming url will be redirected to third party CDNs
     */
    public static final int REQUEST_REDIRECT_THIRD_PARTY_CDN = 100;
    /**
     * The streaming url will be diverted to third party CDNs
     */
    public static final int REQUEST_DIVERSITY = 101;
    /**
     * The requested segments will be sent to the nanoCDN server
     */
    public static final int REQUEST_NANO_CDN = 102;
    /**
     * The streaming url will be redirected to the vendor's CDNs
     */
    public static final int REQUEST_ZENMETOR_CDN = 103;
    /**
     * The streaming url will be requested from the local nanoCDN when connected to Wi-Fi
     */
    public static final int REQUEST_LOCAL_NANO_CDN_IF_CONNECTED_TO_WIFI = 104;


    public CoreExecutor executor;
    public JSContext jsContext;
    public JSObject jsObject;

    public JSObject getJSObject() {
        return jsObject;
    }

    public StreamingSessionOptions() {
        this.executor = CoreEngine.getInstance().getCoreExecutor();
        this.jsContext = CoreEngine.getInstance().getJSContext();
        executor.executeSync(() -> {
            createJsObject();
        });
    }

    private void createJsObject() {
        jsObject =  QuickJSUtils.create(jsContext,"smartlib.StreamingSessionOptions");
    }


    private void setIntOptionInJs(int optionKey, int optionValue) {
        JSFunction setOption = jsObject.getProperty("option").cast(JSFunction.class);
        JSNumber jsOptionKey = jsContext.createJSNumber(optionKey);
        JSNumber jsOptionValue = jsContext.createJSNumber(optionValue);
        setOption.invoke(jsObject, new JSValue[]{jsOptionKey, jsOptionValue});
    }


    private void setBooleanOptionInJs(int optionKey, boolean optionValue) {
        JSFunction setOption = jsObject.getProperty("option").cast(JSFunction.class);
        JSNumber jsOptionKey = jsContext.createJSNumber(optionKey);
        JSBoolean jsOptionValue = jsContext.createJSBoolean(optionValue);
        setOption.invoke(jsObject, new JSValue[]{jsOptionKey, jsOptionValue});
    }

    /**
     * @return StreamingSessionOptions
     */
    public static StreamingSessionOptions create() {
        return new StreamingSessionOptions();
    }

    /**
     * Setup an option for the StreamingSession to be created.
     * @param optionKey:   a key for looking up this option (available ones are SESSION_KEEPALIVE, ...)
     * @param optionValue: your parameter for this lookup
     * @return StreamingSessionOptions
     */
    public StreamingSessionOptions option(int optionKey, int optionValue) {
        executor.executeSync(() -> setIntOptionInJs(optionKey, optionValue));
        return this;
    }

    /**
     * Setup an option for the StreamingSession to be created.
     * @param optionKey:   a key for looking up this option (available ones are SESSION_KEEPALIVE, ...)
     * @param optionValue: your parameter for this lookup
     * @return StreamingSessionOptions
     */
    public StreamingSessionOptions option(int optionKey, boolean optionValue) {
        executor.executeSync(() -> setBooleanOptionInJs(optionKey, optionValue));
        return this;
    }

    /**
     * Setup an option for the StreamingSession to be created.
     * @param optionKey:   a key for looking up this option (available ones are SESSION_KEEPALIVE, ...)
     * @param optionValue: your parameter for this lookup
     */
    public void set(int optionKey, int optionValue) {
        option(optionKey,optionValue);
    }


    /**
     * Setup an option for the StreamingSession to be created.
     * @param optionKey:   a key for looking up this option (available ones are SESSION_KEEPALIVE, ...)
     * @param optionValue: your parameter for this lookup
     */
    public void set(int optionKey, boolean optionValue) {
        option(optionKey, optionValue);
    }



}
