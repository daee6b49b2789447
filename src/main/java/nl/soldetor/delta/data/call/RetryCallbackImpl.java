/*
 * Keeps an OkHttp interceptor chain so that onRetry can send the chain's request again,
 * asynchronously, with this same object as the callback. The failure and response hooks are empty,
 * so a retried call's outcome is received but not acted on here.
 */
package nl.soldetor.delta.data.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.Response;

public class RetryCallbackImpl implements RetryCallback, Parcelable {

    public static final Creator<RetryCallbackImpl> CREATOR = new Creator<RetryCallbackImpl>() {
        @Override
        public RetryCallbackImpl createFromParcel(Parcel in) {
            return new RetryCallbackImpl(in);
        }

        @Override
        public RetryCallbackImpl[] newArray(int size) {
            return new RetryCallbackImpl[size];
        }
    };
    /**
     * Assigned only by the public constructor; onRetry reads its call each time it runs.
     */
    private Interceptor.Chain chain;

    public RetryCallbackImpl(Interceptor.Chain chain) {
        this.chain = chain;
    }

    protected RetryCallbackImpl(Parcel in) {
    }

    // Enqueues a copy of the chain's call with this callback
    @Override
    public void onRetry() {
        // OkHttp lets each Call be executed only once, so the clone is what allows the same
        // request to be sent a second time.
        chain.call().clone().enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) {

    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
