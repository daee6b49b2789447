/*
 * Lets the user edit which channels belong to one favorites list, and saves the result to the
 * server through a view model. onCreateView reads the list from the arguments and prepares the
 * views. onStart loads either radio or regular channels, and for a list that already exists it
 * loads the saved channel IDs. Those IDs are handed to the adapter, which then changes that same
 * list as the user taps rows. Saving runs through saveChanges from the back button, a back press
 * or the drag handle. It posts OnSaveFavoriteListEvent when it finishes and calls attachToHost to
 * leave the screen. An options sheet offers rename and delete.
 */
package app.evvenex;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.widget.SpacingItemDecoration;
import app.favorites.CastPlayerViewModel;
import app.fragment.BaseFragment;
import app.ui.binding.FavoriteChannelSelectorBinding;
import app.ui2.ArgsBuilder;
import app.ui2.ClickTouchListener;
import app.ui2.ResourceProvider;
import app.ui2.TextInputFilters;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.lists.ListChangeRequest;
import com.soldetor.ott.android.library.main.model.lists.ListContents;
import com.soldetor.ott.android.library.main.model.lists.ListItem;
import com.soldetor.ott.android.library.main.model.lists.ListItemAsset;
import com.soldetor.ott.android.library.main.model.lists.ListItemType;
import com.soldetor.ott.android.library.main.model.lists.Lists;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nl.caiway.R;
import nl.soldetor.delta.model.event.OnSaveFavoriteListEvent;
import nl.soldetor.delta.model.event.OnShowMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class FavoriteListFragment extends BaseFragment {

    @Inject
    ChannelSelectAdapter adapter;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * When true, the gradient background and the drag-handle save are both skipped.
     */
    @Inject
    boolean readOnly;
    @Inject
    ResourceProvider resources;

    /**
     * These three colors are read in onCreateView and applied only to the rename dialog's text
     * field.
     */
    int textColor;
    int hintColor;
    int cursorColor;

    CastPlayerViewModel favoritesViewModel;

    /**
     * The list passed in through newInstance. A null ID means the list does not exist on the
     * server yet.
     */
    Lists list;
    /**
     * The view model's current list. It is only compared by ID in saveChanges to decide whether
     * the cache is cleared.
     */
    Lists originalList;
    String listName;
    private FavoriteChannelSelectorBinding binding;
    /**
     * Refilled from the server response in onListItemsLoaded, then shared with the adapter by
     * reference.
     */
    ArrayList<String> selectedChannelIds = new ArrayList<>();
    /**
     * Set when loading the saved items fails. saveChanges then skips saving and only leaves.
     */
    boolean loadFailed = false;

    /**
     * From API 28 on, moves the toolbar down by the cutout's safe top inset. If the activity,
     * window, insets or cutout is missing, it returns and the layout stays as it is.
     */
    private void applyDisplayCutoutInset() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        if (getActivity() == null || getActivity().getWindow() == null) {
            return;
        }

        WindowInsets windowInsets = getActivity().getWindow().getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            return;
        }

        DisplayCutout displayCutout = windowInsets.getDisplayCutout();

        if (displayCutout == null) {
            return;
        }

        int displayCutoutInsetTop = displayCutout.getSafeInsetTop();

        // The cast requires the toolbar to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.toolbar.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, displayCutoutInsetTop, layoutParams.rightMargin, layoutParams.bottomMargin);

        binding.toolbar.setLayoutParams(layoutParams);
    }

    private void setupRecyclerView() {
        binding.channelsRecyclerView.addItemDecoration(new SpacingItemDecoration(binding.channelsRecyclerView.getContext()));
        binding.channelsRecyclerView.setLayoutManager(new LinearLayoutManager(binding.channelsRecyclerView.getContext()));
        // With no item animator, the notifyDataSetChanged calls below redraw rows without change
        // animations.
        binding.channelsRecyclerView.setItemAnimator(null);
        binding.channelsRecyclerView.setAdapter(adapter);
    }

    /**
     * The list is stored under "ARG_LIST", the same key onCreateView reads back.
     */
    public static FavoriteListFragment newInstance(Lists list) {
        FavoriteListFragment fragment = new FavoriteListFragment();
        ArgsBuilder builder = new ArgsBuilder();
        builder.put("ARG_LIST", list);
        fragment.setArguments(builder.build());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FavoriteChannelSelectorBinding.inflate(inflater, container, false);
        cursorColor = resources.getColor(R.color.c10_alpha_50);
        textColor = resources.getColor(R.color.c10);
        hintColor = resources.getColor(R.color.c26);

        applyDisplayCutoutInset();
        setupRecyclerView();

        list = getSafeArguments().getParcelable("ARG_LIST");
        // If the list or its name is null, listName stays null and the title is given null.
        if (list != null && list.getName() != null) {
            listName = list.getName();
        }
        binding.titleList.setText(listName);

        favoritesViewModel = viewModelFactory.create(CastPlayerViewModel.class);

        if (!readOnly) {
            binding.container.setBackgroundResource(R.drawable.gradient_bg);
        }

        if (!readOnly) {
            // A click on the drag handle posts OnSaveFavoriteListEvent(true), saves without the
            // blocking overlay, and calls attachToHost straight away instead of waiting for the
            // server.
            binding.dragger.setOnTouchListener(new ClickTouchListener(binding.getRoot(), null, new ClickTouchListener.ClickListener() {
                @Override
                public boolean onTouchDown(Object payload) {
                    return true;
                }

                @Override
                public void onClick(View targetView, Object payload) {
                    EventBus.getDefault().postSticky(new OnSaveFavoriteListEvent(true));
                    saveChanges(false);
                    attachToHost();
                }
            }));
        }

        return binding.getRoot();
    }

    private void onSaveClicked(View v) {
        trySave();
    }

    private void onOptionsClicked(View v) {
        showOptionsSheet(v);
    }

    /**
     * Every channel starts unselected. The real state comes from the adapter's ID list when each
     * row is bound.
     */
    private void onRadioChannelsLoaded(List<Channel> channels) {
        List<SelectableChannel> listItems = new ArrayList<>();

        for (Channel channel : channels) {
            listItems.add(new SelectableChannel(channel, false));
        }

        adapter.setItems(listItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same as the radio handler, but fed by the regular channel source.
     */
    private void onChannelsLoaded(List<Channel> channels) {
        List<SelectableChannel> listItems = new ArrayList<>();

        for (Channel channel : channels) {
            listItems.add(new SelectableChannel(channel, false));
        }

        adapter.setItems(listItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * On success, the ID list is cleared and refilled in place, so the object stays the same. On
     * failure, loadFailed is set and an error is shown. Either way, the loader is hidden and the
     * list goes to the adapter.
     */
    private void onListItemsLoaded(ApiResponse listContentsApiResponse) {
        if (listContentsApiResponse.isSuccessful()) {
            selectedChannelIds.clear();
            for (ListItemAsset listItemAsset : ((ListContents) listContentsApiResponse.data).getItems()) {
                selectedChannelIds.add(listItemAsset.getChannelID());
            }
        } else {
            loadFailed = true;
            EventBus.getDefault().postSticky(new OnShowMessageEvent(R.string.error_generic, false));
        }

        binding.loader.hide();
        binding.blockingLoadingView.setVisibility(View.GONE);

        adapter.setSelectedIds(selectedChannelIds);
        adapter.notifyDataSetChanged();
    }

    /**
     * The rename counts as done only on 204 No Content. Only then is the new name shown in the
     * title.
     */
    private void onSaveListResponse(ApiResponse response) {
        if (response.code == HttpURLConnection.HTTP_NO_CONTENT) {
            binding.titleList.setText(listName);
        } else {
            EventBus.getDefault().postSticky(new OnShowMessageEvent(R.string.error_generic, false));
        }
    }

    /**
     * On any code other than 204, the sheet stays open and no message is shown.
     */
    private void onDeleteListResponse(BottomSheetDialog bottomSheetDialog, ApiResponse response) {
        if (response.code == HttpURLConnection.HTTP_NO_CONTENT) {
            favoritesViewModel.resetState();
            bottomSheetDialog.dismiss();
            attachToHost();
        }
    }

    private void onRenameConfirmed(EditText editText, BottomSheetDialog bottomSheetDialog, DialogInterface dialogInterface, int which) {
        saveFavoriteList(editText.getText().toString());
        bottomSheetDialog.dismiss();
    }

    private void setOriginalList(Lists originalList) {
        this.originalList = originalList;
    }

    /**
     * Runs after the newly created list has been deleted again. The delete result is not checked,
     * and the update failure is always reported.
     */
    private void onUpdateFailed(boolean close, ApiResponse deleteResponse) {
        favoritesViewModel.resetState();

        EventBus.getDefault().postSticky(new OnShowMessageEvent(R.string.error_updating_favorites_lists, false));
        EventBus.getDefault().postSticky(new OnSaveFavoriteListEvent(false));

        if (close) {
            binding.loader.hide();
            binding.blockingLoadingView.setVisibility(View.GONE);
            attachToHost();
        }
    }

    /**
     * If the channel update is not answered with 204, the list that createList just made is
     * deleted by its ID, and the failure is handled once the delete responds.
     */
    private void onListUpdated(ApiResponse response, boolean close, ApiResponse putResponse) {
        if (putResponse.code != HttpURLConnection.HTTP_NO_CONTENT) {
            favoritesViewModel.deleteList(((Lists) response.data).getID()).observe(getSelf(), deleteResponse -> onUpdateFailed(close, deleteResponse));
        } else {
            EventBus.getDefault().postSticky(new OnSaveFavoriteListEvent(false));
            if (close) {
                binding.loader.hide();
                binding.blockingLoadingView.setVisibility(View.GONE);
                attachToHost();
            }
        }
    }

    /**
     * Creating a list sends only the name and tags. The channels follow in a second updateList
     * call that uses the new list's ID.
     */
    private void onListCreated(ArrayList<ListItem> listItems, boolean close, ApiResponse response) {
        if (response.isSuccessful()) {
            ListChangeRequest updateRequest = new ListChangeRequest(listName, list.getType(), list.getTags(), listItems);
            favoritesViewModel.updateList(((Lists) response.data).getID(), updateRequest).observe(getSelf(), updateResponse -> onListUpdated(response, close, updateResponse));
        } else {
            EventBus.getDefault().postSticky(new OnShowMessageEvent(R.string.error_updating_favorites_lists, false));
            EventBus.getDefault().postSticky(new OnSaveFavoriteListEvent(false));

            if (close) {
                binding.loader.hide();
                binding.blockingLoadingView.setVisibility(View.GONE);
                attachToHost();
            }
        }
    }

    /**
     * A non-204 answer shows an error, but the completion event is posted and the closing steps
     * run either way.
     */
    private void onChannelsUpdated(boolean close, ApiResponse response) {
        if (response.code != HttpURLConnection.HTTP_NO_CONTENT) {
            EventBus.getDefault().postSticky(new OnShowMessageEvent(R.string.error_updating_favorites_lists, false));
        }

        EventBus.getDefault().postSticky(new OnSaveFavoriteListEvent(false));

        if (close) {
            binding.loader.hide();
            binding.blockingLoadingView.setVisibility(View.GONE);
            attachToHost();
        }
    }

    @Override
    public boolean handlesBackPress() {
        trySave();
        return true;
    }

    /**
     * A visible blocking view means a closing save is running or the saved items are still
     * loading, so taps in that state start no second save.
     */
    public void trySave() {
        if (binding.blockingLoadingView.getVisibility() == View.VISIBLE) {
            return;
        }

        saveChanges(true);
    }

    private void onRenameClicked(View upper, BottomSheetDialog modalbottomsheet, View view) {

        final EditText editText = new EditText(upper.getContext());
        editText.setSingleLine();
        editText.setHint(R.string.manage_favorites_lists);
        editText.setText(listName);
        editText.setFilters(new InputFilter[] {
                TextInputFilters.first,
                TextInputFilters.second
        });
        editText.setHintTextColor(hintColor);
        editText.setTextColor(textColor);
        editText.setSelection(editText.getText().length());

        final FrameLayout frameLayout = new FrameLayout(upper.getContext());
        // Get a Dialog Builder instance

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog);
        final AlertDialog alertDialog;

        // title for the Dialog
        builder.setTitle(R.string.choose_name_favorites_list);

        editText.getBackground().setColorFilter(cursorColor, PorterDuff.Mode.SRC_IN);
        // Before API 29 there is no public setter for the cursor drawable, so a private TextView
        // field is set through reflection. If that fails, it is only logged and the default cursor
        // stays.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(editText, R.drawable.cursor_grey);
            } catch (Exception ignored) {
                timber.log.Timber.d("Exception %s", ignored.getMessage());
            }
        } else {
            editText.setTextCursorDrawable(R.drawable.cursor_grey);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = resources.getDimensionPixelSize(R.dimen.dialog_margin);
        params.rightMargin = resources.getDimensionPixelSize(R.dimen.dialog_margin);
        params.topMargin = resources.getDimensionPixelSize(R.dimen.dialog_margin);
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.dialog_margin);
        editText.setLayoutParams(params);
        frameLayout.addView(editText);

        builder.setView(frameLayout);
        builder.setPositiveButton(R.string.change, (dialogInterface, which) -> onRenameConfirmed(editText, modalbottomsheet, dialogInterface, which));

        builder.setNegativeButton(R.string.cancel, null);
        alertDialog = builder.create();
        alertDialog.show();
        // The change button starts enabled. After that, the watcher added on the next line
        // receives the dialog.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        editText.addTextChangedListener(new ConfirmButtonWatcher(this, alertDialog));

    }

    /**
     * An existing list is deleted on the server, and the sheet closes only once the response
     * arrives. A list with no ID was never stored, so the sheet just closes and the screen is
     * left.
     */
    private void onDeleteClicked(BottomSheetDialog bottomSheetDialog, View view) {
        if (list != null && list.getID() != null) {
            favoritesViewModel.deleteList(list.getID()).observe(getSelf(), response -> onDeleteListResponse(bottomSheetDialog, response));
        } else {
            bottomSheetDialog.dismiss();
            attachToHost();
        }
    }

    public void showOptionsSheet(View upper) {

        View modalbottomsheet = LayoutInflater.from(upper.getContext()).inflate(R.layout.modal_bottomsheet, null);

        AppCompatTextView remove = modalbottomsheet.findViewById(R.id.btn_remove);
        AppCompatTextView renaming = modalbottomsheet.findViewById(R.id.btn_renaming);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(modalbottomsheet);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.show();

        // design_bottom_sheet is the Material container that holds the sheet's content. Expanding
        // it shows both options without a drag.
        FrameLayout sheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        remove.setOnClickListener((View view) -> onDeleteClicked(bottomSheetDialog, view));
        renaming.setOnClickListener(v -> onRenameClicked(upper, bottomSheetDialog, v));
    }

    /**
     * Builds channel items from selectedChannelIds, which is the adapter's list once the saved
     * items have loaded, and sends them with the new name. A list without an ID only gets the new
     * title locally, and that name is used later when saveChanges creates the list.
     */
    private void saveFavoriteList(String editText) {
        ArrayList<ListItem> listItems = new ArrayList<>();

        for (String channelId : selectedChannelIds) {
            listItems.add(new ListItem(ListItemType.CHANNEL, channelId, null, null, null, null));
        }

        this.listName = editText;
        ListChangeRequest changeRequest = new ListChangeRequest(this.listName, list.getType(), list.getTags(), listItems);

        if (list != null && list.getID() != null) {
            favoritesViewModel.updateList(list.getID(), changeRequest).observe(getSelf(), this::onSaveListResponse);
        } else {
            binding.titleList.setText(listName);
        }
    }

    /**
     * Chooses among four cases by whether the list has an ID and whether any channel is selected.
     * For example, a new list with two selected IDs is created and then filled with those two. An
     * existing list with none selected sends nothing and shows the empty-list error. With close
     * set, the blocking overlay stays until a handler hides it.
     */
    public void saveChanges(boolean close) {
        if (loadFailed) {
            attachToHost();
            EventBus.getDefault().postSticky(new OnSaveFavoriteListEvent(false));
            return;
        }

        if (close) {
            binding.blockingLoadingView.setVisibility(View.VISIBLE);
        }

        ArrayList<ListItem> listItems = new ArrayList<>();

        // The adapter's list is the one the user's taps actually changed.
        for (String channelId : adapter.getSelectedIds()) {
            listItems.add(new ListItem(ListItemType.CHANNEL, channelId, null, null, null, null));
        }

        if (list.getID() == null && !listItems.isEmpty()) {
            // observeForever keeps the observer active regardless of the fragment's lifecycle, so
            // the result is still handled after the drag path has already called attachToHost.
            favoritesViewModel.createList(listName, list.getTags())
                    .observeForever(response -> onListCreated(listItems, close, response));
        } else if (list.getID() != null && !listItems.isEmpty()) {
            ListChangeRequest updateRequest = new ListChangeRequest(listName, list.getType(), list.getTags(), listItems);

            boolean listSelected = false;

            // Sets listSelected if any loaded item carries a selected flag. Flags are only set
            // when rows are bound or tapped.
            for (SelectableChannel selectableChannel : adapter.getItems()) {
                if (selectableChannel.isSelected()) {
                    listSelected = true;
                    break;
                }
            }

            // If no item is flagged and this is the list currently shown on the favorites screen,
            // the view model's cache is cleared before the update.
            if (!listSelected && originalList != null && originalList.getID().equals(list.getID())) {
                // we are editing the currently active list on the favorites screen
                favoritesViewModel.clearCache();
            }

            favoritesViewModel.updateList(list.getID(), updateRequest).observeForever(response -> onChannelsUpdated(close, response));
        } else if (list.getID() != null && listItems.isEmpty()) {
            if (close) {
                binding.loader.hide();
                binding.blockingLoadingView.setVisibility(View.GONE);
            }

            EventBus.getDefault().postSticky(new OnShowMessageEvent(R.string.error_empty_list, false));
            EventBus.getDefault().postSticky(new OnSaveFavoriteListEvent(false));
        } else {
            if (close) {
                binding.loader.hide();
                binding.blockingLoadingView.setVisibility(View.GONE);
            }

            EventBus.getDefault().postSticky(new OnShowMessageEvent(R.string.error_empty_list, false));
            EventBus.getDefault().postSticky(new OnSaveFavoriteListEvent(false));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        binding.backButton.setOnClickListener(this::onSaveClicked);
        binding.dotsButton.setOnClickListener(this::onOptionsClicked);

        if (list.getTags().contains("RADIO")) {
            favoritesViewModel.getRadioChannels().observe(getSelf(), this::onRadioChannelsLoaded);
        } else {
            favoritesViewModel.getChannels().observe(getSelf(), this::onChannelsLoaded);
        }

        if (list.getID() != null) {
            binding.blockingLoadingView.setVisibility(View.VISIBLE);
            binding.loader.show();

            favoritesViewModel.getListItems(list.getID()).observe(getSelf(), this::onListItemsLoaded);
            favoritesViewModel.getCurrentList().observe(getSelf(), this::setOriginalList);
        }
    }
}
