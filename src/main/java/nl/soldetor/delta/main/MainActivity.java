/*
 * Hosts the app's single fragment container and drives screen changes from sticky EventBus events
 * and incoming intents. onCreate builds the binding, the FragmentNavigator and the lifecycle
 * observers, and on a fresh launch passes the launch intent to onNewIntent. onNewIntent's handlers
 * turn intent extras into sticky events and fall back to the splash screen. The activity is
 * subscribed to the bus only between onResume and onPause. Events are posted sticky, so those sent
 * while it is unsubscribed arrive on the next register, and each subscriber removes its event so
 * it is not replayed. Process lifecycle callbacks post background and foreground events, and
 * optional analytics events are tracked on create, stop and destroy.
 */
package nl.soldetor.delta.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.fragment.FragmentContainer;
import app.fragment.FragmentNavigator;
import app.login.LoginErrorFragment;
import main.MainFragment;
import app.ui.binding.MainHolderBinding;
import app.ui.detail.DetailFragment;
import helper.ChannelResolver;
import helper.ConnectivityReceiver;
import app.ui2.ResourceProvider;
import helper.ScreenHelper;
import app.ui2.ConnectivityChecker;

import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.soldetor.ott.android.library.main.model.channel.Channel;

import logging.Logger;

import errorscreen.ErrorFragment;

import dagger.android.support.DaggerAppCompatActivity;

import javax.inject.Inject;

import login.LoginFragment;

import nl.caiway.R;
import nl.soldetor.delta.model.ChannelIdEpgId;
import nl.soldetor.delta.model.Reminder;
import nl.soldetor.delta.model.event.LoginSuccessfulEvent;
import nl.soldetor.delta.model.event.OnBackFromBackgroundEvent;
import nl.soldetor.delta.model.event.OnErrorRefreshTokenEvent;
import nl.soldetor.delta.model.event.OnGoToBackgroundEvent;
import nl.soldetor.delta.model.event.OnLoginRequiredEvent;
import nl.soldetor.delta.model.event.OnOpenLoginEvent;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.model.event.OnUserLoggedEvent;
import nl.soldetor.delta.model.event.OpenLoginErrorEvent;
import nl.soldetor.delta.model.event.OpenMainEvent;
import nl.soldetor.delta.model.event.OpenMainPostLogoutEvent;
import nl.soldetor.delta.model.event.OpenQRPairDeviceEvent;
import nl.soldetor.delta.model.event.OpenRadioChannelEvent;
import nl.soldetor.delta.model.event.OpenSharedProgramEvent;
import nl.soldetor.delta.model.event.OpenSplashPostLogin;
import nl.soldetor.delta.model.event.ShowReminderEvent;
import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

import org.greenrobot.eventbus.ThreadMode;

import splash.SplashFragment;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import wrapper.BaseContextWrapper;

public class MainActivity extends DaggerAppCompatActivity implements FragmentContainer, LifecycleObserver {
    /**
     * Created in onCreate and null before it; every event subscriber, attachTo and onBackPressed
     * depend on it.
     */
    FragmentNavigator navigator;

    private MainHolderBinding binding;

    @Inject
    ChromeCastHandler chromeCastHandler;
    @Inject
    ChannelResolver channelResolver;
    @Inject
    ScreenHelper screenHelper;
    @Inject
    ConnectivityReceiver connectivityReceiver;
    @Inject
    ResourceProvider localizer;
    @Inject
    ConnectivityChecker channelHandler;

    boolean tabletMode;

    /**
     * Read from resources in onCreate and shown as a message after a logout.
     */
    String loggedOutMessage;

    /**
     * Property keys for the map that goes with each tracked analytics event.
     */
    private final String brandKey = "brand";
    private final String clientKey = "client";
    private final String versionKey = "applicationVersion";

    /**
     * Gates all analytics work in onCreate, onStop and onDestroy on the configured key being
     * non-blank.
     */
    private boolean isAnalyticsEnabled() {
        return org.apache.commons.lang3.StringUtils.isNotBlank("YOUR_APP_CENTER_SECRET");
    }

