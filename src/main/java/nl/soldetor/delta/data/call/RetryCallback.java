/*
 * Adds an onRetry hook to OkHttp's Callback, so one listener both receives call results and can
 * send the request again.
 */
package nl.soldetor.delta.data.call;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public interface RetryCallback extends Callback {
    void onRetry();

    @Override
    void onFailure(Call call, IOException e);

    @Override
    void onResponse(Call call, Response response);
}
