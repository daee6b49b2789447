/*
 * Shows a user's recordings as a list, either already recorded or scheduled, with the choice made
 * by a subclass through getListType. onCreateView inflates the binding, reads strings and
 * dimensions, creates the view model from the injected factory, wires the list and subscribes to
 * the view model's LiveData, so the injected fields must be set before it runs. List responses
 * pass through recordingsObserver into showRecordings or an error state. Swipe-to-delete and
 * multi-select share one swipe flag on selectionDecoration: it is switched off while a delete or
 * selection is pending and back on when that ends. EventBus carries selection, delete, scroll and
 * message events out, and sticky events received here are removed once handled.
 */
package app.recordings2;

import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.screen.ScreenNamed;
import app.screen.ScreenNames;
import analytics.ScreenTracker;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.recordings.Recording;
import com.soldetor.ott.android.library.main.model.recordings.RecordingType;

import app.ui.binding.ScheduledLayoutBinding;

import app.fragment.BaseFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import epg.guide.ClickListener;

import auth.LoginDataSource;

import app.navigation.Navigator;

import nl.caiway.R;
import nl.soldetor.delta.model.RecordingStorage;
import nl.soldetor.delta.model.event.OnCancelDeleteEvent;
import nl.soldetor.delta.model.event.OnDeletedSelectedItemsEvent;
import nl.soldetor.delta.model.event.OnSelectedRecordingEvent;
import nl.soldetor.delta.model.event.OnSelectedRecordingToDeleteEvent;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.model.event.OnTopRecyclerViewEvent;
import nl.soldetor.delta.model.event.OnUpdateStorageEvent;
import nl.soldetor.delta.model.event.OnUserLoggedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.repository.ChannelRepository;
import app.repository.RecordingViewModel;

import app.ui2.AccessChecker;
import app.ui2.BackgroundStyle;
import app.ui2.ChannelRestrictions;
import app.ui2.ErrorResolver;
import app.ui2.ResourceProvider;

import app.widget.SpacingItemDecoration;
import adapter.SelectionListener;
import wb.DeleteModeTab;

public abstract class RecordingsFragment extends BaseFragment implements ClickListener<Recording>, SelectionListener<Recording>, ScreenNamed, DeleteModeTab {

    /**
     * Key handed to requestCanceller.takePending each time a successful list response arrives.
     */
    private final String callTag = "BASE_RECORDING_RECORDINGS_CALL";

    /**
     * Never created here: setupRecyclerView reads it through getAdapter, so it must already be
     * assigned when onCreateView runs.
     */
    RecordingsAdapter adapter;

    ScheduledLayoutBinding binding;
    ErrorResolver requestCanceller;

    Navigator navigator;

    LoginDataSource tracker;

    ChannelRepository channelRepository;

    ViewModelProvider.Factory viewModelFactory;

    AccessChecker loginStatus;

    /**
     * When true, setupRecyclerView uses the catch-up spacing dimensions and builds the swipe
     * callback with swipe disabled.
     */
    boolean catchUp;

    RecordingStorageMessenger storageInfo;

    ChannelRestrictions sessionManager;

    ResourceProvider resources;

    public RecordingsViewModel2 viewModel;

    /**
     * One observer shared by whichever list getListType selects. A null response is ignored and
     * leaves the screen as it was; a failed response with code 503 shows the circuit-breaker text,
     * and any other failure shows the generic error text.
     */
    private final Observer<ApiResponse<List<Recording>>> recordingsObserver = new Observer<ApiResponse<List<Recording>>>() {
        @Override
        public void onChanged(ApiResponse<List<Recording>> response) {
            if (response != null && response.isSuccessful()) {
                requestCanceller.takePending(callTag);
                showRecordings(response.data);
            } else if (response != null) {
                if (response.code == 503) {
                    showCircuitBreakerState();
                } else {
                    showErrorState();
                }
            }
        }
    };

    String removeErrorText;
    /**
     * Drives which list is observed, the empty and login texts, the flag in the top-scroll event,
     * and the last argument passed to openRecording.
     */
    public abstract ListType getListType();
    /**
     * Base offsets read in onCreateView; applyDisplayCutoutPadding adds the cutout's safe top
     * inset to them.
     */
    int storageMarginTop;
    int recordingsPaddingTop;

