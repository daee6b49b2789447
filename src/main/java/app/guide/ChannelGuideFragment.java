/*
 * Shows a horizontally paged program guide with one page per channel, kept in step with a channel
 * picker strip. onCreateView builds the binding, error snackbar, view model and list wiring.
 * onResume subscribes to the view model and repository LiveData, which push channels, per-channel
 * programs, recording and reminder ids, refresh ticks, API results and loading state into
 * guideAdapter and the toolbar. Scroll listeners and picker taps keep currentChannelIndex, the
 * picker selection and a briefly shown channel-name overlay in step with the guide. The static
 * selectedChannel and selectedDate are shared by every instance and let a rebuilt view return to
 * the last channel and date once channels arrive. onCreateView must run before onResume, because
 * the observers use binding, errorSnackbar and guideViewModel.
 */
package app.guide;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.player.clock.Clock;

import app.repository.ChannelRepository;
import app.repository.GuideRepository;
import app.repository.RecordingRepository2;

import com.google.android.material.snackbar.Snackbar;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import app.ui.binding.GuideBinding;

import app.fragment.BaseFragment;
import app.fragment.FragmentContainer;
import app.fragment.FragmentNavigator;

import app.channelpicker.ChannelPicker;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import epg.guide.ChannelRowState;
import epg.guide.ClickListener;
import epg.GuideAdapter;
import epg.guide.ScrollThresholdListener;

import logging.Logger;

import app.navigation.Navigator;

import app.reminder.ReminderManager;

import scroll.SnapOnScrollListener;

import app.ui2.ChannelRestrictions;
import app.ui2.ErrorResolver;
import ui.LogoLoader;
import app.ui2.MenuController;
import app.ui2.ProgramPolicy;
import app.ui2.ResourceProvider;
import app.ui2.TimeFormatter;

import app.image.ImageResolver;

import nl.soldetor.delta.model.ChannelEpg;
import nl.soldetor.delta.model.event.LogoutEvent;
import nl.soldetor.delta.model.event.OnDatePickedEvent;
import nl.soldetor.delta.model.event.OnUserLoggedEvent;

import org.greenrobot.eventbus.ThreadMode;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;

/**
 * The adapter calls back through the date, channel and program-click interfaces. FragmentContainer
 * lets child fragments be placed in overlayHolder.
 */
public class ChannelGuideFragment extends BaseFragment implements GuideAdapter.DateListener, GuideAdapter.ChannelListener, ClickListener<ChannelEpg>, FragmentContainer {

    /**
     * Static, so it outlives the fragment. onDestroyView and portrait onSaveInstanceState write
     * it, clearSelectedChannel resets it, and onChannelsLoaded reads it to pick a restore path.
     */
    private static Channel selectedChannel;
    /**
     * Read only by restoreSelectedChannelPosition, which reapplies it through onDateChanged.
     */
    private static ZonedDateTime selectedDate;

    GuideAdapter guideAdapter;
    public ChannelPicker channelAdapter;
    ChannelRestrictions userRepository;
    ChannelRepository epgCache;
    ProgramPolicy programRepository;
    ReminderManager playbackRepository;
    RecordingRepository2 favoritesRepository;
    MenuController loadingViewController;
    Clock timeZoneProvider;
    ResourceProvider resourceProvider;
    ErrorResolver errorMessageMapper;
    LogoLoader logoLoader;
    ViewModelProvider.Factory viewModelFactory;
    private int channelPickerWidth;
    /**
     * Read from resources in onCreateView and used as a divisor of the guide width, so the
     * resource must be non-zero.
     */
    private int guideColumnCount;
    /**
     * Indefinite snackbar created in onCreateView. The show and dismiss helpers assume it already
     * exists.
     */
    private Snackbar errorSnackbar;
    /**
     * Adapter position of the channel in view. The value 0 tells the first global-layout pass that
     * no position was chosen yet.
     */
    private int currentChannelIndex = 0;
    /**
     * True from the first non-idle scroll state until the next idle state. While true,
     * onRefreshRequested skips refresh ticks.
     */
    private boolean isUserScrolling = false;

