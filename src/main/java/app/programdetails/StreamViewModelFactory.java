/*
 * Builds StreamViewModel instances for Dagger. The constructor, or the static create method,
 * stores seven providers without calling them. Each get() resolves all seven and passes them to
 * the static newInstance, which calls the StreamViewModel constructor. newInstance can also be
 * called directly with dependencies that are already resolved. The type of each slot, not its
 * name, says what it holds.
 */
package app.programdetails;

import app.repository.AnalyticsRepository;
import app.repository.ChannelListsRepository;
import app.repository.ChannelRepository;
import app.repository.RecordingRepository2;
import app.playback2.StreamPlayer;
import app.ui2.ProgramStateHelper;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamViewModelFactory implements Factory<StreamViewModel> {
  private final Provider<ChannelRepository> mediaRepository;

  private final Provider<ChannelListsRepository> contentRepository;

  private final Provider<ProgramStateHelper> epgHelper;

  private final Provider<StreamPlayer> recordingRepository;

  private final Provider<RecordingRepository2> assetRepository;

  private final Provider<AnalyticsRepository> analyticsTracker;

  /**
   * Supplies the Gson instance the view model receives; it is fetched anew on each get(), so
   * whether view models share one Gson depends on how this provider is bound.
   */
  private final Provider<Gson> gsonParser;

  public StreamViewModelFactory(final Provider<ChannelRepository> mediaRepository,
      final Provider<ChannelListsRepository> contentRepository,
      final Provider<ProgramStateHelper> epgHelper,
      final Provider<StreamPlayer> recordingRepository,
      final Provider<RecordingRepository2> assetRepository,
      final Provider<AnalyticsRepository> analyticsTracker, final Provider<Gson> gsonParser) {
    this.mediaRepository = mediaRepository;
    this.contentRepository = contentRepository;
    this.epgHelper = epgHelper;
    this.recordingRepository = recordingRepository;
    this.assetRepository = assetRepository;
    this.analyticsTracker = analyticsTracker;
    this.gsonParser = gsonParser;
  }

  @Override
  public StreamViewModel get() {
    // Arguments are evaluated left to right, so a provider that throws stops the rest from being
    // called; every call returns a new StreamViewModel.
    return newInstance(mediaRepository.get(), contentRepository.get(), epgHelper.get(), recordingRepository.get(), assetRepository.get(), analyticsTracker.get(), gsonParser.get());
  }

  public static StreamViewModelFactory create(
      final Provider<ChannelRepository> mediaRepository,
      final Provider<ChannelListsRepository> contentRepository,
      final Provider<ProgramStateHelper> epgHelper,
      final Provider<StreamPlayer> recordingRepository,
      final Provider<RecordingRepository2> assetRepository,
      final Provider<AnalyticsRepository> analyticsTracker, final Provider<Gson> gsonParser) {
    return new StreamViewModelFactory(mediaRepository, contentRepository, epgHelper, recordingRepository, assetRepository, analyticsTracker, gsonParser);
  }

  public static StreamViewModel newInstance(final ChannelRepository mediaRepository,
      final ChannelListsRepository contentRepository, final ProgramStateHelper epgHelper,
      final StreamPlayer recordingRepository, final RecordingRepository2 assetRepository,
      final AnalyticsRepository analyticsTracker, final Gson gsonParser) {
    // Passes the seven arguments in parameter order without null checks; a change to the
    // StreamViewModel constructor needs matching edits here, in get(), in create and in the
    // constructor.
    return new StreamViewModel(mediaRepository, contentRepository, epgHelper, recordingRepository, assetRepository, analyticsTracker, gsonParser);
  }
}
