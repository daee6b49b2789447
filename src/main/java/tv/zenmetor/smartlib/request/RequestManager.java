package tv.zenmetor.smartlib.request;

import tv.zenmetor.smartlib.engine.CoreEngine;

/** SmartLib's request access for the app; nothing in the app asks it more than to be made. */
public class RequestManager {

    public final CoreEngine engine;

    public RequestManager(CoreEngine engine) {
        this.engine = engine;
    }
}
