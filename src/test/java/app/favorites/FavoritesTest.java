/*
 * Exercises the favourite-list screens in a Robolectric FragmentActivity, with the lists kept by
 * AppBackend. Helpers log in through authRepository and load the cache, create lists directly on
 * the server through ChannelListsRepository, and read the server's state back to check what the UI
 * saved. showLists registers Host on the default EventBus. When the screens post navigation
 * events, Host opens the creator and the channel screen under fixed tags, so found(tag) can reach
 * them. Each test clicks through the screens and waits with Await until the server and the
 * adapters agree.
 */
package app.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.AppBackend;
import app.Await;
import app.Launcher;
import app.di.DeltaComponent;
import app.evvenex.FavoriteListFragment;
import app.repository.ChannelListsRepository;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.lists.ListChangeRequest;
import com.soldetor.ott.android.library.main.model.lists.ListContents;
import com.soldetor.ott.android.library.main.model.lists.ListItem;
import com.soldetor.ott.android.library.main.model.lists.ListItemAsset;
import com.soldetor.ott.android.library.main.model.lists.ListItemType;
import com.soldetor.ott.android.library.main.model.lists.Lists;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.model.event.OnOpenLoginEvent;
import nl.soldetor.delta.model.event.OnSelectFavoriteChannelsListEvent;
import nl.soldetor.delta.model.event.OpenCreateNewFavoritesListEvent;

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
import org.robolectric.shadows.ShadowDialog;

