/*
 * Shows recorded and scheduled recordings in a two-tab pager and runs a multi-select delete mode
 * over them, driven mostly by EventBus events and LiveData from the view model. Toggled items
 * collect in selectedRecordings. Confirming with one item fetches that recording's delete options
 * from the repository before opening the dialog, while several items open the bulk dialog
 * directly; the DeleteRecordingEvent that comes back is routed to the matching view-model call.
 * Delete results and storage responses arrive through LiveData observed in onStart, which resets
 * the selection and uses the reloadPending and deletePending flags to decide whether a storage
 * message appears. onCreateView must run before onStart, which relies on the binding,
 * fragmentStore and recordingsViewModel it creates.
 */
package app.recordings2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.repository.ChannelListsRepository;
import app.repository.RecordingViewModel.BatchResult;
import app.repository.RecordingRepository2;
import app.ui.binding.RecorderLayoutBinding;
import app.ui2.AccessChecker;
import app.ui2.MenuController;
import app.ui2.ResourceProvider;
import text.StringFormatter;
import app.ui2.ViewColorAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.recordings.Recording;
import com.soldetor.ott.android.library.main.model.recordings.RecordingType;

import javax.inject.Inject;

import nl.caiway.R;
import nl.soldetor.delta.model.DeleteOptions;
import nl.soldetor.delta.model.RecordingStorage;
import nl.soldetor.delta.model.event.DeleteRecordingEvent;
import nl.soldetor.delta.model.event.LogoutEvent;
import nl.soldetor.delta.model.event.OnCancelDeleteEvent;
import nl.soldetor.delta.model.event.OnDeleteModeEvent;
import nl.soldetor.delta.model.event.OnDeleteRecordingFromDetailsEvent;
import nl.soldetor.delta.model.event.OnDeletedSelectedItemsEvent;
import nl.soldetor.delta.model.event.OnProgramGroupClosedEvent;
import nl.soldetor.delta.model.event.OnSelectedRecordingEvent;
import nl.soldetor.delta.model.event.OnSelectedRecordingToDeleteEvent;
import nl.soldetor.delta.model.event.OnSortRecordingModeEvent;
import nl.soldetor.delta.model.event.OnTopRecyclerViewEvent;
import nl.soldetor.delta.model.event.OnUserLoggedEvent;

import sort.SortBottomSheet;
import sort.SortDialogFragment;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.emptystate.EmptyStateFragment;

import bb.RecordedFragment;
import cb.ScheduledFragment;

import org.apache.commons.lang3.StringUtils;

import app.widget.TabLayoutStyler;

import wb.DeleteModeTab;
import app.screen.ScreenNamed;
import tabs.TabFragmentHolder;
import app.screen.TabFragmentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TabFragmentHolder.Listener so the holder can map a tab fragment to its pager index
 * through getTabPosition.
 */
public class RecordingsFragment2 extends BaseFragment implements TabFragmentHolder.Listener {

    /**
     * Created in onCreateView; several event handlers check it for null before touching any view.
     */
    private RecorderLayoutBinding binding;

    private final int initialPosition = 0;

    private FragmentPagerAdapter pagerAdapter;

    /**
     * Used only to open the record delete dialog, either with fetched DeleteOptions for one item
     * or in the bulk form for several.
     */
    @Inject Navigator deleteDialog;
    @Inject ViewModelProvider.Factory viewModelFactory;
    @Inject ChannelListsRepository userState;
    @Inject AccessChecker networkState;
    /**
     * Decides whether storage is nearly full and shows the storage-hours message inside this
     * fragment's view.
     */
    @Inject RecordingStorageMessenger deleteHelper;
    @Inject MenuController loadingController;
    @Inject ResourceProvider stringProvider;
    /**
     * When true, onStart shows the stroke view and sorting opens the SortDialogFragment anchored
     * to the sort button instead of SortBottomSheet.
     */
    @Inject boolean sortModeEnabled;
    @Inject RecordingRepository2 recordingRepository;

    /**
     * Both tab fragments are created once per instance and handed to fragmentStore by the pager
     * adapter, so updateStorage can push storage to them without looking them up.
     */
    private final RecordedFragment recordedFragment = RecordedFragment.newInstance();
    private final ScheduledFragment scheduledFragment = ScheduledFragment.newInstance();

