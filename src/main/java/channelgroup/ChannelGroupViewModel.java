/*
 * Loads the details of one asset for a chosen group channel and exposes the play positions. The
 * sort selection from the shared NewestOldestSortOptions instance and the channel set through
 * setGroupChannel are combined into a ChannelParams. Each combined value is switch-mapped to a
 * repository request, so the asset stream follows only the latest request. The channel input
 * starts without a value, so setGroupChannel must be called before any asset result can appear.
 */
package channelgroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.livedata.ZipLiveData;
import app.repository.AssetRepository;
import app.repository.PlayPositionRepository;
import app.ui2.AssetFilter;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import com.soldetor.ott.android.library.main.model.vod.Asset;

import java.util.List;

import nl.soldetor.delta.model.GroupChannel;

import androidx.arch.core.util.Function;

import sort.NewestOldestSortOptions;

import org.apache.commons.lang3.StringUtils;

public class ChannelGroupViewModel extends ViewModel {
    /**
     * Bundles the sort selection and the channel for one request. isValid requires both to be
     * present and the channel and service IDs to be non-empty, where StringUtils.isEmpty treats
     * null and "" alike.
     */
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
    private final MutableLiveData<GroupChannel> groupChannelInput;
    private final ZipLiveData<AssetFilter, GroupChannel, ChannelParams> channelParamsSource;

    private final LiveData<ApiResponse<Asset>> assetLiveData;

    public ChannelGroupViewModel(AssetRepository assetRepository, PlayPositionRepository playPositionRepository) {
        this.assetRepository = assetRepository;
        this.playPositionRepository = playPositionRepository;

        channelsLiveData = NewestOldestSortOptions.getInstance().getSelectionLiveData();
        groupChannelInput = new MutableLiveData<>();
        channelParamsSource = new ZipLiveData<>(channelsLiveData, groupChannelInput, ChannelParams::new);

        // When the params are invalid, the switch goes to a fresh MutableLiveData that never
        // emits, so observers keep the last asset response instead of receiving null. For example,
        // a channel with an empty serviceID leaves the previous asset in place.
        assetLiveData = Transformations.switchMap(channelParamsSource, new Function<ChannelParams, LiveData<ApiResponse<Asset>>>() {
            @Override public LiveData<ApiResponse<Asset>> apply(ChannelParams param) {
                if (param != null && param.isValid()) {
                    return ChannelGroupViewModel.this.assetRepository.getAssetDetails(
                        param.channel.channelID,
                        param.channel.serviceID,
                        param.userSession
                    );
                } else {
                    return new MutableLiveData<>();
                }
            }
        });
    }

    public void setGroupChannel(String channelId, String groupId) {
        // postValue hands the value to the main thread later, so this can be called from any
        // thread, and two quick calls before dispatch deliver only the second channel.
        groupChannelInput.postValue(new GroupChannel(channelId, groupId));
    }

    public LiveData<ApiResponse<Asset>> getAssets() {
        return assetLiveData;
    }

    /**
     * Delegates on every call and caches nothing in this view model.
     */
    public LiveData<ApiResponse<List<PlayPosition>>> getPlayPositions() {
        return playPositionRepository.getAllPositions();
    }
}
