package tv.zenmetor.smartlib.session.streaming;

import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSNumber;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSString;
import com.hippo.quickjs.android.JSValue;

import executor.CoreExecutor;

import java.util.concurrent.atomic.AtomicReference;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.smartlib.engine.CoreEngine;

public class StreamingSessionResult {
    public String url;
    public int errorCode;
    public CoreExecutor executor;
    public JSContext jsContext;
    public final static int RESULT_NO_ERROR = 0; //  no error: a local url is returned or a valid url.
    public final static int RESULT_NO_STREAMING_URL_FOUND = -100; // no valid url found inside this streaming url redirections
    public final static int RESULT_CDN_RESPONSE_UNREADABLE = -101; // the cdn redirection list could not be read
    public final static int RESULT_REQUESTED_URL_NOT_FOUND_ON_CDN = -102; // requested url is not found on the cdn
    public final static int RESULT_REQUESTED_URL_NOT_FOUND_ON_NANOCDN = -103; // requested url is not found in nanocdn manifest response
    public final static int RESULT_REQUESTED_URL_CDN_ERROR = -104; // the cdn server returned an error for the requested url
    public final static int RESULT_SESSION_HAS_BEEN_STOPPED_DURING_REQUEST = -500; // the session has been stopped during one of its query
    public final static int RESULT_REQUEST_ALREADY_DONE = -501; // the request has already been performed
    public final static int RESULT_API_PARAMETER_FORMAT_ERROR = -400; // parameter format not valid

    public StreamingSessionResult(JSObject jsResult) {
        this.executor = CoreEngine.getInstance().getCoreExecutor();
        this.jsContext = CoreEngine.getInstance().getJSContext();
        this.url = jsResult.getProperty("url").cast(JSString.class).getString();
        this.errorCode = jsResult.getProperty("errorCode").cast(JSNumber.class).getInt();
    }

    /**
     * Check whether this StreamingSessionResult carries an error.
     *
     * @return true if the error code is not RESULT_NO_ERROR
     */
    public boolean isError() {
        return errorCode != 0;
    }

    /**
     * Get an error code returned by this StreamingSessionResult.
     *
     * @return an error code
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Get the error message associate to the error code returned byt this StreamingSessionResult.
     *
     * @return an error message
     */
    public String getErrorMessage() {
        AtomicReference errorMessageRef = new AtomicReference("");
        executor.executeSync(()->fetchErrorMessageInJs(errorMessageRef));
        return (String)errorMessageRef.get();
    }

    private void fetchErrorMessageInJs(AtomicReference errorMessageRef) {
        JSObject global = jsContext.getGlobalObject();
        JSObject smartlibObject = global.getProperty("smartlib").cast(JSObject.class);
        JSObject streamingSessionResultClass = smartlibObject.getProperty("StreamingSessionResult").cast(JSObject.class);
        JSFunction getErrorMessageFct = streamingSessionResultClass.getProperty("getErrorMessage").cast(JSFunction.class);
        JSValue invocationResult = getErrorMessageFct.invoke(null, new JSValue[]{jsContext.createJSNumber(errorCode)});
        JSString jsErrorMessage = invocationResult.cast(JSString.class);
        errorMessageRef.set(jsErrorMessage.getString());
    }

    /**
     * Get a url returned by this StreamingSessionResult.
     *
     * @return an url
     */
    public String getURL() {
        return url;
    }

    @Override
    public String toString() {
        return "StreamingSessionResult{" +
                "mURL='" + url + '\'' +
                ", mStatusCode=" + errorCode +
                '}';
    }
}
