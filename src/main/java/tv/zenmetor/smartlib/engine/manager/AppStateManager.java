/*
 * Tracks connectivity, app foreground and background transitions, and media volume, and forwards
 * each change to the script engine. It does so by looking up the "AppStateManager" singleton
 * through CoreEngine.getSingleton and invoking one of its notify methods. Network state is
 * refreshed in three ways: a five-second polling task on a single-thread scheduler, a system
 * network callback that restarts that task, and lifecycle events that stop polling on ON_STOP and
 * restart it on ON_START. initialize must run before any events flow, and shutdown undoes its
 * registrations; the initialized flag lets the pair run again.
 */
package tv.zenmetor.smartlib.engine.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.hippo.quickjs.android.JSContext;
import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;

import id.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import tv.zenmetor.smartlib.engine.CoreEngine;

public class AppStateManager extends BroadcastReceiver implements LifecycleObserver {
    public boolean initialized;
    public Context context;
    public CoreEngine engine;
    public AudioManager audioManager;
    public ContentObserver volumeObserver;
    /**
     * Music-stream level seen at the last check; the observer compares each new level with it so
     * that mute and unmute fire only when the level crosses the threshold, not on every change.
     */
    public int lastVolume;
    /**
     * Held as Object and cast to ConnectivityManager.NetworkCallback where used; null means no
     * callback is registered, which unregisterNetworkCallback checks before unregistering.
     */
    public Object networkCallback;

    /**
     * Type name of the last connected interface, or null after a loss; it only decides whether
     * interface states are logged, not whether the engine is notified.
     */
    public String lastNetworkType;

    /**
     * Created once per instance and reused by every startPolling call, including after shutdown
     * and a later initialize; with a single thread, polling ticks never overlap each other.
     */
    public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Handle of the current repeating refresh, or null when polling is stopped; startPolling and
     * cancelPolling are the only methods that write it.
     */
    public ScheduledFuture pollingTask;