    /**
     * An explicit CHANNEL_ID wins. When it is blank, ids are resolved from SHARE_URL if present,
     * otherwise from the intent itself, and a resolved result replaces both channel and program
     * id. The intent counts as handled only if a program id exists afterwards, even when the
     * channel id is still blank. The extras are removed so that handling this intent object again
     * does not repost the event.
     */
    private boolean handleSharedProgramIntent(Intent intent) {
        String title = intent.getStringExtra("title");
        String body = intent.getStringExtra("body");
        String channelId = intent.getStringExtra("CHANNEL_ID");
        String programId = intent.getStringExtra("PROGRAM_ID");
        String url = intent.getStringExtra("SHARE_URL");
        if (org.apache.commons.lang3.StringUtils.isBlank(channelId)) {
            ChannelIdEpgId ids;
            if (org.apache.commons.lang3.StringUtils.isBlank(url)) {
                ids = channelResolver.resolveFromIntent(intent);
            } else {
                ids = channelResolver.resolveFromUrl(url);
            }
            if (ids != null) {
                channelId = ids.channelID;
                programId = ids.epgID;
            }
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(programId)) {
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OpenSharedProgramEvent()
                    .title(title)
                    .message(body)
                    .channelID(channelId)
                    .programID(programId));
            intent.removeExtra("title");
            intent.removeExtra("body");
            intent.removeExtra("CHANNEL_ID");
            intent.removeExtra("PROGRAM_ID");
            intent.removeExtra("SHARE_URL");
            return true;
        }
        return false;
    }

    private boolean handleRadioChannelIntent(Intent intent) {
        // The extra is removed and the intent stored back with setIntent. A later pass over the
        // same intent, such as the one onCreate makes through onNewIntent, then returns false here
        // instead of posting twice.
        Channel channel = intent.getParcelableExtra("EXTRA_OPEN_RADIO_CHANNEL");
        if (channel != null) {
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OpenRadioChannelEvent(channel));
            intent.removeExtra("EXTRA_OPEN_RADIO_CHANNEL");
            setIntent(intent);
            return true;
        }
        return false;
    }

    private boolean handleQrPairIntent(Intent intent) {
        // Reads the pairing code from the "code" query parameter of the intent's data URI; a null
        // intent, no data or a blank code leaves the intent unhandled.
        if (intent != null && intent.getData() != null) {
            String code = intent.getData().getQueryParameter("code");
            if (org.apache.commons.lang3.StringUtils.isNotBlank(code)) {
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OpenQRPairDeviceEvent(code));
                return true;
            }
        }
        return false;
    }

    private boolean handleReminderIntent(Intent intent) {
        // Matching is by action alone. The notification flag defaults to false when the extra is
        // absent.
        if (org.apache.commons.lang3.StringUtils.equals(intent.getAction(), "Reminder")) {
            Logger.log("SHOW REMINDER DIALOG");

            Reminder reminder = intent.getParcelableExtra("Reminder");
            boolean launchedFromNotification = intent.getBooleanExtra("Notification", false);

            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ShowReminderEvent(reminder, launchedFromNotification));

            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the translucent status flag and lets content draw behind the status bar, which is
     * made transparent.
     */
    private void hideStatusBar() {
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void showMainScreen() {
        // Clearing first leaves the main fragment as the only one in the container.
        navigator.removeAll();
        navigator.replaceWithTag(MainFragment.newInstance(), "main");
    }

    private void showSplashScreen() {
        navigator.replaceWithTag(SplashFragment.newInstance(), "splash");
    }

    /**
     * Sets or clears the given bits in the window's layout flags and applies them again. For
     * example, flags 0b0110 with flag 0b0100 and on false becomes 0b0010.
     */
    public static void setWindowFlag(Activity activity, final int flag, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= flag;
        } else {
            winParams.flags &= ~flag;
        }
        win.setAttributes(winParams);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LoginSuccesful(LoginSuccessfulEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);

        Fragment prelogin = navigator.findFragmentByTag("prelogin");
        Fragment login = navigator.findFragmentByTag("login");
        if (prelogin != null) navigator.removeFragment(prelogin, false);
        if (login != null) navigator.removeFragment(login, false);

        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OnUserLoggedEvent());
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(event.message) && event.showMessage ) org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OnShowMessageEvent(event.message, true));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(BaseContextWrapper.wrap(newBase));
    }

    @Override
    public void attachTo(Fragment fragment) {
        navigator.attachTo(fragment);
    }

    /**
     * Registered on ProcessLifecycleOwner, so this fires when the whole app stops, not just this
     * activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OnGoToBackgroundEvent());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OnBackFromBackgroundEvent());
    }

    @Override
    public void onBackPressed() {
        // The navigator gets the first chance at the back press; the default behaviour runs only
        // if it declines.
        if (!navigator.handlesBackPress()) {
            super.onBackPressed();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isAnalyticsEnabled()) {
            com.microsoft.appcenter.AppCenter.start(getApplication(), "YOUR_APP_CENTER_SECRET", Analytics.class, Crashes.class);
            Analytics.setEnabled(true);
            Crashes.setEnabled(true);

            Map<String, String> appVersionMap = new HashMap<>();
            appVersionMap.put(brandKey, "ExampleBrand");
            appVersionMap.put(clientKey, "Android");
            appVersionMap.put(versionKey, "2.18.1");
            // The event name tells a fresh creation apart from a recreation with saved state.
            Analytics.trackEvent(savedInstanceState == null ? "app_created" : "app_recreated", appVersionMap);
        }

        // Removed again in onDestroy so the process lifecycle does not keep calling into a
        // destroyed activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        binding = MainHolderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loggedOutMessage = localizer.getString(R.string.logged_out);
        // The navigator must exist before onNewIntent below and before onResume registers for
        // events that use it.
        navigator = new FragmentNavigator(getSupportFragmentManager(), binding.mainHolder);
        getLifecycle().addObserver(chromeCastHandler);

        hideStatusBar();

        // Runs on recreation as well. On a fresh radio launch the extra is gone by the time
        // onNewIntent runs, so that call finds no handler and shows the splash screen too.
        handleRadioChannelIntent(getIntent());

        if (savedInstanceState == null) {
            // Orientation is requested only on first creation: landscape when tabletMode is set,
            // portrait otherwise.
            setRequestedOrientation(tabletMode ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        }

        if (savedInstanceState == null) {
            onNewIntent(getIntent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        if (isAnalyticsEnabled()) {
            Map<String, String> appVersionMap = new HashMap<>();
            appVersionMap.put(brandKey, "ExampleBrand");
            appVersionMap.put(clientKey, "Android");
            appVersionMap.put(versionKey, "2.18.1");
            Analytics.trackEvent("app_destroyed", appVersionMap);
        }
        // Pairs with the registerReceiver call in onResume.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onErrorRefreshToken(OnErrorRefreshTokenEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        // Added under the "prelogin" tag, so a later successful login removes it.
        navigator.addWithTag(ErrorFragment.newInstance(event.getResult(), event.getCallback()), "prelogin");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginRequired(OnLoginRequiredEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        // Uses the same "prelogin" tag as the token error screen, so LoginSuccesful clears it as
        // well.
        navigator.addWithTag(DetailFragment.newInstance(), "prelogin");
    }

    // Falls back to the splash screen when no handler took the intent or no fragment is shown
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handlers are tried in order radio, QR pairing, reminder, shared program, and the first
        // match stops the chain. Even a handled intent shows the splash screen when the container
        // is still empty, as on a fresh launch from a reminder.
        boolean isHandled = handleRadioChannelIntent(intent);
        if (!isHandled) isHandled = handleQrPairIntent(intent);
        if (!isHandled) isHandled = handleReminderIntent(intent);
        if (!isHandled) isHandled = handleSharedProgramIntent(intent);
        if (!isHandled || !navigator.hasFragment()) showSplashScreen();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenLoginError(OpenLoginErrorEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        // Skips adding a second login error screen when one is already current.
        if (!navigator.isCurrentTag("tag_error_login")) {
            navigator.addWithTransition(LoginErrorFragment.newInstance(event.getLoginResponseError()), "tag_error_login", true);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenLoginEvent(OnOpenLoginEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        // Added under the "login" tag that LoginSuccesful removes.
        navigator.addWithTag(LoginFragment.newInstance(event.loginRequired, event.isPairDevice), "login");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenMain(OpenMainEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        // Rebuilds the main screen only when it is not already current; the message is still
        // posted in either case.
        if (!navigator.isCurrentTag("main")) showMainScreen();
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(event.message)) org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OnShowMessageEvent(event.message, true));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenMainPostLogout(OpenMainPostLogoutEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        // Returns to the splash screen and then posts the logged-out message read in onCreate.
        showSplashScreen();
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OnShowMessageEvent(loggedOutMessage, true));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenSplashPostLogin(OpenSplashPostLogin event) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        showSplashScreen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guarded because the activity is registered only from onResume.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sticky events posted while paused are delivered to the subscribers on this register.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Listens for connectivity broadcasts on each resume; onDestroy unregisters the receiver.
        registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Tracks each stop of this activity, unlike onAppBackground, which follows the whole
        // process.
        if (isAnalyticsEnabled()) {
            Map<String, String> appVersionMap = new HashMap<>();
            appVersionMap.put(brandKey, "ExampleBrand");
            appVersionMap.put(clientKey, "Android");
            appVersionMap.put(versionKey, "2.18.1");
            Analytics.trackEvent("app_stopped", appVersionMap);
        }
    }
}
