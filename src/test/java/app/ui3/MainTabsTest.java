/*
 * Drives MainTabsFragment in a Robolectric activity against the AppBackend rule's backend. It
 * checks the two tabs and how picking the active TV and radio lists narrows the channel lists.
 * show() loads the cache, waits for it, and only then attaches the fragment. The second test
 * therefore logs in and creates its lists before calling show(). The radio picker is reached over
 * the event bus: the test subscribes and itself shows the dialog the fragment's event asks for.
 */
package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.AppBackend;
import app.Await;
import app.channels.ChannelsFragment;
import app.channels2.ChannelFragment;
import app.di.DeltaComponent;
import app.favorites2.PopupListsDialogFragment;
import app.widget.list.BaseListAdapter;

import channel.guide.ChannelGuideFragment;

import com.google.android.material.tabs.TabLayout;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.lists.ListChangeRequest;
import com.soldetor.ott.android.library.main.model.lists.ListItem;
import com.soldetor.ott.android.library.main.model.lists.ListItemType;
import com.soldetor.ott.android.library.main.model.lists.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.CacheResult;
import nl.soldetor.delta.model.event.OpenSelectFavoriteRadioListEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The TV and radio tabs, and choosing the active TV and radio list, which filters the two lists. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * A JUnit ClassRule wraps all tests of this class, so one backend instance serves both tests.
     */
    @ClassRule
    public static final AppBackend backend = new AppBackend();

    /**
     * The application's dependency graph; the test reaches the cache loader and repositories
     * through it.
     */
    private final DeltaComponent app = (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    /** Opens the radio list picker as the main screen does on the navigator's event (on a tablet). */
    @Subscribe
    public void onSelectRadioList(OpenSelectFavoriteRadioListEvent event) {
        // The anchor and alignment come from the event. The radio_lists tag is how the test finds
        // the dialog afterwards.
        PopupListsDialogFragment.newAlignedInstance(event.anchor, event.alignment).show(activity.getSupportFragmentManager(), "radio_lists");
        // Runs the show transaction at once, so the dialog already exists when performClick
        // returns.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
        // its tabs leave the event bus, where they would take the next tests' events
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * The cache is loaded and awaited before any fragment exists. controller is kept so teardown
     * can destroy the activity.
     */
    private MainTabsFragment show() {
        app.cacheLoader.load();
        Await.live(app.cacheLoader.getResult(), CacheResult::done);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // TabLayout and other Material widgets need a Material theme when inflated, so it is set
        // before the fragment is added.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        MainTabsFragment tabs = MainTabsFragment.newInstance();
        // commitNow attaches the fragment and creates its view synchronously, so find() works as
        // soon as this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        Await.until(() -> true);
        return tabs;
    }

    /**
     * Requires the fragment's view to exist. Call sites pin T to View where the result only feeds
     * View methods.
     */
    private static <T extends View> T find(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /**
     * A RecyclerView creates view holders only when laid out. This gives it a 1080 by 4000 frame;
     * without it, findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Turns adapter items into comparable strings: a Lists item by its name, anything else cast to
     * Channel by its ID. Any other item type would throw ClassCastException.
     */
    private static List<String> items(RecyclerView list) {
        return ((BaseListAdapter<?, ?>) list.getAdapter()).getItems().stream()
                .map(item -> item instanceof Lists ? ((Lists) item).getName() : ((Channel) item).ID).collect(Collectors.toList());
    }

    /**
     * Creates a list with one tag, then fills it through renameList with the name, type, tags and
     * channel items. Each id becomes a CHANNEL ListItem with its other fields null. The 204 check
     * fails the test here if the backend refuses the change.
     */
    private void createList(String name, String tag, String... channelIds) {
        Lists created = Await.live(app.channelListsRepository.createList(name, new ArrayList<>(List.of(tag))), r -> true).data;
        ListChangeRequest change = new ListChangeRequest(name, created.getType(), created.getTags(), new ArrayList<>());
        for (String id : channelIds) {
            change.getItems().add(new ListItem(ListItemType.CHANNEL, id, null, null, null, null));
        }
        assertEquals(204, Await.live(app.channelListsRepository.renameList(created.getID(), change), r -> true).code);
    }

    /**
     * As a guest, the TV tab shows ChannelGuideFragment and the now-live label, with the list
     * picker INVISIBLE so it keeps its space. Switching to Radio flips the two. getTabPosition
     * matches a tab by fragment class name and gives -1 for an unknown name.
     */
    @Test
    public void showsTheTvAndRadioTabsAndAGuestTheListNameOfTheShownTab() {
        MainTabsFragment tabs = show();
        TabLayout tabLayout = find(tabs, R.id.tab_layout);
        assertEquals(2, tabLayout.getTabCount());
        assertEquals("TV", tabLayout.getTabAt(0).getText().toString());
        assertEquals("Radio", tabLayout.getTabAt(1).getText().toString());
        assertTrue(tabs.getChildFragmentManager().getFragments().get(0) instanceof ChannelGuideFragment);
        assertEquals(View.VISIBLE, MainTabsTest.<View>find(tabs, R.id.now_live_text).getVisibility());
        assertEquals(View.INVISIBLE, MainTabsTest.<View>find(tabs, R.id.list_picker_layout).getVisibility());

        tabLayout.getTabAt(1).select();
        Await.until(() -> true);
        assertEquals(1, ((ViewPager) find(tabs, R.id.view_pager)).getCurrentItem());
        assertTrue(tabs.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChannelFragment));
        assertEquals(View.INVISIBLE, MainTabsTest.<View>find(tabs, R.id.now_live_text).getVisibility());
        assertEquals(View.VISIBLE, MainTabsTest.<View>find(tabs, R.id.list_picker_layout).getVisibility());
        assertEquals(1, tabs.getTabPosition(() -> ChannelFragment.class.getName()));
        assertEquals(-1, tabs.getTabPosition(() -> "recordings"));
    }

    @Test
    public void theActiveTvAndRadioListsAreChosenFromTheUsersListsAndFilterTheLists() {
        // The login is stored before the cache is loaded, so the cache and the lists created next
        // belong to the signed-in user.
        app.authRepository.login("anna@example.com", "anna123");
        ApiResponse<LoginResponse> login = Await.live(app.authRepository.getLoginResponse(), r -> true);
        app.loginDataSource.saveLogin(login.data);
        app.cacheLoader.load();
        Await.live(app.cacheLoader.getResult(), CacheResult::done);
        createList("Sport", "TV", "tv1", "tv3");
        createList("Muziek", "RADIO", "radio2");
        MainTabsFragment tabs = show();
        RecyclerView tvList = find(tabs, R.id.live_tv_recycler_view);
        // Before any list is chosen, the TV list holds all six channels.
        Await.until(() -> tvList.getAdapter().getItemCount() == 6);

        // the TV list picker: "all channels" first, then the user's TV lists
        ChannelsFragment tvPicker = ChannelsFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tvPicker).commitNow();
        RecyclerView tvLists = find(tvPicker, R.id.select_recyclerview);
        // Position 0 is the all-channels entry, so position 1 is the user's only TV list. The
        // radio list is not offered in this picker.
        Await.until(() -> items(tvLists).equals(List.of("Alle zenders", "Sport")));
        // Selecting Sport makes it the selected TV list. The now-live label then shows its name,
        // and the TV list narrows to tv1 and tv3 in that order.
        laidOut(tvLists).findViewHolderForAdapterPosition(1).itemView.performClick();
        Await.until(() -> "Sport".equals(((TextView) find(tabs, R.id.now_live_text)).getText().toString()));
        assertEquals("Sport", app.channelListsRepository.getSelectedTvList().getName());
        Await.until(() -> List.of("tv1", "tv3").equals(items(tvList)));

        // the radio list picker, opened from the radio tab's title
        tabs.binding.tabLayout.getTabAt(1).select();
        Await.until(() -> true);
        RecyclerView radioList = find(tabs, R.id.live_radio_recycler_view);
        Await.until(() -> List.of("radio1", "radio2").equals(items(radioList)));
        // Registered only here, so onSelectRadioList shows the dialog when the click on the picker
        // text posts its event.
        EventBus.getDefault().register(this);
        MainTabsTest.<View>find(tabs, R.id.favorite_radio_picker_text).performClick();
        PopupListsDialogFragment radioPicker = (PopupListsDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("radio_lists");
        RecyclerView radioLists = find(radioPicker, R.id.select_recyclerview);
        Await.until(() -> items(radioLists).equals(List.of("Alle zenders", "Muziek")));
        laidOut(radioLists).findViewHolderForAdapterPosition(1).itemView.performClick();
        Await.until(() -> "Muziek".equals(((TextView) find(tabs, R.id.favorite_radio_picker_text)).getText().toString()));
        Await.until(() -> List.of("radio2").equals(items(radioList)));
        // Choosing a radio list leaves the TV selection at Sport, so the two selections are kept
        // apart.
        assertEquals("Sport", app.channelListsRepository.getSelectedTvList().getName());
    }
}
