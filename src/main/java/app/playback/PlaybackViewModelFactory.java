/*
 * Dagger factory for PlaybackViewModel. It keeps one provider per constructor dependency and, on
 * every get, resolves all seven and builds a new view model. Nothing is cached, so scoping is
 * decided by whoever calls get. Arguments flow in one fixed order from create, through the fields,
 * to newInstance and the view model constructor, and that order must stay aligned with the
 * constructor whenever a dependency is added or removed.
 */
package app.playback;

import app.player.FullScreenController;
import app.programdetails.StreamViewModel;
import app.repository.ConfigStore;
import app.repository.NowNextLoader;
import app.repository.RecordingRepository2;
import app.ui2.ProgramPolicy;
import app.ui2.ProgramStateHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackViewModelFactory implements Factory<PlaybackViewModel> {
    /**
     * Supplies the FullScreenController whose state and play info the view model observes.
     */
    private final Provider<FullScreenController> playerProvider;
    private final Provider<ProgramPolicy> channelProvider;
    private final Provider<ProgramStateHelper> epgHelperProvider;
    /**
     * Supplies the StreamViewModel that receives stream requests from startPlayback.
     */
    private final Provider<StreamViewModel> playbackControllerProvider;
    /**
     * Supplies the NowNextLoader used when the play info lacks a current program.
     */
    private final Provider<NowNextLoader> nowNextProvider;
    /**
     * Supplies the RecordingRepository2 whose observeRecorded result feeds the view model's flag.
     */
    private final Provider<RecordingRepository2> epgProvider;
    private final Provider<ConfigStore> recordingProvider;

    public PlaybackViewModelFactory(Provider<FullScreenController> playerProvider,
                                    Provider<ProgramPolicy> channelProvider,
                                    Provider<ProgramStateHelper> epgHelperProvider,
                                    Provider<StreamViewModel> playbackControllerProvider,
                                    Provider<NowNextLoader> nowNextProvider,
                                    Provider<RecordingRepository2> epgProvider,
                                    Provider<ConfigStore> recordingProvider) {
        this.playerProvider = playerProvider;
        this.channelProvider = channelProvider;
        this.epgHelperProvider = epgHelperProvider;
        this.playbackControllerProvider = playbackControllerProvider;
        this.nowNextProvider = nowNextProvider;
        this.epgProvider = epgProvider;
        this.recordingProvider = recordingProvider;
    }

    /**
     * Only stores the providers; none are resolved until get runs.
     */
    public static PlaybackViewModelFactory create(Provider<FullScreenController> playerProvider,
                                                  Provider<ProgramPolicy> channelProvider,
                                                  Provider<ProgramStateHelper> epgHelperProvider,
                                                  Provider<StreamViewModel> playbackControllerProvider,
                                                  Provider<NowNextLoader> nowNextProvider,
                                                  Provider<RecordingRepository2> epgProvider,
                                                  Provider<ConfigStore> recordingProvider) {
        return new PlaybackViewModelFactory(playerProvider, channelProvider, epgHelperProvider,
                playbackControllerProvider, nowNextProvider, epgProvider, recordingProvider);
    }

    /**
     * Builds a view model directly from resolved dependencies, passed in the constructor's order.
     */
    public static PlaybackViewModel newInstance(FullScreenController playerSource,
                                                ProgramPolicy channelRepository,
                                                ProgramStateHelper epgHelper,
                                                StreamViewModel playbackController,
                                                NowNextLoader nowNextProvider,
                                                RecordingRepository2 epgProvider,
                                                ConfigStore recordingProvider) {
        return new PlaybackViewModel(playerSource, channelRepository, epgHelper,
                playbackController, nowNextProvider, epgProvider, recordingProvider);
    }

    /**
     * Each call resolves every provider again, so a provider with no scope yields new dependencies
     * per view model.
     */
    @Override
    public PlaybackViewModel get() {
        return newInstance(playerProvider.get(), channelProvider.get(), epgHelperProvider.get(),
                playbackControllerProvider.get(), nowNextProvider.get(), epgProvider.get(),
                recordingProvider.get());
    }
}
