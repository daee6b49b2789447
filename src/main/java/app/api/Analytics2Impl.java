package app.api;

import app.request.RequestBuilder;

import com.soldetor.generic.apiclient.response.ApiResponse;

import executors.ExecutorProvider;

import java9.util.concurrent.CompletableFuture;

public class Analytics2Impl implements Analytics2 {

    private final ExecutorProvider executors;
    private final BlockingApiClient client;

    public Analytics2Impl(ExecutorProvider executors, BlockingApiClient client) {
        this.executors = executors;
        this.client = client;
    }

    /** Sends on the network executor; the answer completes the future on the main thread, where callers update their live data. */
    @Override
    public <T> CompletableFuture<ApiResponse<T>> send(RequestBuilder<T> request) {
        CompletableFuture<ApiResponse<T>> result = new CompletableFuture<>();
        executors.getNetworkExecutor().execute(() -> {
            ApiResponse<T> response = client.send(request);
            executors.getMainExecutor().execute(() -> result.complete(response));
        });
        return result;
    }
}