    /**
     * A tap in the picker drives the guide: it scrolls to the same position, then records the
     * index and selection and shows the name overlay.
     */
    private final ClickListener<Channel> channelClickListener = new ClickListener<Channel>() {
        @Override
        public void onClick(int position, Channel item) {
            if (binding.guide.getLayoutManager() != null) {
                guideAdapter.scrollToChannel(position, (LinearLayoutManager) binding.guide.getLayoutManager());
                currentChannelIndex = position;
                selectedChannel = channelAdapter.getSelectedChannel();

                // Show channel name animation when channel is clicked
                ChannelRowState rowState = guideAdapter.getRow(guideAdapter.toChannelIndex(currentChannelIndex));
                if (rowState != null && rowState.channel != null) {
                    showChannelName(rowState.channel.name);
                }

            }
        }
    };

    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    Animation fadeInAnimation;
    boolean suppressChannelName;
    GuideBinding binding;
    private String todayLabel;
    private FragmentNavigator childFragmentHost;
    Navigator programNavigator;
    /**
     * A single Runnable instance, so removeCallbacks in showChannelName can cancel the hide that
     * is still pending.
     */
    final Runnable hideNameRunnable = this::hideChannelName;
    ImageResolver timeFormatter;
    ChannelGuideViewModel guideViewModel;

