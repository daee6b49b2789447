/*
 * Assigns each of a player overlay fragment's dependencies to one of its fields, one static method
 * per field, named after that field. Each method is a single assignment with no check, so a null
 * argument leaves that field null and a second call replaces the earlier value. Because the
 * assignments are direct, the fields must be non-private and visible from app.player2. The order
 * of the calls does not matter, since no method reads another field.
 */
package app.player2;

import androidx.lifecycle.ViewModelProvider;
import animation.SeekAnimator;
import app.channelpicker.ChannelPicker;
import app.image.ImageResolver;
import app.main2.ChannelListViewModel;
import app.navigation.Navigator;
import app.player.StreamController;
import app.player.clock.Clock;
import app.recordings2.RecordingStorageMessenger;
import app.repository.ConfigStore;
import app.repository.RecordingRepository2;
import app.ui2.ChannelRestrictions;
import app.ui2.ErrorMapper;
import app.ui2.MenuController;
import app.ui2.ProgramPolicy;
import app.ui2.ProgramStateHelper;
import app.ui2.ResourceProvider;
import ui.LogoLoader;

/** Sets the fields of {@link PlayerOverlayFragment}, as Dagger's generated members injector does. */
public final class PlayerOverlayFragment_MembersInjector {

    /**
     * Private, so the class only holds static methods and is never instantiated.
     */
    private PlayerOverlayFragment_MembersInjector() {
    }

    public static void injectClock(PlayerOverlayFragment instance, Clock clock) {
        instance.clock = clock;
    }

    public static void injectPlayerConfig(PlayerOverlayFragment instance, ConfigStore playerConfig) {
        instance.playerConfig = playerConfig;
    }

    /**
     * Stores a RecordingRepository2 in the field named guideRepository; the type, not the name,
     * fixes what the fragment gets.
     */
    public static void injectGuideRepository(PlayerOverlayFragment instance, RecordingRepository2 guideRepository) {
        instance.guideRepository = guideRepository;
    }

    /**
     * The factory the fragment can create its view models from.
     */
    public static void injectViewModelFactory(PlayerOverlayFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectImageUrlResolver(PlayerOverlayFragment instance, ImageResolver imageUrlResolver) {
        instance.imageUrlResolver = imageUrlResolver;
    }

    public static void injectRecordingAvailability(PlayerOverlayFragment instance, ProgramPolicy recordingAvailability) {
        instance.recordingAvailability = recordingAvailability;
    }

    public static void injectChannelAvailability(PlayerOverlayFragment instance, ChannelRestrictions channelAvailability) {
        instance.channelAvailability = channelAvailability;
    }

    public static void injectStorageWarningDialog(PlayerOverlayFragment instance, RecordingStorageMessenger storageWarningDialog) {
        instance.storageWarningDialog = storageWarningDialog;
    }

    public static void injectOverlayDelegate(PlayerOverlayFragment instance, ProgramStateHelper overlayDelegate) {
        instance.overlayDelegate = overlayDelegate;
    }

    public static void injectRecordingErrorMapper(PlayerOverlayFragment instance, ErrorMapper recordingErrorMapper) {
        instance.recordingErrorMapper = recordingErrorMapper;
    }

    /**
     * Stores a LogoLoader in layoutConfig.
     */
    public static void injectLayoutConfig(PlayerOverlayFragment instance, LogoLoader layoutConfig) {
        instance.layoutConfig = layoutConfig;
    }

    public static void injectSeekAnimator(PlayerOverlayFragment instance, SeekAnimator seekAnimator) {
        instance.seekAnimator = seekAnimator;
    }

    /**
     * Stores a Navigator in recordingDeleter.
     */
    public static void injectRecordingDeleter(PlayerOverlayFragment instance, Navigator recordingDeleter) {
        instance.recordingDeleter = recordingDeleter;
    }

    /**
     * Stores a ChannelListViewModel in analyticsTracker.
     */
    public static void injectAnalyticsTracker(PlayerOverlayFragment instance, ChannelListViewModel analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectChannelPickerAdapter(PlayerOverlayFragment instance, ChannelPicker channelPickerAdapter) {
        instance.channelPickerAdapter = channelPickerAdapter;
    }

    public static void injectToolbarConfigurer(PlayerOverlayFragment instance, MenuController toolbarConfigurer) {
        instance.toolbarConfigurer = toolbarConfigurer;
    }

    /**
     * Gives the fragment the StreamController through which another kind of stream of the same
     * channel is requested.
     */
    public static void injectStreamController(PlayerOverlayFragment instance, StreamController streamController) {
        instance.streamController = streamController;
    }

    public static void injectResources(PlayerOverlayFragment instance, ResourceProvider resources) {
        instance.resources = resources;
    }
}
