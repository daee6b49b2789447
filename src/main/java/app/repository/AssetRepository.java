/*
 * Holds VOD data for the UI as LiveData: two overall asset lists fetched with the keys
 * "popular100" and "popular12", and the service list. Each of these three lives in a long-lived
 * MediatorLiveData, which starts a fetch when it becomes active unless it already holds a
 * successful non-empty response. Each load method posts LOADING to its state LiveData and starts
 * an asynchronous VodService call with the configured base URL. The completion callback then posts
 * the response and resets the state to IDLE. Asset details and asset lists instead get a fresh
 * LiveData on every call, which is filled once when that call completes.
 */
package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.vod.Asset;
import com.soldetor.ott.android.library.main.model.vod.OverallAssetListItem;
import com.soldetor.ott.android.library.main.model.vod.Service;

import java.util.List;

import nl.soldetor.delta.model.CallState;

import api.VodService;
import app.ui2.AssetFilter;
import config.ApiConfig;

public class AssetRepository {
    private final VodService assetApi;
    private final ApiConfig apiConfig;

    // Each list is loaded when it gets observed and holds no usable data yet
    private final MediatorLiveData<ApiResponse<List<OverallAssetListItem>>> popular100Result = new MediatorLiveData<ApiResponse<List<OverallAssetListItem>>>() {
        @Override
        protected void onActive() {
            super.onActive();

            // The checks short-circuit, so data is only read on a non-null, successful value. A
            // successful response with an empty list still triggers another load, and so does a
            // null value, which is what whenComplete passes when the call completed exceptionally.
            if (getValue() == null || !getValue().isSuccessful() || getValue().data.isEmpty()) {
                loadPopular100();
            }
        }
    };

    private final MediatorLiveData<ApiResponse<List<OverallAssetListItem>>> popular12Result = new MediatorLiveData<ApiResponse<List<OverallAssetListItem>>>() {
        @Override
        protected void onActive() {
            super.onActive();

            if (getValue() == null || !getValue().isSuccessful() || getValue().data.isEmpty()) {
                loadPopular12();
            }
        }
    };

    private final MediatorLiveData<ApiResponse<List<Service>>> servicesResult = new MediatorLiveData<ApiResponse<List<Service>>>() {
        @Override
        protected void onActive() {
            super.onActive();

            if (getValue() == null || !getValue().isSuccessful() || getValue().data.isEmpty()) {
                loadServices();
            }
        }
    };

    /**
     * Tracks the services load, as set by loadServices and onServices. It does not track
     * getAssetDetails or getAssetList.
     */
    private final MutableLiveData<CallState.State> assetsState = new MutableLiveData<>();
    private final MutableLiveData<CallState.State> popular100State = new MutableLiveData<>();
    private final MutableLiveData<CallState.State> popular12State = new MutableLiveData<>();

    public AssetRepository(
            VodService assetApi,
            ApiConfig apiConfig
    ) {
        // setValue must run on the main thread, so the repository has to be constructed there.
        // Every later update uses postValue instead.
        assetsState.setValue(CallState.State.IDLE);
        popular100State.setValue(CallState.State.IDLE);
        popular12State.setValue(CallState.State.IDLE);

        this.assetApi = assetApi;
        this.apiConfig = apiConfig;
    }

    private static void setAssetResult(MutableLiveData<ApiResponse<Asset>> result, ApiResponse<Asset> response, Throwable t) {
        // postValue is used because the whenComplete callback may run off the main thread. If
        // several posts arrive before dispatch, observers only receive the last one.
        result.postValue(response);
    }

    private static void setAssetListResult(MutableLiveData<ApiResponse<List<Asset>>> result, ApiResponse<List<Asset>> response, Throwable t) {
        result.postValue(response);
    }

    private void onPopular100(ApiResponse<List<OverallAssetListItem>> response, Throwable t) {
        // Both values are posted, so observers see the new result and the IDLE state on a later
        // main-thread pass, in this order.
        popular100Result.postValue(response);
        popular100State.postValue(CallState.State.IDLE);
    }

    private void onPopular12(ApiResponse<List<OverallAssetListItem>> response, Throwable t) {
        popular12Result.postValue(response);
        popular12State.postValue(CallState.State.IDLE);
    }

    private void onServices(ApiResponse<List<Service>> response, Throwable t) {
        servicesResult.postValue(response);
        assetsState.postValue(CallState.State.IDLE);
    }

    /**
     * Each call returns a new LiveData and nothing is cached. Observers of an earlier call never
     * see the results of later calls.
     */
    public LiveData<ApiResponse<Asset>> getAssetDetails(String assetType, String assetId, AssetFilter filter) {
        MutableLiveData<ApiResponse<Asset>> assetResult = new MutableLiveData<>();
        assetApi.getVodAssetDetails(assetType, assetId, filter, apiConfig.getBaseUrl()).whenComplete(
                (response, t) -> setAssetResult(assetResult, response, t)
        );

        return assetResult;
    }

    public LiveData<ApiResponse<List<Asset>>> getAssetList(String serviceId, AssetFilter filter) {
        MutableLiveData<ApiResponse<List<Asset>>> assetResult = new MutableLiveData<>();
        // The type argument is always "cutv", whatever the serviceId.
        assetApi.getVodAssetList(serviceId, "cutv", filter, apiConfig.getBaseUrl()).whenComplete(
                (response, t) -> setAssetListResult(assetResult, response, t)
        );

        return assetResult;
    }

    public LiveData<ApiResponse<List<OverallAssetListItem>>> getPopular12Result() {
        return popular12Result;
    }

    public LiveData<ApiResponse<List<OverallAssetListItem>>> getPopular100Result() {
        return popular100Result;
    }

    public LiveData<CallState.State> getPopular100State() {
        return popular100State;
    }

    public LiveData<CallState.State> getAssetsState() {
        return assetsState;
    }

    public LiveData<ApiResponse<List<Service>>> getServicesResult() {
        return servicesResult;
    }

    public void loadPopular100() {
        // Nothing stops a second call while one is in flight. Each call starts its own request,
        // and whichever completes last decides the posted value.
        popular100State.postValue(CallState.State.LOADING);
        assetApi.getOverallAssetList("popular100", apiConfig.getBaseUrl()).whenComplete(this::onPopular100);
    }

    public void loadPopular12() {
        popular12State.postValue(CallState.State.LOADING);
        assetApi.getOverallAssetList("popular12", apiConfig.getBaseUrl()).whenComplete(this::onPopular12);
    }

    public void loadServices() {
        assetsState.postValue(CallState.State.LOADING);
        assetApi.getVodServices(apiConfig.getBaseUrl()).whenComplete(this::onServices);
    }
}
