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
import androidx.lifecycle.y_2;

import app.fragment.FragmentContainer;
import app.fragment.FragmentNavigator;
import app.login.LoginErrorFragment;
import app.main.MainFragment;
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

import log.Logger;

import errorscreen.ErrorFragment;

import injection.InjectableActivity;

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

import qc.m_2;

import java.util.HashMap;
import java.util.Map;

import wrapper.BaseContextWrapper;

public class MainActivity extends InjectableActivity implements FragmentContainer, LifecycleObserver {
    FragmentNavigator navigator;

    private MainHolderBinding binding;

    ChromeCastHandler chromeCastHandler;
    ChannelResolver channelResolver;
    ScreenHelper screenHelper;
    ConnectivityReceiver connectivityReceiver;
    ResourceProvider localizer;
    ConnectivityChecker channelHandler;

    boolean tabletMode;

    String loggedOutMessage;

    private final String brandKey = "brand";
    private final String clientKey = "client";
    private final String versionKey = "applicationVersion";

    private boolean isAnalyticsEnabled() {
        return oc.c_2.i("YOUR_APP_CENTER_SECRET");
    }

    private boolean handleSharedProgramIntent(Intent intent) {
        String title = intent.getStringExtra("title");
        String body = intent.getStringExtra("body");
        String channelId = intent.getStringExtra("CHANNEL_ID");
        String programId = intent.getStringExtra("PROGRAM_ID");
        String url = intent.getStringExtra("SHARE_URL");
        if (oc.c_2.g(channelId)) {
            ChannelIdEpgId ids;
            if (oc.c_2.g(url)) {
                ids = channelResolver.resolveFromIntent(intent);
            } else {
                ids = channelResolver.resolveFromUrl(url);
            }
            if (ids != null) {
                channelId = ids.channelID;
                programId = ids.epgID;
            }
        }
        if (oc.c_2.i(programId)) {
            qc.c_2.c().o(new OpenSharedProgramEvent()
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
        Channel channel = intent.getParcelableExtra("EXTRA_OPEN_RADIO_CHANNEL");
        if (channel != null) {
            qc.c_2.c().o(new OpenRadioChannelEvent(channel));
            intent.removeExtra("EXTRA_OPEN_RADIO_CHANNEL");
            setIntent(intent);
            return true;
        }
        return false;
    }

    private boolean handleQrPairIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            String code = intent.getData().getQueryParameter("code");
            if (oc.c_2.i(code)) {
                qc.c_2.c().o(new OpenQRPairDeviceEvent(code));
                return true;
            }
        }
        return false;
    }

    private boolean handleReminderIntent(Intent intent) {
        if (oc.c_2.f(intent.getAction(), "Reminder")) {
            Logger.log("SHOW REMINDER DIALOG");

            Reminder reminder = intent.getParcelableExtra("Reminder");
            boolean launchedFromNotification = intent.getBooleanExtra("Notification", false);

            qc.c_2.c().o(new ShowReminderEvent(reminder, launchedFromNotification));

            return true;
        } else {
            return false;
        }
    }

