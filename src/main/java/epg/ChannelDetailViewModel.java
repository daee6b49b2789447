/*
 * View model behind a channel's catch-up asset list. The screen calls requestChannel with a
 * channel and filter, which stores a ChannelRequest. switchMap turns each stored request into a
 * fresh repository query whose results getAssets exposes. Calling reload re-emits the current
 * request to re-run the same query. Play positions are read straight from their repository,
 * separately from the asset flow.
 */
package epg;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.repository.AssetRepository;
import app.repository.PlayPositionRepository;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import com.soldetor.ott.android.library.main.model.vod.Asset;

import app.ui2.AssetFilter;

import java.util.List;
import java.util.Objects;

import androidx.arch.core.util.Function;

public class ChannelDetailViewModel extends ViewModel {

    private final AssetRepository repository;
    private final PlayPositionRepository playPositionRepository;

    /**
     * The only input to the asset flow. Each value written here triggers a new repository query.
     */
    private final MutableLiveData<ChannelRequest> channelRequest = new MutableLiveData<>();

    /**
     * switchMap drops the previous query's LiveData whenever a new request arrives, so results
     * from an old channel or filter are not forwarded after a switch.
     */
    private final LiveData<ApiResponse<List<Asset>>> assetsLiveData =
      Transformations.switchMap(channelRequest, new Function<ChannelRequest, LiveData<ApiResponse<List<Asset>>>>() {
          @Override
          public LiveData<ApiResponse<List<Asset>>> apply(ChannelRequest request) {
              // Returns a LiveData that never emits, so a missing request or channel produces no
              // asset result and no repository call.
              if (request == null || request.channel == null)
                  return new MutableLiveData<>();

              final LiveData<ApiResponse<List<Asset>>> liveData = repository.getAssetList(request.channel.ID, request.filter);
              return liveData;
          }
      });


    public ChannelDetailViewModel(AssetRepository repository, PlayPositionRepository playPositionRepository) {
        this.repository = repository;
        this.playPositionRepository = playPositionRepository;
    }

    public void reload() {

        // postValue re-emits the same request asynchronously on the main thread, so switchMap runs
        // apply again and refetches. With no request yet it posts null, which yields no query.
        channelRequest.postValue(channelRequest.getValue());
    }

    public void requestChannel(Channel channel, AssetFilter filter) {
        ChannelRequest currentRequest = channelRequest.getValue();
        // A new request is written only when the channel or filter differs. Objects.equals lets
        // two null filters match, so repeating the same request does not refetch.
        if (currentRequest == null || !Objects.equals(currentRequest.filter, filter) || !Objects.equals(currentRequest.channel, channel)) {
            channelRequest.setValue(new ChannelRequest(channel, filter));
        }
    }

    public LiveData<ApiResponse<List<Asset>>> getAssets() {
        return assetsLiveData;
    }

    /**
     * Each call returns whatever LiveData the repository returns. Nothing is cached in this view
     * model.
     */
    public LiveData<ApiResponse<List<PlayPosition>>> getPlayPositions() {
        return playPositionRepository.getAllPositions();
    }

    /**
     * Does not override equals, so requestChannel compares its fields rather than the request
     * objects.
     */
    public static class ChannelRequest {
        public final Channel channel;
        public final AssetFilter filter;

        public ChannelRequest(Channel channel, AssetFilter filter) {
            this.channel = channel;
            this.filter = filter;
        }
    }
}
