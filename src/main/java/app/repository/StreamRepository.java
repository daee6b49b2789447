/*
 * Requests catchup, live and recording stream details and playback session updates from the play
 * API. Each call returns a new LiveData that receives the single response. The stream methods
 * build a comma-separated type list: chromecast when casting, otherwise dash, plus startover for
 * live streams when requested, and multicast only on mobile when not casting. Session calls pass
 * the SessionRequest through unchanged.
 */
package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.play.StreamDetails;

import api.PlayApi;
import config.ApiConfig;

import nl.soldetor.delta.api.model.SessionRequest;

public class StreamRepository {

  private final PlayApi api;
  private final ApiConfig sessionProvider;

  public StreamRepository(PlayApi api, ApiConfig sessionProvider) {
    this.sessionProvider = sessionProvider;
    this.api = api;
  }

  /**
   * Example: cast=false and isMobile=true send "dash,multicast"; cast=true sends only
   * "chromecast", whatever isMobile is. programId goes to getCatchupStream with the channel ID.
   */
  public LiveData<ApiResponse<StreamDetails>> getChannelStream(String channelId, String programId, boolean cast, boolean isMobile) {
    MutableLiveData<ApiResponse<StreamDetails>> responseData = new MutableLiveData<>();
    StringBuilder types = new StringBuilder();
    if (cast) {
      types.append("chromecast");
    } else {
      types.append("dash");
    }
    if (!cast && isMobile) {
      types.append(",multicast");
    }
    api.getCatchupStream(channelId, programId, types.toString(), sessionProvider.getBaseUrl()).whenComplete((response, throwable) -> publishStreamResponse(responseData, response, throwable));
    return responseData;
  }

  /**
   * Example: withStartOver=true, cast=false and isMobile=true give "dash,startover,multicast".
   * startover is added even when casting, giving "chromecast,startover".
   */
  public LiveData<ApiResponse<StreamDetails>> getStartOverStream(String channelId, boolean withStartOver, boolean cast, boolean isMobile) {
    MutableLiveData<ApiResponse<StreamDetails>> responseData = new MutableLiveData<>();
    StringBuilder types = new StringBuilder();
    if (cast) {
      types.append("chromecast");
    } else {
      types.append("dash");
    }

    if (withStartOver) {
      types.append(",startover");
    }

    if (!cast && isMobile) {
      types.append(",multicast");
    }

    api.getLiveStream(channelId, types.toString(), sessionProvider.getBaseUrl()).whenComplete((response, throwable) -> publishStartOverResponse(responseData, response, throwable));
    return responseData;
  }

  /**
   * The same type rules as getChannelStream, applied to a recording ID.
   */
  public LiveData<ApiResponse<StreamDetails>> getRecordingStream(String id, boolean cast, boolean isMobile) {
    MutableLiveData<ApiResponse<StreamDetails>> responseData = new MutableLiveData<>();
    StringBuilder types = new StringBuilder();

    if (cast) {
      types.append("chromecast");
    } else {
      types.append("dash");
    }

    if (!cast && isMobile) {
      types.append(",multicast");
    }

    api.getRecordingStream(id, types.toString(), sessionProvider.getBaseUrl()).whenComplete((response, throwable) -> publishRecordingResponse(responseData, response, throwable));
    return responseData;
  }

  /**
   * Returns the mutable holder rather than LiveData, unlike the other methods.
   */
  public MutableLiveData<ApiResponse<Void>> stopSession(SessionRequest request) {
    MutableLiveData<ApiResponse<Void>> responseData = new MutableLiveData<>();
    api.stopPlayback(request, sessionProvider.getBaseUrl()).whenComplete((response, throwable) -> publishSessionResponse(responseData, response, throwable));
    return responseData;
  }

  public LiveData<ApiResponse<Void>> updateSession(SessionRequest request) {
    MutableLiveData<ApiResponse<Void>> responseData = new MutableLiveData<>();
    api.updatePlayback(request, sessionProvider.getBaseUrl()).whenComplete((response, throwable) -> publishStopResponse(responseData, response, throwable));
    return responseData;
  }

  /**
   * Every publish helper only sets the response and ignores the throwable, so a failed future
   * publishes null.
   */
  private static void publishStopResponse(MutableLiveData<ApiResponse<Void>> data, ApiResponse response,
                                          Throwable throwable) {
    data.setValue(response);
  }

  private static void publishSessionResponse(MutableLiveData<ApiResponse<Void>> data, ApiResponse response,
                                             Throwable throwable) {
    data.setValue(response);
  }

  private static void publishRecordingResponse(MutableLiveData<ApiResponse<StreamDetails>> data, ApiResponse response,
                                               Throwable throwable) {
    data.setValue(response);
  }

  private static void publishStartOverResponse(MutableLiveData<ApiResponse<StreamDetails>> data, ApiResponse response,
                                               Throwable throwable) {
    data.setValue(response);
  }

  private static void publishStreamResponse(MutableLiveData<ApiResponse<StreamDetails>> data, ApiResponse response, Throwable throwable) {
    data.setValue(response);

  }

}
