/*
 * Queries the program guide with GET requests. getChannelGuide covers a time window, getNowNext
 * returns now/next listings, getProgramDetails returns one program and getRecommended returns
 * recommendations. The two multi-channel calls describe their result as a map from String to
 * List<GuideProgram> using nested MapType and ListType descriptors. Program details come back as
 * one GuideProgram from a newRawRequest builder, and recommendations as a List<ChannelProgram>.
 * Every request carries the Accept-Language header.
 */
package api;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.guide.ChannelProgram;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import java.util.List;
import java.util.Map;

import app.api.Analytics2;
import app.api.AuthenticatedRequestFactory;
import java9.util.concurrent.CompletableFuture;
import nl.soldetor.delta.api.model.MapType;
import request.ListType;
import app.request.RequestBuilder;

public class GuideApi {
    private final Analytics2 client;

    private final AuthenticatedRequestFactory requestFactory;

    public GuideApi(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        this.client = client;
        this.requestFactory = requestFactory;
    }

    public CompletableFuture<ApiResponse<Map<String, List<GuideProgram>>>> getChannelGuide(
        String channels, String start, String end, boolean includeDetails,
        String acceptLanguage) {
        // The nested descriptor must mirror the declared return type Map<String,
        // List<GuideProgram>>. Changing the return type means changing this expression too.
        RequestBuilder builder = requestFactory.newRequest(new MapType(String.class, new ListType(GuideProgram.class)));
        builder.addHeader("Accept-Language", acceptLanguage);
        // channels, start and end are forwarded as strings without parsing, so their format is
        // entirely the caller's responsibility.
        builder.addQuery("channels", channels);
        builder.addQuery("start", start);
        builder.addQuery("end", end);
        // In the window query fillGaps is always sent as "true". getNowNext lets the caller choose
        // this flag.
        builder.addQuery("fillGaps", "true");
        builder.addQuery("includeDetails", includeDetails);
        builder.path("guide").path("channels").path("list").get();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<Map<String, List<GuideProgram>>>> getNowNext(
        String channels, String start, int numberOfResults, boolean includeDetails,
        boolean fillGaps, String acceptLanguage) {
        RequestBuilder builder = requestFactory.newRequest(new MapType(String.class, new ListType(GuideProgram.class)));
        builder.addHeader("Accept-Language", acceptLanguage);
        builder.addQuery("channels", channels);
        builder.addQuery("start", start);
        // numberOfResults is forwarded unchanged, with no check here for zero or negative values.
        builder.addQuery("numberOfResults", numberOfResults);
        builder.addQuery("includeDetails", includeDetails);
        builder.addQuery("fillGaps", fillGaps);
        builder.path("guide").path("channels").path("nownext").get();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<GuideProgram>> getProgramDetails(String channelId,
        String programId, String acceptLanguage) {
        // The only guide request built with newRawRequest; the others use newRequest.
        RequestBuilder builder = requestFactory.newRawRequest(GuideProgram.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        // Both ids become path segments, giving guide/{channelId}/details/{programId}.
        builder.path("guide").path(channelId).path("details").path(programId).get();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<List<ChannelProgram>>> getRecommended(boolean includeDetails,
        String acceptLanguage) {
        // Returns a flat list of ChannelProgram, not the per-channel map used by the window and
        // now/next queries.
        RequestBuilder builder = requestFactory.newRequest(new ListType(ChannelProgram.class));
        builder.addHeader("Accept-Language", acceptLanguage);
        builder.addQuery("includeDetails", includeDetails);
        builder.path("guide").path("recommended").get();
        return client.send(builder);
    }
}
