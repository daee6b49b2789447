/*
 * Shows the popular catch-up list: it inflates the view, sets up the RecyclerView with the
 * CatchupAdapter and, while resumed, observes the view model's assets, call state and play
 * positions. A successful asset response fills the adapter; a failed one is mapped to an error
 * category and shown as a sticky message event or as inline text. Scrolling is reduced to an
 * OVERLAY or TRANSPARENT state, and each change is posted as a sticky OnTopRecyclerViewEvent
 * carrying the scroll offset. Clicks send group items and single programs to different navigator
 * screens.
 */
package app.catchup.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.widget.SpacingItemDecoration;
import app.repository.ChannelRepository;
import app.screen.ScreenNamed;
import app.screen.ScreenNames;
import app.ui.binding.CatchupPopularBinding;
import app.ui2.BackgroundStyle;
import app.ui2.ChannelRestrictions;
import app.ui2.ErrorCategory;
import app.ui2.ResourceProvider;

import com.soldetor.generic.apiclient.response.ApiIOError;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import com.soldetor.ott.android.library.main.model.vod.AssetType;
import com.soldetor.ott.android.library.main.model.vod.OverallAssetListItem;

import epg.guide.ClickListener;

import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.model.CallState;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.model.event.OnTopRecyclerViewEvent;
import nl.soldetor.delta.view.AutofitRecyclerView;

import org.greenrobot.eventbus.EventBus;

public class CatchupFragment extends BaseFragment implements ClickListener<OverallAssetListItem>, ScreenNamed {

    /**
     * These collaborators are not assigned here; onCreateView uses resourceProvider,
     * viewModelFactory and adapter directly, so they must be set before it runs.
     */
    ChannelRepository channelRepository;
    CatchupAdapter adapter;
    ViewModelProvider.Factory viewModelFactory;
    ResourceProvider resourceProvider;
    Navigator navigator;
    boolean gridLayout;
    ChannelRestrictions entitlementChecker;
    CatchupViewModel viewModel;
    private CatchupPopularBinding binding;
    /**
     * Stays UNKNOWN until the first scroll callback after resume; after that it records whether
     * the list was last reported as scrolled (OVERLAY) or at the top (TRANSPARENT).
     */
    private BackgroundStyle scrollState = BackgroundStyle.UNKNOWN;
    int loaderBottomMargin;
    int liveTvPaddingTop;

    public static CatchupFragment newInstance() {
        return new CatchupFragment();
    }

    /**
     * Any state other than LOADING hides the loader.
     */
    private void updateLoadingState(CallState.State state) {
        if (state == CallState.State.LOADING) {
            binding.loader.show();
        } else {
            binding.loader.hide();
        }
    }

    /**
     * The whole list is swapped and every row is rebound, so the progress bars reflect the new
     * positions.
     */
    private void onPlayPositionsLoaded(ApiResponse<List<PlayPosition>> resp) {
        adapter.playPositions = resp.data;
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CatchupPopularBinding.inflate(inflater, container, false);

        // Both dimensions are read before applySafeAreaInsets runs, because it adds
        // liveTvPaddingTop to the cutout inset.
        loaderBottomMargin = resourceProvider.getDimensionPixelSize(R.dimen.margin_bottom_loader);
        liveTvPaddingTop = resourceProvider.getDimensionPixelSize(R.dimen.live_tv_padding_top);
        viewModel = viewModelFactory.create(CatchupViewModel.class);
        applySafeAreaInsets();
        setupRecyclerView();

        return binding.getRoot();
    }

