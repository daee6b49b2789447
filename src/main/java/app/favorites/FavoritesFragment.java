/*
 * Shows the user's favorite channel lists in a swipeable RecyclerView and deletes them with an
 * undo window. A view model supplies the lists as an ApiResponse that fills the adapter.
 * onItemRemoved, the adapter's removal callback, takes an item out locally, remembers the item and
 * its position, and shows an undo Snackbar while swiping is detached. When that Snackbar closes
 * without Undo, the repository deletes the list, and a response other than 204 puts the item back.
 * Sticky save events from the event bus toggle a blocking loader, and guest mode changes back
 * handling and which controls are shown.
 */
package app.favorites;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.repository.ChannelListsRepository;
import app.ui.binding.ListsLayoutBinding;
import app.ui2.AccessChecker;
import app.ui2.ClickTouchListener;
import app.ui2.ResourceProvider;

import com.google.android.material.snackbar.Snackbar;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.lists.Lists;

import app.widget.SpacingItemDecoration;

import epg.guide.ClickListener;

import java.util.List;

import javax.inject.Inject;

import nl.caiway.R;
import nl.soldetor.delta.model.event.OnSaveFavoriteListEvent;
import nl.soldetor.delta.model.event.OnShowMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.threeten.bp.Clock;

public class FavoritesFragment extends BaseFragment implements ClickListener<Lists>, ItemRemovalListener<Lists> {

    @Inject
    FavoritesAdapter favoritesAdapter;

    @Inject
    Navigator presenter;

    @Inject
    Clock clock;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    AccessChecker loaderViewModel;

    /**
     * Index of the last removed list, used by restoreItem to reinsert it; set together with
     * removedItem in onItemRemoved.
     */
    int removedPosition;
    /**
     * This color and the colors and pixel sizes below are read from resources in onCreateView.
     */
    int textColorPrimary;
    int textColorSecondary;
    int colorTextDark;
    int colorAccent;
    int colorAccentAlpha;
    int removeTextSize;
    int removeMaxSwipe;
    CastPlayerViewModel favoritesViewModel;
    /**
     * Current undo Snackbar, or null before the first removal; checked in onStop and
     * onItemRemoved.
     */
    Snackbar snackbar;
    ListsLayoutBinding binding;
    /**
     * Kept so swiping can be detached while an undo Snackbar is up and reattached when it closes.
     */
    ItemTouchHelper itemTouchHelper;



    /**
     * Injected flag that decides back-press handling, the gradient background, the drag-handle tap
     * and back button visibility.
     */
    @Inject
    boolean isGuest;

    @Inject
    ChannelListsRepository favoritesRepository;

    @Inject
    ResourceProvider resourceProvider;
    /**
     * Last list taken out by onItemRemoved; the undo path reinserts it and the dismiss path
     * deletes it by its ID.
     */
    Lists removedItem;

