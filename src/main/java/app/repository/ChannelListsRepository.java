/*
 * Keeps the user's chosen TV and radio channel lists and turns them into LiveData channel streams,
 * backed by a lists service and SharedPreferences. A list selection flows through switchMap: the
 * pseudo-list with ID "0" maps to the full TV or radio channels of ChannelRepository, and any
 * other list is fetched with getListContents, then filtered by type and visibility and ordered by
 * the full channel list. The account's lists are loaded into listsResponse when it gets observed,
 * with lastRefresh and refreshTask shared between onActive and onListsLoaded to space retries five
 * minutes apart. Create, rename and delete calls post their own responses and keep the stored
 * selections in step.
 */
package app.repository;

import static com.soldetor.ott.android.library.main.model.channel.ChannelType.RADIO;
import static com.soldetor.ott.android.library.main.model.channel.ChannelType.TV;
import static com.soldetor.ott.android.library.main.model.lists.TypeList.CHANNELS;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.common.collect.ImmutableList;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.channel.ChannelType;
import com.soldetor.ott.android.library.main.model.lists.ListChangeRequest;
import com.soldetor.ott.android.library.main.model.lists.ListContents;
import com.soldetor.ott.android.library.main.model.lists.ListDefinition;
import com.soldetor.ott.android.library.main.model.lists.ListItemAsset;
import com.soldetor.ott.android.library.main.model.lists.Lists;
import com.soldetor.ott.android.library.main.model.lists.TypeList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import nl.caiway.R;

import api.ListsApi;

import app.api.ApiResponseCopier;

import app.ui2.AccessChecker;

import config.ApiConfig;

import app.player.clock.Clock;

import logging.Logger;

import executors.ExecutorProvider;

import com.google.gson.Gson;

import org.threeten.bp.Instant;

public class ChannelListsRepository implements Resettable {

    private final Clock clock;
    private final ListsApi listsService;
    private final ExecutorProvider executors;
    private final ApiConfig accountProvider;
    /**
     * Pseudo-list with ID "0" standing for all channels; it is the fallback whenever a selection
     * is reset, deleted or missing from preferences.
     */
    private final Lists defaultList;
    private final SharedPreferences preferences;
    private final Gson serializer;
    /**
     * Shared holder of the last lists response; getTvListsResponse, getRadioListsResponse and
     * hasSuccessfulLists all derive from it, and posting null here clears them all.
     */
    private final MediatorLiveData<ApiResponse<List<Lists>>> listsResponse;
    private final ChannelRepository channelRepository;
    private final AccessChecker sessionState;
    private final MutableLiveData<Lists> selectedTvList = new MutableLiveData<>();
    private final LiveData<List<Channel>> favoriteTvChannels = new MediatorLiveData<>();
    private final MutableLiveData<Lists> selectedRadioList = new MutableLiveData<>();
    private final LiveData<List<Channel>> favoriteRadioChannels = new MediatorLiveData<>();
    private final MediatorLiveData<List<Channel>> tvChannelsMerged;
    private final MediatorLiveData<List<Channel>> radioChannelsMerged;
    /**
     * Time of the last refreshLists call, or null before the first; onActive uses it to decide
     * between loading at once and waiting out the five-minute gap.
     */
    private Instant lastRefresh;
    /**
     * Pending delayed retry, if any; it is cancelled before a new one is scheduled and whenever a
     * response arrives, so at most one retry stays queued.
     */
    ScheduledFuture<?> refreshTask;

