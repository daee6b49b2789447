/*
 * Drives the catch-up tabs fragment inside a bare FragmentActivity against the test back end, and
 * checks what its two pages show and which bus events taps post. Each test first builds a session
 * through the app's dependency graph: an optional login, then a full cache load. Only then are the
 * tabs shown. The test registers itself on the default EventBus around each test and records the
 * details, group and channel-list events in arrival order, so assertions index them by position.
 * Helpers wait for the wanted child page to resume, fetch a list's adapter, and bind a detached
 * row to inspect its views.
 */
package app.catchup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.AppBackend;
import app.Await;
import app.di.DeltaComponent;
import app.livetv.ChannelAdapter;
import app.livetv.ChannelViewHolder;
import app.livetv.LiveTvFragment;

import com.soldetor.generic.apiclient.response.ApiIOError;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.channel.ChannelType;
import com.soldetor.ott.android.library.main.model.vod.AssetType;
import com.soldetor.ott.android.library.main.model.vod.OverallAssetListItem;

import java.util.ArrayList;
import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.CacheResult;
import nl.soldetor.delta.model.ChannelEpg;
import nl.soldetor.delta.model.event.OpenCatchupChannelListEvent;
import nl.soldetor.delta.model.event.OpenCatchupGroupEvent;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.model.event.OpenProgramDetailsEvent;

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
import org.robolectric.shadows.ShadowLooper;

/** The catch-up tab against the back-end stand-in: popular programmes with watched progress, and the replay channels. */
@RunWith(RobolectricTestRunner.class)
public class CatchupTest {

    /**
     * Started once for the class: it starts the back end on a free port and points the app's base
     * URL property at it before any test runs.
     */
    @ClassRule
    public static final AppBackend BACKEND = new AppBackend();

