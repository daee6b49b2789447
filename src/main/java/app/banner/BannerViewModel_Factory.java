/*
 * Builds BannerViewModel instances for Dagger injection. The factory keeps one Provider per
 * constructor argument. On each get(), it asks every provider for a value and passes the values in
 * constructor order to newInstance. Because only providers are stored, no dependency is resolved
 * until get() runs, and each get() returns a new view model.
 */
package app.banner;

import android.content.Context;

import app.navigation.Navigator;
import app.repository.ChannelRepository;
import app.repository.GuideRepository;
import app.ui2.ChannelRestrictions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannerViewModel_Factory implements Factory<BannerViewModel> {
    private final Provider<GuideRepository> repositoryProvider;

    private final Provider<ChannelRepository> channelRepositoryProvider;

    private final Provider<ChannelRestrictions> subscriptionCheckerProvider;

    /**
     * The context is supplied on each get(), and the view model reads its string resource from it
     * during construction.
     */
    private final Provider<Context> contextProvider;

    private final Provider<Navigator> channelControllerProvider;

    public BannerViewModel_Factory(
            Provider<GuideRepository> provider,
            Provider<ChannelRepository> provider2,
            Provider<ChannelRestrictions> provider3,
            Provider<Context> provider4,
            Provider<Navigator> provider5) {
        this.repositoryProvider = provider;
        this.channelRepositoryProvider = provider2;
        this.subscriptionCheckerProvider = provider3;
        this.contextProvider = provider4;
        this.channelControllerProvider = provider5;
    }

    public static BannerViewModel_Factory create(
            Provider<GuideRepository> provider,
            Provider<ChannelRepository> provider2,
            Provider<ChannelRestrictions> provider3,
            Provider<Context> provider4,
            Provider<Navigator> provider5) {
        // Static entry point that just wraps the five providers; nothing is resolved here.
        return new BannerViewModel_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static BannerViewModel newInstance(
            GuideRepository repository,
            ChannelRepository channelRepository,
            ChannelRestrictions subscriptionChecker,
            Context context,
            Navigator channelController) {
        // Builds directly from ready instances, skipping providers; get() goes through this same
        // call.
        return new BannerViewModel(repository, channelRepository, subscriptionChecker, context, channelController);
    }

    @Override
    public BannerViewModel get() {
        // Provider order must match the BannerViewModel constructor: repository, channel
        // repository, restrictions, context, navigator.
        return newInstance(
                this.repositoryProvider.get(),
                this.channelRepositoryProvider.get(),
                this.subscriptionCheckerProvider.get(),
                this.contextProvider.get(),
                this.channelControllerProvider.get());
    }
}
