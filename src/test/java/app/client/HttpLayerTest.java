/*
 * Builds a fresh DeltaComponent for each test, with its base URL on a JDK HttpServer at a free
 * loopback port, and calls the API classes through its client and request factory. The server's
 * one handler records the last request's headers and path. It answers with the status and body
 * that the test set beforehand in fields, which are volatile because the handler runs on the
 * server's own thread. The tests check the headers sent and how error codes and bodies land in
 * ApiResponse. They also check that a stopped server and a request that can't be built both come
 * back as connection errors.
 */
package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import api.ChannelsApi;
import api.PlayApi;

import app.Await;
import app.di.DeltaComponent;

import com.soldetor.generic.apiclient.response.ApiIOError;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.play.StreamDetails;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the app's HTTP layer, against a server that answers what the test sets and keeps what it was sent. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    private HttpServer server;
    private DeltaComponent clients;
    private volatile Headers received;
    private volatile String receivedPath;
    /**
     * By default the server answers 200 with an empty JSON array.
     */
    private volatile int status = 200;
    private volatile String answer = "[]";

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress for the base
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received = exchange.getRequestHeaders();
            receivedPath = exchange.getRequestURI().toString();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 body, which can differ from the string's
            // length.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        clients = new DeltaComponent.Builder().application(RuntimeEnvironment.getApplication()).setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/").build();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private ChannelsApi channels() {
        return new ChannelsApi(clients.client, clients.requestFactory);
    }

    @Test
    public void requestsCarryUserAgentVersionAndTheStoredToken() throws Exception {
        answer = "[{\"ID\":\"npo1\",\"type\":\"TV\"}]";
        ApiResponse<List<Channel>> guest = Await.future(channels().listChannels("nl"));

        assertEquals("npo1", guest.data.get(0).ID);
        assertEquals("/channels/list", receivedPath);
        assertEquals("ExampleTV 2.18.1 Android", received.getFirst("User-Agent"));
        assertEquals("4.5", received.getFirst("X-Response-Version"));
        assertEquals("nl", received.getFirst("Accept-Language"));
        // Without a stored login, no Authorization header is sent.
        assertFalse(received.containsKey("Authorization"));

        LoginResponse login = new LoginResponse();
        login.token = "access-1";
        // Saving a login makes the next request carry its token, bare, as the Authorization value.
        clients.loginDataSource.saveLogin(login);
        Await.future(channels().listSubscribedChannels("nl"));
        assertEquals("access-1", received.getFirst("Authorization"));
    }

    @Test
    public void anErrorKeepsItsBodyAndCodeWithoutData() throws Exception {
        status = 405;
        answer = "{\"message\":\"OUT_OF_HOME\"}";
        ApiResponse<StreamDetails> response = Await.future(new PlayApi(clients.client, clients.requestFactory)
                .getLiveStream("npo1", "dash", "nl"));

        // The stream type is sent as the capabilities query parameter.
        assertEquals("/play/live/npo1?capabilities=dash", receivedPath);
        assertFalse(response.isSuccessful());
        assertEquals(405, response.code);
        // An error answer has no data but keeps its code and raw body. ioError stays null because
        // a reply did arrive.
        assertNull(response.data);
        assertTrue(response.errorBody.contains("OUT_OF_HOME"));
        assertNull(response.ioError);
    }

    @Test
    public void noAnswerIsAConnectionError() throws Exception {
        // Stopping the server before the call leaves nothing listening on the port.
        server.stop(0);
        ApiResponse<List<Channel>> response = Await.future(channels().listChannels("nl"));

        assertFalse(response.isSuccessful());
        assertEquals(ApiIOError.Type.CONNECTION_ERROR, response.ioError.type);
    }

    @Test
    public void aRequestThatCantBeBuiltIsAnsweredAsNoAnswer() throws Exception {
        ApiResponse<StreamDetails> response = Await.future(new PlayApi(clients.client, clients.requestFactory)
                .getLiveStream(null, "dash", "nl"));

        assertFalse(response.isSuccessful());
        assertEquals(ApiIOError.Type.CONNECTION_ERROR, response.ioError.type);
        // A path that is still null shows that no request reached the server.
        assertNull(receivedPath);
    }
}
