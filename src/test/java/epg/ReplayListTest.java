/*
 * Drives the channel replay list view model and the group view model through their LiveData
 * answers, checking that each new sort choice brings a fresh list in the right order. Each test
 * first logs in and waits for the cache load, so channelRepository can resolve the channel used
 * throughout. The next helper waits for a successful response that is a different object from the
 * one already seen, which is how a new answer is told apart from the current one. The sorted
 * helper checks that the keys already come in the expected order. The first test also binds rows
 * through AssetAdapter by hand to check progress, lock and group markers.
 */
package epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;

import app.AppBackend;
import app.Await;
import app.di.DeltaComponent;
import app.ui2.AssetFilter;

import channelgroup.ChannelGroupViewModel;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginRequest;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.vod.Asset;
import com.soldetor.ott.android.library.main.model.vod.AssetType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.CacheResult;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.ZonedDateTime;

import sort.NewestOldestSortOptions;

/** One channel's replay list and a series group, asked of the back-end stand-in in the order the sort options give. */
@RunWith(RobolectricTestRunner.class)
public class ReplayListTest {

    /**
     * A class rule, so one AppBackend instance spans every test in the class instead of being
     * rebuilt per test.
     */
    @ClassRule
    public static final AppBackend BACKEND = new AppBackend();

    /**
     * Set again before each test from the loaded channel cache.
     */
    private Channel tv2;

