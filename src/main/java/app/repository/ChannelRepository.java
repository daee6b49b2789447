/*
 * Keeps the full channel list and the subscribed list in two MediatorLiveData holders, restores
 * both from JSON in SharedPreferences on construction, and replaces them with ChannelsApi
 * responses. TV, radio and subscribed-TV views are mapped from those holders by channel type,
 * dropping channels flagged invisible, and getTvChannels and getRadioChannels also reorder them by
 * the favorites list. fetchSubscribedChannels waits for the last fetchAllChannels future, then
 * copies subscription fields onto matching full-list channels, re-sorts them by number and caches
 * both lists. Each setter call rebuilds that list's ID lookup map, and setAllChannels also
 * rebuilds the ID sets.
 */
package app.repository;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.channel.ChannelType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import java9.util.concurrent.CompletableFuture;

import api.ChannelsApi;

import config.ApiConfig;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import org.apache.commons.lang3.StringUtils;

import app.api.Analytics2;

import tracking.Tracker;
import tracking.TrackerSink;

public class ChannelRepository implements Resettable {

  /**
   * Cleared and refilled by setAllChannels through indexChannels, so it only holds channels from
   * the last full list.
   */
  private final Map<String, Channel> channelsById = new ConcurrentHashMap<>();
  private final Map<String, Channel> subscribedChannelsById = new ConcurrentHashMap<>();
  private final LiveData<List<Channel>> tvChannels;
  private final LiveData<List<Channel>> subscribedTvChannels;
  private final LiveData<List<Channel>> radioChannels;
  private final Gson gson;
  private final FavoriteChannelsStore sessionSource;
  private final TrackerSink catchupPolicy;
  private final Analytics2 appConfig;
  private final ApiConfig sessionProvider;
  private final ChannelsApi channelApi;
  private final SharedPreferences preferences;

  private Set<String> allChannelIds = new HashSet<>();
  /**
   * IDs of the TV channels in the last full list. setAllChannels replaces this set with a new one
   * instead of changing it, so a set already returned by getTvChannelIds keeps its old contents.
   * GuideLiveData uses it to request guide data for every TV channel.
   */
  private Set<String> tvChannelIds = new HashSet<>();
  private boolean catchupAvailable;

  private final MediatorLiveData<List<Channel>> allChannelsData;
  private final MediatorLiveData<List<Channel>> subscribedChannelsData;
  /** The last all-channels load: the subscribed channels are merged into its list once it has come. */
  private CompletableFuture<?> allChannelsLoad = CompletableFuture.completedFuture(null);

  public ChannelRepository(ChannelsApi channelApi,
                           ApiConfig sessionProvider,
                           FavoriteChannelsStore sessionSource,
                           Gson gson,
                           SharedPreferences preferences,
                           Analytics2 appConfig,
                           Tracker catchupPolicy) {
    this.allChannelsData = new MediatorLiveData<>();
    this.subscribedChannelsData = new MediatorLiveData<>();

    this.tvChannels = Transformations.map(allChannelsData, this::tvChannelsOf);
    this.subscribedTvChannels = Transformations.map(subscribedChannelsData, this::subscribedTvChannelsOf);
    this.radioChannels = Transformations.map(allChannelsData, this::radioChannelsOf);

    this.channelApi = channelApi;
    this.sessionProvider = sessionProvider;
    this.sessionSource = sessionSource;
    this.gson = gson;
    this.preferences = preferences;
    this.appConfig = appConfig;
    this.catchupPolicy = catchupPolicy;

    // Restoring the cached lists lets observers get channels before any request. A missing or
    // empty entry leaves the holder without a value, so getAllChannels returns null until the
    // first successful load.
    String allChannelsData = this.preferences.getString("PREF_KEY_ALL_CHANNELS", null);
    Type listType = new TypeToken<List<Channel>>() {
    }.getType();
    if (!StringUtils.isEmpty(allChannelsData)) {
      setAllChannels(gson.fromJson(allChannelsData, listType));
    }

    String subscribedChannelsData = this.preferences.getString("PREF_KEY_SUBSCRIBED_CHANNELS", null);
    if (!StringUtils.isEmpty(subscribedChannelsData)) {
      setSubscribedChannels(gson.fromJson(subscribedChannelsData, listType));
    }
  }


  private List subscribedTvChannelsOf(List channels) {
    return visibleChannels(filterByType(channels, ChannelType.TV));
  }

  private List tvChannelsOf(List channels) {
    return visibleChannels(filterByType(channels, ChannelType.TV));
  }

  private List radioChannelsOf(List channels) {
    return visibleChannels(filterByType(channels, ChannelType.RADIO));
  }

  /**
   * The caller's LiveData receives every response, failed ones included, but the held list and its
   * cache entry only change on success.
   */
  private void onAllChannelsLoaded(MutableLiveData<ApiResponse<List<Channel>>> responseData, ApiResponse<List<Channel>> response,
                                   Throwable error) {
    responseData.setValue(response);
    if (response != null && response.isSuccessful()) {
      setAllChannels(response.data);
      preferences.edit().putString("PREF_KEY_ALL_CHANNELS", gson.toJson(response.data)).apply();
    }
  }

