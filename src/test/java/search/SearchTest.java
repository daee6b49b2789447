/*
 * Drives SearchFragment inside a Robolectric FragmentActivity, using one AppBackend class rule for
 * all tests and the DeltaComponent of the running DeltaApplication. The test registers itself on
 * the default EventBus, so clicks that open programme details or a search group are collected in
 * posted. Queries go through the real EditText. Results are read from the RecyclerView adapters of
 * the child fragments tagged "results" and "popular", and of the pages tagged "f" plus their
 * position. Loading is asynchronous, so each read waits with Await.until. Sort choices and recent
 * searches live in singletons or preferences, so setup resets them and the group order test resets
 * its sort choice.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.Await;
import app.AppBackend;
import app.di.DeltaComponent;
import app.ui2.AssetFilter;
import app.ui2.ContentType;
import app.widget.list.BaseListAdapter;

import com.soldetor.ott.android.library.main.model.vod.AssetType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.ChannelEpg;
import nl.soldetor.delta.model.SearchAsset;
import nl.soldetor.delta.model.event.OpenProgramDetailsEvent;
import nl.soldetor.delta.model.event.OpenSearchGroupEvent;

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

import sort.GroupSearchNewestSortOptions;
import sort.SearchSortOptions;

/** The search screen as the menu opens it, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * A class rule, so one backend serves every test in the class.
     */
    @ClassRule
    public static final AppBackend BACKEND = new AppBackend();

    /**
     * Events are kept in arrival order; tests index into this list, so the first click's event is
     * at 0.
     */
    private final List<Object> posted = new ArrayList<>();
    private SearchFragment fragment;

    @Subscribe
    public void onOpenDetails(OpenProgramDetailsEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onOpenGroup(OpenSearchGroupEvent event) {
        posted.add(event);
    }

    /**
     * The application's own component, so stores and view models read here are the ones the
     * fragment uses.
     */
    private static DeltaComponent graph() {
        return (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    @Before
    public void openSearch() {
        // Registered before the fragment exists, so no event it posts is missed.
        EventBus.getDefault().register(this);
        // Sort choice and recent searches persist between tests, so both start from their
        // defaults.
        SearchSortOptions.getInstance().resetToPopular();
        graph().searchRepository.clearRecentSearchesList();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        // Material widgets need a MaterialComponents theme when they inflate, so it is set before
        // the fragment is added.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        fragment = SearchFragment.newInstance();
        // commitNow adds the fragment synchronously; only then is the activity moved through
        // start, resume and visible.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "tag_search").commitNow();
        controller.start().resume().visible();
    }

    @After
    public void unregister() {
        // Unregistering keeps this instance from receiving the next test's events.
        EventBus.getDefault().unregister(this);
    }

    private EditText field() {
        return fragment.getView().findViewById(R.id.search_edit_text);
    }

    /**
     * Setting the text alone brings suggestions; the search action is what starts a full search,
     * as the keyboard's search key would.
     */
    private void search(String query) {
        field().setText(query);
        field().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * The caller picks the item type; the cast assumes the RecyclerView's adapter is a
     * BaseListAdapter.
     */
    @SuppressWarnings("unchecked")
    private static <T> BaseListAdapter<T, ?> list(Fragment host, int id) {
        return (BaseListAdapter<T, ?>) ((RecyclerView) host.getView().findViewById(id)).getAdapter();
    }

    /**
     * Suggestions and recent searches share one list, so this reads whichever the screen shows, as
     * strings.
     */
    private List<String> terms() {
        return list(fragment, R.id.recent_search_recyclerview).getItems().stream().map(Object::toString).collect(java.util.stream.Collectors.toList());
    }

    /** The results page of a tab, selected: 0 catch-up, 1 now and later. */
    private Fragment tab(int position) {
        Await.until(() -> fragment.getChildFragmentManager().findFragmentByTag("results") != null);
        View tabs = fragment.getChildFragmentManager().findFragmentByTag("results").getView();
        ((ViewPager2) tabs.findViewById(R.id.search_results_view_pager)).setCurrentItem(position, false);
        Await.until(() -> page(position) != null && page(position).getView() != null);
        return page(position);
    }

    private Fragment page(int position) {
        Fragment tabs = fragment.getChildFragmentManager().findFragmentByTag("results");
        return tabs == null ? null : tabs.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    /**
     * Returns the page's items only once at least one has loaded.
     */
    private List<SearchAsset> results(int position) {
        Fragment page = tab(position);
        Await.until(() -> !list(page, R.id.base_results_recycler_view).getItems().isEmpty());
        return SearchTest.<SearchAsset>list(page, R.id.base_results_recycler_view).getItems();
    }

    /**
     * Creates a holder of view type 0 and binds it to the position directly, so the row does not
     * need to be laid out on screen before it is clicked.
     */
    private void click(Fragment host, int listId, int position) {
        RecyclerView view = host.getView().findViewById(listId);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) view.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(view, 0);
        adapter.onBindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    @Test
    public void aQueryGivesSuggestionsThenResultsInTheCatchupAndNowAndLaterTabs() {
        // Text without the search action gives suggestions only; the next lines check that no
        // results fragment exists yet.
        field().setText("journ");
        Await.until(() -> terms().contains("Journaal"));
        assertTrue(terms().contains("Journaal Laat"));
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("results"));

        search("journ");
        // A search hides the search layout.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.search_layout).getVisibility());
        // Now in epoch seconds, compared with broadcast dates in seconds. Groups are exempt from
        // the time checks. The catch-up tab must hold items that started at or before now, and the
        // now and later tab items that end after now. For example, with now at 2000, an item at
        // 1000 lasting 1800 ends at 2800 and so fits both tabs.
        long now = System.currentTimeMillis() / 1000;
        for (SearchAsset found : results(0)) {
            assertTrue(found.getTitle().toLowerCase(Locale.ROOT).contains("journ"));
            assertTrue(found.getType() == AssetType.GROUP || found.getBroadcastDate() <= now);
        }
        for (SearchAsset found : results(1)) {
            assertTrue(found.getTitle().toLowerCase(Locale.ROOT).contains("journ"));
            assertTrue(found.getType() == AssetType.GROUP || found.getBroadcastDate() + found.getDuration() > now);
        }
        // With results shown, the error text stays hidden.
        TextView title = tab(0).getView().findViewById(R.id.error_message_text);
        assertEquals(View.GONE, title.getVisibility());
    }

    @Test
    public void anEmptyQuerySearchesNothingAndKeepsRecentAndPopular() {
        // A query of only spaces counts as empty: no results fragment appears, and popular and the
        // search layout stay.
        search("   ");
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("results"));
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("popular"));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.search_layout).getVisibility());

        SearchViewModel model = graph().viewModelFactory.create(SearchViewModel.class);
        // A fresh model asked for empty suggestions has an empty recent list, since setup cleared
        // it.
        model.loadSuggestions("");
        assertTrue(model.getRecentSearches().getValue().isEmpty());
    }

    @Test
    public void aChosenResultIsKeptAsRecentSearchShownAndCleared() {
        Fragment popular = fragment.getChildFragmentManager().findFragmentByTag("popular");
        // Popular must have loaded before searching, so its list is known to be filled.
        Await.until(() -> !list(popular, R.id.popular_results).getItems().isEmpty());

        search("kwis");
        // Waits for the catch-up results so there is a row to click.
        results(0);
        click(tab(0), R.id.base_results_recycler_view, 0);
        // Clicking a result posts an event, and the query is then kept as a recent search.
        Await.until(() -> !posted.isEmpty());

        // Emptying the field switches the list back to recent searches, which must now be just
        // "kwis".
        field().setText("");
        Await.until(() -> terms().equals(Collections.singletonList("kwis")));
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("popular"));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.remove_all_recent_button).getVisibility());
        // Recent searches are stored in preferences as a JSON array under RECENT_SEARCHES.
        assertEquals("[\"kwis\"]", graph().preferences.getString("RECENT_SEARCHES", null));
        graph().viewModelFactory.create(SearchViewModel.class).loadSuggestions("journaal");
        // After suggestions for "journaal" are loaded, the fragment's list shows that term ahead
        // of "kwis".
        Await.until(() -> terms().equals(java.util.Arrays.asList("journaal", "kwis")));

        // Remove all must empty the list, drop the preference and hide the button.
        fragment.getView().findViewById(R.id.remove_all_recent_button).performClick();
        Await.until(() -> terms().isEmpty());
        assertNull(graph().preferences.getString("RECENT_SEARCHES", null));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.remove_all_recent_button).getVisibility());
    }

    @Test
    public void aGroupResultOpensTheGroupInTheTabsFilterAndAProgrammeItsDetails() {
        search("journaal");
        // For this query the first now and later result must be a group.
        SearchAsset group = results(1).get(0);
        assertEquals(AssetType.GROUP, group.getType());

        click(tab(1), R.id.base_results_recycler_view, 0);
        Await.until(() -> !posted.isEmpty());
        // The group event carries the group's channel and id, and the filter of the tab it came
        // from.
        OpenSearchGroupEvent opened = (OpenSearchGroupEvent) posted.get(0);
        assertEquals(group.getBroadcastChannelID(), opened.getChannelId());
        assertEquals(group.getID(), opened.getGroupId());
        assertEquals(ContentType.NOW_LATER, opened.getFilter());

        SearchAsset programme = group.getAssets().get(0);
        ((search4.SearchResultsFragment) tab(1)).onClick(0, programme);
        Await.until(() -> posted.size() == 2);
        ChannelEpg details = ((OpenProgramDetailsEvent) posted.get(1)).getChannelEpg();
        assertEquals(programme.getID(), details.getEpg().ID());
        assertEquals("tv1", details.getEpg().channelID());
    }

    @Test
    public void aGroupsResultsComeInTheChosenOrder() {
        search("journaal");
        SearchAsset group = null;
        // The loop keeps the last group found in the catch-up results.
        for (SearchAsset found : results(0)) if (found.getType() == AssetType.GROUP) group = found;
        assertNotNull(group);

        search2.SearchViewModel model = graph().viewModelFactory.create(search2.SearchViewModel.class);
        // The cache is cleared so that assets loaded earlier cannot answer for this group.
        model.clearCache();
        model.setChannelAndService(group.getBroadcastChannelID(), group.getID());
        model.setFilter(ContentType.ALL);
        // Waits for more than one asset so order can be compared; the count must equal the group's
        // episode total and the default order is newest first.
        SearchAsset newest = Await.live(model.getSearchAssets(ContentType.ALL), a -> a.getAssets().size() > 1);
        assertEquals(group.getTotalNumberOfEpisodes(), newest.getAssets().size());
        assertTrue(newest.getAssets().get(0).getBroadcastDate() > newest.getAssets().get(1).getBroadcastDate());

        // The sort choice is a singleton; switching it to OLDEST must flip the order of the same
        // assets, and it is reset to newest at the end for later tests.
        GroupSearchNewestSortOptions.getInstance().setSelection(AssetFilter.OLDEST);
        SearchAsset oldest = Await.live(model.getSearchAssets(ContentType.ALL),
                a -> a.getAssets().get(0).getBroadcastDate() < a.getAssets().get(1).getBroadcastDate());
        assertEquals(newest.getAssets().size(), oldest.getAssets().size());
        GroupSearchNewestSortOptions.getInstance().resetToNewest();
    }

    @Test
    public void aSearchGroupsScreenListsItsResultsOpensOneAndItsSortSheet() {
        search("journaal");
        SearchAsset group = null;
        for (SearchAsset found : results(0)) if (found.getType() == AssetType.GROUP) group = found;
        search2.SearchFragment screen = search2.SearchFragment.newInstance(group.getBroadcastChannelID(), group.getID(), ContentType.ALL);
        // The group screen is added on top, in the activity's content view.
        fragment.getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        Await.until(() -> !list(screen, R.id.search_group_recycler_view).getItems().isEmpty());
        List<SearchAsset> rows = SearchTest.<SearchAsset>list(screen, R.id.search_group_recycler_view).getItems();
        assertEquals(group.getTotalNumberOfEpisodes(), rows.size());
        // The screen's title shows the group's title.
        assertEquals(group.title(), ((TextView) screen.getView().findViewById(R.id.title_program)).getText().toString());

        click(screen, R.id.search_group_recycler_view, 0);
        Await.until(() -> !posted.isEmpty());
        // Clicking the first row opens details for that same row's programme.
        assertEquals(rows.get(0).getID(), ((OpenProgramDetailsEvent) posted.get(0)).getChannelEpg().getEpg().ID());

        // Posting the sticky sort event makes the screen show its SortBottomSheet under the tag
        // "SORT".
        EventBus.getDefault().postSticky(new nl.soldetor.delta.model.event.OnSortSearchGroupEvent());
        Await.until(() -> screen.getChildFragmentManager().findFragmentByTag("SORT") instanceof sort.SortBottomSheet);
        // The group screen is removed before the test ends.
        screen.getParentFragmentManager().beginTransaction().remove(screen).commitNow();
    }
}
