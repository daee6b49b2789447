/*
 * Holds Dagger providers for the objects a ChannelGuideFragment needs, and offers one static
 * method per fragment field that writes a single dependency into a given fragment. The constructor
 * only stores the providers, so no dependency is created until a caller invokes get() on one of
 * them. The static methods share no state with the instance or with each other, so they may be
 * called in any order, and calling one twice simply overwrites the earlier value. Each writes
 * straight into a fragment field, so that field must be visible from package app.guide.
 */
package app.guide;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import app.player.clock.Clock;

import epg.GuideAdapter;

import app.image.ImageResolver;

import javax.inject.Provider;

import app.navigation.Navigator;

import app.channelpicker.ChannelPicker;

import app.reminder.ReminderManager;

import app.repository.ChannelRepository;
import app.repository.RecordingRepository2;

import app.ui2.ChannelRestrictions;
import app.ui2.ErrorResolver;
import ui.LogoLoader;
import app.ui2.MenuController;
import app.ui2.ProgramPolicy;
import app.ui2.ResourceProvider;

public final class ChannelGuideFragmentMembersInjector {
    private final Provider<DispatchingAndroidInjector<Object>> eventsProvider;

    /**
     * Supplies a boxed Boolean, but injectSuppressChannelName takes a primitive boolean, so
     * passing this value unboxes it and a null would throw NullPointerException at the call.
     */
    private final Provider<Boolean> isTabletProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<ChannelGuideViewModel> guideViewModelProvider;

    private final Provider<ProgramPolicy> programRepositoryProvider;

    /**
     * Supplies an ImageResolver, the type that injectTimeFormatter writes into the fragment's
     * timeFormatter field.
     */
    private final Provider<ImageResolver> timeFormatterProvider;

    private final Provider<RecordingRepository2> favoritesRepositoryProvider;

    private final Provider<ChannelRestrictions> userRepositoryProvider;

    private final Provider<LogoLoader> logoLoaderProvider;

    private final Provider<ChannelRepository> epgCacheProvider;

    private final Provider<ReminderManager> playbackRepositoryProvider;

    private final Provider<Navigator> programNavigatorProvider;

    private final Provider<MenuController> loadingViewControllerProvider;

    /**
     * Supplies a Clock, the type that injectTimeZoneProvider stores in the fragment field of the
     * same name.
     */
    private final Provider<Clock> timeZoneProvider;

    private final Provider<ResourceProvider> resourcesProvider;

    private final Provider<ErrorResolver> errorMapperProvider;

    private final Provider<ChannelPicker> channelAdapterProvider;

    private final Provider<GuideAdapter> guideAdapterProvider;