    /**
     * Prefers the application context, which lives as long as the process, so storing it keeps no
     * shorter-lived context such as an activity reachable; falls back to the given context when
     * that is null.
     */
    public AppStateManager(Context context, CoreEngine engine) {
        if (context.getApplicationContext() != null) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }
        this.engine = engine;
        this.initialized = false;
    }

    /**
     * Entry point of the polling task, so updateNetworkState also runs on the scheduler thread,
     * possibly at the same time as a call made through onReceive.
     */
    private void refreshNetwork() {
        updateNetworkState();
    }

    /**
     * Reads the active network, maps it to a numeric code and starts a new thread that reports to
     * the engine: notifyNetworkAvailable with the code when connected, notifyNetworkLost when
     * disconnected or when there is no active network. A report is sent on every call, including
     * each five-second poll, even when nothing changed; only the logging is limited to changes.
     * Other states return without a report, and nothing happens when the connectivity service is
     * unavailable.
     */
    public void updateNetworkState() {
        int networkStateCode;

        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager != null) {
            Thread thread;

            NetworkInfo defaultNetwork = manager.getActiveNetworkInfo();

            if (defaultNetwork != null) {
                if (defaultNetwork.getState() == NetworkInfo.State.CONNECTED) {
                    // Logs every interface only when the active type differs from the last one;
                    // for example, switching from WIFI to MOBILE logs once, and later polls on
                    // MOBILE log nothing.
                    if (this.lastNetworkType == null || !this.lastNetworkType.equals(defaultNetwork.getTypeName())) {
                        for (NetworkInfo networkInterface : manager.getAllNetworkInfo()) {
                            Logger.getInstance().log("BpkAppStateMgr", networkInterface.getTypeName() + "=" + networkInterface.getState());
                        }

                        Logger.getInstance().log("BpkAppStateMgr", "Active interface: " + defaultNetwork.getTypeName() + "=" + defaultNetwork.getState());

                        this.lastNetworkType = defaultNetwork.getTypeName();
                    }

                    // Numeric network type reported to the engine (0 when disconnected, 99 for transitional states)
                    networkStateCode = 0;

                    NetworkInfo network = defaultNetwork;

                    if (network.getState() != NetworkInfo.State.DISCONNECTED) {
                        if (network.getState() == NetworkInfo.State.CONNECTED) {
                            // Wi-Fi codes come from the link frequency in MHz: 10 when no
                            // connection info is returned, 11 below 5000, 12 above 5000, and 1 for
                            // zero, negative or exactly 5000.
                            if (network.getType() == ConnectivityManager.TYPE_WIFI) {
                                WifiInfo wifi = ((WifiManager)context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();

                                if (wifi == null) {
                                    networkStateCode = 10;
                                } else {
                                    int frequency = wifi.getFrequency();
                                    if (frequency > 0 && frequency < 5000) {
                                        networkStateCode = 11;
                                    } else if (frequency > 5000) {
                                        networkStateCode = 12;
                                    } else {
                                        networkStateCode = 1;
                                    }
                                }
                            } else if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
                                // Mobile codes group the radio subtype: 21 for the GPRS and EDGE
                                // group, 22 for the UMTS and HSPA group, 23 for LTE and the
                                // subtypes listed with it, 24 for NR, and 20 for unknown or any
                                // unlisted subtype.
                                switch (network.getSubtype()) {
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                case TelephonyManager.NETWORK_TYPE_GSM:
                                    networkStateCode = 21;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                    networkStateCode = 22;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_LTE:
                                case TelephonyManager.NETWORK_TYPE_IWLAN:
                                case 19:
                                    networkStateCode = 23;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_NR:
                                    networkStateCode = 24;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                                default:
                                    networkStateCode = 20;
                                    break;
                                }
                            } else if (network.getType() == ConnectivityManager.TYPE_ETHERNET) {
                                // Ethernet reports 30, and any other connected transport reports
                                // 1, the same code as a Wi-Fi link without a usable frequency.
                                networkStateCode = 30;
                            } else {
                                networkStateCode = 1;
                            }
                        } else {
                            networkStateCode = 99;
                        }
                    }

                    // Copied into a final local because the anonymous thread below can capture
                    // only effectively final variables, and networkStateCode is reassigned across
                    // the branches.
                    final int fnetworkStateCode = networkStateCode;

                    // A new thread per call keeps the engine call off the caller's thread, which
                    // may be the scheduler, a system network callback or the caller of initialize.
                    thread = new Thread() {
                        private void notifyNetworkAvailable(int param, JSObject singleton) {
                            // The script function is looked up by name on each report, and the
                            // single argument is the code converted to a JS number in the engine's
                            // own context.
                            JSFunction callback = singleton.getProperty("notifyNetworkAvailable").cast(JSFunction.class);
                            JSContext context = engine.getJSContext();

                            callback.invoke(singleton, new JSValue[] {
                                context.createJSNumber(param)
                            });
                        }

                        @Override
                        public void run() {
                            engine.getSingleton("AppStateManager", (JSObject singleton) -> {
                                notifyNetworkAvailable(fnetworkStateCode, singleton);
                            });
                        }
                    };
                } else if (defaultNetwork.getState() == NetworkInfo.State.DISCONNECTED) {
                    // Moving to disconnected clears lastNetworkType, so the next connection is
                    // logged again even if it has the same type.
                    if (this.lastNetworkType != null) {
                        for (NetworkInfo networkInterface : manager.getAllNetworkInfo()) {
                            Logger.getInstance().log("BpkAppStateMgr", networkInterface.getTypeName() + "=" + networkInterface.getState());
                        }

                        this.lastNetworkType = null;
                    }

                    thread = new Thread() {
                        @Override
                        public void run() {
                            engine.getSingleton("AppStateManager", (JSObject singleton) -> {
                                JSFunction callback = singleton.getProperty("notifyNetworkLost").cast(JSFunction.class);

                                callback.invoke(singleton, new JSValue[] {
                                });
                            });
                        }
                    };
                } else {
                    // States other than CONNECTED and DISCONNECTED, such as CONNECTING, produce no
                    // report and leave lastNetworkType unchanged.
                    return;
                }
            } else {
                // A null active network is treated like DISCONNECTED: interfaces are logged once
                // on the change, and notifyNetworkLost is sent.
                if (this.lastNetworkType != null) {
                    for (NetworkInfo networkInterface : manager.getAllNetworkInfo()) {
                        Logger.getInstance().log("BpkAppStateMgr", networkInterface.getTypeName() + "=" + networkInterface.getState());
                    }

                    this.lastNetworkType = null;
                }

                thread = new Thread() {
                    @Override
                    public void run() {
                        engine.getSingleton("AppStateManager", (JSObject singleton) -> {
                            JSFunction callback = singleton.getProperty("notifyNetworkLost").cast(JSFunction.class);

                            callback.invoke(singleton, new JSValue[] {
                            });
                        });
                    }
                };
            }

            thread.start();
        }
    }

    /**
     * Sets up all monitoring once and then calls the script singleton's bind method; repeated
     * calls while initialized only log. It must run on the main thread, because androidx lifecycle
     * observers have to be added there.
     */
    public void initialize() {
        Logger.getInstance().log("BpkAppStateMgr", "Initializing target app state manager...");

        if (!this.initialized) {
            this.networkCallback = null;

            // registerNetworkCallback sends a first network report and starts polling before the
            // volume check, so network and mute notifications can reach the engine before bind is
            // invoked.
            this.registerNetworkCallback();
            this.registerVolumeObserver();
            // When the process is already started, the lifecycle replays ON_START to the new
            // observer, which restarts polling and sends notifyForeground.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

            ConnectivityManager manager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (manager != null) {
                for (NetworkInfo networkInterface : manager.getAllNetworkInfo()) {
                    Logger.getInstance().log("BpkAppStateMgr", networkInterface.getTypeName() + "=" + networkInterface.getState());
                }
            }

            this.initialized = true;

            engine.getSingleton("AppStateManager", (JSObject singleton) -> {
                JSFunction callback = singleton.getProperty("bind").cast(JSFunction.class);

                callback.invoke(singleton, new JSValue[] {
                });
            });
        }
    }

    /**
     * cancel(true) also interrupts a tick that is already running; clearing the field lets
     * startPolling and later cancels treat polling as stopped.
     */
    public void cancelPolling() {
        if (this.pollingTask != null) {
            this.pollingTask.cancel(true);
            this.pollingTask = null;
        }
    }

    /**
     * Reports the current state and starts polling at once, then registers a system callback,
     * built from a request with default settings, that routes availability and loss into
     * onReceive.
     */
    public void registerNetworkCallback() {
        this.updateNetworkState();
        this.startPolling();

        ConnectivityManager manager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager != null) {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            // Both overrides ignore which network changed and pass a null intent, so onReceive
            // re-reads the active network instead of acting on the network in the event.
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    onReceive(context, null);
                }

                @Override
                public void onLost(Network network) {
                    onReceive(context, null);
                }
            };

            manager.registerNetworkCallback(builder.build(), (ConnectivityManager.NetworkCallback)networkCallback);
        }
    }

    /**
     * Polling stops while the process is in the background, but the system network callback stays
     * registered, so a connectivity change still reaches onReceive, which starts polling again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        this.cancelPolling();

        engine.getSingleton("AppStateManager", (JSObject singleton) -> {
            JSFunction callback = singleton.getProperty("notifyBackground").cast(JSFunction.class);

            callback.invoke(singleton, new JSValue[] {
            });
        });
    }

    /**
     * Restarts polling, whose first tick runs immediately, before telling the script side that the
     * app is in the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        this.startPolling();

        engine.getSingleton("AppStateManager", (JSObject singleton) -> {
            JSFunction callback = singleton.getProperty("notifyForeground").cast(JSFunction.class);

            callback.invoke(singleton, new JSValue[] {
            });
        });
    }

    /**
     * The intent is ignored. Polling is cancelled, the state is read once directly, and polling
     * restarts; because the restarted task has no initial delay, each event produces two reports
     * in quick succession, and the five-second period counts from the event.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.cancelPolling();
        this.updateNetworkState();
        this.startPolling();
    }

    /**
     * Treats a music-stream level of 1 or less as muted. It sends notifyMute right away if the
     * stream starts muted, then reports only transitions across that threshold.
     */
    public void registerVolumeObserver() {
        this.audioManager = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
        int volume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        if (volume <= 1) {
            engine.getSingleton("AppStateManager", (JSObject singleton) -> {
                JSFunction callback = singleton.getProperty("notifyMute").cast(JSFunction.class);

                callback.invoke(singleton, new JSValue[] {
                });
            });
        }

        this.lastVolume = volume;
        // The handler on the main looper makes onChange run on the main thread, so from here on
        // lastVolume is read and written there.
        this.volumeObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);

                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                // Unrelated settings changes also arrive here, so the level is re-read and
                // compared: 0 to 3 sends notifyUnmute, 3 to 1 sends notifyMute, and 3 to 2 or 1 to
                // 0 sends nothing.
                if (volume > 1 && lastVolume <= 1) {
                    engine.getSingleton("AppStateManager", (JSObject singleton) -> {
                        JSFunction callback = singleton.getProperty("notifyUnmute").cast(JSFunction.class);

                        callback.invoke(singleton, new JSValue[] {
                        });
                    });
                } else if (volume <= 1 && lastVolume > 1) {
                    engine.getSingleton("AppStateManager", (JSObject singleton) -> {
                        JSFunction callback = singleton.getProperty("notifyMute").cast(JSFunction.class);

                        callback.invoke(singleton, new JSValue[] {
                        });
                    });
                }

                // Updated on every change, including those that sent nothing, so the next
                // comparison starts from the current level.
                lastVolume = volume;
            }
        };

        // Descendants are enabled, so a change to any entry under the system settings URI reaches
        // onChange.
        this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this.volumeObserver);
    }

    /**
     * Reverses initialize by removing the lifecycle observer, the network callback, the polling
     * task and the volume observer; clearing initialized lets a later initialize register
     * everything again.
     */
    public void shutdown() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);

        this.unregisterNetworkCallback();
        this.unregisterVolumeObserver();

        this.initialized = false;
    }

    /**
     * Cancels any existing task first so that at most one repeating refresh exists; the first run
     * has no delay, and later runs follow every five seconds.
     */
    public void startPolling() {
        this.cancelPolling();

        this.pollingTask = this.scheduler.scheduleAtFixedRate(() -> {
            this.refreshNetwork();
        }, 0, 5, TimeUnit.SECONDS);
    }

    /**
     * The callback is unregistered only when one was registered, but polling is cancelled in every
     * case, even without a context.
     */
    public void unregisterNetworkCallback() {
        if (this.context != null) {
            if (this.networkCallback != null) {
                ConnectivityManager manager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

                if (manager != null) {
                    manager.unregisterNetworkCallback((ConnectivityManager.NetworkCallback)networkCallback);
                }
            }

            this.networkCallback = null;
        }

        this.cancelPolling();
    }

    public void unregisterVolumeObserver() {
        this.context.getContentResolver().unregisterContentObserver(this.volumeObserver);
    }
}
