/*
 * Declares the player screen's view model as a thin subclass of BaseViewModel that adds no state
 * or behavior of its own. All sixteen dependencies pass unchanged to the superclass constructor,
 * and PlayerViewModel_Factory is what supplies them.
 */
package app.player3;

import app.player.FullScreenController;
import app.player.clock.Clock;
import app.playback.PlaybackViewModel;
import app.programdetails.StreamViewModel;
import app.repository.ChannelListsRepository;
import app.repository.ChannelRepository;
import app.repository.ConfigStore;
import app.repository.GuideLiveData;
import app.repository.GuideRepository;
import app.repository.RecordingRepository2;
import app.repository.RecordingViewModel;
import app.ui2.ProgramPolicy;
import app.ui2.ProgramRepository;
import app.ui2.ProgramStateHelper;
import app.ui2.ProgressTracker;
import app.ui2.ThrottledValue;

import viewmodel.BaseViewModel;

public class PlayerViewModel extends BaseViewModel {

    /**
     * Arguments reach BaseViewModel's constructor by position and type, not by these names, which
     * do not follow their types (for example, analytics is a GuideRepository).
     */
    public PlayerViewModel(
            FullScreenController playback,
            StreamViewModel stream,
            ProgramStateHelper channel,
            ChannelRepository epg,
            ChannelListsRepository settings,
            GuideRepository analytics,
            ConfigStore drm,
            GuideLiveData license,
            Clock clock,
            PlaybackViewModel scheduler,
            ProgressTracker resume,
            ProgramRepository watchState,
            ThrottledValue error,
            ProgramPolicy track,
            RecordingRepository2 quality,
            RecordingViewModel subtitle) {
        super(playback, stream, channel, epg, settings, analytics, drm, license, clock, scheduler, resume, watchState, error, track, quality, subtitle);
    }
}