    /**
     * Arguments are positional and every one has a distinct Provider type, so passing them in the
     * wrong order fails to compile. Null providers are stored without any check and would only
     * fail, with NullPointerException, once get() is called on them.
     */
    public ChannelGuideFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> eventsProvider, Provider<Boolean> isTabletProvider,
                                               Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ChannelGuideViewModel> guideViewModelProvider,
                                               Provider<ProgramPolicy> programRepositoryProvider, Provider<ImageResolver> timeFormatterProvider, Provider<RecordingRepository2> favoritesRepositoryProvider,
                                               Provider<ChannelRestrictions> userRepositoryProvider, Provider<LogoLoader> logoLoaderProvider, Provider<ChannelRepository> epgCacheProvider, Provider<ReminderManager> playbackRepositoryProvider, Provider<Navigator> programNavigatorProvider, Provider<MenuController> loadingViewControllerProvider, Provider<Clock> timeZoneProvider,
                                               Provider<ResourceProvider> resourcesProvider, Provider<ErrorResolver> errorMapperProvider, Provider<ChannelPicker> channelAdapterProvider, Provider<GuideAdapter> guideAdapterProvider) {
        this.eventsProvider = eventsProvider;
        this.isTabletProvider = isTabletProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.guideViewModelProvider = guideViewModelProvider;
        this.programRepositoryProvider = programRepositoryProvider;
        this.timeFormatterProvider = timeFormatterProvider;
        this.favoritesRepositoryProvider = favoritesRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.logoLoaderProvider = logoLoaderProvider;
        this.epgCacheProvider = epgCacheProvider;
        this.playbackRepositoryProvider = playbackRepositoryProvider;
        this.programNavigatorProvider = programNavigatorProvider;
        this.loadingViewControllerProvider = loadingViewControllerProvider;
        this.timeZoneProvider = timeZoneProvider;
        this.resourcesProvider = resourcesProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.channelAdapterProvider = channelAdapterProvider;
        this.guideAdapterProvider = guideAdapterProvider;
    }

    /**
     * Assigns with no null check, so passing null clears the fragment's reference rather than
     * failing here.
     */
    public static void injectProgramNavigator(ChannelGuideFragment instance, Navigator programNavigator) {
        instance.programNavigator = programNavigator;
    }

    public static void injectGuideAdapter(ChannelGuideFragment instance, GuideAdapter guideAdapter) {
        instance.guideAdapter = guideAdapter;
    }

    public static void injectChannelAdapter(ChannelGuideFragment instance, ChannelPicker channelAdapter) {
        instance.channelAdapter = channelAdapter;
    }

    public static void injectEpgCache(ChannelGuideFragment instance, ChannelRepository epgCache) {
        instance.epgCache = epgCache;
    }

    public static void injectTimeZoneProvider(ChannelGuideFragment instance, Clock timeZoneProvider) {
        instance.timeZoneProvider = timeZoneProvider;
    }

    /**
     * Independent of injectGuideViewModel: setting the factory neither builds nor replaces the
     * fragment's guideViewModel field.
     */
    public static void injectViewModelFactory(ChannelGuideFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectGuideViewModel(ChannelGuideFragment instance, ChannelGuideViewModel guideViewModel) {
        instance.guideViewModel = guideViewModel;
    }

    public static void injectTimeFormatter(ChannelGuideFragment instance, ImageResolver timeFormatter) {
        instance.timeFormatter = timeFormatter;
    }

    /**
     * Takes a primitive boolean, so this method can never leave the field null; a Boolean argument
     * is unboxed at the call site.
     */
    public static void injectSuppressChannelName(ChannelGuideFragment instance, boolean suppressChannelName) {
        instance.suppressChannelName = suppressChannelName;
    }

    public static void injectLogoLoader(ChannelGuideFragment instance, LogoLoader logoLoader) {
        instance.logoLoader = logoLoader;
    }

    /**
     * Writes a ProgramPolicy into the field named programRepository; the matching provider is
     * programRepositoryProvider.
     */
    public static void injectProgramRepository(ChannelGuideFragment instance, ProgramPolicy programRepository) {
        instance.programRepository = programRepository;
    }

    public static void injectFavoritesRepository(ChannelGuideFragment instance, RecordingRepository2 favoritesRepository) {
        instance.favoritesRepository = favoritesRepository;
    }

    public static void injectPlaybackRepository(ChannelGuideFragment instance, ReminderManager playbackRepository) {
        instance.playbackRepository = playbackRepository;
    }

    /**
     * The field is resourceProvider, while the constructor's matching provider is
     * resourcesProvider.
     */
    public static void injectResourceProvider(ChannelGuideFragment instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    /**
     * Writes the ErrorResolver into errorMessageMapper; the matching provider is
     * errorMapperProvider.
     */
    public static void injectErrorMessageMapper(ChannelGuideFragment instance, ErrorResolver errorMessageMapper) {
        instance.errorMessageMapper = errorMessageMapper;
    }

    public static void injectUserRepository(ChannelGuideFragment instance, ChannelRestrictions userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectLoadingViewController(ChannelGuideFragment instance, MenuController loadingViewController) {
        instance.loadingViewController = loadingViewController;
    }
}
