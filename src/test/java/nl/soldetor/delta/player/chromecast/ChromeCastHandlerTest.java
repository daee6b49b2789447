package nl.soldetor.delta.player.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;

import app.di.DeltaComponent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.DeltaConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/**
 * The Chromecast handler, made as the object graph makes it: a Cast context only with a receiver id,
 * and the toolbar's cast button only where Google Play services are.
 */
@RunWith(RobolectricTestRunner.class)
public class ChromeCastHandlerTest {

    /** Google Play services as a device with them reports them; Robolectric has none. */
    @Implements(GoogleApiAvailability.class)
    public static class ShadowPlayServicesAvailable {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Test
    public void withoutReceiverIdNoSessionAndNoCastButton() {
        DeltaComponent component = component();
        // A fresh configuration has no receiver id.
        assertNull(component.configStore.getChromecastId());

        ChromeCastHandler handler = component.chromeCastHandler.get();
        // The graph hands out one handler, so both gets return the same instance.
        assertSame(handler, component.chromeCastHandler.get());
        assertNull(handler.getCurrentSession());
        assertNull(handler.getRemoteMediaClient());
        // Without a Cast context, the state is 0 and there is no session, client or device.
        assertEquals(0, handler.getCastState());
        assertFalse(handler.isCasting());
        assertNull(handler.getDeviceName());

        // without Google Play services (as under Robolectric) the handler sets up no cast button
        Toolbar toolbar = castToolbar();
        // Without Play services, no menu item is made and null is returned.
        assertNull(handler.createMediaRouteMenuItem(toolbar));
    }

    @Test
    @Config(shadows = ShadowPlayServicesAvailable.class)
    public void withReceiverIdTheCastButtonIsAdded() {
        DeltaComponent component = component();
        // The config is parsed by the graph's Gson, so the chromecastID field name must match the
        // JSON key.
        component.configStore.saveDeltaConfig(component.gson.fromJson("{\"chromecastID\":\"CC1AD845\"}", DeltaConfig.class));
        assertEquals("CC1AD845", component.configStore.getChromecastId());

        // Play services are there, the Cast module of a device isn't: the handler asks for a Cast context,
        // gets none, and so has no session
        ChromeCastHandler handler = component.chromeCastHandler.get();
        // ShadowLog records Log calls, so the failed Cast context can be seen under the handler's
        // tag.
        assertTrue(ShadowLog.getLogsForTag("Delta").stream()
                .anyMatch(log -> log.msg.startsWith("Platform seems to have google play services but no chromecast")));
        assertNull(handler.getCurrentSession());
        assertFalse(handler.isCasting());

        Toolbar toolbar = castToolbar();
        // The item comes from the inflated cast_menu and carries a MediaRouteActionProvider.
        MenuItem item = handler.createMediaRouteMenuItem(toolbar);
        assertNotNull(item);
        assertSame(toolbar.getMenu().findItem(R.id.media_route_menu_item), item);
        assertTrue(MenuItemCompat.getActionProvider(item) instanceof MediaRouteActionProvider);
    }

    private static DeltaComponent component() {
        // Robolectric builds a new application for each test, so the graph and the saved config
        // start fresh every time.
        DeltaApplication application = (DeltaApplication) RuntimeEnvironment.getApplication();
        return (DeltaComponent) application.getApplicationComponent();
    }

    /** A toolbar with the menu of the cast screens (MenuController.showCastMenu). */
    private static Toolbar castToolbar() {
        // Toolbar needs an AppCompat theme to inflate.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_NoActionBar);
        Toolbar toolbar = new Toolbar(context);
        toolbar.inflateMenu(R.menu.cast_menu);
        return toolbar;
    }
}
