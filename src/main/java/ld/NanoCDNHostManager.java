package ld;

import tv.zenmetor.smartlib.engine.CoreEngine;

/** SmartLib's access to the nanoCDN hosts; nothing in the app asks it more than to be made. */
public class NanoCDNHostManager {

    public final CoreEngine engine;

    public NanoCDNHostManager(CoreEngine engine) {
        this.engine = engine;
    }
}