  private void onSubscribedChannelsLoaded(MutableLiveData<ApiResponse<List<Channel>>> responseData, ApiResponse<List<Channel>> response,
                                          Throwable error) {
    // Merging needs both a response body and a full list to copy into; otherwise the response is
    // only forwarded. Every full-list channel with a matching ID takes the subscribed copy's
    // visibility, number, extra information and permissions. For example, full "a" numbered 10
    // with subscribed "a" numbered 3 leaves "a" numbered 3.
    if (response != null && response.data != null && getAllChannels() != null) {
      for (Channel subChannel : response.data) {
        for (Channel channel : getAllChannels()) {
          if (channel.getID().equals(subChannel.getID())) {
            channel.setVisible(subChannel.getVisible());
            channel.setNumber(subChannel.getNumber());
            channel.setAdditionalInformation(subChannel.getAdditionalInformation());
            channel.setPermissions(subChannel.getPermissions());
          }
        }
      }

      // Sorts the held list in place by the merged numbers, so "a" above moves ahead of a channel
      // numbered 5.
      sortByNumber();

      responseData.setValue(response);
      if (response.isSuccessful()) {
        // Setting the same, now mutated, list again rebuilds the ID sets and index and makes the
        // mapped TV and radio views recompute.
        setAllChannels(getAllChannels());
        setSubscribedChannels(response.data);
        preferences.edit().putString("PREF_KEY_ALL_CHANNELS", gson.toJson(getAllChannels())).apply();
        preferences.edit().putString("PREF_KEY_SUBSCRIBED_CHANNELS", gson.toJson(response.data)).apply();
      }
    } else {
      responseData.setValue(response);
    }
  }

  public LiveData<List<Channel>> getRadioChannelsLive() {
    return radioChannels;
  }

  /**
   * The future is kept so that later subscribed fetches can wait for it. whenComplete's stage
   * completes only after onAllChannelsLoaded has run, so the merge sees the updated list.
   */
  public LiveData<ApiResponse<List<Channel>>> fetchAllChannels() {
    MutableLiveData<ApiResponse<List<Channel>>> liveData = new MutableLiveData<>();
    allChannelsLoad = channelApi.listChannels(sessionProvider.getBaseUrl())
        .whenComplete((channels, error) -> ChannelRepository.this.onAllChannelsLoaded(liveData, channels, error));
    return liveData;
  }

  public LiveData<ApiResponse<List<Channel>>> fetchSubscribedChannels() {
    MutableLiveData<ApiResponse<List<Channel>>> liveData = new MutableLiveData<>();
    // thenCombine waits for both the subscribed request and the last full load. exceptionally
    // turns a failed full load into null so the subscribed result still arrives, and the combiner
    // keeps only the subscribed response. A failed subscribed request reaches the handler as a
    // null response.
    channelApi.listSubscribedChannels(sessionProvider.getBaseUrl())
        .thenCombine(allChannelsLoad.exceptionally(error -> null), (channels, all) -> channels)
        .whenComplete((channels, error) -> ChannelRepository.this.onSubscribedChannelsLoaded(liveData, channels, error));
    return liveData;
  }

  /**
   * Returns a new list and leaves the input unchanged: null channels give an empty list, and a
   * null or empty order keeps the input order. Example: order ["b","a"] with a numbered 1, b
   * numbered 2 and c numbered 0 gives b, a, c. Listed IDs come first by their position, and the
   * rest follow by number.
   */
  public List<Channel> sortByOrder(List<String> order, List<Channel> channels) {
    List<Channel> copy = new ArrayList<>();
    if (channels != null) {
      copy.addAll(channels);
    }
    if (order != null && !order.isEmpty() && channels != null && !channels.isEmpty()) {
      Collections.sort(copy, (channelA, channelB) -> compareByOrder(order, channelA, channelB));
    }
    return copy;
  }

  private static int compareByOrder(List<String> order, Channel channelA, Channel channelB) {
    int indexA = order.indexOf(channelA.ID);
    int indexB = order.indexOf(channelB.ID);
    if (indexA >= 0 && indexB >= 0) {
      return Integer.compare(indexA, indexB);
    } else if (indexA >= 0) {
      return -1;
    } else if (indexB >= 0) {
      return 1;
    }
    return Integer.compare(channelA.number, channelB.number);
  }

  private List sortRadioByOrder(List order, List channels) {
    return sortByOrder(order, channels);
  }

  private LiveData<List<Channel>> radioChannelsFor(List channelOrder) {
    return Transformations.map(radioChannels,
        channelsInOrder -> sortRadioByOrder(channelOrder, channelsInOrder));
  }

  public LiveData<List<Channel>> getRadioChannels() {
    // switchMap replaces the previous mapping each time the favorites emit, so the result follows
    // changes to both the favorites and the channels. Each call builds a separate chain.
    return Transformations.switchMap(sessionSource.getFavorites(), this::radioChannelsFor);
  }

