/*
 * Exposes catch-up data to the UI by forwarding to two repositories. The popular-100 asset result
 * and its call state come from AssetRepository, and play positions come from
 * PlayPositionRepository. It keeps no state beyond the two repositories, so each getter returns
 * whatever LiveData the repository hands back.
 */
package app.catchup.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.repository.AssetRepository;
import app.repository.PlayPositionRepository;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import com.soldetor.ott.android.library.main.model.vod.OverallAssetListItem;

import java.util.List;

import nl.soldetor.delta.model.CallState;

public class CatchupViewModel extends ViewModel {
  private final AssetRepository assetRepository;
  private final PlayPositionRepository playPositionRepository;

  public CatchupViewModel(AssetRepository assetRepository, PlayPositionRepository playPositionRepository) {
    this.assetRepository = assetRepository;
    this.playPositionRepository = playPositionRepository;
  }

  public LiveData<ApiResponse<List<OverallAssetListItem>>> getAssets() {
    return assetRepository.getPopular100Result();
  }

  public LiveData<CallState.State> getCallState() {
    return assetRepository.getPopular100State();
  }

  public LiveData<ApiResponse<List<PlayPosition>>> getPlayPositions() {
    return playPositionRepository.getAllPositions();
  }
}
