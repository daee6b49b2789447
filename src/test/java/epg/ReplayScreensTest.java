/*
 * Shows the channel replay screen and a series group screen in a plain FragmentActivity after
 * logging in and loading the cache, then checks titles, rows, and what a row click or a sort
 * request leads to. The test registers itself on the default EventBus, so the open events posted
 * by row clicks land in posted in order, and the tests wait on its size. Rows are taken from each
 * screen's RecyclerView adapter and bound by hand to be clicked. Sort requests go out as sticky
 * events, after which a SortBottomSheet tagged SORT must appear among the screen's child
 * fragments.
 */
package epg;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.AppBackend;
import app.Await;
import app.di.DeltaComponent;

import channelgroup.ChannelGroupFragment;

import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.vod.Asset;
import com.soldetor.ott.android.library.main.model.vod.AssetType;

import java.util.ArrayList;
import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.CacheResult;
import nl.soldetor.delta.model.event.OnSortCatchupGroupModeEvent;
import nl.soldetor.delta.model.event.OnSortCatchupModeEvent;
import nl.soldetor.delta.model.event.OpenCatchupGroupEvent;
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

import sort.SortBottomSheet;

/** A channel's replay list screen and a series group's screen: shown from the stand-in, a row opens, the sort menu opens its sheet. */
@RunWith(RobolectricTestRunner.class)
public class ReplayScreensTest {

    @ClassRule
    public static final AppBackend BACKEND = new AppBackend();

    /**
     * Filled by the two subscribers in delivery order, so index 0 is the first click's event.
     */
    private final List<Object> posted = new ArrayList<>();
    private org.robolectric.android.controller.ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private Channel tv2;

    @Subscribe
    public void on(OpenProgramDetailsEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void on(OpenCatchupGroupEvent event) {
        posted.add(event);
    }

    private static DeltaComponent graph() {
        return (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    @Before
    public void start() {
        // Registering first means no event posted during the test is missed.
        EventBus.getDefault().register(this);
        graph().loginDataSource.saveLogin(Await.future(graph().authApi.loginWithCredentials(false, false,
                new LoginRequest("anna@example.com", "anna123", graph().applicationDetails), "nl")).data);
        graph().cacheLoader.load();
        Await.live(graph().cacheLoader.getResult(), CacheResult::done);
        tv2 = graph().channelRepository.getChannelById("tv2");
        // setup() runs create, start, post-create, resume and visible, so screens can be added
        // right away.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // Set before any screen is added, so their layouts inflate against this theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
    }

    @After
    public void stop() {
        // Takes the activity through the end of its life. The sort requests are sticky, so they
        // are removed here; otherwise a later test's screen would receive them when it registers.
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    private <T extends Fragment> T show(T fragment) {
        // commitNow adds the fragment at once, so its view exists when the call returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Waits until the adapter has items, since the list fills in after the screen is shown, and
     * then returns the live adapter whose items the tests read.
     */
    private static AssetAdapter rows(Fragment screen, int list) {
        AssetAdapter adapter = (AssetAdapter) ((RecyclerView) screen.getView().findViewById(list)).getAdapter();
        Await.until(() -> !adapter.getItems().isEmpty());
        return adapter;
    }

    /**
     * Binds a new detached row at the asset's position and clicks it, so the click does not depend
     * on the RecyclerView's layout.
     */
    private static void click(AssetAdapter adapter, Asset asset) {
        AssetViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, adapter.getItems().indexOf(asset));
        row.itemView.performClick();
    }

    private static void awaitSortSheet(Fragment screen) {
        // The tag has to match the one the screens use for their sort sheet; the wait ends once
        // that child fragment exists and is a SortBottomSheet.
        Await.until(() -> screen.getChildFragmentManager().findFragmentByTag("SORT") instanceof SortBottomSheet);
    }

    @Test
    public void aChannelsReplayListOpensAProgrammeOrAGroupAndItsSortSheet() {
        ChannelDetailFragment screen = show(ChannelDetailFragment.newInstance(tv2));
        assertEquals(tv2.getName(), ((TextView) screen.getView().findViewById(R.id.channel_name)).getText().toString());
        AssetAdapter adapter = rows(screen, R.id.programs_catchup_channel_recycler_view);
        Asset film = adapter.getItems().stream().filter(asset -> asset.type == AssetType.PROGRAM).findFirst().get();
        Asset series = adapter.getItems().stream().filter(asset -> asset.type == AssetType.GROUP).findFirst().get();

        // A programme row posts OpenProgramDetailsEvent, which carries the programme's id and the
        // channel id, while a group row posts OpenCatchupGroupEvent with the group id.
        click(adapter, film);
        Await.until(() -> posted.size() == 1);
        assertEquals(film.ID, ((OpenProgramDetailsEvent) posted.get(0)).getChannelEpg().getEpg().ID());
        assertEquals("tv2", ((OpenProgramDetailsEvent) posted.get(0)).getChannelEpg().getChannelID());
        click(adapter, series);
        Await.until(() -> posted.size() == 2);
        assertEquals(series.ID, ((OpenCatchupGroupEvent) posted.get(1)).getGroupId());

        // Posted sticky, so the screen receives it whether it registered before or after the post.
        EventBus.getDefault().postSticky(new OnSortCatchupModeEvent());
        awaitSortSheet(screen);
    }

    @Test
    public void aSeriesGroupShowsItsEpisodesOpensOneAndItsSortSheet() {
        // The group id is read from the channel list, so that screen is shown first; both screens
        // are added to android.R.id.content.
        ChannelDetailFragment list = show(ChannelDetailFragment.newInstance(tv2));
        Asset series = rows(list, R.id.programs_catchup_channel_recycler_view).getItems().stream()
                .filter(asset -> asset.type == AssetType.GROUP).findFirst().get();

        ChannelGroupFragment screen = show(ChannelGroupFragment.newInstance(tv2.ID, series.ID));
        AssetAdapter adapter = rows(screen, R.id.catchup_group_recycler_view);
        // The group screen lists exactly as many rows as the group's episode count, under the
        // group's title.
        assertEquals((int) series.numberOfEpisodes, adapter.getItems().size());
        assertEquals(series.title, ((TextView) screen.getView().findViewById(R.id.title_program)).getText().toString());
        Asset episode = adapter.getItems().get(0);
        click(adapter, episode);
        Await.until(() -> posted.size() == 1);
        OpenProgramDetailsEvent opened = (OpenProgramDetailsEvent) posted.get(0);
        assertEquals(episode.ID, opened.getChannelEpg().getEpg().ID());
        // An episode opened from a group keeps the group's id on the event's channel EPG.
        assertEquals(series.ID, opened.getChannelEpg().groupID);

        EventBus.getDefault().postSticky(new OnSortCatchupGroupModeEvent());
        awaitSortSheet(screen);
    }
}