    /**
     * Drives the picker from the guide. Snap changes sync it during a scroll, and the idle state
     * syncs it again and shows the channel name once the motion has ended.
     */
    private final SnapOnScrollListener scrollListener = new SnapOnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only process when scrolling stops (SCROLL_STATE_IDLE = 0)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isUserScrolling = false;
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // findFirstVisibleItemPosition is used because each page fills the view after
                // snapping. NO_POSITION covers an empty list or a missing layout manager.
                int visiblePosition = llm != null ? llm.findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
                if (visiblePosition != RecyclerView.NO_POSITION) {
                    channelAdapter.scrollToPosition(visiblePosition);
                    currentChannelIndex = visiblePosition;
                    channelAdapter.setSelectedPosition(visiblePosition, false);
                    
                    // Show channel name animation when the channel changes
                    if (binding.guide.getLayoutManager() != null) {
                        ChannelRowState rowState = guideAdapter.getRow(guideAdapter.toChannelIndex(currentChannelIndex));
                        if (rowState != null && rowState.channel != null) {
                            showChannelName(rowState.channel.name);
                        }
                    }

                }
            } else {
                // User is scrolling (drag or fling)
                isUserScrolling = true;
            }
        }

        @Override
        protected void onSnapPositionChanged(Behavior behavior, int position) {
            Logger.debug("Scrolled to %d", position);
            binding.guide.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);

            channelAdapter.scrollToPosition(position);
            currentChannelIndex = position;
            channelAdapter.setSelectedPosition(position, false);
        }
    };

    /**
     * Loads programs only when the scrolling state turns false, so intermediate positions during a
     * fling trigger no loads.
     */
    private final ScrollThresholdListener centerScrollListener = new ScrollThresholdListener(20) {
            @Override
            public void onScrollingChanged(boolean isScrolling) {
                // The null checks cover scroll callbacks that arrive before onCreateView has set
                // up the binding or adapter.
                if (!isScrolling && guideAdapter != null && binding != null && binding.guide.getLayoutManager() != null) {
                    guideAdapter.loadCenterPrograms((LinearLayoutManager) binding.guide.getLayoutManager());
                }
            }
        };


    public ChannelGuideFragment() {

    }

    /**
     * Null and "" are returned unchanged. Otherwise only the first char is upper-cased, e.g.
     * "mon." becomes "Mon.".
     */
    public static String capitalize(String s) {
        return (s == null || s.isEmpty()) ? s : s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    /**
     * With no selection stored, the next onChannelsLoaded takes the restoreScrollPosition path.
     */
    public static void clearSelectedChannel() {
        selectedChannel = null;
    }

    private void dismissErrorSnackbar() {
        if (errorSnackbar.isShown()) {
            errorSnackbar.dismiss();
        }
    }

    /**
     * A resource id of 0 from the mapper means there is no message, and the snackbar is left as it
     * is. The text is set before the isShown check, so a visible snackbar updates its message
     * without being shown again.
     */
    private void showApiError(ApiResponse<Map<String, List<GuideProgram>>> errorResponse) {
        int errorMessageRes = errorMessageMapper.getErrorMessageRes(errorResponse);

        if (errorMessageRes != 0) {
            errorSnackbar.setText(errorMessageRes);
            if (!errorSnackbar.isShown()) {
                errorSnackbar.show();
            }
        }
    }

    /**
     * getContext() is null once the fragment is detached, so the delayed hide then does nothing.
     */
    private void hideChannelName() {
        if (getContext() != null && binding.channelNameLayout != null) {
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), nl.caiway.R.anim.fade_out_channel_name);
            binding.channelNameLayout.setVisibility(View.GONE);
            binding.channelNameLayout.startAnimation(fadeOutAnimation);
        }
    }

    /**
     * Opens the picker at the adapter's current date. The chosen date comes back as an
     * OnDatePickedEvent handled by datePicked.
     */
    private void onDateButtonClicked(View v) {
        setSelectedDate(guideAdapter.getDate());
    }

    private void onRetryClicked(View v) {
        if (binding.guide.getLayoutManager() != null) {
            guideAdapter.reloadPrograms((LinearLayoutManager) binding.guide.getLayoutManager(), true);
        }
    }

    /**
     * The ids come from favoritesRepository.observeRecordingIds and go to the adapter as recording
     * ids.
     */
    private void updateFavorites(Set<String> favorites) {
        guideAdapter.setRecordingIds(favorites);
    }

    private void updateBookmarks(Set<String> bookmarks) {
        guideAdapter.setReminderIds(bookmarks);
    }

    /**
     * Pushes each cached channel's program list into the adapter, passing null when an entry has
     * been removed between keySet and get. An exception is logged and ends the loop, so later
     * channels are skipped until the next update.
     */
    private void updateChannelInfos(ConcurrentHashMap<String, GuideRepository.GuideCacheEntry> channelInfos) {
        if (channelInfos != null) {
            try {
                for (String channelId : channelInfos.keySet()) {
                    if (channelId != null) {
                        GuideRepository.GuideCacheEntry cacheEntry = channelInfos.get(channelId);
                        guideAdapter.setChannelPrograms(channelId, cacheEntry != null ? cacheEntry.programs : null);
                    }
                }
            } catch (Exception e) {
                Logger.error(e, "Exception: %s", e.toString());
            }
        }
    }

    /**
     * A tick while the guide is empty, loading or being scrolled is dropped, not queued. The next
     * tick tries again.
     */
    private void onRefreshRequested(Instant refreshEvent) {
        if (guideAdapter != null) {
            // Only refresh guide data if we have data and the user is not actively scrolling
            if (guideAdapter.getItemCount() > 0 && !guideAdapter.isLoading() && !isUserScrolling) {
                guideAdapter.refreshProgramData();
            }
        }
    }

    /**
     * A successful result hides any error snackbar. A failed one shows the mapped message. A null
     * value changes nothing.
     */
    private void onApiResponse(ApiResponse<Map<String, List<GuideProgram>>> apiResponse) {
        if (apiResponse != null) {
            if (apiResponse.isSuccessful()) {
                dismissErrorSnackbar();
            } else {
                showApiError(apiResponse);
            }
        }
    }

    /**
     * Unboxes the Boolean, so the LiveData must not emit null. True shows the default menu and
     * false hides the favorites item.
     */
    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading) {
            loadingViewController.showDefaultMenu(binding.toolbar);
        } else {
            loadingViewController.hideFavoritesItem(binding.toolbar);
        }
    }

    /**
     * The picker and the guide both move to indexOf(selectedChannel). The saved date is reapplied
     * only when the guide has a layout manager.
     */
    private void restoreSelectedChannelPosition() {
        if (guideAdapter.getChannelCount() > 0) {
            channelAdapter.scrollToPosition(channelAdapter.indexOf(selectedChannel));
            channelAdapter.setSelectedPosition(channelAdapter.indexOf(selectedChannel), false);
            if (binding.guide.getLayoutManager() != null) {
                guideAdapter.scrollToChannel(channelAdapter.indexOf(selectedChannel), (LinearLayoutManager) binding.guide.getLayoutManager());
                onDateChanged(selectedDate);
            }
        }
    }

    /**
     * Takes the channel at the guide's center as the current index, then resets the picker and
     * selects that same index so both lists agree.
     */
    private void restoreScrollPosition() {
        if (guideAdapter.getChannelCount() > 0) {
            currentChannelIndex = binding.guide.getLayoutManager() != null ? guideAdapter.getCenterPosition(binding.guide.getLayoutManager()) : 0;
            channelAdapter.reset();
            channelAdapter.setSelectedPosition(currentChannelIndex, false);
            guideAdapter.scrollToChannel(currentChannelIndex, (LinearLayoutManager) binding.guide.getLayoutManager());
        }
    }

    /**
     * Integer division. For example, a width of 1080 with 3 columns gives 360 px, and any
     * remainder is dropped.
     */
    private void applyColumnWidth() {
        guideAdapter.setColumnWidth(binding.guide.getWidth() / guideColumnCount);
    }

    public static ChannelGuideFragment newInstance() {
        return new ChannelGuideFragment();
    }

    /**
     * Can be called more than once. The layout manager and adapter are set only when absent, and
     * each scroll listener is removed before it is added so it never runs twice.
     */
    private void setupGuideList() {
        guideAdapter.setDateListener(this);
        guideAdapter.setChannelListener(this);
        guideAdapter.setProgramClickListener(this);
        if (binding.guide.getLayoutManager() == null) {
            binding.guide.setLayoutManager(new LinearLayoutManager(binding.guide.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        if (binding.guide.getAdapter() == null) {
            binding.guide.setAdapter(guideAdapter);
        }

        // Scroll listener for center-based refresh
        binding.guide.removeOnScrollListener(centerScrollListener);
        binding.guide.addOnScrollListener(centerScrollListener);

        binding.guide.removeOnScrollListener(scrollListener);
        binding.guide.addOnScrollListener(scrollListener);
        // Attach a snap helper unless a fling listener is already set
        if (binding.guide.getOnFlingListener() == null) {

            new PagerSnapHelper().attachToRecyclerView(binding.guide);

        }

        // Before the first layout the width is 0, so the calculation is posted to run after
        // layout.
        if (binding.guide.getWidth() > 0) {
            Logger.debug("Guide layout width Already known!");
            guideAdapter.setColumnWidth(binding.guide.getWidth() / guideColumnCount);
        } else {
            binding.guide.post(this::applyColumnWidth);
        }

        // Select the starting position of the guide
        binding.guide.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.guide.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                binding.guide.getLayoutManager().scrollToPosition(currentChannelIndex > 0 ? currentChannelIndex : 1073741823);
            }
        });
    }

    /**
     * Only the top margin changes, set to the cutout's safe inset, and the other margins are kept.
     * Without insets or a cutout the toolbar is left alone.
     */
    private void applyDisplayCutoutMargin() {
        // Move the toolbar below the display cutout (Android 9+: SDK_INT >= 28).
        if (Build.VERSION.SDK_INT >= 28 && getActivity() != null && getActivity().getWindow() != null) {
            WindowInsets rootWindowInsets = getActivity().getWindow().getDecorView().getRootWindowInsets();
            if (rootWindowInsets != null) {
                DisplayCutout dc = rootWindowInsets.getDisplayCutout();
                if (dc != null) {
                    int cutoutMargin = dc.getSafeInsetTop();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.toolbar.getLayoutParams();
                    layoutParams.setMargins(
                            layoutParams.leftMargin,
                            cutoutMargin,
                            layoutParams.rightMargin,
                            layoutParams.bottomMargin
                    );
                    binding.toolbar.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Each call cancels the pending hide and any running animation before fading in again. During
     * rapid channel changes the name stays visible until 2000 ms after the last change.
     */
    private void showChannelName(String channelName) {
        // Skip when channel name display is suppressed
        if (!suppressChannelName) {
            handler.removeCallbacks(hideNameRunnable); // Reset timer if update happens rapidly

            // Cancel any ongoing animation safely
            if (binding.channelNameLayout != null && binding.channelNameLayout.getAnimation() != null) {
                binding.channelNameLayout.getAnimation().cancel();
            }

            // Fade in animation
            fadeInAnimation = AnimationUtils.loadAnimation(getContext(), nl.caiway.R.anim.fade_in_channel_name);
            if (binding.channelNameLayout != null) {
                binding.channelNameLayout.setVisibility(View.VISIBLE);
                binding.channelNameLayout.startAnimation(fadeInAnimation);
            }

            // Set text safely
            if (binding.channelNameText != null) {
                binding.channelNameText.setText(channelName);
            }

            // Auto-hide after 2 seconds using handler
            handler.postDelayed(hideNameRunnable, 2000);
        }
    }

    /**
     * Only opens the picker. The date changes later, when datePicked receives the event.
     */
    private void setSelectedDate(ZonedDateTime dateTime) {
        programNavigator.openDatePicker(dateTime);
    }

    @Override
    public void showDate(ZonedDateTime dateTime) {
        if (dateTime != null) {
            String titleUpperFirst = dateTime.getDayOfMonth() == ZonedDateTime.ofInstant(timeZoneProvider.now(), ZoneId.systemDefault()).getDayOfMonth() ? todayLabel : capitalize(String.format("%s.", TimeFormatter.formatDay(dateTime)));
            binding.datePickerText.setText(titleUpperFirst);
        }
    }

    public void onDateChanged(ZonedDateTime dateTime) {
        guideAdapter.setDate(dateTime);
        showDate(dateTime);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the binding comes first, the resource values are read before
        // setupGuideList divides by the column count, and the snackbar exists before onResume's
        // observers can report errors.
        binding = GuideBinding.inflate(inflater, container, false);
        binding.datePickerText.setOnClickListener(this::onDateButtonClicked);
        todayLabel = resourceProvider.getString(nl.caiway.R.string.date_picker_today);
        channelPickerWidth = resourceProvider.getDimensionPixelSize(nl.caiway.R.dimen.channel_picker_width);
        guideColumnCount = resourceProvider.getInteger(nl.caiway.R.integer.guide_column_count);
        childFragmentHost = new FragmentNavigator(getChildFragmentManager(), binding.overlayHolder);

        errorSnackbar = Snackbar.make(binding.snackbarHolder, nl.caiway.R.string.error_generic, Snackbar.LENGTH_INDEFINITE);
        errorSnackbar.setAction(nl.caiway.R.string.retry, this::onRetryClicked);

        // A new view model is created from the factory each time the view is created, not taken
        // from a ViewModelProvider store.
        guideViewModel = viewModelFactory.create(ChannelGuideViewModel.class);

        // Set the date label before the first frame
        showDate(guideAdapter.getDate());

        setupGuideList();
        applyDisplayCutoutMargin();
        // Hands the picker the tap listener plus the column count and width read above.
        channelAdapter.setUp(binding.channelPicker, channelClickListener, guideColumnCount, channelPickerWidth, true, logoLoader.from(getActivity()), getActivity());
        loadingViewController.showDefaultMenu(binding.toolbar);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Saves the picker selection and adapter date statically, so the next view restores them
        // in onChannelsLoaded.
        super.onDestroyView();

        selectedChannel = channelAdapter.getSelectedChannel();
        selectedDate = guideAdapter.getDate();
    }

    @Override
    public void onClick(int position, ChannelEpg epg) {
        programNavigator.openProgramDetails(epg);
    }

    /**
     * Reference comparison, so re-emitting the same list instance does nothing. A stored selection
     * that is not at index 0 is restored exactly. Otherwise the centered position is used. Both
     * are posted so they run after the current update.
     */
    public void onChannelsLoaded(List<Channel> channels) {
        if (guideAdapter.getChannels() != channels) {
            guideAdapter.setChannels(channels);
            if (selectedChannel != null) {
                channelAdapter.setChannels(channels, selectedChannel);
            } else {
                channelAdapter.setChannels(channels);
            }
            if (selectedChannel != null && channelAdapter.indexOf(selectedChannel) != 0) {
                binding.overlayHolder.post(this::restoreSelectedChannelPosition);
            } else {
                binding.overlayHolder.post(this::restoreScrollPosition);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void datePicked(OnDatePickedEvent event) {
        guideAdapter.setDate(event.dateTime);
    }


    @Override
    public boolean onChannelClicked(Channel channel) {
        if (!centerScrollListener.isScrolling()) {
            guideViewModel.hideChannel(channel);
            return true;
        }
        return false;
    }

    @Override
    public void attachTo(Fragment parentFragment) {
        childFragmentHost.attachTo(parentFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        guideViewModel.getChannels().removeObservers(getSelf());
        guideViewModel.getChannels().observe(getSelf(), this::onChannelsLoaded);
        favoritesRepository.observeRecordingIds().removeObservers(getSelf());
        favoritesRepository.observeRecordingIds().observe(getSelf(), this::updateFavorites);
        playbackRepository.getProgramIds().observe(getSelf(), this::updateBookmarks);
        guideViewModel.getChannelInfos().removeObservers(getSelf());
        guideViewModel.getChannelInfos().observe(getSelf(), this::updateChannelInfos);
        guideViewModel.getEvents().removeObservers(getSelf());
        guideViewModel.getEvents().observe(getSelf(), this::onRefreshRequested);
        guideViewModel.getGuideData().removeObservers(getSelf());
        guideViewModel.getGuideData().observe(getSelf(), this::onApiResponse);
        guideViewModel.getLoading().observe(getSelf(), this::onLoadingChanged);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            selectedChannel = channelAdapter.getSelectedChannel();
            selectedDate = guideAdapter.getDate();
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserLogged(OnUserLoggedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (binding != null) {
            loadingViewController.showDefaultMenu(binding.toolbar);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserLogout(LogoutEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (binding != null) {
            loadingViewController.showDefaultMenu(binding.toolbar);
        }
    }
}
