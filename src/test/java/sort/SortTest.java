/*
 * Checks the sort option sets, which are process-wide singletons: their options and defaults, the
 * selection LiveData and its reset, and the lookup of a set by number in SortOptionsFactory. It
 * also checks SortBottomSheet, which lists a set's options and writes back the one tapped. The
 * sheet test binds rows by hand and idles the main looper after showing and after clicking, so
 * queued work runs before the assertions.
 */
package sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.AssetFilter;

import java.util.Arrays;

import nl.caiway.R;
import nl.soldetor.delta.model.event.OnSortRecordingPrograms;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The sort option sets and the sort bottom sheet. */
@RunWith(RobolectricTestRunner.class)
public class SortTest {

    @Test
    public void optionSetsHaveTheirOptionsAndDefaults() {
        assertEquals(Arrays.asList(AssetFilter.NEWEST, AssetFilter.OLDEST, AssetFilter.AZ, AssetFilter.ZA), AllSortOptions.getInstance().getOptions());
        assertEquals(AssetFilter.POPULAR, SearchSortOptions.getInstance().getSelection());
        assertEquals(Arrays.asList(AssetFilter.POPULAR, AssetFilter.AZ, AssetFilter.ZA), SearchSortOptions.getInstance().getOptions());
        // The two group-search sets start from opposite defaults, OLDEST and NEWEST.
        assertEquals(AssetFilter.OLDEST, GroupSearchSortOptions.getInstance().getSelection());
        assertEquals(AssetFilter.NEWEST, GroupSearchNewestSortOptions.getInstance().getSelection());
        assertEquals(AssetFilter.NEWEST, NewestOldestSortOptions.getInstance().getSelection());
        assertEquals(Arrays.asList(AssetFilter.NEWEST, AssetFilter.OLDEST), RecordingSortOptions.getInstance().getOptions());

        // The LiveData value is ZA as soon as setSelection returns. The reset restores POPULAR for
        // other tests that share the singleton.
        SearchSortOptions.getInstance().setSelection(AssetFilter.ZA);
        assertEquals(AssetFilter.ZA, SearchSortOptions.getInstance().getSelectionLiveData().getValue());
        SearchSortOptions.getInstance().resetToPopular();
        assertEquals(AssetFilter.POPULAR, SearchSortOptions.getInstance().getSelection());

        // A type number maps to the same singleton instance each time; an unknown type gives null
        // rather than a default set.
        assertSame(SearchSortOptions.getInstance(), SortOptionsFactory.forType(4));
        assertSame(GroupSearchSortOptions.getInstance(), SortOptionsFactory.forType(6));
        assertNull(SortOptionsFactory.forType(-1));
    }

    @Test
    public void bottomSheetShowsOptionsAndClickSelects() {
        // Clears any sticky sort event left in the process, so the later non-null check shows that
        // this click posted one.
        EventBus.getDefault().removeStickyEvent(OnSortRecordingPrograms.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().start().resume().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        SortBottomSheet sheet = SortBottomSheet.newAzInstance();
        // show only queues a transaction; running pending transactions and idling the looper
        // creates the sheet's view before it is read.
        sheet.show(activity.getSupportFragmentManager(), "SORT");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        RecyclerView list = sheet.getView().findViewById(R.id.select_recyclerview);
        // The A–Z sheet lists four options, and position 2 shows the A–Z label.
        assertEquals(4, list.getAdapter().getItemCount());
        SortOptionAdapter adapter = (SortOptionAdapter) list.getAdapter();
        // Binding a holder by hand reads a row without a laid-out RecyclerView.
        app.favorites2.FavoritesListViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 2);
        View third = holder.itemView;
        assertEquals(activity.getString(R.string.sort_az), ((TextView) third.findViewById(R.id.item_title)).getText().toString());

        // The click stores AZ in RecordingAllSortOptions, posts a sticky OnSortRecordingPrograms
        // and dismisses the sheet. The dismissal may still be in progress, hence the two-way
        // check.
        third.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(AssetFilter.AZ, RecordingAllSortOptions.getInstance().getSelection());
        assertNotNull(EventBus.getDefault().getStickyEvent(OnSortRecordingPrograms.class));
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
    }
}