    public ChannelListsRepository(Context context, ListsApi listsService,
                                  ChannelRepository channelRepository,
                                  ExecutorProvider executors,
                                  Clock clock,
                                  ApiConfig accountProvider,
                                  SharedPreferences preferences,
                                  Gson serializer, AccessChecker sessionState) {
        // Transformations.switchMap returns a MediatorLiveData, which the cast depends on so that
        // addSource can be called on it below.
        tvChannelsMerged = (MediatorLiveData<List<Channel>>) Transformations.switchMap(favoriteTvChannels, this::visibleTvChannels);
        radioChannelsMerged = (MediatorLiveData<List<Channel>>) Transformations.switchMap(favoriteRadioChannels, this::radioChannelsLive);
        // Loads the lists when observed without data, at most once per five minutes after the last load
        listsResponse = new MediatorLiveData<ApiResponse<List<Lists>>>() {
            @Override
            protected void onActive() {
                super.onActive();
                Logger.debug("onActive %b", getValue() != null);
                if (!sessionState.isRestricted()) {
                    // Only a missing response or a response without data starts a load; a stored
                    // successful response is reused as is.
                    if (getValue() == null || getValue().data == null) {
                        if (lastRefresh == null) {
                            refreshLists();
                        } else {
                            if (refreshTask != null) {
                                refreshTask.cancel(false);
                            }
                            // Waits out the rest of five minutes since the last load, never less
                            // than zero. Example: lastRefresh at 1,000,000 ms and now 1,120,000 ms
                            // gives 1,000,000 + 300,000 − 1,120,000 = 180,000 ms; at 1,400,000 ms
                            // the result is negative and clamps to 0.
                            long refreshDelay = Math.max(0, lastRefresh.toEpochMilli() + 5L * 60L * 1000L - clock.epochMillis());
                            // The scheduled executor only times the retry; retryLoad hands the
                            // actual request to the network executor.
                            refreshTask = executors.getScheduledExecutor().schedule(this::retryLoad, refreshDelay, TimeUnit.MILLISECONDS);
                        }
                    }
                }
            }

            private void retryLoad() {
                executors.getNetworkExecutor().execute(createRefreshRunnable());
            }
        };
        this.accountProvider = accountProvider;
        this.channelRepository = channelRepository;
        this.executors = executors;
        this.clock = clock;
        this.listsService = listsService;
        this.preferences = preferences;
        this.serializer = serializer;

        // The display name comes from the all_channels string resource, so it follows the device
        // language.
        defaultList = new Lists("0", context.getResources().getString(R.string.all_channels), TypeList.CHANNELS, null);
        this.sessionState = sessionState;

        // Restores the stored TV selection, defaulting to the serialized defaultList; postValue
        // delivers it later on the main thread, not before the constructor returns.
        selectedTvList.postValue(serializer.fromJson(preferences.getString(PREF_SELECTED_FAVORITE, serializer.toJson(defaultList)), Lists.class));
        // Each new TV selection swaps the channel source: full TV channels for ID "0", otherwise
        // the fetched contents of that list.
        LiveData<List<Channel>> selectedLiveList = Transformations.switchMap(getSelectedTvListLive(), list -> tvChannelsFor(channelRepository, list));
        // postValue forwards channel lists asynchronously, so observers of getTvChannels see them
        // on the main thread.
        tvChannelsMerged.addSource(selectedLiveList, tvChannelsMerged::postValue);
        selectedRadioList.postValue(serializer.fromJson(preferences.getString(PREF_SELECTED_FAVORITE_RADIO, serializer.toJson(defaultList)), Lists.class));
        LiveData<List<Channel>> selectedRadioLiveList = Transformations.switchMap(getSelectedRadioListLive(), list -> radioChannelsFor(channelRepository, list));
        radioChannelsMerged.addSource(selectedRadioLiveList, radioChannelsMerged::postValue);
    }

    // Keep only channels that are visible in the full channel list
    private List<Channel> filterFavorites(List<Channel> channels) {
        List<Channel> filteredList = new ArrayList<>();

        // Without a full channel list nothing can be checked for visibility, so an empty list is
        // returned.
        if (channelRepository.getAllChannels() != null) {
            // Collects the IDs of visible channels; contains on this list is a linear scan, done
            // once per candidate channel.
            List<String> visibleIDs = toChannelIds(visibleChannels(channelRepository.getAllChannels()));
            for (Channel c : channels) {
                if (c != null && visibleIDs.contains(c.ID)) {
                    filteredList.add(c);
                }
            }
        }
        return filteredList;
    }

