/*
 * Declares a view model that adds no fields or methods of its own to BaseViewModel. Its one
 * constructor takes sixteen collaborators and passes them to the superclass.
 * SortDependenciesFactory builds it by calling this constructor and then injects a ProgramPolicy
 * and a Navigator into the finished object.
 */
package app.factory;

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
import app.ui2.ProgramStateHelper;
import app.ui2.ProgramRepository;
import app.ui2.ThrottledValue;
import app.ui2.ProgressTracker;

import viewmodel.BaseViewModel;

public class SortDependenciesComponent extends BaseViewModel {
  /**
   * Parameter names such as timeFormatter for a ProgressTracker are kept as declared; only the
   * types decide which superclass slot each argument fills.
   */
  public SortDependenciesComponent(FullScreenController viewModel, StreamViewModel streamViewModel,
      ProgramStateHelper programStateHelper, ChannelRepository offlineChannelRepository,
      ChannelListsRepository channelListsRepository, GuideRepository guideRepository,
      ConfigStore resourceRepository, GuideLiveData epgListViewModel, Clock epgTimeSource,
      PlaybackViewModel playbackViewModel, ProgressTracker timeFormatter, ProgramRepository settingsHelper,
      ThrottledValue offlineModeHelper, ProgramPolicy retrieveOfflineRecordedPrograms,
      RecordingRepository2 recordingRepository, RecordingViewModel recordingViewModel) {
    // Every argument is passed through unchanged and in declaration order, so all state lives in
    // BaseViewModel.
    super(viewModel, streamViewModel, programStateHelper, offlineChannelRepository,
        channelListsRepository, guideRepository, resourceRepository, epgListViewModel, epgTimeSource,
        playbackViewModel, timeFormatter, settingsHelper, offlineModeHelper,
        retrieveOfflineRecordedPrograms, recordingRepository, recordingViewModel);
  }
}