    public static FavoritesFragment newInstance() {
        FavoritesFragment fragment = new FavoritesFragment();

        return fragment;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public boolean handlesBackPress() {
        // Only non-guests consume the press and go back through attachToHost; guests get false,
        // leaving the press unhandled here.
        if (!isGuest) {
            attachToHost();
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ListsLayoutBinding.inflate(inflater, container, false);

        this.textColorPrimary = resourceProvider
                .getColor(R.color.c10);
        this.textColorSecondary = resourceProvider
                .getColor(R.color.c26);
        this.colorTextDark = resourceProvider
                .getColor(R.color.c04);
        this.colorAccent = resourceProvider
                .getColor(R.color.c15);
        this.colorAccentAlpha = resourceProvider
                .getColor(R.color.c10_alpha_50);
        this.removeTextSize = resourceProvider
                .getDimensionPixelSize(R.dimen.favorite_remove_text_size);
        this.removeMaxSwipe = resourceProvider
                .getDimensionPixelSize(R.dimen.favorite_remove_max_swiped);
        binding.addButton.setOnClickListener(this::onAddClicked);
        binding.backButton.setOnClickListener(this::onCloseClicked);
        binding.loginButton.setOnClickListener(this::onEditClicked);
        // Runs after inflation because it edits the toolbar's layout params from the binding.
        applyDisplayCutoutMargin();
        setupRecyclerView();

        if (!isGuest) {
            binding.rootLayout.setBackgroundResource(R.drawable.gradient_bg);
            // For non-guests a tap on the drag handle calls attachToHost, the same action as the
            // back button.
            binding.dragger.setOnTouchListener(new ClickTouchListener(binding.getRoot(),  null, new ClickTouchListener.ClickListener() {
                @Override
                public boolean onTouchDown(Object tag) {
                    return true;
                }

                @Override
                public void onClick(View view, Object tag) {
                    attachToHost();
                }
            }));

        }

        // Created here, before onStart, which observes its favorites.
        favoritesViewModel = viewModelFactory.create(CastPlayerViewModel.class);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Old observers are removed first so a repeated onStart does not register this fragment
        // twice on the same data.
        favoritesViewModel.getFavorites().removeObservers(getSelf());
        favoritesViewModel.getFavorites().observe(getSelf(), this::onFavoritesLoaded);
        loaderViewModel.getLoading().observe(this, this::updateLoader);

        binding.backButton.setVisibility(isGuest ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Dismissing fires snackbarCallback with a non-action event, so a removal that was not
        // undone is still deleted when the fragment stops.
        if (snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
    }

    public void reload() {
        favoritesViewModel.refresh();
    }

    private void onAddClicked(View view) {
        presenter.openCreateNewFavoritesList();
    }

    private void onCloseClicked(View view) {
        attachToHost();
    }

    private void onEditClicked(View view) {
        presenter.openLogin(false);
    }

    /**
     * Swipe path: the adapter removes the item at the holder's current adapter position.
     */
    private void onItemSwiped(@NonNull RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        Lists lists = favoritesAdapter.getItem(position);

        favoritesAdapter.removeItem(position);
    }

    /**
     * Called from the item animator; asks the adapter to move the item at the holder's current
     * position.
     */
    private void onItemMoved(@NonNull RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        favoritesAdapter.moveItem(position);
    }


    private void setupRecyclerView() {
        binding.favoritesListsRecyclerView.addItemDecoration(new SpacingItemDecoration(binding.favoritesListsRecyclerView.getContext()));
        favoritesAdapter.setItemClickListener(this);
        favoritesAdapter.setItemRemovalListener(this);

        binding.favoritesListsRecyclerView.setAdapter(favoritesAdapter);
        // Swiped rows show a red background and are routed to onItemSwiped.
        SwipeCallback swipeCallback = new SwipeCallback.Builder()
                .backgroundColor(Color.RED)
                .onSwiped(viewHolder -> onItemSwiped(viewHolder))
                .build();

        itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(binding.favoritesListsRecyclerView);

        SwipeItemAnimator itemAnimator = new SwipeItemAnimator(viewHolder -> onItemMoved(viewHolder));

        binding.favoritesListsRecyclerView.setItemAnimator(itemAnimator);
    }

    /**
     * A null response only clears the loader. A successful response hides the error and replaces
     * the adapter items only when the data is non-empty, so an empty result leaves earlier items
     * in place; a failure shows the error text. In every case the blocking loader is hidden.
     */
    private void onFavoritesLoaded(ApiResponse<List<Lists>> response) {
        if (response != null) {
            if (response.isSuccessful()) {
                hideErrorText();
                if (response.data != null && !response.data.isEmpty()) {
                    favoritesAdapter.setItems(response.data);
                }
            } else {
                showError(R.string.error_favorites_lists);
            }
        }

        binding.blockingLoadingView.setVisibility(View.GONE);
        binding.loader.hide();
    }

    private void showError(int resId) {
        binding.favoriteListErrorText.setText(resId);
        binding.favoriteListErrorText.setVisibility(View.VISIBLE);
    }

    private void hideErrorText() {
        binding.favoriteListErrorText.setVisibility(View.GONE);
    }

    private void showUndoSnackbar() {
        // Nothing is shown when there is no view binding.
        if (binding == null)
            return;

        snackbar = Snackbar.make(binding.getRoot(), R.string.snackbar_swipe_text,
                Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.undo, view -> onUndoClicked(view));
        snackbar.show();

        // Swiping stays detached until the Snackbar closes, so a swipe cannot start while an undo
        // is pending.
        itemTouchHelper.attachToRecyclerView(null);
        snackbar.addCallback(snackbarCallback);
    }

    private void onUndoClicked(View view) {
        restoreItem();
    }

    /**
     * One shared instance, so onItemRemoved can detach it from a pending Snackbar before
     * dismissing that Snackbar.
     */
    Snackbar.Callback snackbarCallback = new Snackbar.Callback() {

        private void onDeleteResponse(ApiResponse response) {
            // Any code other than 204, the HTTP status for a delete with no content, posts a
            // generic error message and puts the list back.
            if (response.code != 204) {
                EventBus.getDefault().post(new OnShowMessageEvent(R.string.error_generic, false));
                restoreItem();
            }
        }

        @Override
        public void onDismissed(Snackbar snackbar, int event) {
            if (event != DISMISS_EVENT_ACTION) {
                // Undo was not tapped, so the removed list is deleted for good
                favoritesRepository
                        .deleteList(removedItem.getID())
                        .observe(getSelf(), this::onDeleteResponse);
            }

            // Swiping is reattached on every dismissal, whether or not Undo was tapped.
            itemTouchHelper.attachToRecyclerView(binding.favoritesListsRecyclerView);
        }
    };

    private void restoreItem() {
        // Example: removedPosition 5 with 3 items left appends the item at index 3;
        // removedPosition 3 with 3 items inserts at the end through the indexed add. The adapter
        // is then told of an insert at removedPosition.
        if (removedPosition > favoritesAdapter.getItemCount()) {
            favoritesAdapter.getItems().add(removedItem);
        } else {
            favoritesAdapter.getItems().add(removedPosition, removedItem);
        }
        favoritesAdapter.notifyItemInserted(removedPosition);
    }

    private void applyDisplayCutoutMargin() {
        // Display cutouts are reported only from API 28 (P); with no activity, window or root
        // insets, the toolbar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && getActivity() != null && getActivity().getWindow() != null) {
            View decorView = getActivity().getWindow().getDecorView();
            WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
            if (rootWindowInsets != null) {
                DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();

                if (displayCutout != null) {
                    // Only the top margin is replaced by the cutout's safe inset; the other
                    // margins keep their values, and the toolbar's params must be RelativeLayout
                    // params for the cast.
                    int topSafeInset = displayCutout.getSafeInsetTop();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.toolbar.getLayoutParams();
                    layoutParams.setMargins(
                            layoutParams.leftMargin,
                            topSafeInset,
                            layoutParams.rightMargin,
                            layoutParams.bottomMargin);
                    binding.toolbar.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSaveFavoriteListEvent(OnSaveFavoriteListEvent event) {
        // Removing the sticky event handles it once, so it is not delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event);

        if (event.isLoaderShown()) {
            binding.blockingLoadingView.setVisibility(View.VISIBLE);
            binding.loader.show();
        } else {
            binding.blockingLoadingView.setVisibility(View.GONE);
            binding.loader.hide();
        }
    }

    private void updateLoader(Boolean isLoading) {
        // Shows the login layout while loading is true and hides it otherwise.
        binding.loginLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(int position, Lists item) {
        // Tapping a list opens channel selection for that list.
        presenter.openSelectFavoriteChannelsList(item);
    }

    @Override
    public void onItemRemoved(int position) {
        // A pending removal is committed before the next one starts
        if (snackbar != null && snackbar.isShownOrQueued()) {
            // The callback is removed first so the dismiss below does not start a second delete;
            // the delete started here has its result left unobserved.
            snackbar.removeCallback(snackbarCallback);
            favoritesRepository.deleteList(removedItem.getID());
            snackbar.dismiss();

            // Reattached here because the detached callback will no longer do it.
            itemTouchHelper.attachToRecyclerView(binding.favoritesListsRecyclerView);
        }

        // Item and position are saved before removal so the undo or the delete can use them.
        removedItem = favoritesAdapter.getItem(position);
        removedPosition = position;
        favoritesAdapter.getItems().remove(position);
        favoritesAdapter.notifyItemRemoved(position);

        // The new Snackbar detaches swiping again until it closes.
        showUndoSnackbar();
    }
}