    // Keep only channels of the given type
    private List<Channel> filterByType(List<Channel> channels, ChannelType type) {
        // Null or empty input is handed back unchanged rather than as a new list.
        if (channels == null || channels.isEmpty()) {
            return channels;
        }
        List<Channel> filteredList = new ArrayList<>();

        for (Channel c : channels) {
            if (c != null && type == c.type) {
                filteredList.add(c);
            }
        }
        return filteredList;
    }

    // Keep only lists tagged with the given channel type
    private List<Lists> filterListsByType(List<Lists> lists, ChannelType type) {
        if (lists == null || lists.isEmpty()) {
            return lists;
        }
        List<Lists> filteredList = new ArrayList<>();

        for (Lists l : lists) {
            // A list matches when its tags hold the enum's name, for example "TV" or "RADIO".
            if (l.getTags().contains(type.name())) {
                filteredList.add(l);
            }
        }
        return filteredList;
    }

    /**
     * Preference key holding the selected TV list as Gson JSON; the radio key below works the same
     * way.
     */
    private static final String PREF_SELECTED_FAVORITE = "FAVORITE_LIST_SELECTED";

    private static final String PREF_SELECTED_FAVORITE_RADIO = "FAVORITE_RADIO_LIST_SELECTED";

    public LiveData<List<Channel>> getTvChannels() {
        return tvChannelsMerged;
    }

    public LiveData<List<Channel>> getRadioChannels() {
        return radioChannelsMerged;
    }

    public LiveData<Lists> getSelectedTvListLive() {
        return selectedTvList;
    }

    public LiveData<Lists> getSelectedRadioListLive() {
        return selectedRadioList;
    }

    public LiveData<ApiResponse<List<Lists>>> getTvListsResponse() {
        // Each call builds a new mapped LiveData over the shared listsResponse, so every observer
        // gets only the lists tagged TV.
        return Transformations.map(getListsResponseLive(), this::filterTvResponse);
    }

    public LiveData<ApiResponse<List<Lists>>> getRadioListsResponse() {
        return Transformations.map(getListsResponseLive(), this::filterRadioResponse);
    }

    // Keep only visible channels
    private List<Channel> visibleChannels(List<Channel> channels) {
        // Result is an immutable snapshot, so later changes to the input list do not show through.
        return ImmutableList.copyOf(com.google.common.collect.Iterables.filter(channels, ChannelListsRepository::isVisible));
    }

    private static boolean isVisible(Channel channel) {
        if (channel == null) return false;
        // A channel with no visibility flag counts as visible; only an explicit false hides it.
        if (null == channel.getVisible()) return true;
        return channel.getVisible();
    }

    /**
     * Wraps the filtered and ordered TV channels in a one-off LiveData, as switchMap needs a
     * LiveData per input value.
     */
    private LiveData<List<Channel>> visibleTvChannels(List<Channel> channels) {
        MutableLiveData<List<Channel>> filteredTvChannels = new MutableLiveData<>();
        // Order matters: the type filter runs first, so visibility and sorting only see TV
        // channels.
        List<Channel> filterChannelList = sortByFavorites(visibleChannels(filterByType(channels, TV)));
        filteredTvChannels.postValue(filterChannelList);
        return filteredTvChannels;
    }

    private ApiResponse filterTvResponse(ApiResponse<List<Lists>> response) {
        if (response == null) {
            return null;
        }
        // Filtering writes data on the object ApiResponseCopier returns, leaving response.data as
        // received.
        ApiResponse copy = ApiResponseCopier.copy(response);
        if (response.data != null) {
            copy.data = filterListsByType(response.data, TV);
        }
        return copy;
    }

