package tv.zenmetor.smartlib.engine.executor;

import com.hippo.quickjs.android.JSObject;

/** Work on a SmartLib core object, run on the core's thread. */
public interface CoreJSCallback {
    void run(JSObject jsObject);
}