    public enum ListType {
        SCHEDULED,
        RECORDED
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before any step below touches views, and the dimensions must be
        // read before applyDisplayCutoutPadding uses them.
        binding = ScheduledLayoutBinding.inflate(inflater, container, false);

        removeErrorText = resources.getString(R.string.program_details_error_remove_recording);
        storageMarginTop = resources.getDimensionPixelSize(R.dimen.storage_info_margin_top);
        recordingsPaddingTop = resources.getDimensionPixelSize(R.dimen.recordings_padding_top);

        binding.loginButton.setOnClickListener(this::onRecordAddClick);
        binding.infoStorageLayout.setOnClickListener(this::onRecordRemoveClick);

        // observeViewModel, called at the end of this method, needs the view model to be set.
        viewModel = viewModelFactory.create(RecordingsViewModel2.class);

        ScreenTracker.attach(getSelf());
        applyDisplayCutoutPadding();
        setupRecyclerView();
        updateEmptyText();
        observeViewModel();

        return binding.getRoot();
    }

    private void onRecordAddClick(View view) {
        navigator.openLogin(true);
    }

    private void onRecordRemoveClick(View view) {
        navigator.openRecordingStorage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to UNKNOWN makes the next scroll callback post a top event no matter where the
        // list is, so listeners resync after the screen returns.
        scrollState = BackgroundStyle.UNKNOWN;
    }

    private void onLoginStateChanged(Boolean isLoggedIn) {
        // A null status counts as logged in.
        boolean loggedIn = isLoggedIn != null ? isLoggedIn : true;

        updateLoginPrompt(loggedIn);
    }

    /**
     * Partial batch results are ignored. Once the batch is complete, swipe is re-enabled, the
     * batch's recordings are removed straight from the adapter's list, the view model refreshes,
     * and success is reported only if every delete succeeded.
     */
    private void onDeleteResultChanged(RecordingViewModel.BatchResult result) {
        if (result != null && result.isComplete()) {
            if (selectionDecoration != null) {
                selectionDecoration.setSwipeEnabled(true);
            }
            boolean success = result.isAllSuccessful();

            binding.loader.hide();
            adapter.getItems().removeAll(result.recordings);
            viewModel.refresh();

            showDeleteResult(success);
        }
    }

    private void onListUpdated(ApiResponse candidate) {
        // Play positions are handed to the adapter through a raw cast, and every row is rebound so
        // they are drawn.
        adapter.playPositions = (List) candidate.data;
        adapter.notifyDataSetChanged();
    }

    private BackgroundStyle scrollState = BackgroundStyle.UNKNOWN;

    private void onScrollChanged(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only notify when the list leaves the top or returns to it.
        if (scrollState == BackgroundStyle.UNKNOWN ||
                (scrollState == BackgroundStyle.OVERLAY && getScrollOffset() == 0) ||
                (scrollState == BackgroundStyle.TRANSPARENT && getScrollOffset() > 0)) {

            // Example: from UNKNOWN at offset 40 the state becomes OVERLAY and one event is
            // posted; later scrolls at offsets above zero are skipped until the offset is 0 again,
            // which switches to TRANSPARENT and posts once more.
            if (getScrollOffset() > 0) {
                scrollState = BackgroundStyle.OVERLAY;
            } else if (getScrollOffset() == 0) {
                scrollState = BackgroundStyle.TRANSPARENT;
            }
            postTopRecyclerViewEvent();
        }
    }

    /**
     * Swipe stays off until a delete result, a cancel event or a storage update turns it back on.
     * Rebinding every row redraws the swiped row, and the item goes to other screens through a
     * plain, non-sticky post.
     */
    private void onDeleteRecordClick(RecordingsAdapter adapter, RecyclerView.ViewHolder viewHolder) {
        if (selectionDecoration != null) {
            selectionDecoration.setSwipeEnabled(false);
        }

        Recording item = adapter.getItem(viewHolder.getAdapterPosition());
        adapter.notifyDataSetChanged();

        EventBus.getDefault().post(new OnSelectedRecordingToDeleteEvent(item));
    }