/** Managing favourite lists: the lists screen, the new-list screen and one list's channels, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * A class rule, so one back end serves every test in the class.
     */
    @ClassRule
    public static final AppBackend BACKEND = new AppBackend();

    /**
     * Set by showLists; open and found use it, so both need showLists to have run first.
     */
    private FragmentActivity activity;
    /**
     * Registered in showLists and unregistered after each test.
     */
    private final Host host = new Host();

    /** Opens the screens as the settings host does on the navigator's events. */
    public class Host {
        /**
         * The last login event posted; null until the login button is tapped.
         */
        OnOpenLoginEvent login;

        @Subscribe
        public void onCreate(OpenCreateNewFavoritesListEvent event) {
            // Adds the creator on top of the lists screen, under the tag that tests pass to
            // found().
            open(CreateFavoritesListFragment.newInstance(), "favorite_list_creator");
        }

        @Subscribe
        public void onSelect(OnSelectFavoriteChannelsListEvent event) {
            // Opens the channel screen for the list the event carries, under the tag the tests
            // look for.
            open(FavoriteListFragment.newInstance(event.getList()), "favorite_list_select");
        }

        @Subscribe
        public void onLogin(OnOpenLoginEvent event) {
            login = event;
        }
    }

    @After
    public void unregister() {
        // Keeps Host from receiving events posted by later tests on the shared default bus.
        EventBus.getDefault().unregister(host);
    }

    private static DeltaComponent graph() {
        return (DeltaComponent) ((DeltaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    private static void logIn() {
        // Logs in through the repository, saves the login from the response, then loads the cache
        // and waits until the channel repository holds the channels, so screens opened afterwards
        // find them.
        graph().authRepository.login("anna@example.com", "anna123");
        // The first response of any kind ends the wait.
        ApiResponse<LoginResponse> login = Await.live(graph().authRepository.getLoginResponse(), r -> true);
        graph().loginDataSource.saveLogin(login.data);
        graph().cacheLoader.load();
        Await.until(() -> graph().channelRepository.getAllChannels() != null);
    }

    /**
     * Creates a list with a single tag. When channel ids are given, it adds them with a change
     * request sent through renameList, which keeps the name, type and tags; the server must answer
     * 204.
     */
    private static Lists createOnServer(String name, String tag, String... channelIds) {
        ChannelListsRepository lists = graph().channelListsRepository;
        Lists created = Await.live(lists.createList(name, new ArrayList<>(Arrays.asList(tag))), r -> true).data;
        if (channelIds.length > 0) {
            ListChangeRequest change = new ListChangeRequest(name, created.getType(), created.getTags(), new ArrayList<>());
            for (String id : channelIds) {
                // Only the item type and the channel id are set; the other fields stay null.
                change.getItems().add(new ListItem(ListItemType.CHANNEL, id, null, null, null, null));
            }
            // 204 No Content is the answer the change must get.
            assertEquals(204, Await.live(lists.renameList(created.getID(), change), r -> true).code);
        }
        // Returns the list as it was created, so the returned object does not include the channels
        // just added.
        return created;
    }

    private static List<Lists> serverLists() {
        // The wait ends once the refreshed value holds data.
        return Await.live(graph().channelListsRepository.refreshLists(), r -> r.data != null).data;
    }

    private static Lists serverList(String name) {
        // The first list with that name, or null if none remains; calling equals on name copes
        // with lists whose name is null.
        return serverLists().stream().filter(l -> name.equals(l.getName())).findFirst().orElse(null);
    }

    private static List<String> serverChannels(Lists list) {
        ListContents contents = Await.live(graph().channelListsRepository.fetchListContents(list.getID()), r -> true).data;
        // The channel ids of the list's items, in the order the server returns them.
        return contents.getItems().stream().map(ListItemAsset::getChannelID).collect(Collectors.toList());
    }

    /**
     * Registers Host before the activity exists, then creates the activity and adds the lists
     * fragment with commitNow under tag favorite_list. Only after that is the activity started,
     * resumed and made visible, so the fragment goes through each lifecycle step together with the
     * activity.
     */
    private FavoritesFragment showLists() {
        EventBus.getDefault().register(host);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        activity = controller.get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        FavoritesFragment fragment = FavoritesFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "favorite_list").commitNow();
        controller.start().resume().visible();
        return fragment;
    }

    private void open(Fragment fragment, String tag) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, tag).commitNow();
    }

    private Fragment found(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static List<String> names(FavoritesFragment fragment) {
        // The names as the adapter holds them, to compare with the names on the server.
        return fragment.favoritesAdapter.getItems().stream().map(Lists::getName).collect(Collectors.toList());
    }

    private static View row(RecyclerView list, int position) {
        // A view holder exists only once its row has been laid out, so this waits for it before
        // returning the row.
        Await.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int position(FavoritesFragment fragment, String name) {
        // -1 when the adapter has no list with that name.
        return names(fragment).indexOf(name);
    }

    @Test
    public void aNewNamedListGetsTheChosenChannelsOnTheServerAndFiltersTheLiveList() {
        logIn();
        createOnServer("Sport", "TV");
        FavoritesFragment lists = showLists();
        // A refresh is started so that the list created on the server after login reaches the
        // screen.
        graph().channelListsRepository.refreshLists();
        Await.until(() -> names(lists).contains("Sport"));
        // A logged-in user does not see the login layout.
        assertEquals(View.GONE, lists.binding.loginLayout.getVisibility());

        lists.binding.addButton.performClick();
        CreateFavoritesListFragment creator = (CreateFavoritesListFragment) found("favorite_list_creator");
        assertNotNull(creator);
        // Next with an empty title must show the error and open nothing.
        creator.binding.nextButton.performClick();
        assertEquals(View.VISIBLE, creator.binding.errorText.getVisibility());
        assertNull(found("favorite_list_select"));

        // The leading spaces are dropped as the text is set, as the next assertion requires.
        creator.binding.titleField.setText("  Nieuws");
        assertEquals("Nieuws", creator.binding.titleField.getText().toString());
        creator.binding.nextButton.performClick();
        assertEquals(View.GONE, creator.binding.errorText.getVisibility());
        FavoriteListFragment channels = (FavoriteListFragment) found("favorite_list_select");
        assertNotNull(channels);
        assertEquals("Nieuws", ((TextView) channels.getView().findViewById(R.id.title_list)).getText().toString());

        RecyclerView picker = channels.getView().findViewById(R.id.channels_recycler_view);
        Await.until(() -> picker.getAdapter().getItemCount() == 6);  // the TV channels only
        row(picker, 0).performClick();  // Nederland 1
        row(picker, 2).performClick();  // RTL 4
        // Going back from the channel screen is what saves the new list with the channels chosen.
        channels.getView().findViewById(R.id.back_button).performClick();

        // Both must hold: the channel screen has gone and the server has the list.
        Await.until(() -> found("favorite_list_select") == null && serverList("Nieuws") != null);
        Lists saved = serverList("Nieuws");
        // The list is saved with the TV tag even though the radio option was never touched.
        assertEquals(Arrays.asList("TV"), saved.getTags());
        // Picker positions 0 and 2 correspond to tv1 and tv3.
        assertEquals(Arrays.asList("tv1", "tv3"), serverChannels(saved));
        Await.until(() -> names(lists).contains("Nieuws"));

        // Selecting the saved list must narrow the repository's TV channels to exactly its two
        // channels.
        graph().channelListsRepository.setSelectedTvList(saved);
        List<Channel> live = Await.live(graph().channelListsRepository.getTvChannels(), l -> l.size() == 2);
        assertEquals(Arrays.asList("tv1", "tv3"), live.stream().map(Channel::getID).collect(Collectors.toList()));
    }

    @Test
    public void aRadioListIsMadeByTappingRadioAndNext() {
        logIn();
        FavoritesFragment lists = showLists();
        lists.binding.addButton.performClick();
        CreateFavoritesListFragment creator = (CreateFavoritesListFragment) found("favorite_list_creator");
        creator.binding.titleField.setText("Muziek");
        Launcher.tap(activity, creator.binding.radioButton);
        Launcher.tap(activity, creator.binding.nextButton);
        Await.until(() -> found("favorite_list_select") != null);
        // The radio option stays activated after the user moves on to the channel screen.
        assertTrue(creator.binding.radioButton.isActivated());
        RecyclerView picker = found("favorite_list_select").getView().findViewById(R.id.channels_recycler_view);
        Await.until(() -> picker.getAdapter().getItemCount() == 2);  // the radio channels only
    }

    @Test
    public void aListIsRenamedWithANonEmptyNameAndDeletedFromItsOptions() {
        logIn();
        // Created with the single channel tv6, to check that renaming keeps it.
        createOnServer("Films", "TV", "tv6");
        FavoritesFragment lists = showLists();
        Await.until(() -> names(lists).contains("Films"));

        // Tapping a row opens that list's channels; Host opens the screen under the select tag.
        row(lists.binding.favoritesListsRecyclerView, position(lists, "Films")).performClick();
        FavoriteListFragment channels = (FavoriteListFragment) found("favorite_list_select");
        assertNotNull(channels);
        // Waits for the loading view to go, so the list has loaded before its options are used.
        Await.until(() -> channels.getView().findViewById(R.id.blocking_loading_view).getVisibility() == View.GONE);

        channels.getView().findViewById(R.id.dots_button).performClick();
        // The options sheet is the latest dialog shown; after the next click, the rename dialog
        // becomes the latest.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_renaming).performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name field is found by walking the dialog's views to the first EditText.
        EditText name = findEditText(rename.getWindow().getDecorView());
        assertEquals("Films", name.getText().toString());
        // An empty name disables the positive button, and a non-empty one enables it again.
        name.setText("");
        assertFalse(rename.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        name.setText("Speelfilms");
        assertTrue(rename.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Await.until(() -> serverList("Speelfilms") != null);
        // Renaming keeps the channels: tv6 is still the only one.
        assertEquals(Arrays.asList("tv6"), serverChannels(serverList("Speelfilms")));
        assertEquals("Speelfilms", ((TextView) channels.getView().findViewById(R.id.title_list)).getText().toString());

        channels.getView().findViewById(R.id.dots_button).performClick();
        // Removing from the same options sheet deletes the list on the server and closes its
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_remove).performClick();
        Await.until(() -> found("favorite_list_select") == null && serverList("Speelfilms") == null);
        Await.until(() -> !names(lists).contains("Speelfilms"));
    }

    @Test
    public void aSwipedListIsDeletedUnlessUndone() throws Exception {
        logIn();
        createOnServer("Houden", "TV", "tv1");
        createOnServer("Weg", "RADIO", "radio1");
        FavoritesFragment lists = showLists();
        Await.until(() -> names(lists).contains("Houden") && names(lists).contains("Weg"));
        RecyclerView rows = lists.binding.favoritesListsRecyclerView;
        // ItemTouchHelper keeps its callback in the private field mCallback; it is read by
        // reflection so the test can call the swipe directly instead of dragging.
        Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        ItemTouchHelper.Callback swipe = (ItemTouchHelper.Callback) callbackField.get(lists.itemTouchHelper);

        // Called only to wait until the row is laid out, so that its view holder exists for the
        // swipe.
        row(rows, position(lists, "Houden"));
        swipe.onSwiped(rows.findViewHolderForAdapterPosition(position(lists, "Houden")), ItemTouchHelper.LEFT);
        // The row leaves the adapter as soon as it is swiped, before any deletion on the server.
        assertFalse(names(lists).contains("Houden"));
        assertTrue(lists.snackbar.isShownOrQueued());
        // isShownOrQueued is true as soon as the snackbar is requested; isShown waits until its
        // view is up and its action can be clicked.
        Await.until(() -> lists.snackbar.isShown());
        lists.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Await.until(() -> names(lists).contains("Houden"));

        row(rows, position(lists, "Weg"));
        swipe.onSwiped(rows.findViewHolderForAdapterPosition(position(lists, "Weg")), ItemTouchHelper.LEFT);
        assertFalse(names(lists).contains("Weg"));
        // Dismissing the snackbar without undoing lets the deletion reach the server.
        lists.snackbar.dismiss();
        Await.until(() -> serverList("Weg") == null);
        // The list that was restored with undo is still on the server.
        assertNotNull(serverList("Houden"));
    }

    @Test
    public void aGuestGetsTheLoginPrompt() {
        // No logIn call here, so the screen runs as a guest.
        FavoritesFragment lists = showLists();
        Await.until(() -> lists.binding.loginLayout.getVisibility() == View.VISIBLE);

        lists.binding.loginButton.performClick();
        assertNotNull(host.login);
        assertFalse(host.login.loginRequired);
        assertTrue(lists.favoritesAdapter.getItems().isEmpty());
    }

    /**
     * Searches the view tree depth first and returns the first EditText in child order, or null if
     * there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
