/*
 * Sends a QR code to the QR login API and returns the result as LiveData. getRecording passes the
 * configured base URL and the code to loginWithQrCode.
 */
package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soldetor.generic.apiclient.response.ApiResponse;

import api.QrLoginApi;
import config.ApiConfig;

public class RecordingRepository {

  private final QrLoginApi recordingApi;
  private final ApiConfig sessionProvider;

  public RecordingRepository(QrLoginApi recordingApi, ApiConfig sessionProvider) {
    this.sessionProvider = sessionProvider;
    this.recordingApi = recordingApi;
  }

  public LiveData<ApiResponse<Void>> getRecording(String qrCode) {
    MutableLiveData<ApiResponse<Void>> responseData = new MutableLiveData<>();
    // Each call returns a new LiveData that receives exactly one value, once the request
    // completes.
    recordingApi.loginWithQrCode(sessionProvider.getBaseUrl(), qrCode).whenComplete((response, throwable) -> publishRecordingResult(responseData, response, throwable));
    return responseData;
  }

  /**
   * Only the response is published and the throwable is ignored, so a failed future sets null.
   */
  private static void publishRecordingResult(MutableLiveData<ApiResponse<Void>> data, ApiResponse response,
                                             Throwable throwable) {
    data.setValue(response);
  }
}
