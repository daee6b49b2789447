package epg;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.v_2;

import app.repository.AssetRepository;
import app.repository.PlayPositionRepository;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import com.soldetor.ott.android.library.main.model.vod.Asset;

import app.ui2.AssetFilter;

import java.util.List;
import java.util.Objects;

import p.a_2;

public class ChannelDetailViewModel extends e0_2 {

    private final AssetRepository repository;
    private final PlayPositionRepository playPositionRepository;

    private final v_2<ChannelRequest> channelRequest = new v_2<>();

    private final LiveData<ApiResponse<List<Asset>>> assetsLiveData =
      d0_2.b(channelRequest, new a_2<ChannelRequest, LiveData<ApiResponse<List<Asset>>>>() {
          @Override
          public LiveData<ApiResponse<List<Asset>>> apply(ChannelRequest request) {
              if (request == null || request.channel == null)
                  return new v_2<>();

              final LiveData<ApiResponse<List<Asset>>> liveData = repository.getAssetList(request.channel.ID, request.filter);
              return liveData;
          }
      });


    public ChannelDetailViewModel(AssetRepository repository, PlayPositionRepository playPositionRepository) {
        this.repository = repository;
        this.playPositionRepository = playPositionRepository;
    }

    public void reload() {

        channelRequest.m(channelRequest.e());
    }

    public void requestChannel(Channel channel, AssetFilter filter) {
        ChannelRequest currentRequest = channelRequest.e();
        if (currentRequest == null || !Objects.equals(currentRequest.filter, filter) || !Objects.equals(currentRequest.channel, channel)) {
            channelRequest.p(new ChannelRequest(channel, filter));
        }
    }

    public LiveData<ApiResponse<List<Asset>>> getAssets() {
        return assetsLiveData;
    }

    public LiveData<ApiResponse<List<PlayPosition>>> getPlayPositions() {
        return playPositionRepository.getAllPositions();
    }

    public static class ChannelRequest {
        public final Channel channel;
        public final AssetFilter filter;

        public ChannelRequest(Channel channel, AssetFilter filter) {
            this.channel = channel;
            this.filter = filter;
        }
    }
}
