/*
 * Shows the programs inside one recording group as a list, lets the user open, swipe-delete or
 * multi-select them, and shows a recording-storage summary panel. onCreateView reads the channel,
 * recording and recorded flag stored by newInstance, builds the list and hands the recording to
 * the view model. onStart then connects the view model's live data to handlers that fill the list,
 * storage panel and play positions, and that react to deletion results. Delete and sort actions
 * travel through sticky EventBus events: a swipe or the delete button opens a record dialog
 * through the navigator, and a DeleteRecordingEvent or OnCancelDeleteEvent comes back here.
 * selectedRecordings, selectionMode and the swipe callback's enabled flag are shared state that
 * several handlers reset together.
 */
package app.recordings;

import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import chromecast.ui.PlayerFragmentLoader;

import com.soldetor.generic.apiclient.response.ApiIOError;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import com.soldetor.ott.android.library.main.model.recordings.Recording;
import com.soldetor.ott.android.library.main.model.recordings.RecordingType;

import app.ui.binding.ProgramGroupViewBinding;

import org.threeten.bp.ZonedDateTime;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.fragment.BaseFragment;

import epg.guide.ClickListener;

import app.recordings2.RecordingStorageMessenger;
import app.recordings2.RecordingsAdapter;
import app.recordings2.SwipeToDeleteCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.navigation.Navigator;

import nl.caiway.R;
import nl.soldetor.delta.model.RecordingStorage;
import nl.soldetor.delta.model.event.DeleteRecordingEvent;
import nl.soldetor.delta.model.event.OnCancelDeleteEvent;
import nl.soldetor.delta.model.event.OnDeleteGroupModeEvent;
import nl.soldetor.delta.model.event.OnDeleteRecordingFromDetailsEvent;
import nl.soldetor.delta.model.event.OnDeletedSelectedItemsEvent;
import nl.soldetor.delta.model.event.OnProgramGroupClosedEvent;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.model.event.OnSortRecordingGroupModeEvent;
import nl.soldetor.delta.model.event.OnUpdateStorageEvent;

import org.greenrobot.eventbus.ThreadMode;

import adapter.SelectionListener;
import app.widget.SpacingItemDecoration;

import app.repository.ChannelRepository;
import app.repository.RecordingViewModel;

import sort.SortBottomSheet;
import sort.SortDialogFragment;

import app.ui2.ArgsBuilder;
import app.ui2.ClickTouchListener;
import app.ui2.MenuController;
import app.ui2.ResourceProvider;
import text.StringFormatter;

/**
 * Registered as both the click listener and the selection listener of the adapter in
 * setupRecyclerView, so row taps reach onClick and selection toggles reach onSelectionChanged.
 */
public class RecordingDetailsFragment extends BaseFragment implements ClickListener<Recording>, SelectionListener<Recording> {

    /**
     * Not assigned in this class; these collaborators must be set before onCreateView, which uses
     * them straight away.
     */
    Navigator navigator;
    ResourceProvider resourceProvider;
    MenuController layoutHelper;
    ChannelRepository channelRepository;

    /**
     * The view model is built from this factory in onCreateView only when a recording argument is
     * present; otherwise viewModel stays null.
     */
    ViewModelProvider.Factory viewModelFactory;
    RecordingsViewModel viewModel;
    /**
     * Built in setupRecyclerView; its swipe flag is turned off while a swipe dialog is open or
     * selection mode is on, and turned back on by cancel, deletion and storage handlers.
     */
    SwipeToDeleteCallback actionHandler;

    /**
     * Not assigned in this class. It switches list spacing, progress display, swipe availability,
     * stroke visibility and which sort dialog opens.
     */
    boolean isCatchup;

    RecordingStorageMessenger storageHelper;
    RecordingsAdapter recordingAdapter;

    //Data

