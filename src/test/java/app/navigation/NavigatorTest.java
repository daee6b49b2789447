/*
 * Tests that each Navigator open-screen call posts one EventBus event that carries the call's
 * arguments as fields, and that these events are posted plainly rather than kept as sticky events.
 * Receiver collects events with sticky main-thread subscribers; it is registered before each test,
 * and after each test it is unregistered and all sticky events are cleared, so no state reaches
 * the next test. Tests run on Robolectric's main thread, so MAIN-mode delivery happens inside post
 * and the list is filled before each call returns.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.favorites2.PopupListsDialogFragment;

import java.util.ArrayList;
import java.util.List;

import nl.soldetor.delta.model.event.OnOpenLoginEvent;
import nl.soldetor.delta.model.event.OpenDatePickerEvent;
import nl.soldetor.delta.model.event.OpenSearchEvent;
import nl.soldetor.delta.model.event.OpenSelectFavoriteListEvent;
import nl.soldetor.delta.model.event.OpenSelectFavoriteRadioListEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.ZonedDateTime;

/** Navigator's open-screen calls reach a registered receiver; they are posted, not kept as sticky events. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    /** Subscribes the way MainFragment and MainActivity do: sticky, on the main thread. */
    public static class Receiver {
        final List<Object> events = new ArrayList<>();

        /**
         * Being sticky, the subscriber also gets the last sticky event of each type at
         * registration, which the second test uses to prove none was stored.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onOpenSearch(OpenSearchEvent event) {
            events.add(event);
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onOpenDatePicker(OpenDatePickerEvent event) {
            events.add(event);
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onOpenSelectFavoriteDialog(OpenSelectFavoriteListEvent event) {
            events.add(event);
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onOpenSelectFavoriteRadioDialog(OpenSelectFavoriteRadioListEvent event) {
            events.add(event);
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onOpenLoginEvent(OnOpenLoginEvent event) {
            events.add(event);
        }
    }

    private final Navigator navigator = NavigatorProvider.newNavigator();
    private final Receiver receiver = new Receiver();

    @Before
    public void register() {
        EventBus.getDefault().register(receiver);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(receiver);
        // Clears sticky events so one test's cannot be delivered to the next test's receiver when
        // it registers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void openScreenCallsReachTheReceiverInOrder() {
        View anchor = new View(RuntimeEnvironment.getApplication());
        // Compared with assertSame below, so the event must carry this same instance.
        ZonedDateTime day = ZonedDateTime.now();

        navigator.openSearch();
        navigator.openDatePicker(day);
        navigator.openSelectFavoriteList(anchor);
        navigator.openSelectFavoriteRadioList(anchor, PopupListsDialogFragment.Alignment.TO_RIGHT);
        navigator.openLogin(true);

        List<Object> events = receiver.events;
        // Five calls yield five events, in call order.
        assertEquals(5, events.size());
        assertTrue(events.get(0) instanceof OpenSearchEvent);
        assertSame(day, ((OpenDatePickerEvent) events.get(1)).dateTime);
        assertSame(anchor, ((OpenSelectFavoriteListEvent) events.get(2)).anchor);
        OpenSelectFavoriteRadioListEvent radio = (OpenSelectFavoriteRadioListEvent) events.get(3);
        assertSame(anchor, radio.anchor);
        assertEquals(PopupListsDialogFragment.Alignment.TO_RIGHT, radio.alignment);
        // openLogin(true) sets loginRequired and leaves isPairDevice false.
        assertTrue(((OnOpenLoginEvent) events.get(4)).loginRequired);
        assertFalse(((OnOpenLoginEvent) events.get(4)).isPairDevice);
    }

    @Test
    public void openScreenEventsAreNotSticky() {
        navigator.openSearch();
        navigator.openLogin(false);

        assertEquals(2, receiver.events.size());
        // A null sticky event for each type shows the calls used post, not postSticky.
        assertNull(EventBus.getDefault().getStickyEvent(OpenSearchEvent.class));
        assertNull(EventBus.getDefault().getStickyEvent(OnOpenLoginEvent.class));

        // A receiver registered afterwards gets nothing
        Receiver late = new Receiver();
        // Registering a sticky subscriber hands it any stored sticky events at once, so an empty
        // list here confirms none remained.
        EventBus.getDefault().register(late);
        try {
            assertTrue(late.events.isEmpty());
        } finally {
            EventBus.getDefault().unregister(late);
        }
    }
}
