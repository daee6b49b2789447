package com.soldetor.generic.apiclient.response;

import java.util.concurrent.Future;

/** Follows one call: started, answered or cancelled. */
public interface CallBack<T> {

    void start();

    void response(ApiResponse<T> response);

    void cancel();

    void cancelFuture(Future future);
}
