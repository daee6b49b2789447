/*
 * Shows the assets of one channel group as a list, with a loader, an empty-state text and a sort
 * picker. newInstance stores the channel and group ids in the arguments. onCreateView reads them
 * back, wires the adapter and hands the ids to the view model. onResume observes the view model's
 * asset and play-position streams: asset responses lead to showAssets, showNoPrograms or
 * showError, and play positions go straight into the adapter. Sticky bus events open the sort
 * picker or clear the list after a login, while back, the back button and the drag handle all call
 * attachToHost.
 */
package channelgroup;

import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.repository.ChannelRepository;
import app.ui.binding.CatchupGroupBinding;
import app.ui2.ClickTouchListener;
import app.ui2.ErrorResolver;
import app.ui2.MenuController;

import chromecast.ui.PlayerFragmentLoader;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import com.soldetor.ott.android.library.main.model.vod.Asset;

import app.widget.SpacingItemDecoration;

import epg.AssetAdapter;
import epg.guide.ClickListener;

import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.model.ChannelEpg;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.model.event.OnSortCatchupGroupModeEvent;
import nl.soldetor.delta.model.event.OnUserLoggedEvent;
import nl.soldetor.delta.view.AutofitRecyclerView;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import sort.SortBottomSheet;
import sort.SortDialogFragment;

public class ChannelGroupFragment extends BaseFragment implements ClickListener<Asset> {

    /**
     * onCreateView reads the ids back with null defaults, so a fragment created without this
     * factory ends up with null ids.
     */
    public static ChannelGroupFragment newInstance(String channelId, String groupId) {
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, groupId);
        args.putString(ARG_CHANNEL_ID, channelId);

        ChannelGroupFragment fragment = new ChannelGroupFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * These keys are shared by newInstance and onCreateView; renaming one without the other
     * silently loses the ids.
     */
    private static final String ARG_CHANNEL_ID = "ARG_CHANNEL_ID";
    private static final String ARG_GROUP_ID = "ARG_GROUP_ID";

    //region Dependencies

    ViewModelProvider.Factory viewModelFactory;
    /**
     * When true, the sort picker is a dialog; when false, it is a bottom sheet and the stroke view
     * is hidden on resume. None of these dependencies is assigned in this class, so they must be
     * set before onCreateView runs.
     */
    boolean catchupEnabled;
    Navigator navigationHelper;
    ChannelRepository channelHelper;
    ErrorResolver errorMapper;
    AssetAdapter adapter;
    MenuController viewStateHelper;

    //endregion

    ChannelGroupViewModel viewModel;
    CatchupGroupBinding binding;

    /**
     * channelId is also the fallback channel in onClick when an asset has no broadcast channel of
     * its own.
     */
    String channelId;
    String groupId;

    //region Lifecycle

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CatchupGroupBinding.inflate(inflater, container, false);
        binding.backButton.setOnClickListener(this::onRefreshClick);

        PlayerFragmentLoader.addFragments(this, R.id.cast_controller, R.id.radio_controller);

        // The view model must exist and the ids must be read before adapter.setChannel and
        // setGroupChannel below use them.
        viewModel = viewModelFactory.create(ChannelGroupViewModel.class);
        channelId = getSafeArguments().getString(ARG_CHANNEL_ID, null);
        groupId = getSafeArguments().getString(ARG_GROUP_ID, null);

        // Runs after inflation because it edits the toolbar's layout params.
        applyCutoutInset();
        viewStateHelper.showCatchupGroupMenu(binding.toolbar);
        adapter.setChannel(channelHelper.getChannelById(channelId));
        setupRecyclerView();

        // Returning true from onTouchDown accepts the gesture, and a click on the drag handle then
        // returns to the host, the same as back.
        binding.dragger.setOnTouchListener(new ClickTouchListener(binding.getRoot(), null, new ClickTouchListener.ClickListener() {
            @Override public boolean onTouchDown(Object id) {
                return true;
            }

            @Override public void onClick(View v, Object id) {
                attachToHost();
            }
        }));

        // Starts loading for this channel and group; results arrive through getAssets, which
        // onResume observes.
        viewModel.setGroupChannel(channelId, groupId);

