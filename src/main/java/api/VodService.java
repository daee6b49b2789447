/*
 * Wraps the video-on-demand endpoints of a remote API. Every method issues a GET request with an
 * Accept-Language header and returns the client's future of a typed ApiResponse. Each call takes a
 * new builder from the request factory, typed to the expected body, fills it with path segments
 * under vod, and sends it.
 */
package api;

import app.api.AuthenticatedRequestFactory;
import app.ui2.AssetFilter;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.vod.Asset;
import com.soldetor.ott.android.library.main.model.vod.OverallAssetListItem;
import com.soldetor.ott.android.library.main.model.vod.Service;

import java.lang.reflect.Type;
import java.util.List;

import app.api.Analytics2;
import request.ListType;
import app.request.RequestBuilder;

public class VodService {
    private final Analytics2 client;

    private final AuthenticatedRequestFactory requestFactory;

    public VodService(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        this.client = client;
        this.requestFactory = requestFactory;
    }

    public java9.util.concurrent.CompletableFuture<ApiResponse<Asset>> getVodAssetDetails(String id, String position, AssetFilter sort, String language) {
        RequestBuilder request = requestFactory.newRequest(Asset.class);

        request.addHeader("Accept-Language", language);

        // position is placed as a path segment after details, so id 12 and position 3 give
        // vod/service/12/details/3. A null sort becomes a null sort value, and getValue is never
        // called on it.
        request.path("vod").path("service").path(id).path("details").path(position).addQuery("sort", sort != null ? sort.getValue() : null).get();

        return client.send(request);
    }

    public java9.util.concurrent.CompletableFuture<ApiResponse<List<Asset>>> getVodAssetList(String id, String position, AssetFilter sort, String language) {
        Type type = new ListType(Asset.class);
        RequestBuilder request = requestFactory.newRequest(type);

        request.addHeader("Accept-Language", language);

        // Same layout as the details call but with list in place of details, and the body is read
        // as a List of Asset, for example vod/service/12/list/3.
        request.path("vod").path("service").path(id).path("list").path(position).addQuery("sort", sort != null ? sort.getValue() : null).get();

        return client.send(request);
    }

    public java9.util.concurrent.CompletableFuture<ApiResponse<List<OverallAssetListItem>>> getOverallAssetList(String id, String language) {
        // The path is vod/list/{id}, outside the per-service branch the two calls above use, and
        // ListType supplies the List body type inline.
        RequestBuilder request = requestFactory.newRequest(new ListType(OverallAssetListItem.class));

        request.addHeader("Accept-Language", language);
        request.path("vod").path("list").path(id).get();

        return client.send(request);
    }

    public java9.util.concurrent.CompletableFuture<ApiResponse<List<Service>>> getVodServices(String language) {
        RequestBuilder request = requestFactory.newRequest(new ListType(Service.class));

        request.addHeader("Accept-Language", language);
        request.path("vod").path("services").get();

        return client.send(request);
    }
}