    /**
     * Reaches the application's dependency graph; both casts assume the Robolectric application is
     * a DeltaApplication whose component is a DeltaComponent, otherwise a ClassCastException ends
     * the test.
     */
    private static DeltaComponent graph() {
        return (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    @Before
    public void logIn() {
        // Order matters here: the login is saved first, then the cache is loaded and awaited until
        // done, and only then is the channel looked up.
        graph().loginDataSource.saveLogin(Await.future(graph().authApi.loginWithCredentials(false, false,
                new LoginRequest("anna@example.com", "anna123", graph().applicationDetails), "nl")).data);
        graph().cacheLoader.load();
        Await.live(graph().cacheLoader.getResult(), CacheResult::done);
        tv2 = graph().channelRepository.getChannelById("tv2");
    }

    /** The next successful answer after the one given. */
    private static <T> T next(LiveData<ApiResponse<T>> data, ApiResponse<T> previous) {
        // Compares by identity, not equals. Passing null accepts the first successful value, while
        // passing the current value skips it, so a re-request only counts once it emits a new
        // response object.
        return Await.live(data, response -> response != previous && response.isSuccessful()).data;
    }

    /**
     * Takes one key per asset in list order, sorts a copy, and asserts that the copy equals the
     * original. Because List.sort is stable, equal keys never fail the check. For example, dates
     * 3,2,1 pass with reverseOrder but 2,3,1 fail. An empty list passes trivially.
     */
    private static <T> List<T> sorted(List<Asset> assets, Function<Asset, T> key, Comparator<T> order) {
        List<T> keys = new ArrayList<>();
        for (Asset asset : assets) keys.add(key.apply(asset));
        List<T> sorted = new ArrayList<>(keys);
        sorted.sort(order);
        assertEquals(sorted, keys);
        return keys;
    }

    @Test
    public void aChannelsReplayListIsAskedAgainInEachNewOrderWithWatchedProgress() throws Exception {
        ChannelDetailViewModel viewModel = graph().viewModelFactory.create(ChannelDetailViewModel.class);
        // Each later request changes only the filter; from then on the current value is passed to
        // next, so the previous answer is not taken for the new one.
        viewModel.requestChannel(tv2, AssetFilter.NEWEST);
        List<Asset> newest = next(viewModel.getAssets(), null);
        // Newest first means broadcast dates descend.
        sorted(newest, Asset::getBroadcastDate, Comparator.<ZonedDateTime>reverseOrder());

        viewModel.requestChannel(tv2, AssetFilter.OLDEST);
        List<Asset> oldest = next(viewModel.getAssets(), viewModel.getAssets().getValue());
        sorted(oldest, Asset::getBroadcastDate, Comparator.<ZonedDateTime>naturalOrder());
        // Same channel in another order, so the item count must not change.
        assertEquals(newest.size(), oldest.size());

        viewModel.requestChannel(tv2, AssetFilter.AZ);
        List<Asset> az = next(viewModel.getAssets(), viewModel.getAssets().getValue());
        // Titles are compared ignoring case.
        sorted(az, Asset::getTitle, String.CASE_INSENSITIVE_ORDER);

        AtomicInteger answers = new AtomicInteger();
        // The observer is added only now, and observeForever delivers the current value at once.
        // The count therefore starts at 1 and must stay at 1 if asking for the same AZ order again
        // brings no new answer.
        viewModel.getAssets().observeForever(response -> answers.incrementAndGet());
        viewModel.requestChannel(tv2, AssetFilter.AZ);
        // The pause leaves time for any extra answer to arrive before the count is checked.
        Thread.sleep(300);
        Await.until(() -> true);
        assertEquals("the same order is not asked again", 1, answers.get());

        // Takes the first plain programme and the first group in the AZ list; get() throws if the
        // channel's list has neither.
        Asset film = az.stream().filter(asset -> asset.type == AssetType.PROGRAM).findFirst().get();
        Asset series = az.stream().filter(asset -> asset.type == AssetType.GROUP).findFirst().get();
        // Saves a position at a quarter of the film's duration, so the bound row below should read
        // 25 as its progress.
        Await.live(graph().playPositionRepository.savePosition(tv2.ID, film.ID, film.duration / 4.0), ApiResponse::isSuccessful);
        // Built directly, outside any screen, so rows can be created, bound and read without a
        // RecyclerView.
        AssetAdapter adapter = new AssetAdapter(graph().imageResolver, graph().channelRestrictions, graph().imageRequestTracker,
                false, graph().resourceProvider);
        adapter.setChannel(tv2);
        adapter.setItems(az);
        // Fetched after the save, so the film's new position can be among the positions the rows
        // read while binding.
        adapter.playPositions = next(viewModel.getPlayPositions(), null);
        List<Asset> clicked = new ArrayList<>();
        adapter.setClickListener((position, asset) -> clicked.add(asset));

        // Rows are created against a detached FrameLayout parent, and view type 0 is used for both
        // rows.
        AssetViewHolder filmRow = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(filmRow, az.indexOf(film));
        assertEquals(film.title, filmRow.binding.titleText.getText().toString());
        assertEquals(tv2.name, filmRow.binding.channelText.getText().toString());
        assertEquals(25, filmRow.binding.playbackProgress.getProgress());
        assertEquals(View.VISIBLE, filmRow.binding.playbackProgress.getVisibility());
        // The lock view is expected to be hidden for this film on this channel.
        assertEquals(View.INVISIBLE, filmRow.binding.lockedView.getVisibility());
        // Clicking the row must hand the very same asset instance to the click listener.
        filmRow.itemView.performClick();
        assertSame(film, clicked.get(0));

        AssetViewHolder seriesRow = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(seriesRow, az.indexOf(series));
        // A group row shows its episode count followed by a fixed word, plus the group icon, and
        // no progress bar.
        assertEquals(series.numberOfEpisodes + " afleveringen", seriesRow.binding.detailsText.getText().toString());
        assertEquals(View.VISIBLE, seriesRow.binding.iconGroup.getVisibility());
        assertEquals(View.INVISIBLE, seriesRow.binding.playbackProgress.getVisibility());
    }

    @Test
    public void aSeriesGroupIsAskedAgainWhenTheNewestOldestChoiceChanges() {
        // The sort choice is a shared singleton, so it is set to NEWEST before anything reads it;
        // otherwise its value would carry over from earlier tests.
        NewestOldestSortOptions.getInstance().setSelection(AssetFilter.NEWEST);
        ChannelDetailViewModel list = graph().viewModelFactory.create(ChannelDetailViewModel.class);
        list.requestChannel(tv2, AssetFilter.NEWEST);
        // The group's id, title and episode count come from the first group row of the channel
        // list.
        Asset series = next(list.getAssets(), null).stream().filter(asset -> asset.type == AssetType.GROUP).findFirst().get();

        ChannelGroupViewModel group = graph().viewModelFactory.create(ChannelGroupViewModel.class);
        // The group view model is keyed by channel and group ids, and it answers with one Asset
        // whose assets list holds the episodes.
        group.setGroupChannel(tv2.ID, series.ID);
        Asset newest = next(group.getAssets(), null);
        assertEquals(series.ID, newest.ID);
        assertEquals((int) series.numberOfEpisodes, newest.assets.size());
        sorted(newest.assets, Asset::getBroadcastDate, Comparator.<ZonedDateTime>reverseOrder());
        // Every episode carries the group's title.
        assertTrue(newest.assets.stream().allMatch(episode -> episode.title.equals(series.title)));

        // Only the shared selection changes here, with no new call on group, so the group view
        // model itself must emit a fresh Asset; next skips the current one by identity.
        NewestOldestSortOptions.getInstance().setSelection(AssetFilter.OLDEST);
        Asset oldest = next(group.getAssets(), group.getAssets().getValue());
        // Confirms that a new object arrived rather than the same one being handed out again.
        assertNotSame(newest, oldest);
        sorted(oldest.assets, Asset::getBroadcastDate, Comparator.<ZonedDateTime>naturalOrder());
        assertEquals(newest.assets.size(), oldest.assets.size());
    }
}
