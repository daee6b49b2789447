/*
 * Exposes three LiveData streams to observers: Instant ticks from the injected ChannelLogoLoader,
 * and channels and programs fetched from two repositories.
 */
package channel.guide;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.repository.GuideRepository;
import app.repository.ChannelListsRepository;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import java.util.List;
import java.util.Map;

import org.threeten.bp.Instant;

public class ChannelGuideViewModel extends ViewModel {
    private final GuideRepository guideRepository;
    private final ChannelLogoLoader updateEvents;
    private final ChannelListsRepository channelRepository;

    public ChannelGuideViewModel(
            GuideRepository guideRepository,
            ChannelLogoLoader updateEvents,
            ChannelListsRepository channelRepository
    ) {
        this.guideRepository = guideRepository;
        this.updateEvents = updateEvents;
        this.channelRepository = channelRepository;
    }

    /**
     * Returns the loader object itself, which works because it is a LiveData of Instant. Every
     * call yields the same instance.
     */
    public LiveData<Instant> getUpdateEvents() {
        return updateEvents;
    }

    public LiveData<List<Channel>> getChannels() {
        return channelRepository.getTvChannels();
    }

    /**
     * Programs come grouped into lists under String keys, and the repository decides what those
     * keys are.
     */
    public LiveData<Map<String, List<GuideProgram>>> getEpgByChannel() {
        return guideRepository.getProgramsByChannel();
    }
}