        return binding.getRoot();
    }

    @Override public void onResume() {
        super.onResume();
        // Each resume creates a new method reference, so removing the old observer first keeps the
        // same response from being handled twice.
        viewModel.getAssets().removeObservers(getSelf());
        viewModel.getAssets().observe(getSelf(), this::onAssetsResponse);

        // Null items mean nothing has loaded yet or onUserLogged cleared the list, so the loader
        // stays until a response arrives.
        if (adapter.getItems() == null) {
            binding.loader.show();
        } else {
            binding.loader.hide();
        }

        if (!catchupEnabled) {
            binding.stroke.setVisibility(View.INVISIBLE);
        }

        viewModel.getPlayPositions().observe(getSelf(), this::onGroupResponse);
    }

    @Override public boolean isEventBusEnabled() {
        return true;
    }

    //endregion

    @Override public boolean handlesBackPress() {
        // Back always reports itself handled, so the press never reaches the activity's default
        // handling.
        attachToHost();
        return true;
    }

    //region Functional methods

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSortButtonClick(OnSortCatchupGroupModeEvent event) {
        // Removing the sticky event makes it act once; otherwise it would be delivered again on
        // every later registration.
        EventBus.getDefault().removeStickyEvent(event);

        (catchupEnabled
            ? SortDialogFragment.newOldestInstance(binding.getRoot().findViewById(R.id.sort_catchups))
            : SortBottomSheet.newOldestInstance()).show(getChildFragmentManager(), "SORT");
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserLogged(OnUserLoggedEvent event) {
        // Clears the adapter so onResume's null check and the visible loader both show that data
        // is pending.
        EventBus.getDefault().removeStickyEvent(event);

        if (binding.loader != null) {
            adapter.setItems(null);
            binding.loader.show();
        }
    }

    //endregion

    @Override public void onClick(int adapterPosition, Asset item) {
        // Uses the asset's broadcast channel when it has one. For example, an asset with a null
        // broadcastChannelID opens with this fragment's channelId instead.
        navigationHelper.openProgramDetails(new ChannelEpg()
            .withChannel(channelHelper.getChannelById(item.broadcastChannelID != null ? item.broadcastChannelID : channelId))
            .withEpg(item)
            .withGroupID(groupId)
        );
    }

    //region View methods

    public void showAssets(List<Asset> assets) {
        binding.loader.hide();

        // Null and empty lists both end in the empty-state text, with no title change.
        if (assets == null || assets.isEmpty()) {
            showNoPrograms();
            return;
        }

        // The title comes from the first asset, which the check above guarantees exists.
        binding.titleProgram.setText(assets.get(0).getTitle());

        adapter.setItems(assets);
        binding.emptyCatchupGroupText.setVisibility(View.INVISIBLE);
    }

    public void showNoPrograms() {
        binding.loader.hide();
        binding.emptyCatchupGroupText.setVisibility(View.VISIBLE);
        binding.emptyCatchupGroupText.setText(R.string.no_programs_in_this_group);
    }

    public void showError(int errorText) {
        binding.loader.hide();

        // The message is posted as a sticky event for another subscriber to display, so it
        // survives until that subscriber registers.
        EventBus.getDefault().postSticky(new OnShowMessageEvent(errorText, false));
    }

    private void applyCutoutInset() {
        // DisplayCutout exists only from API 28, so older devices keep the layout's own toolbar
        // margin.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        if (getActivity() != null && getActivity().getWindow() != null) {
            View view = getActivity().getWindow().getDecorView();
            // getRootWindowInsets is null while the decor view is not attached; in that case the
            // margin stays unchanged.
            WindowInsets insets = view.getRootWindowInsets();
            if (insets != null) {
                DisplayCutout displayCutout = insets.getDisplayCutout();
                if (displayCutout != null) {
                    int top = displayCutout.getSafeInsetTop();

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.toolbar.getLayoutParams();
                    // Only the top margin is replaced. A cutout with a 90 px safe top inset gives
                    // the toolbar a 90 px top margin, and the left, right and bottom margins are
                    // kept.
                    params.setMargins(params.leftMargin, top, params.rightMargin, params.bottomMargin);
                    binding.toolbar.setLayoutParams(params);
                }
            }
        }
    }

    private void setupRecyclerView() {
        AutofitRecyclerView list = binding.catchupGroupRecyclerView;
        list.addItemDecoration(new SpacingItemDecoration(
            list.getContext(),
            0,
            R.dimen.live_vertical_scroll_item_space,
            0,
            0
        ));

        // With a null animator, no change animations play when the list is replaced or
        // notifyDataSetChanged runs.
        binding.catchupGroupRecyclerView.setItemAnimator(null);

        adapter.setClickListener(this);
        binding.catchupGroupRecyclerView.setAdapter(adapter);
    }

    //endregion

    //region Callbacks

    private void onRefreshClick(View v) {
        attachToHost();
    }

    private void onAssetsResponse(ApiResponse<Asset> response) {
        // A null, failed or incomplete response skips the list. A 503 shows the circuit-breaker
        // text and leaves any current items in place. Any other failure, such as a 404, shows the
        // empty state, then maps the response to a message.
        if (response == null || !response.isSuccessful() || response.data == null || response.data.assets == null) {
            if (response != null && response.code == 503) {
                binding.loader.hide();

                binding.emptyCatchupGroupText.setText(R.string.circuit_breaker);
                binding.emptyCatchupGroupText.setVisibility(View.VISIBLE);
            } else {
                showAssets(null);

                int res = errorMapper.getErrorMessageRes(response);

                // A resource id of 0 means the mapper has no message, so only the empty state is
                // shown.
                if (res != 0) {
                    showError(res);
                }
            }

            return;
        }

        showAssets(response.data.assets);
    }

    private void onGroupResponse(ApiResponse<List<PlayPosition>> response) {
        // Replacing the positions and redrawing every row lets each item show its play position.
        adapter.playPositions = response.data;
        adapter.notifyDataSetChanged();
    }

    //endregion
}