    private ApiResponse filterRadioResponse(ApiResponse<List<Lists>> response) {
        if (response == null) {
            return null;
        }
        ApiResponse copy = ApiResponseCopier.copy(response);
        if (response.data != null) {
            copy.data = filterListsByType(response.data, RADIO);
        }
        return copy;
    }

    private LiveData<List<Channel>> radioChannelsLive(List<Channel> channels) {
        MutableLiveData<List<Channel>> filteredRadioChannels = new MutableLiveData<>();
        // Unlike the TV path, radio channels are not passed through visibleChannels before
        // sorting.
        List<Channel> filterChannelList = sortByFavorites(filterByType(channels, RADIO));
        filteredRadioChannels.postValue(filterChannelList);
        return filteredRadioChannels;
    }

    private LiveData<List<Channel>> tvChannelsFor(ChannelRepository channelRepository, Lists list) {
        // ID "0" is the all-channels pseudo-list, served straight from ChannelRepository with no
        // request.
        if (list.getID().equals("0")) {
            return channelRepository.getTvChannels();
        }
        // For a real list, the switchMap stays tied to selectedTvList, so each later selection
        // posted there triggers a fresh fetchTvChannels.
        return Transformations.switchMap(selectedTvList, this::channelsForList);
    }

    private LiveData<List<Channel>> channelsForList(Lists list) {
        return fetchTvChannels(list.getID());
    }

    private LiveData<List<Channel>> radioChannelsFor(ChannelRepository channelRepository, Lists list) {
        if (list.getID().equals("0")) {
            return channelRepository.getRadioChannels();
        }
        return Transformations.switchMap(selectedRadioList, this::radioChannelsForList);
    }

    private LiveData<List<Channel>> radioChannelsForList(Lists list) {
        return fetchRadioChannels(list.getID());
    }

    public LiveData<ApiResponse<List<Lists>>> getListsResponseLive() {
        return listsResponse;
    }

    /**
     * Lets a caller view any list without changing the stored selection; the list is wrapped in
     * its own LiveData so the same ID "0" branching applies.
     */
    public LiveData<List<Channel>> getTvChannelsForList(Lists list) {
        MutableLiveData<Lists> listsIn = new MutableLiveData<>();
        listsIn.postValue(list);
        return Transformations.switchMap(listsIn, list1 -> tvChannelsForSelected(listsIn, list1));
    }

    private LiveData<List<Channel>> tvChannelsForSelected(MutableLiveData<Lists> listsIn, Lists list) {
        if (list.getID().equals("0")) {
            return channelRepository.getTvChannels();
        }
        return Transformations.switchMap(listsIn, this::channelsForSelected);
    }

    private LiveData<List<Channel>> channelsForSelected(Lists list) {
        return fetchTvChannels(list.getID());
    }

    public LiveData<List<Channel>> getRadioChannelsForList(Lists list) {
        MutableLiveData<Lists> listsIn = new MutableLiveData<>();
        listsIn.postValue(list);
        return Transformations.switchMap(listsIn, list1 -> radioChannelsForSelectedLive(listsIn, list1));
    }

    private LiveData<List<Channel>> radioChannelsForSelectedLive(MutableLiveData<Lists> listsIn, Lists list) {
        if (list.getID().equals("0")) {
            return channelRepository.getRadioChannels();
        }
        return Transformations.switchMap(listsIn, this::radioChannelsForSelected);
    }

    private LiveData<List<Channel>> radioChannelsForSelected(Lists list) {
        return fetchRadioChannels(list.getID());
    }

    public LiveData<ApiResponse<Void>> deleteList(String id) {
        MutableLiveData<ApiResponse<Void>> response = new MutableLiveData<>();
        // The response LiveData stays empty until the request completes, then receives the result
        // whatever it is.
        listsService.deleteList(accountProvider.getBaseUrl(), id).whenComplete(((r, t) -> completeDelete(response, id, r, t)));
        return response;
    }