    /**
     * Filled in the order the taps post their events. JUnit makes a new instance for each test
     * method, so each test starts with an empty list.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(OpenProgramDetailsEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(OpenCatchupGroupEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(OpenCatchupChannelListEvent event) {
        events.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // Unregistering keeps this instance from receiving a later test's events. Removing sticky
        // events clears messages such as OnShowMessageEvent, which getStickyEvent would otherwise
        // still return in the next test.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static DeltaComponent graph() {
        // The application's DI component, cast to DeltaComponent so that its repositories and data
        // sources can be reached as fields.
        return (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    private static void session(String email, String password) {
        // A null email means a guest: no login, only the cache load. Otherwise the login call is
        // awaited and its data is stored before the cache load starts.
        if (email != null) {
            graph().loginDataSource.saveLogin(Await.future(graph().authApi.loginWithCredentials(false, false,
                    new LoginRequest(email, password, graph().applicationDetails), "nl")).data);
        }
        graph().cacheLoader.load();
        // Blocks until the cache loader reports done, so the tabs are shown only after the cached
        // data is in place.
        Await.live(graph().cacheLoader.getResult(), CacheResult::done);
    }

    private static CatchupTabsFragment showTabs() {
        // Only created at first, so the Material theme is set before any view inflates. commitNow
        // adds the tabs synchronously, before the activity moves on to resumed.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        CatchupTabsFragment tabs = CatchupTabsFragment.newInstance();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        controller.start().resume().visible();
        return tabs;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(CatchupTabsFragment tabs, Class<T> type) {
        // The pager creates its pages asynchronously, so this waits until a child of the type is
        // resumed, then returns the first child of that type.
        Await.until(() -> tabs.getChildFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed()));
        return (T) tabs.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static <A extends RecyclerView.Adapter<?>> A adapter(Fragment fragment, int list) {
        // The caller picks the adapter type. A wrong pick fails with a ClassCastException at the
        // caller's assignment.
        @SuppressWarnings("unchecked")
        A adapter = (A) ((RecyclerView) fragment.getView().findViewById(list)).getAdapter();
        return adapter;
    }

    private static CatchupViewHolder row(CatchupAdapter adapter, int position) {
        // Binds a fresh holder under a throwaway parent instead of using the laid-out list, so any
        // position can be inspected whether or not it is on screen. View type 0 is passed.
        CatchupViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Gives the index of the first item whose asset type matches, and fails the test when the list
     * has none.
     */
    private static int indexOf(List<OverallAssetListItem> items, AssetType type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).asset.type == type) return i;
        }
        throw new AssertionError("no " + type);
    }

    @Test
    public void popularShowsWatchedProgressAndItemsOpenDetailsOrTheGroup() {
        session("anna@example.com", "anna123");
        // Takes the popular list once it is reported successful, then saves half of the first
        // programme's duration as its play position.
        List<OverallAssetListItem> popular = Await.live(graph().assetRepository.getPopular100Result(), r -> r.isSuccessful()).data;
        OverallAssetListItem watched = popular.get(indexOf(popular, AssetType.PROGRAM));
        Await.live(graph().playPositionRepository.savePosition(watched.serviceID, watched.asset.ID, watched.asset.duration / 2.0),
                r -> r.isSuccessful());

        CatchupTabsFragment tabs = showTabs();
        assertEquals("Populair", tabs.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Zenders", tabs.binding.tabLayout.getTabAt(1).getText().toString());
        CatchupAdapter adapter = adapter(page(tabs, CatchupFragment.class), R.id.popular_catchup_recycler_view);
        // Waits for the full list and for non-empty play positions, so the row is bound with the
        // saved progress.
        Await.until(() -> adapter.getItemCount() == popular.size() && adapter.playPositions != null && !adapter.playPositions.isEmpty());

        // The watched programme is looked up by asset ID in the adapter's own list, rather than by
        // reusing its index in popular.
        CatchupViewHolder programme = row(adapter, adapter.getItems().indexOf(adapter.getItems().stream()
                .filter(item -> item.asset.ID.equals(watched.asset.ID)).findFirst().get()));
        assertEquals(watched.asset.title, programme.binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, programme.binding.playbackProgress.getVisibility());
        // The saved position, duration / 2 against the full duration, reads as 50 here. For
        // example, 1800.0 of 3600 gives 50.
        assertEquals(50, programme.binding.playbackProgress.getProgress());
        assertEquals(View.INVISIBLE, programme.binding.lockedView.getVisibility());

        // A click posts on the default bus and reaches the default-mode subscriber synchronously,
        // so the event is already at index 0.
        programme.itemView.performClick();
        ChannelEpg opened = ((OpenProgramDetailsEvent) events.get(0)).channelEpg;
        assertEquals(watched.serviceID, opened.getChannelID());
        assertEquals(watched.asset.ID, opened.getProgramID());
        assertEquals(ChannelEpg.ProgramType.CATCHUP, opened.treatAsProgramType());

        int g = indexOf(adapter.getItems(), AssetType.GROUP);
        OverallAssetListItem group = adapter.getItem(g);
        CatchupViewHolder groupRow = row(adapter, g);
        // Group rows show the episode count in place of a time. For example, 12 episodes reads "12
        // afleveringen".
        assertEquals(group.asset.numberOfEpisodes + " afleveringen", groupRow.binding.timeText.getText().toString());
        assertEquals(View.VISIBLE, groupRow.binding.groupIcon.getVisibility());
        groupRow.itemView.performClick();
        // The group tap comes after the programme tap, so its event is second.
        OpenCatchupGroupEvent openGroup = (OpenCatchupGroupEvent) events.get(1);
        assertEquals(group.serviceID, openGroup.getChannelId());
        assertEquals(group.asset.ID, openGroup.getGroupId());
    }

    @Test
    public void aGuestSeesPopularLockedWithoutProgressAndTheVisibleReplayChannelsInListOrder() {
        session(null, null);
        // Hides one channel in the repository before the tabs load. The expected list below
        // filters on visible in the same way.
        graph().channelRepository.getChannelById("tv3").visible = false;
        CatchupTabsFragment tabs = showTabs();
        CatchupAdapter popular = adapter(page(tabs, CatchupFragment.class), R.id.popular_catchup_recycler_view);
        Await.until(() -> popular.getItemCount() > 0);
        CatchupViewHolder programme = row(popular, indexOf(popular.getItems(), AssetType.PROGRAM));
        assertEquals(View.VISIBLE, programme.binding.lockedView.getVisibility());
        assertEquals(View.INVISIBLE, programme.binding.playbackProgress.getVisibility());

        // Switches to the channels page. Idling the main looper lets the pager create and resume
        // that page.
        tabs.binding.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        ChannelAdapter channels = adapter(page(tabs, LiveTvFragment.class), R.id.catchup_channels_recycler_view);
        Await.until(() -> channels.getItemCount() > 0);
        // The expected list is TV channels with catch-up allowed that are still visible, in
        // repository order.
        List<Channel> expected = new ArrayList<>();
        for (Channel channel : graph().channelRepository.getAllChannels()) {
            if (channel.type == ChannelType.TV && channel.permissions.catchup.isAllowed && channel.visible) expected.add(channel);
        }
        assertEquals(expected, channels.getItems());
        // Ensures that the filter really left channels to compare, rather than matching two empty
        // lists.
        assertEquals(4, expected.size());

        ChannelViewHolder first = channels.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        channels.onBindViewHolder(first, 0);
        // The click posts an event that carries the very Channel object bound at position 0, so it
        // is checked by identity.
        first.itemView.performClick();
        assertSame(expected.get(0), ((OpenCatchupChannelListEvent) events.get(0)).getChannel());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aBusyOrUnreachableBackEndIsShownOnThePopularList() {
        session(null, null);
        CatchupFragment popular = page(showTabs(), CatchupFragment.class);
        CatchupAdapter adapter = adapter(popular, R.id.popular_catchup_recycler_view);
        Await.until(() -> adapter.getItemCount() > 0);
        // The repository's LiveData is cast to MutableLiveData so that error answers can be pushed
        // straight to the fragment already observing it.
        MutableLiveData<ApiResponse<List<OverallAssetListItem>>> answers =
                (MutableLiveData<ApiResponse<List<OverallAssetListItem>>>) graph().assetRepository.getPopular100Result();

        // A 503 answer without data shows the circuit_breaker text in the empty view.
        ApiResponse<List<OverallAssetListItem>> busy = new ApiResponse<>();
        busy.code = 503;
        answers.setValue(busy);
        TextView empty = popular.getView().findViewById(R.id.empty_catchup_text);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(popular.getString(R.string.circuit_breaker), empty.getText().toString());

        // An answer with no code but a connection IO error shows nothing in the list. Instead it
        // posts a sticky message with the no-internet text.
        ApiResponse<List<OverallAssetListItem>> unreachable = new ApiResponse<>();
        unreachable.ioError = new ApiIOError();
        unreachable.ioError.type = ApiIOError.Type.CONNECTION_ERROR;
        answers.setValue(unreachable);
        assertEquals(R.string.no_internet_connection, EventBus.getDefault().getStickyEvent(OnShowMessageEvent.class).getMessageResource());
    }
}
