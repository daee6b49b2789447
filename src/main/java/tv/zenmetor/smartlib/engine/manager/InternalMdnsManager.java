/*
 * Runs mDNS service discovery for one service type on a background thread and relays the results
 * to a DiscoveryListener. InternalMdnsManager keeps one current DiscoveryRunner: startDiscovery
 * creates and starts it, and stopDiscovery clears its running flag and interrupts it. The runner
 * holds a Wi-Fi multicast lock, creates a JmDNS instance with retries, reports resolved and
 * removed services, and frees everything through cleanup when it stops or fails.
 */
package tv.zenmetor.smartlib.engine.manager;

import android.content.Context;
import android.net.wifi.WifiManager;

import id.Logger;

import java.io.IOException;
import java.net.InetAddress;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public class InternalMdnsManager {
    public static class DiscoveryRunner extends Thread {
        public String serviceType;
        public Context context;
        public ServiceListener serviceListener;
        public DiscoveryListener discoveryListener;
        /**
         * Set false by stopRunner on the caller's thread and checked by run on the runner thread,
         * both after JmDNS creation and on each pass of the one-second wait loop.
         */
        public boolean running;
        public WifiManager.MulticastLock multicastLock;
        public JmDNS mdnsService;

        /**
         * Frees resources in the reverse order of acquisition: unregister and remove the listener,
         * close JmDNS, then release the multicast lock. A failed close is reported as
         * onStopDiscoveryFailed with code 0, and the lock is still released afterwards.
         */
        public final void cleanup() {
            if (this.mdnsService != null) {
                this.mdnsService.unregisterAllServices();

                if (this.serviceListener != null) {
                    this.mdnsService.removeServiceListener(serviceType, this.serviceListener);
                }

                try {
                    this.mdnsService.close();
                } catch (IOException exception) {
                    this.discoveryListener.onStopDiscoveryFailed(this.serviceType, 0);
                }
            }

            if (this.multicastLock != null) {
                this.multicastLock.release();
            }
        }

        public DiscoveryRunner(Context context, String serviceType, DiscoveryListener listener) {
            super();

            this.context = context;
            this.serviceType = serviceType;
            this.discoveryListener = listener;
            this.running = true;
        }

        public void startRunner() {
            this.start();
        }

        public void stopRunner() {
            this.running = false;
        }

        @Override
        public void run() {
            WifiManager wifiManager = (WifiManager)this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            // Android filters multicast packets on Wi-Fi unless such a lock is held, so it is
            // acquired before JmDNS starts listening.
            this.multicastLock = wifiManager.createMulticastLock("SmartLib.DNSLock");
            this.multicastLock.setReferenceCounted(true);
            this.multicastLock.acquire();

            try {
                Logger.getInstance().log("BpkInternalMdnsManager", "Discovery runner started " + this.hashCode());

                int count = 0;

                // Retry creation on I/O errors, up to 20 attempts
                while (count < 20) {
                    try {
                        this.mdnsService = JmDNS.create(InetAddress.getByName("0.0.0.0"), "");
                        break;
                    } catch (IOException exception) {
                    }

                    try {
                        // Each failed attempt waits 50 ms, so 20 failures add about one second of
                        // sleeping before the runner gives up.
                        Thread.sleep(50);
                    } catch (Exception exception) {
                    }

                    count++;
                }

                // There are three outcomes: creation failed; the runner was stopped during
                // creation, in which case resources are freed and no callback is sent; or
                // discovery proceeds.
                if (this.mdnsService == null) {
                    Logger.getInstance().log("BpkInternalMdnsManager", "Discovery runner start failed " + this.hashCode());
                    this.cleanup();
                    this.stopRunner();
                    this.discoveryListener.onStartDiscoveryFailed(this.serviceType, 0);
                } else if (!this.running) {
                    this.cleanup();
                } else {
                    this.discoveryListener.onDiscoveryStarted(this.serviceType);

                    // Services are reported as found on resolution, not when they are first added;
                    // added events are ignored.
                    this.serviceListener = new ServiceListener() {
                        @Override
                        public void serviceResolved(ServiceEvent report) {
                            discoveryListener.onServiceFound(report.getInfo());
                        }

                        @Override
                        public void serviceRemoved(ServiceEvent report) {
                            discoveryListener.onServiceLost(report.getInfo());
                        }

                        @Override
                        public void serviceAdded(ServiceEvent report) {
                        }
                    };

                    this.mdnsService.addServiceListener(this.serviceType, this.serviceListener);

                    // stopDiscovery interrupts the thread, which ends the current sleep at once; a
                    // stopRunner call without an interrupt is noticed within about a second.
                    while (this.running) {
                        try {
                            Thread.sleep(1000);
                        } catch (Exception exception) {
                        }
                    }

                    this.cleanup();
                    Logger.getInstance().log("BpkInternalMdnsManager", "Discovery runner stopped " + this.hashCode());
                    this.discoveryListener.onDiscoveryStopped(this.serviceType);
                }
            } catch (Exception exception) {
                this.cleanup();
            }
        }
    }

    public interface DiscoveryListener {
        void onDiscoveryStarted(String serviceType);
        void onDiscoveryStopped(String serviceType);
        void onServiceFound(ServiceInfo mdnsService);
        void onServiceLost(ServiceInfo mdnsService);
        void onStartDiscoveryFailed(String serviceType, int errorCode);
        void onStopDiscoveryFailed(String serviceType, int errorCode);
    }

    public DiscoveryRunner discoveryRunner;
    public Context context;
    public String serviceType;
    public DiscoveryListener listener;

    public InternalMdnsManager(Context context, String serviceType) {
        this.context = context;
        this.serviceType = serviceType;
    }

    public void startDiscovery(DiscoveryListener listener) {
        // A second start while a listener is set is ignored until stopDiscovery clears it. An
        // older runner is only flagged to stop, not interrupted, so it may take up to a second to
        // end.
        if (this.listener == null) {
            this.listener = listener;

            if (discoveryRunner != null) {
                discoveryRunner.stopRunner();
            }

            discoveryRunner = new DiscoveryRunner(this.context, this.serviceType, listener);
            discoveryRunner.startRunner();
        }
    }

    /**
     * Clears the listener so that startDiscovery accepts a new one; the interrupt wakes the
     * runner, which then cleans up and reports onDiscoveryStopped from its own thread.
     */
    public void stopDiscovery(DiscoveryListener listener) {
        if (discoveryRunner != null) {
            discoveryRunner.stopRunner();
            discoveryRunner.interrupt();
        }

        this.listener = null;
    }
}