    /**
     * Holds the tab fragments by pager position and forwards selection state (clearSelection,
     * setSelectable) to them.
     */
    private TabFragmentFactory fragmentStore;
    private RecordingsViewModel2 recordingsViewModel;

    private boolean deleteMode = false;
    /**
     * Order matters: single-item deletes and confirmDelete act on index 0. The list is emptied
     * every time delete mode is left through the reset paths below.
     */
    private final List<Recording> selectedRecordings = new ArrayList<>();

    /**
     * Set in onStart and when a program group closes; together with deletePending it is cleared
     * after every storage response.
     */
    private boolean reloadPending;
    private boolean deletePending;

    /**
     * These colours and tab titles are resolved once in onCreateView from the view's context.
     */
    int transparentColor;
    int translucentColor;
    String recordedTitle;
    String scheduledTitle;

    /**
     * Enabled exactly when at least one recording is selected; only onSelectedRecordingItem calls
     * it.
     */
    private void updateDeleteButton(List<Recording> selectedRecordings) {
        if (selectedRecordings.size() > 0) {
            binding.deleteSelectedProgramsButton.setEnabled(true);
        }
        else {
            binding.deleteSelectedProgramsButton.setEnabled(false);
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getTabPosition(TabFragmentHolder.Tab tab) {
        // StringUtils.equals returns false for a null class name, so a tab without one falls
        // through to -1, as does any class other than the two tab fragments.
        String className = tab.getClassName();
        if (StringUtils.equals(className, RecordedFragment.class.getName())) {
            return 0;
        } else if (StringUtils.equals(className, ScheduledFragment.class.getName())) {
            return 1;
        }
        return -1;
    }

    /**
     * Expects a non-null value from hasSuccessfulLists, because the Boolean is unboxed in the test
     * below.
     */
    private void updateLoadingState(Boolean hasLoadedSuccessfully) {
        if (hasLoadedSuccessfully) {
            loadingController.showRecorderMenu(binding.toolbar);
        } else {
            loadingController.hideFavoritesItem(binding.toolbar);
        }
    }

    /**
     * Receives storage responses. With reloadPending=true and deletePending=false (right after
     * onStart), storage is only updated. After a deletion (deletePending=true,
     * reloadPending=false) the message is shown. If both flags are true, the message appears only
     * when storage is nearly full.
     */
    private void handleDeleteOptionsResponse(ApiResponse<RecordingStorage> response) {
        if (response != null && response.isSuccessful() && response.data != null) {
            if (!reloadPending || deleteHelper.isStorageNearlyFull(response.data)) {
                if (deletePending) {
                    deleteHelper.showStorageHours(getView(), response.data, RecordingStorageMessenger.MessageLocation.IN_VIEW);
                }
            }
            updateStorage(response.data);
        }
        // The flags are reset even for null or failed responses, so a failed refresh drops any
        // pending storage message.
        reloadPending = false;
        deletePending = false;
    }

    /**
     * Runs for each non-null BatchResult from getDeleteResults. It leaves delete mode and sets
     * deletePending so the storage response triggered by refresh shows the storage message.
     */
    private void onDeletionRequested(BatchResult result) {
        if (result != null) {
            fragmentStore.clearSelection();;
            selectedRecordings.clear();
            fragmentStore.setSelectable(false);
            setDeleteMode(false);
            deletePending = true;
            recordingsViewModel.refresh();
            recordingsViewModel.clearCache();
        }
    }

    /**
     * Same reset as onDeletionRequested, but only for a successful response from clearAll, and
     * without clearing the cache.
     */
    private void onDeletionCompleted(ApiResponse response) {
        if (response != null && response.isSuccessful()) {
            fragmentStore.clearSelection();;
            selectedRecordings.clear();
            fragmentStore.setSelectable(false);
            setDeleteMode(false);
            deletePending = true;
            recordingsViewModel.refresh();
        }
    }

    public static RecordingsFragment2 newInstance() {
        return new RecordingsFragment2();
    }

    /**
     * Worked example: with an app bar 200px high and a pager 1000px high, the pager gets
     * translationY -200 and height 1200, so it starts under the app bar while its bottom edge
     * stays put.
     */
    private void adjustHeaderOffset() {
        // Adjust header to floating
        binding.recorderViewPager.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        if (binding != null) {
                            // Removing the listener first makes the adjustment run once; otherwise
                            // the resize below would trigger another layout pass and shift the
                            // pager again.
                            binding.recorderViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            binding.recorderViewPager.setTranslationY(-binding.appBarLayout.getHeight());
                            binding.recorderViewPager.getLayoutParams().height =
                                    binding.recorderViewPager.getHeight() + binding.appBarLayout.getHeight();
                        }
                    }
                });
    }

    /**
     * Runs from onStart and onUserLogged. A new adapter is built on each call, but it is attached
     * only while the pager has none, so the first adapter stays in use.
     */
    private void setupTabs() {
        createPagerAdapter();

        if (binding != null) {
            if (binding.recorderViewPager.getAdapter() == null) {
                binding.recorderViewPager.setAdapter(pagerAdapter);
            }
            // setupWithViewPager rebuilds the tab views, so margins and styling are applied again
            // after it on every call.
            binding.recorderTabLayout.setupWithViewPager(binding.recorderViewPager);
            int tabMargin = binding.recorderTabLayout.getResources().getDimensionPixelSize(R.dimen.catchup_tab_margin);
            for (int i = 0; i < binding.recorderTabLayout.getTabCount(); i++) {
                // Tab views are reached through the TabLayout's first child, which holds them in
                // order; each gets only a right margin.
                View tab = ((ViewGroup) binding.recorderTabLayout.getChildAt(0)).getChildAt(i);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                layoutParams.setMargins(0, 0, tabMargin, 0);
                tab.requestLayout();
            }
            TabLayoutStyler.style(binding.recorderTabLayout);
            binding.recorderTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Tells the fragment of the tab being left that it is hidden; the cast expects
                    // every stored tab to implement ScreenNamed.
                    ScreenNamed screenToHide = (ScreenNamed) fragmentStore.getTab(tab.getPosition());
                    if (screenToHide != null) {
                        screenToHide.onScreenHidden();
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    // Moves the toolbar below a display cutout, if there is one
    private void applyDisplayCutoutMargin() {
        // Runs only on API 28 and up. getRootWindowInsets returns null while the decor view is not
        // attached, and in that case the toolbar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (getActivity() != null && getActivity().getWindow() != null) {
                WindowInsets windowInsets = getActivity().getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    if (displayCutout != null) {
                        int safeInsetTop = displayCutout.getSafeInsetTop();
                        // The cast expects the toolbar's parent to be a CollapsingToolbarLayout.
                        // Only the top margin is replaced; the other margins are kept.
                        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) binding.toolbar.getLayoutParams();
                        params.setMargins(params.leftMargin, safeInsetTop, params.rightMargin, params.bottomMargin);
                        binding.toolbar.setLayoutParams(params);
                    }
                }
            }
        }
    }

    private void createPagerAdapter() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment reaches the
        // resumed state.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return 2;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return recordedTitle;
                    case 1:
                        return scheduledTitle;
                }
                return null;
            }

            @Override
            public Fragment getItem(int position) {
                // Each fixed fragment is registered in fragmentStore at its position before being
                // returned, so later getTab(0) and getTab(1) calls find it. Other positions yield
                // an EmptyStateFragment, though getCount limits the pager to two pages.
                switch (position) {
                    case 0:
                        fragmentStore.addTab(recordedFragment, 0);
                        return (Fragment) fragmentStore.getTab(0);
                    case 1:
                        fragmentStore.addTab(scheduledFragment, 1);
                        return (Fragment) fragmentStore.getTab(1);
                }
                return EmptyStateFragment.newInstance();
            }
        };
    }

    private void showDeleteOptions(Recording selected, boolean isRecordedTab) {
        if (selected != null) {
            // Captured before the async call so the dialog knows whether the chosen item is a
            // group.
            boolean isGroup = selected.type == RecordingType.GROUP;
            LiveData<ApiResponse<DeleteOptions>> deleteOptionsLive = recordingRepository.getDeleteOptions(selected.ID);
            deleteOptionsLive.observe(getSelf(), new Observer<ApiResponse<DeleteOptions>>() {
                @Override
                public void onChanged(ApiResponse<DeleteOptions> response) {
                    if (response != null) {
                        // One-shot observer: null emissions are ignored and keep it attached; the
                        // first non-null response detaches it. Data present opens the dialog, no
                        // data with failure shows a snackbar, and no data with success does
                        // nothing.
                        deleteOptionsLive.removeObserver(this);
                        if (response.data != null) {
                            deleteDialog.openRecordDialog(response.data, false, isGroup, isRecordedTab);
                        } else if (!response.isSuccessful()) {
                            Snackbar.make(binding.getRoot(), R.string.error_generic, Snackbar.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean handlesBackPress() {
        // While in delete mode, back leaves that mode and is consumed.
        if (deleteMode) {
            exitDeleteMode();
            return true;
        }
        return super.handlesBackPress();
    }

    /**
     * Undoes the selection in the tab fragments and here, then restores the normal toolbar and
     * tabs.
     */
    public void exitDeleteMode() {
        fragmentStore.clearSelection();;
        selectedRecordings.clear();
        setDeleteMode(false);
        fragmentStore.setSelectable(false);
    }

    public void confirmDelete() {
        // Selected tab position 0 means the Recorded tab. An empty selection does nothing.
        boolean isRecordedTab = (binding.recorderTabLayout.getSelectedTabPosition() == 0);
        if (selectedRecordings != null && selectedRecordings.size() == 1) { // Single
            Recording selected = selectedRecordings.get(0);
            if (selected != null) {
                showDeleteOptions(selected, isRecordedTab);
            }
        } else if (selectedRecordings != null && selectedRecordings.size() > 1) { // Multiple
            // Open the delete dialog without delete options for multiple selections
            deleteDialog.openRecordDialog(false, false, isRecordedTab, false, true, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resolves colours and titles, wires the buttons and creates the state holders. Tab setup
        // waits until onStart.
        binding = RecorderLayoutBinding.inflate(inflater, container, false);

        Context context = binding.getRoot().getContext();

        Resources resources = context.getResources();
        transparentColor = ContextCompat.getColor(context, R.color.transparent);
        translucentColor = ContextCompat.getColor(context, R.color.c10_alpha_70);
        recordedTitle = resources.getString(R.string.recorded);
        scheduledTitle = resources.getString(R.string.scheduled);

        binding.closeRecordingSelected.setOnClickListener(this::onCancelClick);
        // Delete and sort buttons post events instead of acting directly, so their handling goes
        // through the same subscribers as other senders of those events.
        binding.deleteButton.setOnClickListener(RecordingsFragment2::onDeleteClick);
        binding.sortButton.setOnClickListener(RecordingsFragment2::onSortClick);

        loadingController.showRecorderMenu(binding.toolbar);
        applyDisplayCutoutMargin();
        fragmentStore = new ViewModelProvider(getSelf()).get(TabFragmentFactory.class);
        // Created straight from the factory rather than through a ViewModelProvider, so each
        // onCreateView gets a new instance.
        recordingsViewModel = viewModelFactory.create(RecordingsViewModel2.class);

        adjustHeaderOffset();

        binding.recorderViewPager.setPagingEnabled(false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears selection state whenever the view is torn down.
        fragmentStore.clearSelection();
        selectedRecordings.clear();
    }

    public void updateStorage(RecordingStorage storage) {
        // A null storage value is ignored and the tabs keep their previous storage.
        if (storage != null) {
            recordedFragment.setStorage(storage);
            scheduledFragment.setStorage(storage);
        }
    }

    private static void onDeleteClick(View view) {
        EventBus.getDefault().post(new OnDeleteModeEvent());
    }

    private static void onSortClick(View view) {
        EventBus.getDefault().post(new OnSortRecordingModeEvent());
    }

    private void onCancelClick(View view) {
        exitDeleteMode();
    }

    private void onDeleteConfirmClick(View view) {
        confirmDelete();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Tabs are set up here rather than in onCreateView, so they are rebuilt on each start.
        setupTabs();

        binding.deleteSelectedProgramsButton.setOnClickListener(this::onDeleteConfirmClick);

        if (sortModeEnabled) {
            binding.stroke.setVisibility(View.VISIBLE);
        }

        // Without access, delete mode is switched off.
        if (!networkState.hasAccess()) {
            setDeleteMode(false);
        }

        userState.hasSuccessfulLists().observe(getSelf(), this::updateLoadingState);

        // Set before observing storage, so the first storage response after a start counts as a
        // reload and, by itself, shows no storage message.
        reloadPending = true;
        deletePending = false;

        recordingsViewModel.getStorage().observe(getSelf(), this::handleDeleteOptionsResponse);
        // Removing earlier observers first keeps repeated starts from stacking observers on these
        // two LiveData, since each method reference is a new object.
        recordingsViewModel.getDeleteResults().removeObservers(getSelf());
        recordingsViewModel.getDeleteResults().observe(getSelf(), this::onDeletionRequested);
        recordingsViewModel.clearAll().removeObservers(getSelf());
        recordingsViewModel.clearAll().observe(getSelf(), this::onDeletionCompleted);
        recordingsViewModel.refresh();
    }

    /* EVENTS */

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCancelDelete(OnCancelDeleteEvent event) {
        // Sticky events are removed on receipt so they are not delivered again on the next
        // registration. Outside delete mode, a cancelled single delete (added by
        // OnSelectedRecordingToDeleteEvent) is dropped; in delete mode the multi-selection is
        // kept.
        EventBus.getDefault().removeStickyEvent(event);
        if (!deleteMode) {
            selectedRecordings.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseRecordingProgramGroup(OnProgramGroupClosedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Marks the next storage response as a reload, so it shows a message only if storage is
        // nearly full.
        reloadPending = true;
        recordingsViewModel.refresh();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteFromDetails(OnDeleteRecordingFromDetailsEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The storage response from this refresh shows the storage message, unless a reload is
        // also pending and storage is not nearly full.
        deletePending = true;
        recordingsViewModel.refresh();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteMode(OnDeleteModeEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Enters delete mode with whatever is selected. With nothing selected, the label reads the
        // count 0 followed by the plural text for 0.
        setDeleteMode(true);
        fragmentStore.setSelectable(true);
        if (binding != null) {
            binding.recordingSelectedText.setText(StringFormatter.format("%d %s", selectedRecordings.size(),
                    stringProvider.getQuantityString(R.plurals.selected_programs, selectedRecordings.size())));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteRecording(DeleteRecordingEvent event) {
        // Because the sticky event is removed first, an event arriving while fragmentStore is
        // still null is dropped. MULTIPLE deletes the whole selection with the chosen options;
        // every other command acts on the first selected recording only.
        EventBus.getDefault().removeStickyEvent(event);
        if (fragmentStore != null) {
            if (event.command == DeleteRecordingEvent.Delete.MULTIPLE) {
                DeleteModeTab currentTab = (DeleteModeTab) fragmentStore.getTab(binding.recorderTabLayout.getSelectedTabPosition());
                if (currentTab != null) {
                    // The loading indicator goes on the tab currently selected; the selection
                    // itself is cleared later by onDeletionRequested or onDeletionCompleted.
                    currentTab.showLoading(true);
                }
                recordingsViewModel.deleteRecordings(selectedRecordings, event.deleteOptions);
            } else {
                if (selectedRecordings != null && selectedRecordings.size() > 0 && selectedRecordings.get(0) != null) {
                    Recording selected = selectedRecordings.get(0);

                    // Control what needs to happen based on options chosen
                    DeleteRecordingEvent.Delete command = event.command;
                    // ALL maps to deleteRecording, ALL_RECORDED to cancelRecording and
                    // ALL_SCHEDULED to removeScheduled. SINGLE and a null command both go to
                    // deleteSeries, and any other value does nothing.
                    if (command != null && command != DeleteRecordingEvent.Delete.SINGLE) {
                        switch (command) {
                            case ALL:
                                recordingsViewModel.deleteRecording(selected);
                                break;
                            case ALL_RECORDED:
                                recordingsViewModel.cancelRecording(selected);
                                break;
                            case ALL_SCHEDULED:
                                recordingsViewModel.removeScheduled(selected);
                                break;
                            default:
                                break;
                        }
                    } else {
                        recordingsViewModel.deleteSeries(selected);
                    }
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteRecording(OnSelectedRecordingToDeleteEvent event) {
        // Adds the item to the selection and fetches its delete options right away, without
        // entering delete mode.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getRecording() != null) {
            // Remove any surrounding wrapper object if present
            Recording selected;
            // Example: a group holding one recording is replaced by that recording, so options are
            // fetched for the child. A group of three stays a group, so options are fetched for
            // the group's ID with isGroup true.
            if (event.getRecording().type == RecordingType.GROUP && event.getRecording().recordings != null && event.getRecording().recordings.size() == 1) {
                selected = event.getRecording().recordings.get(0);
            } else {
                selected = event.getRecording();
            }

            selectedRecordings.add(selected);
            showDeleteOptions(selected, (binding.recorderTabLayout.getSelectedTabPosition() == 0));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeletedSelectedItems(OnDeletedSelectedItemsEvent event) {
        // Resets selection and delete mode after the dialog reports the selected items as deleted.
        EventBus.getDefault().removeStickyEvent(event);
        fragmentStore.clearSelection();
        selectedRecordings.clear();
        fragmentStore.setSelectable(false);
        setDeleteMode(false);
        if (selectedRecordings != null) {
            selectedRecordings.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedRecordingItem(OnSelectedRecordingEvent event) {
        // Toggles membership using Recording equality in contains and remove. Example: selecting A
        // then B shows 2 and enables delete; deselecting A shows 1; deselecting B leaves 0, exits
        // delete mode and disables the button.
        EventBus.getDefault().removeStickyEvent(event);
        if (selectedRecordings != null) {
            if (!selectedRecordings.contains(event.getDeltaRecorderGroup())) {
                selectedRecordings.add(event.getDeltaRecorderGroup());
            } else {
                selectedRecordings.remove(event.getDeltaRecorderGroup());
            }
            if (selectedRecordings.size() > 0) {
                setDeleteMode(true);
                fragmentStore.setSelectable(true);
            } else {
                setDeleteMode(false);
                fragmentStore.setSelectable(false);
            }
            binding.recordingSelectedText.setText(StringFormatter.format("%d %s", selectedRecordings.size(),
                    stringProvider.getQuantityString(R.plurals.selected_programs, selectedRecordings.size())));
            updateDeleteButton(selectedRecordings);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSortRecordingMode(OnSortRecordingModeEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The dialog is shown with the tag "SORT" in this fragment's child fragment manager.
        DialogFragment sortDialogFragment = sortModeEnabled ? SortDialogFragment.newAzInstance(binding.sortButton) : SortBottomSheet.newAzInstance();
        sortDialogFragment.show(getChildFragmentManager(), "SORT");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTopRecyclerView(OnTopRecyclerViewEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Events from a tab other than the selected one are ignored. A zero offset animates the
        // app bar from translucent to transparent; any other offset sets it translucent at once.
        if (binding != null && event.getTab() == binding.recorderTabLayout.getSelectedTabPosition()) {
            if (event.getOffsetRecyclerView() == 0) {
                ViewColorAnimator.animateBackground(binding.appBarLayout, translucentColor, transparentColor);
            } else {
                binding.appBarLayout.setBackgroundColor(translucentColor);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserLogged(OnUserLoggedEvent event) {
        // After login, restores the menu, leaves delete mode, rebuilds the tabs and reloads the
        // recordings.
        EventBus.getDefault().removeStickyEvent(event);
        if (binding != null) {
            loadingController.showRecorderMenu(binding.toolbar);
            setDeleteMode(false);
            setupTabs();
            recordingsViewModel.refresh();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserLogout(LogoutEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Logout only refreshes the toolbar menu; selection and tabs are left as they are.
        if (binding != null) {
            loadingController.showRecorderMenu(binding.toolbar);
        }
    }

    /* FINISHED EVENTS */

    public void setDeleteMode(boolean active) {
        // With a null binding nothing changes, including the deleteMode flag. Toolbar and tabs
        // become INVISIBLE rather than GONE, so they keep their layout space while the selection
        // bar shows.
        if (binding != null) {
            if (active) {
                this.deleteMode = true;
                binding.toolbar.setVisibility(View.INVISIBLE);
                binding.recorderTabLayout.setVisibility(View.INVISIBLE);
                binding.recordingsSelectedLayout.setVisibility(View.VISIBLE);
            } else {
                this.deleteMode = false;
                binding.toolbar.setVisibility(View.VISIBLE);
                binding.recorderTabLayout.setVisibility(View.VISIBLE);
                binding.recordingsSelectedLayout.setVisibility(View.INVISIBLE);
            }
        }
    }
}