    private void hideStatusBar() {
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void showMainScreen() {
        navigator.removeAll();
        navigator.replaceWithTag(MainFragment.newInstance(), "main");
    }

    private void showSplashScreen() {
        navigator.replaceWithTag(SplashFragment.newInstance(), "splash");
    }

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

    @m_2(sticky = true, threadMode = ThreadMode.MAIN)
    public void LoginSuccesful(LoginSuccessfulEvent event) {
        qc.c_2.c().r(event);

        Fragment prelogin = navigator.findFragmentByTag("prelogin");
        Fragment login = navigator.findFragmentByTag("login");
        if (prelogin != null) navigator.removeFragment(prelogin, false);
        if (login != null) navigator.removeFragment(login, false);

        qc.c_2.c().o(new OnUserLoggedEvent());
        if (oc.c_2.j(event.message) && event.showMessage ) qc.c_2.c().o(new OnShowMessageEvent(event.message, true));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(BaseContextWrapper.wrap(newBase));
    }

    @Override
    public void attachTo(Fragment fragment) {
        navigator.attachTo(fragment);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        qc.c_2.c().o(new OnGoToBackgroundEvent());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        qc.c_2.c().o(new OnBackFromBackgroundEvent());
    }

    @Override
    public void onBackPressed() {
        if (!navigator.handlesBackPress()) {
            super.onBackPressed();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isAnalyticsEnabled()) {
            s5.b_2.t(getApplication(), "YOUR_APP_CENTER_SECRET", Analytics.class, Crashes.class);
            Analytics.N(true);
            Crashes.b0(true);

            Map<String, String> appVersionMap = new HashMap<>();
            appVersionMap.put(brandKey, "ExampleBrand");
            appVersionMap.put(clientKey, "Android");
            appVersionMap.put(versionKey, "2.18.1");
            Analytics.P(savedInstanceState == null ? "app_created" : "app_recreated", appVersionMap);
        }

        y_2.j().b().a(this);

        binding = MainHolderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        loggedOutMessage = localizer.getString(R.string.logged_out);
        navigator = new FragmentNavigator(F(), binding.mainHolder);
        b().a(chromeCastHandler);

        hideStatusBar();

        handleRadioChannelIntent(getIntent());

        if (savedInstanceState == null) {
            setRequestedOrientation(tabletMode ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        }

        if (savedInstanceState == null) {
            onNewIntent(getIntent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isAnalyticsEnabled()) {
            Map<String, String> appVersionMap = new HashMap<>();
            appVersionMap.put(brandKey, "ExampleBrand");
            appVersionMap.put(clientKey, "Android");
            appVersionMap.put(versionKey, "2.18.1");
            Analytics.P("app_destroyed", appVersionMap);
        }
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
    }

    @m_2(sticky = true, threadMode = ThreadMode.MAIN)
    public void onErrorRefreshToken(OnErrorRefreshTokenEvent event) {
        qc.c_2.c().r(event);
        navigator.addWithTag(ErrorFragment.newInstance(event.getResult(), event.getCallback()), "prelogin");
    }

    @m_2(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginRequired(OnLoginRequiredEvent event) {
        qc.c_2.c().r(event);
        navigator.addWithTag(DetailFragment.newInstance(), "prelogin");
    }

    // Falls back to the splash screen when no handler took the intent or no fragment is shown
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean isHandled = handleRadioChannelIntent(intent);
        if (!isHandled) isHandled = handleQrPairIntent(intent);
        if (!isHandled) isHandled = handleReminderIntent(intent);
        if (!isHandled) isHandled = handleSharedProgramIntent(intent);
        if (!isHandled || !navigator.hasFragment()) showSplashScreen();
    }

    @m_2(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenLoginError(OpenLoginErrorEvent event) {
        qc.c_2.c().r(event);
        if (!navigator.isCurrentTag("tag_error_login")) {
            navigator.addWithTransition(LoginErrorFragment.newInstance(event.getLoginResponseError()), "tag_error_login", true);
        }
    }

    @m_2(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenLoginEvent(OnOpenLoginEvent event) {
        qc.c_2.c().r(event);
        navigator.addWithTag(LoginFragment.newInstance(event.loginRequired, event.isPairDevice), "login");
    }

    @m_2(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenMain(OpenMainEvent event) {
        qc.c_2.c().r(event);
        if (!navigator.isCurrentTag("main")) showMainScreen();
        if (oc.c_2.j(event.message)) qc.c_2.c().o(new OnShowMessageEvent(event.message, true));
    }

    @m_2(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenMainPostLogout(OpenMainPostLogoutEvent event) {
        qc.c_2.c().r(event);
        showSplashScreen();
        qc.c_2.c().o(new OnShowMessageEvent(loggedOutMessage, true));
    }

    @m_2(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenSplashPostLogin(OpenSplashPostLogin event) {
        qc.c_2.c().r(event);
        showSplashScreen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (qc.c_2.c().j(this)) qc.c_2.c().t(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        qc.c_2.c().q(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isAnalyticsEnabled()) {
            Map<String, String> appVersionMap = new HashMap<>();
            appVersionMap.put(brandKey, "ExampleBrand");
            appVersionMap.put(clientKey, "Android");
            appVersionMap.put(versionKey, "2.18.1");
            Analytics.P("app_stopped", appVersionMap);
        }
    }
}
