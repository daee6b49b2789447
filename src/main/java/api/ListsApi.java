/*
 * Manages user lists under the "lists" path: delete, read contents, list all, create and update.
 * Each method builds a fresh request with the Accept-Language header. Methods that target one list
 * add its id as the segment after "lists". Reads use GET, delete uses DELETE, and create and
 * update POST a JSON body.
 */
package api;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.lists.ListChangeRequest;
import com.soldetor.ott.android.library.main.model.lists.ListContents;
import com.soldetor.ott.android.library.main.model.lists.ListDefinition;
import com.soldetor.ott.android.library.main.model.lists.Lists;

import java.util.List;

import body.JsonBody;
import app.api.Analytics2;
import app.api.AuthenticatedRequestFactory;
import java9.util.concurrent.CompletableFuture;
import request.ListType;
import app.request.RequestBuilder;

public class ListsApi {
    private final Analytics2 client;

    private final AuthenticatedRequestFactory requestFactory;

    public ListsApi(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        this.client = client;
        this.requestFactory = requestFactory;
    }

    public CompletableFuture<ApiResponse<Void>> deleteList(String acceptLanguage,
        String listId) {
        RequestBuilder builder = requestFactory.newRequest(Void.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        // The list id becomes the path segment in lists/{listId}, and DELETE returns no payload.
        builder.path("lists").path(listId).delete();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<ListContents>> getListContents(String acceptLanguage,
        String listId, boolean includeDetails) {
        RequestBuilder builder = requestFactory.newRequest(ListContents.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        // The includeDetails flag is always sent as a query parameter, whether true or false.
        builder.path("lists").path(listId).addQuery("includeDetails", includeDetails).get();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<List<Lists>>> getLists(String acceptLanguage) {
        // Listing all lists uses the bare lists path with GET, and ListType describes the
        // List<Lists> result.
        RequestBuilder builder = requestFactory.newRequest(new ListType(Lists.class));
        builder.addHeader("Accept-Language", acceptLanguage);
        builder.path("lists").get();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<Lists>> createList(String acceptLanguage,
        ListDefinition body) {
        RequestBuilder builder = requestFactory.newRequest(Lists.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        // Create and update both POST. Create targets the bare lists path, while update adds the
        // id segment, and that segment is the only thing that distinguishes them.
        builder.path("lists").setBody(new JsonBody(body)).post();
        return client.send(builder);
    }

    public CompletableFuture<ApiResponse<ListChangeRequest>> updateList(String acceptLanguage,
        String listId, ListChangeRequest body) {
        // The update response is typed as ListChangeRequest, the same type as the body sent.
        // Create instead returns Lists.
        RequestBuilder builder = requestFactory.newRequest(ListChangeRequest.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        builder.path("lists").path(listId).setBody(new JsonBody(body)).post();
        return client.send(builder);
    }
}
