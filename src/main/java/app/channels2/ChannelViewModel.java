/*
 * Holds what the channel screen observes: the radio channel list from the repository and the state
 * of the latest stream request. requestStream swaps the source feeding streamState, so only the
 * newest request's states reach observers.
 */
package app.channels2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.playback2.StreamPlayer;
import app.repository.ChannelListsRepository;
import app.repository.ChannelRepository;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.play.StreamDetails;

import java.util.List;

import nl.soldetor.delta.model.CallState;

public class ChannelViewModel extends ViewModel {
    private final ChannelRepository playbackRepository;
    private final StreamPlayer streamUseCase;
    private final ChannelListsRepository channelRepository;

    private final MediatorLiveData<CallState<ApiResponse<StreamDetails>>> streamState;
    private LiveData<CallState<ApiResponse<StreamDetails>>> streamSource;

    public ChannelViewModel(ChannelRepository playbackRepository, StreamPlayer streamUseCase, ChannelListsRepository channelRepository) {
        // When the last active observer leaves, the value resets to null. An observer returning on
        // resume then gets null and hides the loader, instead of replaying an old result or error.
        streamState = new MediatorLiveData<CallState<ApiResponse<StreamDetails>>>() {
            @Override
            protected void onInactive() {
                super.onInactive();
                setValue(null);
            }
        };
        this.playbackRepository = playbackRepository;
        this.streamUseCase = streamUseCase;
        this.channelRepository = channelRepository;
    }

    private void postStreamState(CallState<ApiResponse<StreamDetails>> state) {
        // postValue works from any thread, and of several posts made before the main thread runs,
        // only the last is kept.
        streamState.postValue(state);
    }

    public void requestStream(Channel channel) {
        // Dropping the previous source stops an earlier request from overwriting the state of this
        // one.
        if (streamSource != null) {
            streamState.removeSource(streamSource);
        }
        streamSource = streamUseCase.playLive(channel, null, false);
        streamState.addSource(streamSource, this::postStreamState);
    }

    public LiveData<CallState<ApiResponse<StreamDetails>>> getStreamState() {
        return streamState;
    }

    public LiveData<List<Channel>> getChannels() {
        return channelRepository.getRadioChannels();
    }
}
