package login;

import androidx.lifecycle.f0_2;

import app.navigation.Navigator;
import app.ui2.ResourceProvider;

import g7.e_2;

import n7.a_2;

public final class LoginFragmentMembersInjector {
    private final a_2<e_2<Object>> apiServiceProvider;
    private final a_2<Boolean> autoLoginProvider;
    private final a_2<f0_2.b_2> viewModelFactoryProvider;
    private final a_2<Navigator> analyticsProvider;
    private final a_2<ResourceProvider> stringProviderProvider;

    public LoginFragmentMembersInjector(
            a_2<e_2<Object>> apiServiceProvider,
            a_2<Boolean> autoLoginProvider,
            a_2<f0_2.b_2> viewModelFactoryProvider,
            a_2<Navigator> analyticsProvider,
            a_2<ResourceProvider> stringProviderProvider
    ) {
        this.apiServiceProvider = apiServiceProvider;
        this.autoLoginProvider = autoLoginProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.stringProviderProvider = stringProviderProvider;
    }

    public static void injectAnalytics(LoginFragment fragment, Navigator analytics) {
        fragment.analytics = analytics;
    }

    public static void injectViewModelFactory(LoginFragment fragment, f0_2.b_2 viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void injectAutoLogin(LoginFragment fragment, boolean autoLogin) {
        fragment.autoLogin = autoLogin;
    }

    public static void injectStringProvider(LoginFragment fragment, ResourceProvider stringProvider) {
        fragment.stringProvider = stringProvider;
    }
}
