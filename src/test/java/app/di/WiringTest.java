/*
 * Checks under Robolectric that the manifest's DeltaApplication builds one object graph, whose
 * instances reach both the Android injector's targets and the component's own accessors. The class
 * rule keeps a single AppBackend running for every test in the class. The first test injects two
 * fragments and compares their private fields with the graph's fields by identity. The second
 * checks that the accessors return the same config store and HTTP client, and that a channel fetch
 * through that client succeeds.
 */
package app.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.AppBackend;
import app.Await;
import app.favorites2.ChannelListsViewModel;
import app.favorites2.FavoritesListsFragment;
import app.favorites2.PopupListsDialogFragment;

import java.lang.reflect.Field;

import nl.soldetor.delta.DeltaApplication;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The application from the manifest, its object graph and its injectors, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WiringTest {

    @ClassRule
    public static final AppBackend BACKEND = new AppBackend();

    /**
     * The cast means a manifest naming another application class fails here with
     * ClassCastException, before any assertion runs.
     */
    private static DeltaApplication app() {
        return (DeltaApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * getDeclaredField looks only at the owner's own class, so a field declared in a superclass
     * throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void registeredScreensGetTheirMembersOthersAreRefused() throws Exception {
        FavoritesListsFragment sheet = new FavoritesListsFragment();
        PopupListsDialogFragment popup = new PopupListsDialogFragment();
        app().androidInjector().inject(sheet);
        app().androidInjector().inject(popup);

        DeltaComponent graph = (DeltaComponent) app().getApplicationComponent();
        // assertSame rather than assertEquals: injection must hand over the graph's very instance,
        // not an equal one.
        assertSame(graph.systemClock, field(sheet, "clock"));
        assertSame(graph.viewModelFactory, field(popup, "viewModelFactory"));
        assertNotNull(graph.viewModelFactory.create(ChannelListsViewModel.class));
        // An object of an unregistered type must be refused with IllegalArgumentException rather
        // than being left uninjected without notice.
        assertThrows(IllegalArgumentException.class, () -> app().androidInjector().inject(new Object()));
    }

    @Test
    public void theBaseUrlSettingLeadsTheAppsCallsToTheBackend() {
        DeltaComponent graph = (DeltaComponent) app().getApplicationComponent();
        assertSame(graph.configStore, app().getApplicationComponent().getConfigStore());
        assertSame(graph.httpClient, app().getApplicationComponent().okHttpClient());

        // The predicate accepts the first response whatever it is, so success is asserted here
        // rather than waited for.
        assertTrue(Await.live(graph.channelRepository.fetchAllChannels(), response -> true).isSuccessful());
    }
}
