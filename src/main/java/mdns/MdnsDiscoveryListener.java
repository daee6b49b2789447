/*
 * Forwards mDNS discovery events into JavaScript. For a found or lost service it takes the service
 * name and its first resolved address, asks CoreEngine for the MdnsManager singleton through a
 * callback, and calls that object's onServiceFound or onServiceLost function with both values as
 * JS strings. Start, stop and failure events are only logged.
 */
package mdns;

import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;

import javax.jmdns.ServiceInfo;

import id.Logger;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.manager.InternalMdnsManager;

public class MdnsDiscoveryListener implements InternalMdnsManager.DiscoveryListener
{
    /**
     * Taken from the engine once in the constructor and used to build the JS string arguments.
     */
    public JSContext jsContext;
    public CoreEngine engine;
    public MdnsDiscoveryListener(CoreEngine engine) {
        this.engine = engine;
        this.jsContext = engine.getJSContext();
    }
    private void notifyServiceFound(final ServiceInfo serviceInfo, final String ip, 
                                    final JSObject object) {
        // The property must hold a JS function for the cast to work; it is invoked with the
        // singleton as this and the arguments (name, ip).
        JSFunction jsMethod = object.getProperty("onServiceFound").cast(JSFunction.class);
        JSValue name = this.jsContext.createJSString(serviceInfo.getName());
        JSValue addr = this.jsContext.createJSString(ip);
        JSValue[] jsValues = new JSValue[] { name, addr };
        jsMethod.invoke(object, jsValues);
    }
    private void notifyServiceLost(final ServiceInfo serviceInfo, final String ip, 
                                   final JSObject object) {
        JSFunction jsMethod = object.getProperty("onServiceLost").cast(JSFunction.class);
        JSValue name = this.jsContext.createJSString(serviceInfo.getName());
        JSValue addr = this.jsContext.createJSString(ip);
        JSValue[] jsValues = new JSValue[] { name, addr };
        jsMethod.invoke(object, jsValues);
    }
    @Override 
    public void onServiceFound(final ServiceInfo serviceInfo) {
        Logger.getInstance().debug("BpkMdnsMgr", "Service discovery success: " + serviceInfo.toString());
        // Requires at least one resolved address, because the array is indexed at zero; only the
        // first address, in textual form, reaches JavaScript.
        final String resolvedHostIp = serviceInfo.getInetAddresses()[0].getHostAddress();
        this.engine.getSingleton("MdnsManager", singleton -> {
            notifyServiceFound(serviceInfo, resolvedHostIp, singleton);
        });
    }
    @Override 
    public void onServiceLost(final ServiceInfo serviceInfo) {
        // The address rule matches onServiceFound, but a lost service is forwarded without a debug
        // log.
        final String resolvedHostIp = serviceInfo.getInetAddresses()[0].getHostAddress();
        this.engine.getSingleton("MdnsManager", singleton -> {
            notifyServiceLost(serviceInfo, resolvedHostIp, singleton);
        });
    }
    @Override 
    public void onDiscoveryStopped(final String type) {
        Logger.getInstance().debug("BpkMdnsMgr", "Discovery stopped: " + type);
    }
    @Override 
    public void onDiscoveryStarted(final String type) {
        Logger.getInstance().debug("BpkMdnsMgr", "Service discovery started");
    }
    @Override 
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        // Only the numeric code is logged; serviceType is left out of the message.
        Logger.getInstance().error("BpkMdnsMgr", "Discovery failed: Error code:" + errorCode);
    }
    @Override 
    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        Logger.getInstance().error("BpkMdnsMgr", "Discovery failed: Error code:" + errorCode);
    }
}
