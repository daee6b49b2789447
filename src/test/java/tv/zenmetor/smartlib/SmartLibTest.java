/*
 * Starts SmartLib with the ZenmeTor settings of the app's loaded config, then checks its
 * JavaScript core, its bridges, and streaming sessions. A session returns either the requested
 * stream URL or one rewritten to a nanoCDN found over mDNS. Setup plants a Timber tree that copies
 * each log line into a list, loads the cached config and waits until it holds ZenmeTor settings
 * before calling init. Teardown releases SmartLib and the core engine and uproots the tree, so
 * every test starts from fresh singletons.
 */
package tv.zenmetor.smartlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.AppBackend;
import app.Await;
import app.di.DeltaComponent;

import com.soldetor.ott.android.library.main.model.auth.LoginRequest;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jmdns.impl.ServiceInfoImpl;

import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.ZenmeTor;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import report.SessionReport;
import timber.log.Timber;
import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.session.streaming.StreamingSession;
import tv.zenmetor.smartlib.session.streaming.StreamingSessionResult;

/** SmartLib started as main.MainFragment starts it, with the config of the back-end stand-in, and its streaming sessions. */
@RunWith(RobolectricTestRunner.class)
public class SmartLibTest {

    @ClassRule
    public static final AppBackend BACKEND = new AppBackend();

    /**
     * Copy-on-write, so lines added from another thread cannot disturb a read already under way.
     */
    private final List<String> log = new CopyOnWriteArrayList<>();
    private DeltaComponent app;

    @Before
    public void start() {
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                log.add(tag + ": " + message);
            }
        });
        app = (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // Loading fills the config LiveData. Init has to wait for the ZenmeTor block, because it
        // supplies the analytics address, the nanoCDN host and the domain names.
        app.cacheLoader.load();
        ZenmeTor zenmeTor = Await.live(app.configStore.getDeltaConfigLive(), c -> c.getZenmeTor() != null).getZenmeTor();
        SmartLib.getInstance().init(RuntimeEnvironment.getApplication(),
                zenmeTor.getAnalyticsAddress(),
                zenmeTor.getNanoCDNHost(),
                zenmeTor.getZenmetorDomainNames());
    }

    @After
    public void stop() {
        // Both singletons are released so that the next test's init loads the core again.
        SmartLib.getInstance().release();
        CoreEngine.getInstance().release();
        Timber.uprootAll();
    }

    /**
     * Logs in and saves the login so the stream repository can fetch a stream, then returns the
     * start-over URL of channel tv1; the predicate r -> true takes the first value emitted.
     */
    private String streamUrl() throws Exception {
        app.loginDataSource.saveLogin(Await.future(app.authApi.loginWithCredentials(false, false,
                new LoginRequest("anna@example.com", "anna123", app.applicationDetails), "nl")).data);
        return Await.live(app.streamRepository.getStartOverStream("tv1", false, false, false), r -> true).data.getURL().toString();
    }

    @Test
    public void initLoadsTheCoreRegistersItsBridgesAndReportsReady() {
        CoreEngine engine = CoreEngine.getInstance();
        assertTrue(engine.isInitialized());
        assertEquals("03.00.00-standin", SmartLib.getInstance().getVersion());
        assertTrue(log.contains("BpkSmartLib: SmartLib 03.00.00-standin ready"));
        for (String bridge : new String[] {"LoggerManager", "RequestManager", "MdnsManager", "PlayerManager"}) {
            // Each named manager must hold a JSObject under "bridge"; the bridge name is the
            // failure message, so a failure shows which one is missing.
            engine.getSingleton(bridge, manager -> assertTrue(bridge, manager.getProperty("bridge") instanceof com.hippo.quickjs.android.JSObject));
        }
        // the config's nanoCDN host "*": the core asked the mDNS bridge to look for one
        assertNotNull(engine.mdnsHandler.listener);
    }

    @Test
    public void sessionGivesTheStreamOrTheDiscoveredNanoCdnUrlAndStopsWithItsReport() throws Exception {
        String url = streamUrl();
        StreamingSession session = SmartLib.getInstance().createStreamingSession();
        // With no nanoCDN found yet, the session returns the requested URL unchanged, and the
        // report records that URL as requested.
        StreamingSessionResult result = session.getURL(url);
        assertEquals(StreamingSessionResult.RESULT_NO_ERROR, result.getErrorCode());
        assertEquals(url, result.getURL());
        SessionReport report = session.stopStreamingSession(SmartLib.BPSessionEndsNormally);
        assertEquals(url, report.getRequestedURL());
        assertEquals(SmartLib.BPSessionEndsNormally, report.getStatusCode());

        // a nanoCDN found on the home network (as JmDNS resolves it) serves the next sessions
        CoreEngine.getInstance().mdnsHandler.listener.onServiceFound(new ServiceInfoImpl("_nanocdn._tcp.local.", "gateway", "", 18080, 0, 0, false, "") {
            @Override
            public InetAddress[] getInetAddresses() {
                return new InetAddress[] {InetAddress.getLoopbackAddress()};
            }
        });
        session = SmartLib.getInstance().createStreamingSession();
        String local = "http://127.0.0.1:18080/" + url.substring("http://".length());
        assertEquals(local, session.getURL(url).getURL());
        // The report holds the rewritten URL and whatever end code was passed to stop.
        report = session.stopStreamingSession(SmartLib.BPNetworkingError);
        assertEquals(local, report.getRedirectedURL());
        assertEquals(SmartLib.BPNetworkingError, report.getStatusCode());
    }

    @Test
    public void theCdnsAnswerComesBackToTheScript() throws Exception {
        // Replaces the first path segment after "stream/" with an unknown one, so the CDN answers
        // not found; the script hands that answer back as the error code and message.
        String unknown = streamUrl().replaceFirst("stream/[^/]+/", "stream/nosuchsession/");
        StreamingSession session = SmartLib.getInstance().createStreamingSession();
        StreamingSessionResult result = session.getURL(unknown);
        assertEquals(StreamingSessionResult.RESULT_REQUESTED_URL_NOT_FOUND_ON_CDN, result.getErrorCode());
        // A second getURL on the same session is refused as already done, even when the first
        // request failed.
        assertEquals("Requested URL not found on the CDN", result.getErrorMessage());
        // one request per session
        assertEquals(StreamingSessionResult.RESULT_REQUEST_ALREADY_DONE, session.getURL(unknown).getErrorCode());
    }
}