  public LiveData<List<Channel>> getTvChannels() {
    return Transformations.switchMap(sessionSource.getFavorites(), this::tvChannelsFor);
  }

  public LiveData<List<Channel>> getSubscribedTvChannels() {
    return subscribedTvChannels;
  }

  private List sortTvByOrder(List order, List channels) {
    return sortByOrder(order, channels);
  }

  private LiveData<List<Channel>> tvChannelsFor(List channelOrder) {
    return Transformations.map(tvChannels,
        channelsInOrder -> sortTvByOrder(channelOrder, channelsInOrder));
  }

  @Override
  public void reset() {
    // The empty subscribed list also turns the catchup flag off. The held full list stays until
    // the refetch succeeds.
    setSubscribedChannels(new ArrayList<>());
    preferences.edit().remove("PREF_KEY_SUBSCRIBED_CHANNELS").apply();
    preferences.edit().remove("PREF_KEY_ALL_CHANNELS").apply();
    fetchAllChannels();
  }

  /**
   * channels must not be null, because toIdSet and the loop below iterate it directly. Observers
   * run by setValue see the ID sets and index from before this call.
   */
  public void setAllChannels(List<Channel> channels) {
    this.allChannelsData.setValue(channels);
    this.allChannelIds = toIdSet(channels);
    List<Channel> tvChannelList = new ArrayList<>();
    for (Channel ch : channels) {
      if (ch.type == ChannelType.TV) {
        tvChannelList.add(ch);
      }
    }
    this.tvChannelIds = toIdSet(tvChannelList);
    indexChannels(channels, channelsById);
  }

  public void setSubscribedChannels(List<Channel> channels) {
    // A null list is treated as no channels. The flag is cleared first, so a null list, an empty
    // list or one without catchup permission leaves it false.
    subscribedChannelsData.setValue(channels);
    indexChannels(channels, subscribedChannelsById);

    catchupAvailable = false;
    if (channels != null) {
      for (Channel channel : channels) {
        if (channel.permissions != null && channel.permissions.catchup != null && channel.permissions.catchup.isAllowed) {
          catchupAvailable = true;
          break;
        }
      }
    }
  }

  public Set<String> toIdSet(List<Channel> channels) {
    Set<String> set = new HashSet<>(channels.size());
    for (Channel ch : channels) {
      set.add(ch.ID);
    }
    return set;
  }

  /**
   * Callers must make sure a full list is held, as onSubscribedChannelsLoaded checks.
   * Collections.sort is stable, so channels with equal numbers keep their previous order.
   */
  private void sortByNumber() {
    Collections.sort(getAllChannels(), (channelA, channelB) -> compareByNumber(channelA, channelB));
  }

  private static int compareByNumber(Channel channelA, Channel channelB) {
    if (channelA.getNumber() < channelB.getNumber()) {
      return -1;
    } else if (channelA.getNumber() > channelB.getNumber()) {
      return 1;
    }
    return 0;
  }

  public List<Channel> getAllChannels() {
    return allChannelsData.getValue();
  }

  public Set<String> getTvChannelIds() {
    return tvChannelIds;
  }

  /**
   * Clearing first drops entries from the previous list. When two channels share an ID, the later
   * one wins.
   */
  private void indexChannels(List<Channel> channels, Map<String, Channel> index) {
    index.clear();
    if (channels == null || channels.isEmpty()) {
      return;
    }
    for (Channel channel : channels) {
      index.put(channel.ID, channel);
    }
  }

  public Channel getChannelById(String chanelId) {
    // A null or empty ID returns null without a lookup, which also keeps null away from
    // ConcurrentHashMap.get, since it rejects null keys.
    if (StringUtils.isEmpty(chanelId)) {
      return null;
    }
    return channelsById.get(chanelId);
  }


  /**
   * A channel without a visibility flag counts as visible; only an explicit false or a null
   * channel is hidden.
   */
  private static boolean isVisible(Channel channel) {
    if (channel == null) {
      return false;
    } else if (channel.getVisible() == null) {
      return true;
    }
    return channel.getVisible();
  }

  private List<Channel> visibleChannels(List<Channel> channels) {
    return ImmutableList.copyOf(Iterables.filter(channels, channel -> isVisible(channel)));
  }

  /**
   * A null or empty input is returned as the same object. Otherwise a new list holds the matching
   * channels in input order.
   */
  public List<Channel> filterByType(List<Channel> channels, ChannelType type) {
    if (channels == null || channels.isEmpty()) {
      return channels;
    }
    List<Channel> filteredChannels = new ArrayList<>();
    for (Channel channel : channels) {
      if (type == channel.type) {
        filteredChannels.add(channel);
      }
    }
    return filteredChannels;
  }

  public Channel getSubscribedChannelById(String channelId) {
    if (StringUtils.isEmpty(channelId)) {
      return null;
    }
    return subscribedChannelsById.get(channelId);
  }

  /**
   * Answers from the last subscribed list set, so it is false after reset.
   */
  public boolean isSubscribed(String channelId) {
    return getSubscribedChannelById(channelId) != null;
  }

  public boolean hasCatchup() {
    return catchupAvailable;
  }
}
