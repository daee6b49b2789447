/*
 * Checks two prompts in a running FragmentActivity: the login-required prompt from DetailFragment
 * and the ErrorFragment shown for a token refresh result. The test records each OnOpenLoginEvent
 * from the default EventBus, and it counts onRetry calls through a RetryCallbackImpl subclass.
 * Together these show whether the call was sent again and which kind of login was asked for. For
 * try again, a real login is stored first and the token is compared before and after the click.
 * With a refresh that is refused, the button is disabled while the refresh runs, becomes enabled
 * again, and the screen stays.
 */
package errorscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.AppBackend;
import app.Await;
import app.di.DeltaComponent;
import app.repository.TokenRefreshInterceptor.RefreshResult;
import app.ui.detail.DetailFragment;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;

import java.util.ArrayList;
import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.data.call.RetryCallbackImpl;
import nl.soldetor.delta.model.event.OnOpenLoginEvent;

import okhttp3.Interceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The "login required" prompt for guests and the refresh-token error screen, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPromptsTest {

    @ClassRule
    public static final AppBackend BACKEND = new AppBackend();

    private final List<OnOpenLoginEvent> logins = new ArrayList<>();
    private FragmentActivity activity;
    /**
     * Raised only by the onRetry override, and it starts at 0 for each test instance.
     */
    private int retries;

    @Subscribe
    public void on(OnOpenLoginEvent event) {
        logins.add(event);
    }

    private static DeltaComponent graph() {
        return (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        // The theme is set between create() and start, then the activity is resumed and made
        // visible before any screen is added.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        activity = controller.get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        controller.start().resume().visible();
    }

    @After
    public void tearDown() {
        // Unregisters so this instance gets no events after its test ends.
        EventBus.getDefault().unregister(this);
    }

    private <T extends Fragment> T show(T fragment) {
        // Added with the tag prelogin; commitNow makes the view available as soon as the call
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "prelogin").commitNow();
        return fragment;
    }

    private ErrorFragment showError(RefreshResult result) {
        // The chain passed in is null, and onRetry is overridden only to count its calls.
        return show(ErrorFragment.newInstance(result, new RetryCallbackImpl((Interceptor.Chain) null) {
            @Override
            public void onRetry() {
                retries++;
            }
        }));
    }

    private void logIn() {
        // Logs in through the repository and waits for the first successful response, whose data
        // is then saved to loginDataSource.
        graph().authRepository.login("anna@example.com", "anna123");
        ApiResponse<LoginResponse> login = Await.live(graph().authRepository.getLoginResponse(), ApiResponse::isSuccessful);
        graph().loginDataSource.saveLogin(login.data);
    }

    @Test
    public void theLoginRequiredPromptCancelsOrGoesToLogin() {
        DetailFragment prompt = show(DetailFragment.newInstance());
        prompt.getView().findViewById(R.id.login_button).performClick();
        // The login button posts a login event marked as required.
        assertTrue(logins.get(0).loginRequired);

        prompt.getView().findViewById(R.id.cancel_button).performClick();
        Await.until(() -> !prompt.isAdded());
    }

    @Test
    public void tryAgainRefreshesTheTokenAndSendsTheCallAgain() {
        logIn();
        // The token from before the retry, kept to show that the refresh replaced it.
        String token = graph().loginDataSource.getToken();
        ErrorFragment error = showError(RefreshResult.UNKNOWN_ERROR);
        assertEquals(View.VISIBLE, error.getView().findViewById(R.id.try_again_button).getVisibility());

        error.getView().findViewById(R.id.try_again_button).performClick();
        // A successful refresh closes the error screen, calls onRetry exactly once, and stores a
        // new token that grants access.
        Await.until(() -> !error.isAdded());
        assertEquals(1, retries);
        assertNotEquals(token, graph().loginDataSource.getToken());
        assertTrue(graph().accessChecker.hasAccess());
    }

    @Test
    public void aRefusedRefreshStaysOnTheScreenAndGoToLoginOpensTheLogin() {
        // A stored login whose refresh token is to be refused.
        LoginResponse stale = new LoginResponse();
        stale.token = "stale";
        stale.refreshToken = "unknown";
        graph().loginDataSource.saveLogin(stale);
        ErrorFragment error = showError(RefreshResult.UNKNOWN_ERROR);
        View tryAgain = error.getView().findViewById(R.id.try_again_button);
        tryAgain.performClick();
        // The button turns disabled on the click and enabled again once the refresh answer is
        // back; the screen stays, and onRetry is not called.
        assertFalse(tryAgain.isEnabled());
        Await.until(tryAgain::isEnabled);
        assertTrue(error.isAdded());
        assertEquals(0, retries);

        error.getView().findViewById(R.id.go_to_login_button).performClick();
        // Go to login posts a login event that is not marked as required, and it closes the error
        // screen.
        assertFalse(logins.get(0).loginRequired);
        Await.until(() -> !error.isAdded());

        ErrorFragment refused = showError(RefreshResult.UN_REFRESH_ABLE);
        // With UN_REFRESH_ABLE, try again is GONE instead of visible.
        assertEquals(View.GONE, refused.getView().findViewById(R.id.try_again_button).getVisibility());
    }
}
