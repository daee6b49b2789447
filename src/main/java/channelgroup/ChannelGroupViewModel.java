package channelgroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.v_2;

import app.livedata.ZipLiveData;
import app.repository.AssetRepository;
import app.repository.PlayPositionRepository;
import app.ui2.AssetFilter;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import com.soldetor.ott.android.library.main.model.vod.Asset;

import java.util.List;

import nl.soldetor.delta.model.GroupChannel;

import p.a_2;

import sort.NewestOldestSortOptions;

import util.StringUtils;

public class ChannelGroupViewModel extends e0_2 {
    private static class ChannelParams {
        public final GroupChannel channel;
        public final AssetFilter userSession;

        public ChannelParams(AssetFilter userSession, GroupChannel channel) {
            this.channel = channel;
            this.userSession = userSession;
        }

        public boolean isValid() {
            return userSession != null
                && channel != null
                && !StringUtils.isEmpty(channel.channelID)
                && !StringUtils.isEmpty(channel.serviceID);
        }
    }

    private final AssetRepository assetRepository;
    private final PlayPositionRepository playPositionRepository;

    private final LiveData<AssetFilter> channelsLiveData;
    private final v_2<GroupChannel> groupChannelInput;
    private final ZipLiveData<AssetFilter, GroupChannel, ChannelParams> channelParamsSource;

    private final LiveData<ApiResponse<Asset>> assetLiveData;

    public ChannelGroupViewModel(AssetRepository assetRepository, PlayPositionRepository playPositionRepository) {
        this.assetRepository = assetRepository;
        this.playPositionRepository = playPositionRepository;

        channelsLiveData = NewestOldestSortOptions.getInstance().getSelectionLiveData();
        groupChannelInput = new v_2<>();
        channelParamsSource = new ZipLiveData<>(channelsLiveData, groupChannelInput, ChannelParams::new);

        assetLiveData = d0_2.b(channelParamsSource, new a_2<ChannelParams, LiveData<ApiResponse<Asset>>>() {
            @Override public LiveData<ApiResponse<Asset>> apply(ChannelParams param) {
                if (param != null && param.isValid()) {
                    return ChannelGroupViewModel.this.assetRepository.getAssetDetails(
                        param.channel.channelID,
                        param.channel.serviceID,
                        param.userSession
                    );
                } else {
                    return new v_2<>();
                }
            }
        });
    }

    public void setGroupChannel(String channelId, String groupId) {
        groupChannelInput.m(new GroupChannel(channelId, groupId));
    }

    public LiveData<ApiResponse<Asset>> getAssets() {
        return assetLiveData;
    }

    public LiveData<ApiResponse<List<PlayPosition>>> getPlayPositions() {
        return playPositionRepository.getAllPositions();
    }
}
