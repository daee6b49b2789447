/*
 * Exposes guide state and channel-list state from two repositories as LiveData, plus a time stream
 * from its event source. Each getter forwards to one dependency without transforming or caching
 * the result, so what observers see depends on the repositories. The same holds for whether
 * repeated calls return the same LiveData. The only action, hideChannel, calls the guide
 * repository with a channel ID, and getGuideData and getChannelInfos read from that same
 * repository.
 */
package app.guide;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.repository.ChannelListsRepository;
import app.repository.GuideRepository;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.threeten.bp.Instant;

public class ChannelGuideViewModel extends ViewModel {
    private final GuideRepository guideRepository;
    private final ChannelListsRepository channelRepository;
    private final GuideDataSource eventSource;

    public ChannelGuideViewModel(GuideRepository guideRepository,
            ChannelListsRepository channelRepository,
            GuideDataSource eventSource) {
        this.guideRepository = guideRepository;
        this.channelRepository = channelRepository;
        this.eventSource = eventSource;
    }

    /**
     * Reads channel.ID and passes it to guideRepository.fetchGuide; a null channel throws
     * NullPointerException before the repository is reached.
     */
    public void hideChannel(Channel channel) {
        guideRepository.fetchGuide(channel.ID);
    }

    /**
     * Backed by whether the channel lists repository has successful lists, not by the state of any
     * guide request.
     */
    public LiveData<Boolean> getLoading() {
        return channelRepository.hasSuccessfulLists();
    }

    public LiveData<ApiResponse<Map<String, List<GuideProgram>>>> getGuideData() {
        return guideRepository.getGuideResponses();
    }

    public LiveData<ConcurrentHashMap<String, GuideRepository.GuideCacheEntry>> getChannelInfos() {
        return guideRepository.getGuideCache();
    }

    public LiveData<List<Channel>> getChannels() {
        return channelRepository.getTvChannels();
    }

    /**
     * Returns the data source itself, which compiles only because GuideDataSource is assignable to
     * LiveData<Instant>, so observers subscribe directly to it.
     */
    public LiveData<Instant> getEvents() {
        return eventSource;
    }
}
