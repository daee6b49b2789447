/*
 * Supplies a login fragment with its dependencies by writing values straight into its fields. The
 * constructor keeps five providers. Each static inject method takes an already resolved value and
 * assigns one field, overwriting any earlier value, so those fields must be visible within this
 * package.
 */
package login;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.Navigator;
import app.ui2.ResourceProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LoginFragmentMembersInjector {
    private final Provider<DispatchingAndroidInjector<Object>> apiServiceProvider;
    private final Provider<Boolean> autoLoginProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Navigator> analyticsProvider;
    private final Provider<ResourceProvider> stringProviderProvider;

    public LoginFragmentMembersInjector(
            Provider<DispatchingAndroidInjector<Object>> apiServiceProvider,
            Provider<Boolean> autoLoginProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Navigator> analyticsProvider,
            Provider<ResourceProvider> stringProviderProvider
    ) {
        this.apiServiceProvider = apiServiceProvider;
        this.autoLoginProvider = autoLoginProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.stringProviderProvider = stringProviderProvider;
    }

    /**
     * The Navigator goes into the field named analytics, because names here follow the parameters
     * and not the type.
     */
    public static void injectAnalytics(LoginFragment fragment, Navigator analytics) {
        fragment.analytics = analytics;
    }

    public static void injectViewModelFactory(LoginFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    /**
     * The parameter is primitive, so unboxing a null Boolean from the provider before this call
     * throws a NullPointerException.
     */
    public static void injectAutoLogin(LoginFragment fragment, boolean autoLogin) {
        fragment.autoLogin = autoLogin;
    }

    public static void injectStringProvider(LoginFragment fragment, ResourceProvider stringProvider) {
        fragment.stringProvider = stringProvider;
    }
}
