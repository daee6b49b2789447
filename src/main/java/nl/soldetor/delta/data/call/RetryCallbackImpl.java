package nl.soldetor.delta.data.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import yb.e0_2;
import yb.e_2;
import yb.y_2;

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
    private y_2.a_2 chain;

    public RetryCallbackImpl(y_2.a_2 chain) {
        this.chain = chain;
    }

    protected RetryCallbackImpl(Parcel in) {
    }

    // Enqueues a copy of the chain's call with this callback
    @Override
    public void onRetry() {
        chain.call().clone_2().t(this);
    }

    @Override
    public void onFailure(e_2 call, IOException e) {

    }

    @Override
    public void onResponse(e_2 call, e0_2 response) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
