/*
 * Submits a QR login code in one POST to qr/login, expecting no response payload. The same code is
 * sent twice, once as the query parameter "code" and once inside a QRLoginRequest JSON body.
 */
package api;

import com.soldetor.generic.apiclient.response.ApiResponse;

import body.JsonBody;
import app.api.Analytics2;
import app.api.AuthenticatedRequestFactory;
import java9.util.concurrent.CompletableFuture;
import nl.soldetor.delta.api.model.QRLoginRequest;
import app.request.RequestBuilder;

public class QrLoginApi {
    private final Analytics2 client;

    private final AuthenticatedRequestFactory requestFactory;

    public QrLoginApi(Analytics2 client, AuthenticatedRequestFactory requestFactory) {
        this.client = client;
        this.requestFactory = requestFactory;
    }

    public CompletableFuture<ApiResponse<Void>> loginWithQrCode(String acceptLanguage,
        String code) {
        RequestBuilder builder = requestFactory.newRequest(Void.class);
        builder.addHeader("Accept-Language", acceptLanguage);
        // The body is built from the same code string that is added as a query parameter below, so
        // both carry the same value.
        QRLoginRequest body = new QRLoginRequest(code);
        // Two separate path calls build qr/login.
        builder.path("qr");
        builder.path("login");
        builder.addQuery("code", code);
        builder.setBody(new JsonBody(body)).post();
        return client.send(builder);
    }
}
