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

    @Override
    public <T> CompletableFuture<ApiResponse<T>> send(RequestBuilder<T> request) {
        return CompletableFuture.supplyAsync(() -> client.send(request), executors.getNetworkExecutor());
    }
}
