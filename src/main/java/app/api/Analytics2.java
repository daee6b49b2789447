package app.api;

import app.request.RequestBuilder;

import com.soldetor.generic.apiclient.response.ApiResponse;

import java9.util.concurrent.CompletableFuture;

/** Sends a request to the back-end in the background. */
public interface Analytics2 {

    <T> CompletableFuture<ApiResponse<T>> send(RequestBuilder<T> request);
}
