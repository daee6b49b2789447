package login;

import androidx.lifecycle.f0_2;

import app.navigation.Navigator;
import app.ui2.ResourceProvider;

import g7.e_2;

import javax.inject.Provider;

public final class LoginFragmentMembersInjector {
    private final Provider<e_2<Object>> apiServiceProvider;
    private final Provider<Boolean> autoLoginProvider;
    private final Provider<f0_2.b_2> viewModelFactoryProvider;
    private final Provider<Navigator> analyticsProvider;
    private final Provider<ResourceProvider> stringProviderProvider;

    public LoginFragmentMembersInjector(
            Provider<e_2<Object>> apiServiceProvider,
            Provider<Boolean> autoLoginProvider,
            Provider<f0_2.b_2> viewModelFactoryProvider,
            Provider<Navigator> analyticsProvider,
            Provider<ResourceProvider> stringProviderProvider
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
