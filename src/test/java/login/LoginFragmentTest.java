/*
 * Hosts LoginFragment in a FragmentActivity and logs in by typing into its fields and clicking its
 * button, then checks what is stored and what is shown. Success is read from a sticky
 * LoginSuccessfulEvent on the default bus, a failure from the text of the fragment's snackbar, and
 * the stored login from loginDataSource.hasToken. The sticky event is removed before each test, so
 * one test's success cannot satisfy another test's wait.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.AppBackend;
import app.Await;
import app.di.DeltaComponent;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.event.LoginSuccessfulEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/** The login screen, hosted in an activity of the app, logging in against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @ClassRule
    public static final AppBackend BACKEND = new AppBackend();

    private LoginFragment fragment;

    private static DeltaApplication app() {
        return (DeltaApplication) RuntimeEnvironment.getApplication();
    }

    private static DeltaComponent graph() {
        return (DeltaComponent) app().getApplicationComponent();
    }

    @Before
    public void showLoginScreen() {
        // A sticky event stays on the default bus between tests, so removing it first keeps
        // getStickyEvent null until this test's own login succeeds.
        EventBus.getDefault().removeStickyEvent(LoginSuccessfulEvent.class);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity activity = controller.get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        fragment = LoginFragment.newInstance(false, false);
        // The fragment is added while the activity is only created; after that the activity is
        // started, resumed and made visible.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "login").commitNow();
        controller.start().resume().visible();
        // The fragment's factory must be the graph's own instance, which shows it was injected
        // from the application component.
        assertSame(graph().viewModelFactory, fragment.viewModelFactory);
    }

    private void logIn(String email, String password) {
        ((TextView) fragment.getView().findViewById(R.id.email_field)).setText(email);
        ((TextView) fragment.getView().findViewById(R.id.password_field)).setText(password);
        // Fills both fields before clicking, because the click reads whatever the fields hold at
        // that moment.
        fragment.getView().findViewById(R.id.login_button).performClick();
    }

    private String snackbarText() {
        // Reads the snackbar's own text view and needs fragment.snackbar to be set first.
        View view = fragment.snackbar.getView();
        return ((TextView) view.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void theRightPasswordStoresTheLoginAndPostsTheSuccess() {
        // No token before the login, so any token found afterwards comes from this login.
        assertFalse(graph().loginDataSource.hasToken());

        logIn("anna@example.com", "anna123");

        // Waits for the sticky success event, whose message must be the app's login_successful
        // string.
        Await.until(() -> EventBus.getDefault().getStickyEvent(LoginSuccessfulEvent.class) != null);
        assertTrue(graph().loginDataSource.hasToken());
        LoginSuccessfulEvent event = EventBus.getDefault().getStickyEvent(LoginSuccessfulEvent.class);
        assertEquals(app().getString(R.string.login_successful), event.message);
    }

    @Test
    public void aWrongPasswordShowsLoginFailedAndStoresNothing() {
        logIn("anna@example.com", "wrong");

        // The snackbar appears only once the answer is back, so the wait covers both its existence
        // and its shown-or-queued state.
        Await.until(() -> fragment.snackbar != null && fragment.snackbar.isShownOrQueued());
        assertEquals(app().getString(R.string.login_failed_description), snackbarText());
        assertFalse(graph().loginDataSource.hasToken());
        assertNull(EventBus.getDefault().getStickyEvent(LoginSuccessfulEvent.class));
    }

    @Test
    public void aDisabledAccountIsToldSo() {
        // A disabled account gets its own message, and nothing is stored.
        logIn("bert@example.com", "bert123");

        Await.until(() -> fragment.snackbar != null && fragment.snackbar.isShownOrQueued());
        assertEquals(app().getString(R.string.login_disabled_account_description), snackbarText());
        assertFalse(graph().loginDataSource.hasToken());
    }

    @Test
    public void anEmptyFieldIsRefusedWithoutACall() {
        // An empty password is refused at once: the snackbar already exists right after the click,
        // with no wait, and the loading overlay stays invisible.
        logIn("anna@example.com", "");

        assertNotNull(fragment.snackbar);
        assertEquals(app().getString(R.string.login_failed_description), snackbarText());
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.overlay_login).getVisibility());
        assertFalse(graph().loginDataSource.hasToken());
        assertNull(EventBus.getDefault().getStickyEvent(LoginSuccessfulEvent.class));
    }
}
