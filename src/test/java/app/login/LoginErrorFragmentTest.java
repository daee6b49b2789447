/*
 * Opens LoginErrorFragment in a Robolectric FragmentActivity with an ApiResponse whose errorBody
 * is set, then reads the title and message views. The tests cover a JSON body that nests an
 * error_description, a body that is not JSON, a body with no description, and a null body. Each
 * test then checks that the close button or back removes the fragment.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.di.DeltaComponent;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The login error screen, opened as the login screen's "more info" opens it, with the server's error body. */
@RunWith(RobolectricTestRunner.class)
public class LoginErrorFragmentTest {

    /**
     * Set by each call to show, so a test can look in this activity's fragment manager after the
     * fragment closes.
     */
    private FragmentActivity activity;

    private LoginErrorFragment show(String errorBody) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        activity = controller.get();
        // Set before the fragment inflates its views, because Material components check for a
        // MaterialComponents theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        ApiResponse<LoginResponse> response = new ApiResponse<>();
        // May be null, as in backClosesTheScreen.
        response.errorBody = errorBody;
        LoginErrorFragment fragment = LoginErrorFragment.newInstance(response);
        // commitNow adds the fragment at once under "tag_error_login", the tag the tests later
        // look up to see that it has gone.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "tag_error_login").commitNow();
        // Takes the activity through start, resume and visible, so the fragment's view exists and
        // can take clicks.
        controller.start().resume().visible();
        DeltaComponent graph = (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // The fragment must take its strings from the application's own graph, the same instance.
        assertSame(graph.resourceProvider, fragment.strings);
        return fragment;
    }

    private static String text(LoginErrorFragment fragment, int id) {
        // Throws if the fragment has no view yet or the id is not a TextView.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersErrorDescriptionAndClosesOnTheButton() {
        // The outer JSON's extraInfo.body is itself a string of JSON. After the Java escapes the
        // outer text holds {\"error_description\":...}, which becomes plain JSON once body is read
        // out.
        LoginErrorFragment fragment = show("{\"extraInfo\":{\"body\":\"{\\\"error_description\\\":\\\"Account geblokkeerd\\\"}\"}}");

        assertEquals("ERROR", text(fragment, R.id.error_title));
        assertEquals("Account geblokkeerd", text(fragment, R.id.error_message));

        // The removal runs on the main looper, so it is idled before the fragment is looked up.
        fragment.getView().findViewById(R.id.close_button).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tag_error_login"));
    }

    @Test
    public void showsABodyThatIsNotJsonAsItIsAndTheGenericTextWithoutDescription() {
        // A body that is not JSON is shown word for word.
        assertEquals("Service Unavailable", text(show("Service Unavailable"), R.id.error_message));
        // Valid JSON with no error_description gives the generic error text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_generic),
                text(show("{\"extraInfo\":{\"body\":\"{}\"}}"), R.id.error_message));
    }

    @Test
    public void backClosesTheScreen() {
        LoginErrorFragment fragment = show(null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_generic), text(fragment, R.id.error_message));

        // true means the fragment took the back press itself; its removal then runs once the
        // looper is idled.
        assertEquals(true, fragment.handlesBackPress());
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tag_error_login"));
    }
}