    /**
     * Only one of the two recording lists is observed, chosen by list type. onUserLoggedIn calls
     * this again after it has removed the earlier observers.
     */
    private void observeViewModel() {
        viewModel.getLoginStatus().observe(getSelf(), this::onLoginStateChanged);

        LiveData<ApiResponse<List<Recording>>> recordingsSource;
        switch (getListType()) {
            case RECORDED:
                recordingsSource = viewModel.getRecordedRecordings();
                recordingsSource.observe(getSelf(), recordingsObserver);
                break;

            case SCHEDULED:
                recordingsSource = viewModel.getScheduledRecordings();
                recordingsSource.observe(getSelf(), recordingsObserver);
                break;
        }

        viewModel.getDeleteResults().observe(getSelf(), this::onDeleteResultChanged);
        viewModel.getPlayPositions().observe(getSelf(), this::onListUpdated);
    }

    /**
     * Only runs on API 28 or later, and only when the decor view already has insets and a cutout.
     * Example: a padding of 16 px and a safe inset of 80 px give a top padding of 96 px; the other
     * sides keep their padding.
     */
    private void applyDisplayCutoutPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && getActivity() != null
                && getActivity().getWindow() != null) {

            WindowInsets windowInsets = getActivity().getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {

                    int safeInsetTop = displayCutout.getSafeInsetTop();

                    binding.scheduledRecyclerView.setPadding(binding.scheduledRecyclerView.getPaddingLeft(),
                            recordingsPaddingTop + safeInsetTop,
                            binding.scheduledRecyclerView.getPaddingRight(),
                            binding.scheduledRecyclerView.getPaddingBottom());

                    // The cast assumes the storage box sits inside a ConstraintLayout; setting the
                    // params again is what applies the new top margin.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.infoStorageLayout.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin,
                            storageMarginTop + safeInsetTop,
                            layoutParams.rightMargin,
                            layoutParams.bottomMargin);
                    binding.infoStorageLayout.setLayoutParams(layoutParams);
                }
            }
        }
    }

    ItemTouchHelper itemTouchHelper;
    private void setupRecyclerView() {
        // This local copy hides the field and is the adapter the swipe lambda captures.
        RecordingsAdapter adapter = getAdapter();

        if (!catchUp) {
            binding.scheduledRecyclerView.addItemDecoration(new SpacingItemDecoration(binding.scheduledRecyclerView.getContext(),
                    0, R.dimen.live_vertical_scroll_item_space, 0, 0));
        } else {
            binding.scheduledRecyclerView.addItemDecoration(new SpacingItemDecoration(binding.scheduledRecyclerView.getContext(),
                    0, R.dimen.catchup_item_margin_bottom, R.dimen.catchup_item_margin_left, R.dimen.catchup_item_margin_right));
        }

        // With no item animator, the many notifyDataSetChanged calls rebind rows at once.
        binding.scheduledRecyclerView.setItemAnimator(null);
        // The recycler sits inside the nested scroll view, so the scroll offset comes from that
        // view, not from the recycler.
        binding.nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);

        adapter.setClickListener(this);
        adapter.setSelectionListener(this);

        binding.scheduledRecyclerView.setAdapter(adapter);

        // The callback receives the swiped view holder; in catch-up mode swipe starts disabled.
        selectionDecoration = new SwipeToDeleteCallback.Builder()
                .setDirections(R.color.c04)
                .setSwipeDisabled(catchUp)
                .setCallback(drag -> onDeleteRecordClick(adapter, drag))
                .build();

        itemTouchHelper = new ItemTouchHelper(selectionDecoration);
        itemTouchHelper.attachToRecyclerView(binding.scheduledRecyclerView);
    }

    SwipeToDeleteCallback selectionDecoration;

    /**
     * The sticky event is removed so it is not delivered again the next time this fragment
     * registers; rebinding restores the row that was swiped out.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCancelDelete(OnCancelDeleteEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        if (selectionDecoration != null) {
            selectionDecoration.setSwipeEnabled(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Guarded because viewModel is only assigned in onCreateView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateStorage(OnUpdateStorageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    /**
     * Observers are removed from the login, delete, storage and both list sources before
     * observeViewModel adds them again, so none of them gets a second observer from this fragment.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserLoggedIn(OnUserLoggedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (viewModel != null) {
            viewModel.getLoginStatus().removeObservers(getSelf());
            viewModel.getDeleteResults().removeObservers(getSelf());
            viewModel.getRecordedRecordings().removeObservers(getSelf());
            viewModel.getStorage().removeObservers(getSelf());
            viewModel.getScheduledRecordings().removeObservers(getSelf());

            observeViewModel();
        }
    }

    private void showErrorState() {
        binding.loader.hide();
        binding.scheduledRecyclerView.setVisibility(View.INVISIBLE);
        binding.emptyScheduledText.setText(R.string.error_getting_recordings);
        binding.emptyScheduledText.setVisibility(View.VISIBLE);
        binding.emptyScheduledDescription.setVisibility(View.INVISIBLE);
    }

    /**
     * Differs from showErrorState only in the message text.
     */
    public void showCircuitBreakerState(){
        binding.loader.hide();
        binding.scheduledRecyclerView.setVisibility(View.INVISIBLE);
        binding.emptyScheduledText.setText(R.string.circuit_breaker);
        binding.emptyScheduledText.setVisibility(View.VISIBLE);
        binding.emptyScheduledDescription.setVisibility(View.INVISIBLE);
    }

    public RecordingsAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showLoading(boolean isVisible) {
        binding.loader.show();
    }

    /**
     * Vertical offset of the nested scroll view in pixels; 0 means the list is at the top.
     */
    public int getScrollOffset() {
        return binding.nestedScrollView.getScrollY();
    }

    public void showContentState() {
        binding.loader.hide();
        binding.scheduledRecyclerView.setVisibility(View.VISIBLE);
        binding.emptyScheduledText.setVisibility(View.INVISIBLE);
        binding.emptyScheduledDescription.setVisibility(View.INVISIBLE);
    }

    public void hideLoading() {
        binding.loader.hide();
    }

    public void showEmptyState() {
        binding.loader.hide();
        binding.scheduledRecyclerView.setVisibility(View.INVISIBLE);
        binding.emptyScheduledText.setVisibility(View.VISIBLE);
        binding.emptyScheduledDescription.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(int position, Recording item) {
        if (item != null) {
            // Group recordings are opened with their own ID.
            boolean isRecorded = item.type == RecordingType.GROUP ? true : false;
            // A null item does nothing. The last argument is true only on the recorded list.
            navigator.openRecording(channelRepository.getChannelById(item.channelID), item,
                    isRecorded ? item.ID : null, getListType() == ListType.RECORDED);
        }
    }

    @Override
    public void onSelectionChanged(int position, Recording item) {
        EventBus.getDefault().post(new OnSelectedRecordingEvent(item));
    }

    /**
     * Swipe is the inverse of selection mode, so rows cannot be swiped away while items are being
     * picked.
     */
    @Override
    public void setSelectionMode(boolean on) {
        getAdapter().setSelectionMode(on);

        if (selectionDecoration != null) {
            selectionDecoration.setSwipeEnabled(!on);
        }
    }

    @Override
    public void clearSelection() {
        getAdapter().clearSelection();
    }

    /**
     * Leaves selection mode before reporting. Both outcomes are posted sticky, so a subscriber
     * that registers later still receives them; a failure carries removeErrorText with a true
     * flag.
     */
    public void showDeleteResult(boolean success) {
        clearSelection();
        setSelectionMode(false);
        hideLoading();

        if (success) {
            EventBus.getDefault().postSticky(new OnDeletedSelectedItemsEvent());
        } else {
            EventBus.getDefault().postSticky(new OnShowMessageEvent(removeErrorText, true));
        }
    }

    @Override
    public void postTopRecyclerViewEvent() {
        // The flag is 1 for the scheduled list and 0 for the recorded list; sticky, so late
        // subscribers get the last offset.
        EventBus.getDefault().postSticky(new OnTopRecyclerViewEvent(getScrollOffset(), getListType() == ListType.SCHEDULED ? 1 : 0));
    }

    /**
     * An empty list shows the empty state. A non-empty list shows the content only when
     * loginStatus is not restricted; otherwise only the loader is hidden and the views stay as
     * they were.
     */
    public void showRecordings(List<Recording> recordings) {
        binding.loader.hide();

        getAdapter().setItems(recordings);

        if (getAdapter().getItemCount() < 1) {
            showEmptyState();
        } else if (!loginStatus.isRestricted()) {
            showContentState();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public String getScreenName() {
        return ScreenNames.nameOf(this);
    }

    /**
     * Sets only the headline; showEmptyState later makes it visible.
     */
    public void updateEmptyText() {
        switch (getListType()) {
            case RECORDED:
                binding.emptyScheduledText.setText(R.string.empty_recordings_text);
                break;

            case SCHEDULED:
                binding.emptyScheduledText.setText(R.string.empty_scheduled_text);
                break;

            default:
                break;
        }
    }

    /**
     * The description text depends on list type alone. The login state only chooses which of the
     * two layouts is visible.
     */
    public void updateLoginPrompt(boolean isLoggedIn) {
        switch (getListType()) {
            case RECORDED:
                binding.loggedInDescription.setText(R.string.log_in_recordings);
                break;

            case SCHEDULED:
                binding.loggedInDescription.setText(R.string.log_in_scheduled);
                break;
        }

        if (isLoggedIn) {
            binding.userLoggedInLayout.setVisibility(View.GONE);
            binding.userLoggedOutLayout.setVisibility(View.VISIBLE);
        } else {
            binding.userLoggedInLayout.setVisibility(View.VISIBLE);
            binding.userLoggedOutLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Swipe is turned back on whenever storage is shown. Seconds become whole hours by truncation:
     * 5400 s stored plus 3600 s scheduled give 9000 s, shown as 2 hours.
     */
    public void showStorage(RecordingStorage s) {
        if (selectionDecoration != null) {
            selectionDecoration.setSwipeEnabled(true);
        }

        binding.infoStorageLayout.setVisibility(View.VISIBLE);

        if (binding != null && s != null) {
            binding.recordingStorageStoredText.setText(String.format(resources.getString(R.string.recording_storage_stored),
                    TimeUnit.SECONDS.toHours(s.stored + s.scheduled)));
            binding.recordingStorageTotalText.setText(String.valueOf(TimeUnit.SECONDS.toHours(s.total)));

            // The over-full check on stored plus scheduled comes first, so it wins over the
            // near-full check on stored alone.
            if (s.isOverFullStoredAndScheduled()) {
                binding.infoStorage.setText(resources.getString(R.string.recording_storage_attention_near_full));
                binding.recordingStorageProgressbar.setProgressDrawable(resources.getDrawable(R.drawable.recording_storage_progress_bar_near_full));
                binding.storageArrowIcon.setVisibility(View.GONE);
                binding.storageWarningIcon.setVisibility(View.VISIBLE);
            } else if (s.isNearFullStored()) {
                // Example: a usage ratio of 0.875 gives 87 in the title.
                int progress = (int) (s.percentageUsed() * 100d);
                binding.infoStorage.setText(String.format(resources.getString(R.string.recording_storage_title_near_full), progress));
                binding.recordingStorageProgressbar.setProgressDrawable(resources.getDrawable(R.drawable.recording_storage_progress_bar));
                binding.storageArrowIcon.setVisibility(View.GONE);
                binding.storageWarningIcon.setVisibility(View.VISIBLE);
            } else {
                binding.infoStorage.setText(resources.getString(R.string.recording_storage_title));
                binding.recordingStorageProgressbar.setProgressDrawable(resources.getDrawable(R.drawable.recording_storage_progress_bar));
                binding.storageWarningIcon.setVisibility(View.GONE);
                binding.storageArrowIcon.setVisibility(View.VISIBLE);
            }

            // Every branch sets the bar from the same ratio, truncated, so 0.429 gives 42.
            int progress = (int) (s.percentageUsed() * 100d);
            binding.recordingStorageProgressbar.setProgress(progress);
        }
    }
}
