/*
 * Builds the live channel list for the screen from the asset repository's services result. Each
 * services response is mapped into a new response that keeps the original status fields. On
 * success, its data is replaced by the visible channels those services refer to, in the channel
 * repository's master order. The call state is passed straight through from the same asset
 * repository.
 */
package app.livetv;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.livedata.transform.LiveDataTransformations;
import app.repository.AssetRepository;
import app.repository.ChannelRepository;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.vod.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.soldetor.delta.model.CallState;

public class ChannelsViewModel extends ViewModel {
    private final LiveData<ApiResponse<List<Channel>>> channelsLiveData;
    private final ChannelRepository channelRepository;
    private final AssetRepository serviceRepository;

    public ChannelsViewModel(ChannelRepository channelRepository, AssetRepository serviceRepository) {
        this.channelRepository = channelRepository;
        this.serviceRepository = serviceRepository;
        // The mapping runs again each time the services result emits, so the channel list follows
        // every new response.
        channelsLiveData = LiveDataTransformations.map(serviceRepository.getServicesResult(), response -> toChannelResponse(channelRepository, response));
    }
    private int compareChannels(Channel channel1, Channel channel2) {
        // Orders by position in the repository's full channel list, so a channel missing from it
        // (index -1) sorts first. The list is fetched twice per comparison.
        return Integer.compare(
                channelRepository.getAllChannels().indexOf(channel1),
                channelRepository.getAllChannels().indexOf(channel2)
        );
    }
    // Maps the services response to the matching visible channels, sorted in channel list order.
    private ApiResponse toChannelResponse(ChannelRepository channelRepository, ApiResponse response) {
        // Stays null when the input is null, so observers receive null rather than an empty
        // response.
        ApiResponse<List<Channel>> apiResponse = null;
        List<Channel> channels = new ArrayList<>();
        if (response != null) {
            apiResponse = new ApiResponse<>();
            apiResponse.time = response.time;
            apiResponse.errorBody = response.errorBody;
            apiResponse.code = response.code;
            apiResponse.ioError = response.ioError;
            // The new response's own cookie and header maps receive copies of the originals'
            // entries.
            apiResponse.cookies.putAll(response.cookies);
            apiResponse.headers.putAll(response.headers);
            apiResponse.requestUrl = response.requestUrl;
            // On failure the status fields are copied but data is left unset.
            if (response.isSuccessful()) {
                List<Service> services = (List<Service>) response.data;
                for (Service service : services) {
                    Channel channel = channelRepository.getChannelById(service.serviceID);
                    // A null visible flag counts as visible; only an explicit false hides the
                    // channel. Unknown service IDs are skipped.
                    if (channel != null && (channel.getVisible() == null || channel.getVisible())) {
                        channels.add(channel);
                    }
                }
                Collections.sort(channels, (channel1, channel2) -> compareChannels(channel1, channel2));
                apiResponse.data = channels;
            }
        }
        return apiResponse;
    }
    public LiveData<CallState.State> getCallState() {
        return serviceRepository.getAssetsState();
    }

    public LiveData<ApiResponse<List<Channel>>> getChannels() {
        return channelsLiveData;
    }
}
