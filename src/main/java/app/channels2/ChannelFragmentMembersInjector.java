/*
 * Holds providers for the collaborators a ChannelFragment needs, and offers static setters that
 * each write one dependency straight into a fragment field. The static setters need no injector
 * instance. Each one assigns its argument to a different field, so they can run in any order, and
 * a null argument is stored as it is. The fragment fields they write must stay visible within the
 * package, or these assignments will not compile.
 */
package app.channels2;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import app.navigation.Navigator;
import app.ui2.AccessChecker;
import app.ui2.ChannelRestrictions;
import app.ui2.ResourceProvider;

public final class ChannelFragmentMembersInjector {
    /**
     * Supplies a dispatching Android injector typed over Object.
     */
    private final Provider<dagger.android.DispatchingAndroidInjector<Object>> eventBusProvider;

    private final Provider<ChannelAdapter> channelAdapterProvider;

    private final Provider<AccessChecker> sessionStateProvider;

    private final Provider<ChannelRestrictions> subscriptionCheckerProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<ResourceProvider> resourcesProvider;

    /**
     * Keeps each provider without calling get, so building this injector creates no dependency.
     */
    public ChannelFragmentMembersInjector(Provider<dagger.android.DispatchingAndroidInjector<Object>> eventBusProvider,
                                   Provider<ChannelAdapter> channelAdapterProvider,
                                   Provider<AccessChecker> sessionStateProvider, Provider<ChannelRestrictions> subscriptionCheckerProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                   Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourcesProvider) {
        this.eventBusProvider = eventBusProvider;
        this.channelAdapterProvider = channelAdapterProvider;
        this.sessionStateProvider = sessionStateProvider;
        this.subscriptionCheckerProvider = subscriptionCheckerProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static void injectChannelAdapter(ChannelFragment p, ChannelAdapter instance) {
        // Replaces any adapter the fragment already held, with no null check.
        p.channelAdapter = instance;
    }

    public static void injectNavigator(ChannelFragment p, Navigator instance) {
        p.navigator = instance;
    }

    public static void injectViewModelFactory(ChannelFragment p, ViewModelProvider.Factory instance) {
        p.viewModelFactory = instance;
    }

    public static void injectSessionState(ChannelFragment p, AccessChecker instance) {
        p.sessionState = instance;
    }

    public static void injectResources(ChannelFragment p, ResourceProvider instance) {
        p.resources = instance;
    }

    public static void injectSubscriptionChecker(ChannelFragment p, ChannelRestrictions instance) {
        p.subscriptionChecker = instance;
    }
}