    private void completeDelete(MutableLiveData<ApiResponse<Void>> response, String id, ApiResponse<Void> r, Throwable t) {
        response.postValue(r);
        // When the deleted list is the selected TV list, the selection falls back to defaultList;
        // the radio selection is checked only when the TV one does not match.
        if (selectedTvList.getValue() != null && id.equals(selectedTvList.getValue().getID())) {
            setSelectedTvList(defaultList);
        } else if (selectedRadioList.getValue() != null && id.equals(selectedRadioList.getValue().getID())) {
            setSelectedRadioList(defaultList);
        }
    }

    public LiveData<ApiResponse<ListChangeRequest>> renameList(String id, ListChangeRequest request) {
        MutableLiveData<ApiResponse<ListChangeRequest>> response = new MutableLiveData<>();
        listsService.updateList(accountProvider.getBaseUrl(), id, request).whenComplete(((r, t) -> postListChange(response, id, request, r, t)));
        // refreshLists is issued straight after the update request, without waiting for it to
        // complete.
        refreshLists();
        return response;
    }

    private void postListChange(MutableLiveData<ApiResponse<ListChangeRequest>> response, String id, ListChangeRequest request, ApiResponse<ListChangeRequest> r, Throwable t) {
        response.postValue(r);

        if (selectedTvList.getValue() != null && id.equals(selectedTvList.getValue().getID())) {
            // The stored selection is rebuilt with the new name, type CHANNELS and no tags, so the
            // persisted JSON shows the rename.
            setSelectedTvList(new Lists(id, request.getName(), CHANNELS, null));
        } else if (selectedRadioList.getValue() != null && id.equals(selectedRadioList.getValue().getID())) {
            setSelectedRadioList(new Lists(id, request.getName(), CHANNELS, null));
        }
    }

    public MutableLiveData<ApiResponse<List<Lists>>> refreshLists() {
        // Stamped before the request goes out, so onActive measures its five-minute gap from the
        // start of the last load.
        lastRefresh = clock.now();
        listsService.getLists(accountProvider.getBaseUrl()).whenComplete(this::onListsLoaded);
        return listsResponse;
    }

    private void onListsLoaded(ApiResponse<List<Lists>> r, Throwable t) {
        // The response is published before any retry handling, whether it succeeded or failed.
        listsResponse.postValue(r);
        if (refreshTask != null) {
            // A response has arrived, so a pending retry from onActive or an earlier failure is
            // dropped.
            refreshTask.cancel(false);
        }
        if (!r.isSuccessful()) {
            // On a failed load only the TV selection falls back to defaultList; the radio
            // selection is kept.
            setSelectedTvList(defaultList);
        }
        // A retry is scheduled only for a failed load while access is not restricted and something
        // still observes the lists.
        if (!r.isSuccessful() && !sessionState.isRestricted() && listsResponse.hasActiveObservers()) {
            // Fixed five-minute delay, 5 × 60 × 1000 = 300,000 ms.
            refreshTask = executors.getScheduledExecutor().schedule(this::retryLoad, 5L * 60L * 1000L, TimeUnit.MILLISECONDS);
        }
    }

    private void retryLoad() {
        executors.getNetworkExecutor().execute(createRefreshRunnable());
    }

    private Runnable createRefreshRunnable() {
        return this::onRefreshTriggered;
    }

    private void onRefreshTriggered() {
        Logger.debug("runnable triggered");
        refreshLists();
    }

    public LiveData<ApiResponse<Lists>> createList(String name, ArrayList<String> assets) {
        MutableLiveData<ApiResponse<Lists>> storedValue = new MutableLiveData<>();
        ListDefinition listDefinition = new ListDefinition(name, CHANNELS, assets);
        listsService.createList(accountProvider.getBaseUrl(), listDefinition).whenComplete((results, t) -> {
            postResponse(storedValue, results, t);
            // The lists are reloaded once creation completes, so the new list appears in
            // listsResponse.
            refreshLists();
        });
        return storedValue;
    }