    private void applySafeAreaInsets() {
        // Display cutouts exist only from API 28. Below that, or when there is no window, no
        // insets or no cutout, the layout's padding is kept. For example, an 80px safe inset plus
        // a 24px liveTvPaddingTop gives 104px of top padding.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            if (getActivity() != null && getActivity().getWindow() != null) {
                WindowInsets insets = getActivity().getWindow().getDecorView().getRootWindowInsets();
                if (insets != null) {
                    final android.view.DisplayCutout displayCutout = insets.getDisplayCutout();
                    if (displayCutout != null) {
                        final int topInset = displayCutout.getSafeInsetTop();
                        binding.popularCatchupRecyclerView.setPadding(binding.popularCatchupRecyclerView.getPaddingLeft(), topInset + liveTvPaddingTop, binding.popularCatchupRecyclerView.getPaddingRight(), binding.popularCatchupRecyclerView.getPaddingBottom());
                    }
                }
            }
        }
    }

    private void setupRecyclerView() {
        AutofitRecyclerView recyclerView;
        SpacingItemDecoration spaceItemDecoration;

        // Both branches use the same RecyclerView and differ only in spacing: the list gets bottom
        // spacing alone, and the grid gets bottom, left and right margins.
        if (!gridLayout) {
            recyclerView = binding.popularCatchupRecyclerView;
            spaceItemDecoration = new SpacingItemDecoration(recyclerView.getContext(), 0, R.dimen.catchup_vertical_scroll_item_space, 0, 0);
        } else {
            recyclerView = binding.popularCatchupRecyclerView;
            spaceItemDecoration = new SpacingItemDecoration(recyclerView.getContext(), 0, R.dimen.catchup_item_margin_bottom, R.dimen.catchup_item_margin_left, R.dimen.catchup_item_margin_right);
        }

        recyclerView.addItemDecoration(spaceItemDecoration);
        // Without an item animator, notifyDataSetChanged rebinds rows without change animations.
        binding.popularCatchupRecyclerView.setItemAnimator(null);

        adapter.setListener(this);
        binding.popularCatchupRecyclerView.setAdapter(adapter);
        binding.popularCatchupRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // An event is posted only on the first scroll after resume or when the offset
                // crosses zero. For example, from TRANSPARENT, scrolling to offset 120 switches
                // the state to OVERLAY and posts 120; later scrolls with a positive offset post
                // nothing until the list returns to 0.
                if (scrollState == BackgroundStyle.UNKNOWN || (scrollState == BackgroundStyle.OVERLAY && getScrollOffset() == 0) || (scrollState == BackgroundStyle.TRANSPARENT && getScrollOffset() > 0)) {
                    if (getScrollOffset() > 0) {
                        scrollState = BackgroundStyle.OVERLAY;
                    } else if (getScrollOffset() == 0) {
                        scrollState = BackgroundStyle.TRANSPARENT;
                    }
                    postTopRecyclerViewEvent();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observers are registered again on each resume, and scrollState is reset so the next
        // scroll reports the top state again.
        viewModel.getAssets().observe(getSelf(), this::handleAssetsResponse);
        scrollState = BackgroundStyle.UNKNOWN;
        viewModel.getCallState().observe(getSelf(), this::updateLoadingState);
        viewModel.getPlayPositions().observe(getSelf(), this::onPlayPositionsLoaded);
    }

    @Override
    public void onPause() {
        viewModel.getAssets().removeObservers(getSelf());
        viewModel.getCallState().removeObservers(getSelf());
        super.onPause();
    }

    private void handleAssetsResponse(ApiResponse<List<OverallAssetListItem>> resp) {
        if (resp == null) return;

        if (!resp.isSuccessful()) {
            ErrorCategory errorCategory;
            // HTTP 503 is checked first, so a 503 always shows the circuit-breaker text even when
            // an IO error is also present; any other failure without a connection error becomes
            // GENERIC.
            if (resp.code == 503) {
                errorCategory = ErrorCategory.CIRCUIT_BREAKER;
            } else if (resp.ioError != null && resp.ioError.type == ApiIOError.Type.CONNECTION_ERROR) {
                errorCategory = ErrorCategory.NO_CONNECTION;
            } else {
                errorCategory = ErrorCategory.GENERIC;
            }
            showError(errorCategory);
        } else {
            showAssets(resp.data);
        }
    }

    @Override
    public void onClick(int position, OverallAssetListItem item) {
        // Groups open a group screen by service ID; other items open program details with the
        // channel looked up by service ID, which the adapter's null check shows may be null.
        if (item.asset.type == AssetType.GROUP) {
            navigator.openCatchupGroup(item.serviceID, item.asset);
        } else {
            navigator.openCatchupProgramDetails(channelRepository.getChannelById(item.serviceID), item, item.getServiceID());
        }
    }

    @Override
    public String getScreenName() {
        return ScreenNames.nameOf(this);
    }

    public void showAssets(List<OverallAssetListItem> assets) {
        binding.loader.hide();
        // The cast needs the loader to sit in a RelativeLayout. After each successful load the
        // loader is pinned to the bottom with a margin instead of centred, so later loads show it
        // there.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.loader.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, 0, loaderBottomMargin);
        params.removeRule(RelativeLayout.CENTER_VERTICAL);
        binding.loader.setLayoutParams(params);

        adapter.setItems(assets);
    }

    public void showError(ErrorCategory category) {
        binding.loader.hide();
        // NOT_ENTITLED and NO_CONNECTION become sticky message events, while CIRCUIT_BREAKER and
        // all other categories show inline text; handleAssetsResponse itself produces only
        // CIRCUIT_BREAKER, NO_CONNECTION or GENERIC.
        if (category == ErrorCategory.NOT_ENTITLED) {
            EventBus.getDefault().postSticky(new OnShowMessageEvent(R.string.channel_not_subscribed, true));
        } else if (category == ErrorCategory.NO_CONNECTION) {
            EventBus.getDefault().postSticky(new OnShowMessageEvent(R.string.no_internet_connection, true));
        } else {
            if (category == ErrorCategory.CIRCUIT_BREAKER) {
                binding.emptyCatchupText.setText(R.string.circuit_breaker);
            } else {
                binding.emptyCatchupText.setText(R.string.error_getting_catchup);
            }
            binding.emptyCatchupText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void postTopRecyclerViewEvent() {
        // Because the event is sticky, subscribers that register later still get the latest
        // offset.
        EventBus.getDefault().postSticky(new OnTopRecyclerViewEvent(getScrollOffset(), 0));
    }

    /**
     * Returns the RecyclerView's computed vertical scroll offset; the scroll logic treats 0 as the
     * list being at its top.
     */
    public int getScrollOffset() {
        return binding.popularCatchupRecyclerView.computeVerticalScrollOffset();
    }
}
