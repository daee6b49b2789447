/*
 * Fetches two channel collections with GET requests under "channels": the full list and the
 * subscribed list. Both methods describe the result as List<Channel>, add the Accept-Language
 * header and send the request through the asynchronous client.
 */
package api;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;

import java.util.List;

import app.api.Analytics2;
import app.api.AuthenticatedRequestFactory;
import java9.util.concurrent.CompletableFuture;
import request.ListType;
import app.request.RequestBuilder;

public class ChannelsApi {
    private final Analytics2 client;

    private final AuthenticatedRequestFactory requestFactory;

    public ChannelsApi(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        this.client = client;
        this.requestFactory = requestFactory;
    }

    public CompletableFuture<ApiResponse<List<Channel>>> listChannels(String acceptLanguage) {
        // A plain Class object cannot express List<Channel>, so ListType wrapping Channel.class
        // describes the generic list result.
        RequestBuilder builder = requestFactory.newRequest(new ListType(Channel.class));
        builder.addHeader("Accept-Language", acceptLanguage);
        builder.path("channels").path("list").get();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<List<Channel>>> listSubscribedChannels(String acceptLanguage) {
        RequestBuilder builder = requestFactory.newRequest(new ListType(Channel.class));
        builder.addHeader("Accept-Language", acceptLanguage);
        // Identical to listChannels except for the final segment, which selects
        // channels/subscribed instead of channels/list.
        builder.path("channels").path("subscribed").get();
        return client.send(builder);
    }
}