    private Channel channel;
    /**
     * Both values come from the fragment arguments; recording is the group whose members are
     * listed.
     */
    private Recording recording;
    private boolean isRecorded;

    // Selecting recording
    private boolean selectionMode = false;
    /**
     * Recordings the next delete command acts on. A swipe adds one item, selection toggles add or
     * remove items, and the list is cleared on cancel outside selection mode, on exit from
     * selection mode and after a finished delete.
     */
    List<Recording> selectedRecordings = new ArrayList<>();
    ItemTouchHelper itemTouchHelper;

    /**
     * Loaded from resources in onCreateView and posted as messages when deletes fail.
     */
    String deleteErrorMessage;
    String serverErrorMessage;
    String genericErrorMessage;

    private ProgramGroupViewBinding binding;

    /**
     * Slide the selection panel in and out in setSelectionMode.
     */
    Animation panelOutAnimation;
    Animation panelInAnimation;

    /**
     * Announces the close to other listeners before detaching through attachToHost. Called on back
     * press, dragger tap, an empty or missing list and a missing recording argument.
     */
    private void closeGroup() {
        EventBus.getDefault().post(new OnProgramGroupClosedEvent());
        attachToHost();
    }


    /**
     * An empty selection disables the button, so the actions dialog cannot open with nothing
     * chosen.
     */
    private void updateDeleteButton(List<Recording> selectedRecordings) {
        binding.deleteSelectedProgramsButton.setEnabled(selectedRecordings.size() > 0);
    }

    private void onCloseClick(View view) {
        onCloseRequested();
    }

    private void onCancelSelectionClick(View view) {
        exitSelectionMode();
    }

    private void onActionsClick(View view) {
        showActionsDialog();
    }

    private void onSettingsClick(View view) {
        navigator.openRecordingStorage();
    }

    /**
     * Acts only on a successful response with data: shows the stored hours message, fills the
     * panel and posts OnUpdateStorageEvent so other screens can refresh their storage view.
     */
    private void onStorageLoaded(ApiResponse<RecordingStorage> response) {
        if (response != null
            && response.isSuccessful()
            && response.data != null) {
            storageHelper.showStorageHours(getView(), response.data, RecordingStorageMessenger.MessageLocation.IN_VIEW);
            showStorageInfo(response.data);
            EventBus.getDefault().post(new OnUpdateStorageEvent());
        }
    }

    /**
     * Fills only the panel, without the in-view message or the update event that onStorageLoaded
     * adds.
     */
    private void onStorageResponse(ApiResponse<RecordingStorage> response) {
        showStorageInfo(response.data);
    }

    /**
     * Any non-null response, success or failure, ends the delete flow: swipe is re-enabled, all
     * selection is dropped and the view model's delete state is reset. A null value is ignored.
     */
    private void onDeletionFinished(ApiResponse<Void> response) {
        if (response != null) {
            actionHandler.setSwipeEnabled(true);
            recordingAdapter.clearSelection();
            selectedRecordings.clear();
            recordingAdapter.setSelectionMode(false);
            setSelectionMode(false);
            viewModel.resetDeleteState();
        }
    }

    /**
     * Waits until the batch is complete before acting. On full success the deleted recordings are
     * taken out of the adapter's item list; on any failure one message picks its text by the first
     * failure's I/O error.
     */
    private void onDeleteResult(RecordingViewModel.BatchResult result) {
        if (result != null) {
            actionHandler.setSwipeEnabled(true);
            if (result.isComplete()) {
                boolean allSuccessful = result.isAllSuccessful();
                if (allSuccessful) {
                    recordingAdapter.getItems().removeAll(result.recordings);
                }
                showDeleteResult(allSuccessful);
                if (!allSuccessful) {
                    // A non-connection I/O error gives the server message; a connection error, or
                    // no I/O error at all, gives the generic message. This comes on top of the
                    // delete error posted by showDeleteResult.
                    ApiResponse failure = result.getFirstFailure();
                    if (failure != null && failure.ioError != null) {
                        if (failure.ioError.type != ApiIOError.Type.CONNECTION_ERROR) {
                            EventBus.getDefault().post(new OnShowMessageEvent(serverErrorMessage, false));
                        } else {
                            EventBus.getDefault().post(new OnShowMessageEvent(genericErrorMessage, false));
                        }
                    } else {
                        EventBus.getDefault().post(new OnShowMessageEvent(genericErrorMessage, false));
                    }

                }
            }
        }
    }

