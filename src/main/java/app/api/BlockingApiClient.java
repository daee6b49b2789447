package app.api;

import app.request.RequestBuilder;

import com.soldetor.generic.apiclient.response.ApiResponse;

/** Sends a request to the back-end and waits for its answer. */
public interface BlockingApiClient {

    <T> ApiResponse<T> send(RequestBuilder<T> request);
}