    private static void postResponse(MutableLiveData<ApiResponse<Lists>> storedValue, ApiResponse<Lists> r, Throwable t) {
        storedValue.postValue(r);
    }

    public LiveData<ApiResponse<ListContents>> fetchListContents(String listID) {
        MutableLiveData<ApiResponse<ListContents>> storedValue = new MutableLiveData<>();
        // The boolean passed is false here, while the channel fetches below pass true.
        listsService.getListContents(accountProvider.getBaseUrl(), listID, false).whenComplete((v, t) -> postResult(storedValue, v, t));
        return storedValue;
    }

    private static void postResult(MutableLiveData<ApiResponse<ListContents>> storedValue, ApiResponse<ListContents> v, Throwable t) {
        storedValue.postValue(v);
    }

    public LiveData<List<Channel>> fetchTvChannels(String listID) {
        MutableLiveData<List<Channel>> storedValue = new MutableLiveData<>();
        listsService.getListContents(accountProvider.getBaseUrl(), listID, true).whenComplete((v, t) -> postTvChannels(storedValue, v, t));
        return storedValue;
    }

    /**
     * An unsuccessful response posts null, not an empty list, so observers can tell a failed fetch
     * from an empty list.
     */
    private void postTvChannels(MutableLiveData<List<Channel>> storedValue, ApiResponse<ListContents> v, Throwable t) {
        List<Channel> output = null;
        if (v.isSuccessful()) {
            List<Channel> rawOutput = new ArrayList<>();
            for (ListItemAsset item : v.data.getItems()) {
                // TV entries are resolved by ID through ChannelRepository, so items it does not
                // know become null and are later dropped by filterByType and filterFavorites.
                rawOutput.add(channelRepository.getChannelById(item.getChannelID()));
            }
            // Type filter, then visibility against the full channel list, then ordering by that
            // list.
            output = sortByFavorites(filterFavorites(filterByType(rawOutput, TV)));
        }
        storedValue.postValue(output);
    }

    public LiveData<List<Channel>> fetchRadioChannels(String listID) {
        MutableLiveData<List<Channel>> storedValue = new MutableLiveData<>();
        listsService.getListContents(accountProvider.getBaseUrl(), listID, true).whenComplete((v, t) -> postRadioChannels(storedValue, v, t));
        return storedValue;
    }

    private void postRadioChannels(MutableLiveData<List<Channel>> storedValue, ApiResponse<ListContents> v, Throwable t) {
        List<Channel> output = null;
        if (v.isSuccessful()) {
            List<Channel> rawOutput = new ArrayList<>();
            for (ListItemAsset item : v.data.getItems()) {
                // Radio entries use the channel object carried by each item instead of a
                // ChannelRepository lookup.
                rawOutput.add(item.getChannel());
            }
            output = sortByFavorites(filterByType(rawOutput, RADIO));
        }
        storedValue.postValue(output);
    }

    /**
     * Keeps the input order, which sortByFavorites relies on as the reference order; null input
     * gives an empty list.
     */
    public List<String> toChannelIds(List<Channel> channels) {
        List<String> output = new ArrayList<>();
        if (channels == null) {
            return output;

        }
        for (Channel channel : channels) {
            output.add(channel.ID);
        }
        return output;
    }

    private List<Channel> sortByFavorites(List<Channel> channels) {
        List<Channel> favorites;
        // The full channel list's order is the sort key; if ChannelRepository has no channels yet,
        // the IDs are empty and the input order is kept.
        List<String> allChannelsIds = toChannelIds(channelRepository.getAllChannels());
        favorites = sortChannels(allChannelsIds, channels);
        return favorites;
    }

