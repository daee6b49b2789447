/*
 * Uses the application's own component, builds a Toolbar on an AppCompat theme, and asks
 * MenuController for the default menu, first as a guest and then after a login has been saved. The
 * test instance subscribes itself to EventBus only around the sign-out action. It collects
 * OpenMainPostLogoutEvent so it can check that signing out both removed access and posted that
 * event.
 */
package app.ui2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.Toolbar;

import app.di.DeltaComponent;

import com.soldetor.ott.android.library.main.model.auth.LoginResponse;

import java.util.ArrayList;
import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.event.OpenMainPostLogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The toolbar menus for a guest and a user, and signing out from them. */
@RunWith(RobolectricTestRunner.class)
public class MenuControllerTest {

    private final List<Object> posted = new ArrayList<>();

    /**
     * EventBus's default thread mode delivers on the posting thread, so the event is already in
     * the list when the action returns.
     */
    @Subscribe
    public void on(OpenMainPostLogoutEvent event) {
        posted.add(event);
    }

    @Test
    public void guestsGetLoginUsersGetSignOutWhichLogsOut() {
        DeltaComponent app = (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        Toolbar toolbar = new Toolbar(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat));
        MenuController menus = app.menuController.get();

        menus.showDefaultMenu(toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.login));
        assertNull(toolbar.getMenu().findItem(R.id.sign_out));

        LoginResponse login = new LoginResponse();
        login.token = "token";
        app.loginDataSource.saveLogin(login);
        // Rebuilding the menu after the login replaces the login item.
        menus.showDefaultMenu(toolbar);
        assertNull(toolbar.getMenu().findItem(R.id.login));

        EventBus.getDefault().register(this);
        try {
            // performIdentifierAction runs the item's handler as a tap would, and returns true
            // when the item was handled.
            assertTrue(toolbar.getMenu().performIdentifierAction(R.id.sign_out, 0));
        } finally {
            // Unregistered in finally so that a failing action does not leave this instance on the
            // shared default bus.
            EventBus.getDefault().unregister(this);
        }
        assertFalse(app.accessChecker.hasAccess());
        assertTrue(posted.get(0) instanceof OpenMainPostLogoutEvent);
    }
}
