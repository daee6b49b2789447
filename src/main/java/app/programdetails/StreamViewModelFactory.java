package app.programdetails;

import app.repository.AnalyticsRepository;
import app.repository.ChannelListsRepository;
import app.repository.ChannelRepository;
import app.repository.RecordingRepository2;
import app.playback2.StreamPlayer;
import app.ui2.ProgramStateHelper;

import j5.e_2;

import i7.d_2;

import n7.a_2;

public final class StreamViewModelFactory implements d_2<StreamViewModel> {
  private final a_2<ChannelRepository> mediaRepository;

  private final a_2<ChannelListsRepository> contentRepository;

  private final a_2<ProgramStateHelper> epgHelper;

  private final a_2<StreamPlayer> recordingRepository;

  private final a_2<RecordingRepository2> assetRepository;

  private final a_2<AnalyticsRepository> analyticsTracker;

  private final a_2<e_2> gsonParser;

  public StreamViewModelFactory(final a_2<ChannelRepository> mediaRepository,
      final a_2<ChannelListsRepository> contentRepository,
      final a_2<ProgramStateHelper> epgHelper,
      final a_2<StreamPlayer> recordingRepository,
      final a_2<RecordingRepository2> assetRepository,
      final a_2<AnalyticsRepository> analyticsTracker, final a_2<e_2> gsonParser) {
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
    return newInstance(mediaRepository.get(), contentRepository.get(), epgHelper.get(), recordingRepository.get(), assetRepository.get(), analyticsTracker.get(), gsonParser.get());
  }

  public static StreamViewModelFactory create(
      final a_2<ChannelRepository> mediaRepository,
      final a_2<ChannelListsRepository> contentRepository,
      final a_2<ProgramStateHelper> epgHelper,
      final a_2<StreamPlayer> recordingRepository,
      final a_2<RecordingRepository2> assetRepository,
      final a_2<AnalyticsRepository> analyticsTracker, final a_2<e_2> gsonParser) {
    return new StreamViewModelFactory(mediaRepository, contentRepository, epgHelper, recordingRepository, assetRepository, analyticsTracker, gsonParser);
  }

  public static StreamViewModel newInstance(final ChannelRepository mediaRepository,
      final ChannelListsRepository contentRepository, final ProgramStateHelper epgHelper,
      final StreamPlayer recordingRepository, final RecordingRepository2 assetRepository,
      final AnalyticsRepository analyticsTracker, final e_2 gsonParser) {
    return new StreamViewModel(mediaRepository, contentRepository, epgHelper, recordingRepository, assetRepository, analyticsTracker, gsonParser);
  }
}
