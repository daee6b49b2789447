/*
 * Tests that drive the TV-pairing screens in a bare FragmentActivity: six digit fields are filled,
 * connect is clicked, and the results are checked through the toast, the removal of the screen,
 * and the sticky OnQRCodeNotValidEvent, whose isFromSettings flag tells which entry point failed.
 * Each test instance subscribes to OnOpenLoginEvent to see a guest being sent to login. setUp
 * removes any leftover not-valid event, because sticky events outlive test instances on the
 * default bus and the waits would otherwise pass at once. logIn() signs a user in before the steps
 * that need one.
 */
package app.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.AppBackend;
import app.Await;
import app.di.DeltaComponent;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;

import java.util.ArrayList;
import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.event.OnOpenLoginEvent;
import nl.soldetor.delta.model.event.OnQRCodeNotValidEvent;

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
import org.robolectric.shadows.ShadowToast;

import qrpair.QrPairDeviceFragment;
import qrpair.QrPairFragment;

/** Pairing a TV by its six-digit code (settings, or a scanned QR code) through qr/login on the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {

    @ClassRule
    public static final AppBackend BACKEND = new AppBackend();

    /**
     * Field ids in code order; type indexes this by character position, so a code longer than six
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] DIGITS = {R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.digit_5, R.id.digit_6};

    private final List<Object> posted = new ArrayList<>();
    private FragmentActivity activity;

    @Subscribe
    public void on(OnOpenLoginEvent event) {
        posted.add(event);
    }

    private static DeltaComponent graph() {
        return (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        EventBus.getDefault().removeStickyEvent(OnQRCodeNotValidEvent.class);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        activity = controller.get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        controller.start().resume().visible();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private <T extends Fragment> T show(T fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private void logIn() {
        graph().authRepository.login("anna@example.com", "anna123");
        ApiResponse<LoginResponse> login = Await.live(graph().authRepository.getLoginResponse(), ApiResponse::isSuccessful);
        graph().loginDataSource.saveLogin(login.data);
    }

    /**
     * Fills the fields one digit at a time and checks that focus moves to the next field after
     * each one but the last, then clicks connect whatever the length. For "12345", focus must be
     * on digit_6 after the fifth digit, and connect is clicked with that field empty.
     */
    private static void type(Fragment fragment, String code) {
        for (int i = 0; i < code.length(); i++) {
            EditText digit = fragment.getView().findViewById(DIGITS[i]);
            digit.setText(code.substring(i, i + 1));
            if (i < DIGITS.length - 1) {
                assertTrue(fragment.getView().findViewById(DIGITS[i + 1]).hasFocus());
            }
        }
        fragment.getView().findViewById(R.id.connect_button).performClick();
    }

    @Test
    public void sixDigitsPairTheTvAndAnInvalidCodeOpensCodeNotValid() {
        logIn();
        PairDeviceFragment pair = show(PairDeviceFragment.newInstance());
        type(pair, "123456");
        Await.until(() -> !pair.isAdded());
        // A paired code shows the success toast, removes the screen and posts no not-valid event.
        assertEquals(activity.getString(R.string.pair_device_success), ShadowToast.getTextOfLatestToast());
        assertNull(EventBus.getDefault().getStickyEvent(OnQRCodeNotValidEvent.class));

        PairDeviceFragment wrong = show(PairDeviceFragment.newInstance());
        type(wrong, "999999");
        // A rejected code posts the sticky event flagged as coming from settings and removes the
        // pair screen.
        Await.until(() -> EventBus.getDefault().getStickyEvent(OnQRCodeNotValidEvent.class) != null);
        assertTrue(EventBus.getDefault().getStickyEvent(OnQRCodeNotValidEvent.class).isFromSettings());
        Await.until(() -> !wrong.isAdded());

        // The settings variant of the not-valid screen shows the settings description and closes
        // on its button.
        QrPairFragment notValid = show(QrPairFragment.newInstance(true));
        assertEquals(activity.getString(R.string.qr_code_not_valid_description_settings),
                ((TextView) notValid.getView().findViewById(R.id.qr_pair_device_code_not_valid_description)).getText().toString());
        notValid.getView().findViewById(R.id.close_button).performClick();
        Await.until(() -> !notValid.isAdded());
    }

    @Test
    public void aScannedCodeIsFilledInAndSentAtOnceWhenTriedAgain() {
        logIn();
        // A scanned code fills one digit per field, "2" first and "0" last; with false it is not
        // sent, so the screen stays added.
        QrPairDeviceFragment scanned = show(QrPairDeviceFragment.newInstance("246810", false));
        assertEquals("2", ((TextView) scanned.getView().findViewById(R.id.digit_1)).getText().toString());
        assertEquals("0", ((TextView) scanned.getView().findViewById(R.id.digit_6)).getText().toString());
        assertTrue(scanned.isAdded());

        // With true the scanned code is sent right away; the rejection is flagged as not from
        // settings, and the screen is removed.
        QrPairDeviceFragment again = show(QrPairDeviceFragment.newInstance("111111", true));
        Await.until(() -> EventBus.getDefault().getStickyEvent(OnQRCodeNotValidEvent.class) != null);
        assertFalse(EventBus.getDefault().getStickyEvent(OnQRCodeNotValidEvent.class).isFromSettings());
        Await.until(() -> !again.isAdded());
    }

    @Test
    public void anIncompleteCodeIsNotSentAndAGuestIsSentToTheLogin() {
        PairDeviceFragment pair = show(PairDeviceFragment.newInstance());
        // Five digits are not sent: no login event is posted and the screen stays.
        type(pair, "12345");
        assertTrue(posted.isEmpty());
        assertTrue(pair.isAdded());

        // Typing again overwrites the fields; a full code from a guest posts OnOpenLoginEvent
        // instead of pairing, and the screen stays added.
        type(pair, "123456");
        assertTrue(posted.get(0) instanceof OnOpenLoginEvent);
        assertTrue(pair.isAdded());
    }
}
