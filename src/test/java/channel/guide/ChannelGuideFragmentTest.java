/*
 * Shows ChannelGuideFragment in a Robolectric activity after the cache has loaded. It checks that
 * the list holds the backend's channels, with tv1 first. It also checks that clicking a row posts
 * OpenProgramDetailsEvent with the channel and its guide. The test subscribes to the bus itself
 * and keeps the last event in opened. It registers only once the list is ready and unregisters
 * after each test.
 */
package channel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.AppBackend;
import app.Await;
import app.di.DeltaComponent;


import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.CacheResult;
import nl.soldetor.delta.model.event.OpenProgramDetailsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live TV list: the channels with what is on now; a click opens the programme. */
@RunWith(RobolectricTestRunner.class)
public class ChannelGuideFragmentTest {

    @ClassRule
    public static final AppBackend backend = new AppBackend();

    private final DeltaComponent app = (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    /**
     * Last event received. It stays null unless a click posted one, which assertNotNull checks.
     */
    private OpenProgramDetailsEvent opened;

    @Subscribe
    public void onOpen(OpenProgramDetailsEvent event) {
        opened = event;
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The cache is awaited before the fragment is added. The list then gets a 1080 by 4000 layout
     * so its rows have view holders.
     */
    private RecyclerView show() {
        app.cacheLoader.load();
        Await.live(app.cacheLoader.getResult(), CacheResult::done);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ChannelGuideFragment.newInstance()).commitNow();
        RecyclerView list = activity.findViewById(R.id.live_tv_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void showsTheChannelsWithWhatIsOnAndAClickOpensTheProgramme() {
        RecyclerView list = show();
        ChannelAdapter adapter = (ChannelAdapter) list.getAdapter();
        // Waits both for six channels and for the guide repository to hold tv1's programmes, so
        // the first row carries a guide when clicked.
        Await.until(() -> adapter.getItemCount() == 6 && app.guideRepository.getProgramsByChannel().getValue() != null
                && app.guideRepository.getProgramsByChannel().getValue().containsKey("tv1"));
        assertEquals("tv1", adapter.getItem(0).getID());

        EventBus.getDefault().register(this);
        // Lays the list out again because its content changed after the first pass; a fresh layout
        // binds the first row before it is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // onOpen uses EventBus's default posting mode, so it runs during the post and opened is
        // set when performClick returns, without waiting.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotNull(opened);
        assertEquals("tv1", opened.channelEpg.channel.getID());
        assertNotNull(opened.channelEpg.epg);
    }
}