    private List<Channel> sortChannels(List<String> allChannelsIds, List<Channel> channels) {
        List<Channel> sorted = new ArrayList<>();
        if (channels != null) {
            // Sorting works on a copy, so the caller's list is never reordered.
            sorted.addAll(channels);
        }
        if (allChannelsIds != null && !allChannelsIds.isEmpty() && channels != null && !channels.isEmpty()) {
            Collections.sort(sorted, (c1, c2) -> compareByFavoriteOrder(allChannelsIds, c1, c2));
        }
        return sorted;
    }

    /**
     * Orders channels found in the full list by their position there, puts them before unknown
     * ones, and orders unknown ones by channel number. Example: IDs [A, B, C] with input C, X
     * (number 3), A, Y (number 1) sorts to A, C, Y, X.
     */
    private static int compareByFavoriteOrder(List<String> allChannelsIds, Channel c1, Channel c2) {
        int idx1 = allChannelsIds.indexOf(c1.ID);
        int idx2 = allChannelsIds.indexOf(c2.ID);
        // Both known: keep the order of the full channel list.
        if (idx1 >= 0 && idx2 >= 0) {
            return Integer.compare(idx1, idx2);
        } else if (idx1 >= 0) {
            return -1;
        } else if (idx2 >= 0) {
            return 1;
        } else {
            return Integer.compare(c1.number, c2.number);
        }
    }

    public void resetTvList() {
        // Stores the default explicitly, unlike reset which removes the key; both lead readers
        // back to defaultList.
        preferences.edit().putString(PREF_SELECTED_FAVORITE, serializer.toJson(defaultList)).apply();
        selectedTvList.postValue(defaultList);
    }

    public void resetRadioList() {
        preferences.edit().putString(PREF_SELECTED_FAVORITE_RADIO, serializer.toJson(defaultList)).apply();
        selectedRadioList.postValue(defaultList);
    }

    public void setSelectedTvList(Lists list) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getSelectedTvList sees the new value straight away, while LiveData observers get it
        // after postValue is delivered.
        preferences.edit().putString(PREF_SELECTED_FAVORITE, serializer.toJson(list)).apply();
        selectedTvList.postValue(list);
    }

    public void setSelectedRadioList(Lists list) {
        preferences.edit().putString(PREF_SELECTED_FAVORITE_RADIO, serializer.toJson(list)).apply();
        selectedRadioList.postValue(list);
    }

    public Lists getSelectedTvList() {
        // Reads from preferences, not from selectedTvList, so it reflects the last stored
        // selection even before a posted value has been delivered.
        return serializer.fromJson(preferences.getString(PREF_SELECTED_FAVORITE, serializer.toJson(defaultList)), Lists.class);
    }

    public Lists getSelectedRadioList() {
        return serializer.fromJson(preferences.getString(PREF_SELECTED_FAVORITE_RADIO, serializer.toJson(defaultList)), Lists.class);
    }

    public LiveData<Boolean> hasSuccessfulLists() {
        return Transformations.map(getListsResponseLive(), ChannelListsRepository::isSuccessful);
    }

    private static Boolean isSuccessful(ApiResponse<List<Lists>> r) {
        // A missing response counts as unsuccessful, so observers see false before the first load
        // finishes.
        return r != null && r.isSuccessful();
    }

    @Override
    public void reset() {
        // Clearing the response makes the next onActive see no data and load again.
        listsResponse.postValue(null);
        // setValue updates synchronously and must run on the main thread, unlike the postValue
        // used by the other setters.
        selectedTvList.setValue(defaultList);
        selectedRadioList.setValue(defaultList);
        // Removing the keys makes later reads fall back to the serialized defaultList.
        preferences.edit().remove(PREF_SELECTED_FAVORITE).apply();
        preferences.edit().remove(PREF_SELECTED_FAVORITE_RADIO).apply();
    }
}
