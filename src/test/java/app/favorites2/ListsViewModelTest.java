package app.favorites2;

import static org.junit.Assert.assertEquals;

import app.di.DeltaComponent;
import app.repository.ChannelListsRepository;

import com.soldetor.ott.android.library.main.model.lists.Lists;
import com.soldetor.ott.android.library.main.model.lists.TypeList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Choosing a favourite list through the TV and radio list models sets it in ChannelListsRepository. */
@RunWith(RobolectricTestRunner.class)
public class ListsViewModelTest {

    @Test
    public void selectingAListSetsItInTheRepositoryAndClearingResetsIt() {
        DeltaComponent app = new DeltaComponent.Builder().application(RuntimeEnvironment.getApplication())
                .setBaseUrl("http://127.0.0.1:1/").build();
        ChannelListsRepository repository = app.channelListsRepository;
        // Both providers get the same repository through their suppliers, so the two models share
        // it.
        ListsViewModel tv = ChannelListsViewModelProvider.create(() -> repository).get();
        ListsViewModel radio = RadioListsViewModelProvider.create(() -> repository).get();

        tv.selectList(new Lists("12", "Sport", TypeList.CHANNELS, null));
        radio.selectList(new Lists("34", "Nieuws", TypeList.CHANNELS, null));
        // The selections reach the models and the repository's live values only after the main
        // looper runs its queued work.
        ShadowLooper.idleMainLooper();

        assertEquals("12", tv.getSelected().getID());
        assertEquals("Sport", repository.getSelectedTvList().getName());
        assertEquals("12", repository.getSelectedTvListLive().getValue().getID());
        assertEquals("34", radio.getSelected().getID());
        assertEquals("34", repository.getSelectedRadioListLive().getValue().getID());

        tv.clearSelection();
        ShadowLooper.idleMainLooper();
        assertEquals("0", tv.getSelected().getID());
        assertEquals("Alle zenders", repository.getSelectedTvListLive().getValue().getName());
        // Clearing the TV selection leaves the radio selection untouched.
        assertEquals("34", radio.getSelected().getID());
    }
}