    /**
     * Replaces all play positions and redraws every row so progress shown per item matches the new
     * data.
     */
    private void onRecordingsLoaded(ApiResponse<List<PlayPosition>> response) {
        recordingAdapter.playPositions = response.data;
        recordingAdapter.notifyDataSetChanged();
    }

    /**
     * Swipe stays off until the dialog outcome comes back through a cancel, deletion or storage
     * handler. The full redraw puts the swiped row back in place, since the item is only removed
     * once deletion succeeds.
     */
    private void onSwipedItem(RecyclerView.ViewHolder viewHolder) {
        actionHandler.setSwipeEnabled(false);
        int position = viewHolder.getAdapterPosition();
        Recording program = recordingAdapter.getItem(position);
        recordingAdapter.notifyDataSetChanged();
        if (program != null) {
            selectedRecordings.add(program);
            // Single-ness comes from the group, not the swiped item: a group whose
            // numberOfRecordings is 1 gives true whatever program was swiped.
            boolean isSingleRecording = recording.numberOfRecordings.intValue() == 1;
            boolean isProgramPast = program.end.isBefore(ZonedDateTime.now());
            navigator.openRecordDialog(false, true, isProgramPast, false, false, isSingleRecording);
        }
    }

    /**
     * The three argument keys here are read back in onCreateView; changing one requires changing
     * both.
     */
    public static RecordingDetailsFragment newInstance(Channel channel, Recording recording, boolean isRecorded) {
        RecordingDetailsFragment fragment = new RecordingDetailsFragment();
        Bundle args = new ArgsBuilder()
                .put("ARG_CHANNEL", channel)
                .put("ARG_RECORDING", recording)
                .putBoolean("RECORDED", isRecorded)
                .build();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On Android P and above, pushes the toolbar down by the display cutout's safe top inset and
     * keeps its other margins. If the decor view has no root insets yet, or there is no cutout,
     * the layout is left untouched.
     */
    private void applyDisplayCutoutMargin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            && getActivity() != null
            && getActivity().getWindow() != null) {
            final View decorView = getActivity().getWindow().getDecorView();
            final WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
            if (rootWindowInsets != null) {
                DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    int safeInsetTop = displayCutout.getSafeInsetTop();
                    RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams) binding.toolbar.getLayoutParams();
                    toolbarLayoutParams.setMargins(
                            toolbarLayoutParams.leftMargin,
                            safeInsetTop,
                            toolbarLayoutParams.rightMargin,
                            toolbarLayoutParams.bottomMargin);
                    binding.toolbar.setLayoutParams(toolbarLayoutParams);
                }
            }
        }
    }

    /**
     * Must run before any code that calls actionHandler, since the swipe callback is created here.
     * Catch-up lists get left, right and bottom item margins, other lists only a vertical gap, and
     * swiping is disabled for catch-up.
     */
    private void setupRecyclerView() {
        if (!isCatchup) {
            binding.programGroupRecyclerView.addItemDecoration(new SpacingItemDecoration(binding.programGroupRecyclerView.getContext(), 0, R.dimen.live_vertical_scroll_item_space, 0, 0));
        } else {
            binding.programGroupRecyclerView.addItemDecoration(new SpacingItemDecoration(binding.programGroupRecyclerView.getContext(), 0, R.dimen.catchup_item_margin_bottom, R.dimen.catchup_item_margin_left, R.dimen.catchup_item_margin_right));
        }
        // With no item animator, the frequent notifyDataSetChanged calls redraw rows without
        // change animations.
        binding.programGroupRecyclerView.setItemAnimator(null);
        recordingAdapter.setClickListener(this);
        recordingAdapter.setSelectionListener(this);
        recordingAdapter.setShowProgress(isCatchup);
        binding.programGroupRecyclerView.setAdapter(recordingAdapter);
        actionHandler = new SwipeToDeleteCallback.Builder()
                .setDirections(R.color.c04)
                .setSwipeDisabled(isCatchup)
                .setCallback(this::onSwipedItem)
                .build();
        itemTouchHelper = new ItemTouchHelper(actionHandler);
        itemTouchHelper.attachToRecyclerView(binding.programGroupRecyclerView);
    }

    /**
     * Always consumes the back press: in selection mode the first press only leaves selection
     * mode, and a later press closes the group.
     */
    @Override
    public boolean handlesBackPress() {
        if (selectionMode) {
            exitSelectionMode();
            return true;
        }
        closeGroup();
        return true;
    }

    /**
     * Clears adapter and local selection first, so the mode switch leaves no item marked.
     */
    public void exitSelectionMode() {
        recordingAdapter.clearSelection();
        selectedRecordings.clear();
        setSelectionMode(false);
        recordingAdapter.setSelectionMode(false);
    }

    /**
     * Past-ness is read from the first selected item and defaults to true when nothing is
     * selected. Exactly one selection opens the single-item dialog, more than one opens the multi
     * dialog, and an empty list opens nothing. Example: two items selected, the first ended
     * yesterday, so openRecordDialog(false, false, true, false, true, isSingleRecording).
     */
    public void showActionsDialog() {
        boolean isSingleRecording = recording.numberOfRecordings.intValue() == 1;
        boolean isProgramPast = true;
        if (selectedRecordings != null && selectedRecordings.size() > 0) {
            isProgramPast = selectedRecordings.get(0).end.isBefore(ZonedDateTime.now());
        }
        if (selectedRecordings != null && selectedRecordings.size() == 1) {
            Recording program = selectedRecordings.get(0);
            if (program == null) {
                return;
            }
            navigator.openRecordDialog(false, true, isProgramPast, false, false, isSingleRecording);
            return;
        }
        if (selectedRecordings != null && selectedRecordings.size() > 1) {
            navigator.openRecordDialog(false, false, isProgramPast, false, true, isSingleRecording);
        }
    }


    /**
     * Resources and listeners are set up before the argument check, because closeGroup may run
     * before the rest of the setup. With no recording argument, the view model, swipe callback and
     * list are never created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProgramGroupViewBinding.inflate(inflater, container, false);
        panelOutAnimation = resourceProvider.loadAnimation(R.anim.translate_delete_panel_out);
        panelInAnimation = resourceProvider.loadAnimation(R.anim.translate_delete_panel_in);
        genericErrorMessage = resourceProvider.getString(R.string.error_generic);
        deleteErrorMessage = resourceProvider.getString(R.string.error_delete_recordings);
        serverErrorMessage = resourceProvider.getString(R.string.error_server);

        binding.backButton.setOnClickListener(this::onCloseClick);
        binding.closeRecordingSelected.setOnClickListener(this::onCancelSelectionClick);
        binding.deleteSelectedProgramsButton.setOnClickListener(this::onActionsClick);
        binding.infoStorageLayout.setOnClickListener(this::onSettingsClick);

        PlayerFragmentLoader.addFragments(this, R.id.cast_controller, R.id.radio_controller);

        // getSafeArguments comes from BaseFragment; a missing recording is handled just below.
        recording = getSafeArguments().getParcelable("ARG_RECORDING");
        channel = getSafeArguments().getParcelable("ARG_CHANNEL");
        isRecorded = getSafeArguments().getBoolean("RECORDED", false);

        if (recording == null) {
            closeGroup();
        } else {
            layoutHelper.showRecordingGroupMenu(binding.toolbar);

            // Creates a fresh view model straight from the factory rather than through a
            // ViewModelProvider.
            this.viewModel = viewModelFactory.create(RecordingsViewModel.class);

            binding.titleProgram.setText(this.recording.title);

            viewModel.playRecording(this.recording, isRecorded);

            // Cutout margins and list setup need the binding inflated above.
            applyDisplayCutoutMargin();
            setupRecyclerView();

            // The separator stroke shows only in catch-up mode.
            if (!isCatchup) {
                binding.stroke.setVisibility(View.INVISIBLE);
            }

            // A tap on the dragger handle closes the group in the same way as the back button.
            binding.dragger.setOnTouchListener(new ClickTouchListener(binding.getRoot(), null, new ClickTouchListener.ClickListener() {
                @Override
                public boolean onTouchDown(Object data) {
                    return true;
                }

                @Override
                public void onClick(View v, Object data) {
                    closeGroup();
                }
            }));
        }

        return binding.getRoot();
    }

    public void onCloseRequested() {
        closeGroup();
    }

    /**
     * The group's ID is passed as parent only when the group recording has type GROUP. The channel
     * is looked up by the group's channelID rather than taken from the channel argument.
     */
    @Override public void onClick(int position, Recording clickedRecording) {
        String parentRecordingId = recording != null && recording.getType() == RecordingType.GROUP
                ? recording.ID()
                : null;
        navigator.openRecording(channelRepository.getChannelById(recording.channelID), clickedRecording, parentRecordingId, isRecorded);
    }

    /**
     * Toggles the item by equals-based membership; selection mode then follows whether anything is
     * left. Example: tapping A selects it and turns the mode on, and tapping A again empties the
     * list and turns the mode off.
     */
    @Override
    public void onSelectionChanged(int position, Recording clickedData) {
        if (!selectedRecordings.contains(clickedData)) {
            this.selectedRecordings.add(clickedData);
        } else {
            this.selectedRecordings.remove(clickedData);
        }

        if (this.selectedRecordings.size() > 0) {
            setSelectionMode(true);
            recordingAdapter.setSelectionMode(true);
        } else {
            setSelectionMode(false);
            recordingAdapter.setSelectionMode(false);
        }

        // Shows the count followed by the matching plural label, e.g. 2 and the plural form for
        // two.
        binding.recordingSelectedText.setText(String.format(Locale.ENGLISH, "%d %s",
                selectedRecordings.size(), resourceProvider.getQuantityString(R.plurals.selected_programs, selectedRecordings.size())));

        updateDeleteButton(selectedRecordings);
    }

    /**
     * On full success the selection is cleared and OnDeletedSelectedItemsEvent is posted;
     * otherwise the selection is kept and a delete error message is posted.
     */
    public void showDeleteResult(boolean allDeleted) {
        binding.loader.hide();

        if (allDeleted) {
            setSelectionMode(false);
            recordingAdapter.setSelectionMode(false);
            recordingAdapter.clearSelection();
            selectedRecordings.clear();
            viewModel.resetDeleteState();
            EventBus.getDefault().post(new OnDeletedSelectedItemsEvent());
        } else {
            EventBus.getDefault().post(new OnShowMessageEvent(deleteErrorMessage, true));
        }


    }

    /**
     * A null or empty list closes the group, e.g. once the last member has been deleted.
     */
    public void onRecordingsChanged(List<Recording> recordings) {
        binding.loader.hide();
        if (recordings == null || recordings.isEmpty()) {
            closeGroup();
        } else {
            recordingAdapter.setItems(recordings);
        }
    }

    /**
     * Re-enables swipe, because a storage refresh follows an action that may have disabled it.
     * Hours are truncated from seconds: stored 7200 s plus scheduled 3600 s shows 3, and 5400 s
     * shows 1.
     */
    public void showStorageInfo(RecordingStorage recordingStorage) {
        actionHandler.setSwipeEnabled(true);
        this.binding.infoStorageLayout.setVisibility(View.VISIBLE);
        if (binding != null && recordingStorage != null) {
            binding.recordingStorageStoredText.setText(String.format(resourceProvider.getString(R.string.recording_storage_stored), TimeUnit.SECONDS.toHours(recordingStorage.stored + recordingStorage.scheduled)));
            binding.recordingStorageTotalText.setText(String.valueOf(TimeUnit.SECONDS.toHours(recordingStorage.total)));

            // Three states: stored plus scheduled over full gives the attention text and warning
            // drawable; not near full gives the plain title and arrow; near full gives a
            // percentage title and a warning icon.
            if (recordingStorage.isOverFullStoredAndScheduled()) {
                binding.infoStorage.setText(resourceProvider.getString(R.string.recording_storage_attention_near_full));
                binding.recordingStorageProgressbar.setProgressDrawable(resourceProvider.getDrawable(R.drawable.recording_storage_progress_bar_near_full));
                binding.storageArrowIcon.setVisibility(View.GONE);
                binding.storageWarningIcon.setVisibility(View.VISIBLE);
            } else if (!recordingStorage.isNearFullStored()) {
                binding.infoStorage.setText(resourceProvider.getString(R.string.recording_storage_title));
                binding.recordingStorageProgressbar.setProgressDrawable(resourceProvider.getDrawable(R.drawable.recording_storage_progress_bar));
                binding.storageWarningIcon.setVisibility(View.GONE);
                binding.storageArrowIcon.setVisibility(View.VISIBLE);
            } else {
                // The used fraction is scaled by 100 and truncated, so 0.875 becomes 87.
                int percentageUsed = (int) (recordingStorage.percentageUsed() * 100.0);
                binding.infoStorage.setText(String.format(resourceProvider.getString(R.string.recording_storage_title_near_full), percentageUsed));
                binding.recordingStorageProgressbar.setProgressDrawable(resourceProvider.getDrawable(R.drawable.recording_storage_progress_bar));
                binding.storageArrowIcon.setVisibility(View.GONE);
                binding.storageWarningIcon.setVisibility(View.VISIBLE);
            }
            int percentageUsed;

            // Progress is set after the state branches, so every branch updates the bar.
            percentageUsed = (int) (recordingStorage.percentageUsed() * 100.0);
            binding.recordingStorageProgressbar.setProgress(percentageUsed);
        }
    }

    /**
     * Removing old observers on four sources before observing again stops a restart from
     * registering this fragment twice on them.
     */
    @Override
    public void onStart() {
        super.onStart();
        viewModel.getRecordings().removeObservers(getSelf());
        viewModel.getStorageResponse().removeObservers(getSelf());
        viewModel.getDeleteAllState().removeObservers(getSelf());
        viewModel.getDeleteResult().removeObservers(getSelf());
        viewModel.getRecordings().observe(getSelf(), this::onRecordingsChanged);
        viewModel.getStorageResponse().observe(getSelf(), this::onStorageLoaded);
        viewModel.getStorage().observe(getSelf(), this::onStorageResponse);
        viewModel.getDeleteAllState().observe(getSelf(), this::onDeletionFinished);
        viewModel.getDeleteResult().observe(getSelf(), this::onDeleteResult);
        viewModel.getPlayPositions().observe(getSelf(), this::onRecordingsLoaded);
    }

    /**
     * The sticky event is removed so it is not delivered again on re-registration. In selection
     * mode the multi-selection is kept; otherwise the single swiped item is dropped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCancelDelete(OnCancelDeleteEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        actionHandler.setSwipeEnabled(true);
        if (!selectionMode) {
            selectedRecordings.clear();
        }
    }

    /**
     * Only resets the view model's delete state; the result arrives through the live data observed
     * in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDelete(OnDeleteRecordingFromDetailsEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        viewModel.resetDeleteState();

    }

    /**
     * Enters selection mode with the current selection, which may be empty, so the count can read
     * 0 and the delete button stays disabled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteButton(OnDeleteGroupModeEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        setSelectionMode(true);
        recordingAdapter.setSelectionMode(true);
        binding.recordingSelectedText.setText(StringFormatter.format("%d %s",
                selectedRecordings.size(), resourceProvider.getQuantityString(R.plurals.selected_programs, selectedRecordings.size())));
        updateDeleteButton(selectedRecordings);
    }

    /**
     * MULTIPLE deletes the whole selection; every other command acts on the first selected item,
     * and a null command falls back to a single delete. Nothing happens without a view model or a
     * non-null first item.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteRecording(DeleteRecordingEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (viewModel != null) {
            if (event.command == DeleteRecordingEvent.Delete.MULTIPLE) {
                viewModel.deleteMultiple(selectedRecordings);
            } else {
                if (selectedRecordings != null && selectedRecordings.size() > 0 && selectedRecordings.get(0) != null) {
                    Recording program = selectedRecordings.get(0);
                    if (event.command != null) {
                        switch (event.command) {
                            case ALL_SCHEDULED:
                                viewModel.deleteAllScheduled(program);
                                break;
                            case ALL_RECORDED:
                                viewModel.deleteAllRecorded(program);
                                break;
                            case ALL:
                                viewModel.deleteAll(program);
                                break;
                            case SINGLE:
                                viewModel.deleteSingle(program);
                                break;
                        }
                    } else {
                        viewModel.deleteSingle(program);
                    }
                }
            }
        }
    }

    /**
     * Catch-up uses a dialog anchored to the sort button; other modes use a bottom sheet, both
     * shown under the tag SORT.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSortButtonClick(OnSortRecordingGroupModeEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        DialogFragment recordingsSortDialogFragment = isCatchup
                ? SortDialogFragment.newZaInstance(binding.getRoot().findViewById(R.id.sort_recordings))
                : SortBottomSheet.newZaInstance();
        recordingsSortDialogFragment.show(getChildFragmentManager(), "SORT");
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Swipe is disabled while selecting so a swipe cannot add to the multi-selection. The panel
     * animates in only from INVISIBLE, and the scroll view is re-anchored below the panel or the
     * toolbar.
     */
    public void setSelectionMode(boolean selectionModeStatus) {
        selectionMode = selectionModeStatus;
        actionHandler.setSwipeEnabled(!selectionModeStatus);
        if (selectionModeStatus) {
            if (binding.recordingsSelectedLayout.getVisibility() == View.INVISIBLE) {
                binding.recordingsSelectedLayout.startAnimation(panelInAnimation);
            }
            binding.toolbar.setVisibility(View.INVISIBLE);
            binding.recordingsSelectedLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) binding.nestedScrollView.getLayoutParams();
            para.addRule(RelativeLayout.BELOW, R.id.recordings_selected_layout);
            binding.nestedScrollView.setLayoutParams(para);
            return;
        }
        // When leaving a visible panel, the toolbar returns only when the slide-out animation
        // ends; if the panel was already hidden, toolbar visibility is left as it is.
        if (binding.recordingsSelectedLayout.getVisibility() == View.VISIBLE) {
            binding.recordingsSelectedLayout.startAnimation(panelOutAnimation);
            panelOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.toolbar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        binding.recordingsSelectedLayout.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) binding.nestedScrollView.getLayoutParams();
        // addRule with BELOW replaces the previous anchor, so the scroll view sits under the
        // toolbar again.
        para.addRule(RelativeLayout.BELOW, R.id.toolbar);
        binding.nestedScrollView.setLayoutParams(para);
    }
}
