/*
 * Shows search results in a list and routes taps on them. The view model publishes the search
 * response, the call state and play positions. onResume subscribes handlers that push results and
 * positions into the adapter, toggle the loader and sort failures into an error category. The
 * adapter, view model factory, repository and navigator fields must be set before onCreateView,
 * which builds the view model and wires the list. Taps open a group search for grouped assets and
 * program details for all others.
 */
package search3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.BaseFragment;

import app.navigation.Navigator;

import app.repository.ChannelRepository;
import app.repository.SessionManager;

import app.ui.binding.SearchPopularBinding;

import app.ui2.ContentType;
import app.ui2.ErrorCategory;

import com.soldetor.generic.apiclient.response.ApiIOError;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import nl.soldetor.delta.model.SearchAsset;
import com.soldetor.ott.android.library.main.model.vod.AssetType;

import epg.guide.ClickListener;

import executors.ExecutorProvider;

import search.SearchViewModel;

import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.model.CallState;
import nl.soldetor.delta.model.ChannelEpg;

import app.widget.SpacingItemDecoration;

public class SearchFragment extends BaseFragment implements ClickListener<SearchAsset> {

    /**
     * Selects the spacing style in setupRecyclerView.
     */
    boolean compact;
    ViewModelProvider.Factory viewModelFactory;
    SearchAdapter adapter;
    SearchViewModel viewModel;
    SessionManager sessionManager;
    ChannelRepository channelRepository;
    Navigator navigator;
    ExecutorProvider eventTracker;

    private SearchPopularBinding binding;

    private void setupRecyclerView() {
        // Non-compact lists get only vertical spacing; compact ones get bottom, left and right
        // margins.
        if (!compact) {
            binding.popularResults.addItemDecoration(new SpacingItemDecoration(binding.popularResults.getContext(), 0,
                    R.dimen.catchup_vertical_scroll_item_space, 0, 0));
        } else {
            binding.popularResults.addItemDecoration(new SpacingItemDecoration(binding.popularResults.getContext(), 0,
                    R.dimen.catchup_item_margin_bottom,
                    R.dimen.catchup_item_margin_left, R.dimen.catchup_item_margin_right));
        }

        // With no item animator, the full refreshes below redraw without change animations.
        binding.popularResults.setItemAnimator(null);

        adapter.setListener(this);

        binding.popularResults.setAdapter(adapter);
    }

    /**
     * A null response is ignored and leaves the list as it was.
     */
    private void handleResponse(ApiResponse<List<SearchAsset>> response) {
        if (response != null) {
            if (!response.isSuccessful()) {
                ErrorCategory error = ErrorCategory.GENERIC;
                // HTTP 503 is checked first, so it wins over any I/O error; other I/O errors and
                // plain failures fall back to GENERIC.
                if (response.code == 503) {
                    error = ErrorCategory.CIRCUIT_BREAKER;
                } else if (response.ioError != null) {
                    if (response.ioError.type == ApiIOError.Type.CONNECTION_ERROR) {
                        error = ErrorCategory.NO_CONNECTION;
                    }
                }
                showError(error);
            } else {
                // The whole list is replaced and every row is redrawn at once.
                adapter.setItems(response.data);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void handleLoadingState(CallState.State state) {
        if (state == CallState.State.LOADING) {
            binding.loader.show();
        } else {
            binding.loader.hide();
        }
    }

    /**
     * Hands the list over by reference; the adapter reads it on the next bind, which the notify
     * call triggers for every row.
     */
    private void handlePositions(ApiResponse<List<PlayPosition>> state) {
        adapter.playPositions = state.data;
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the loader is hidden; the list keeps any earlier results.
     */
    public void showError(ErrorCategory errorCategory) {
        binding.loader.hide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchPopularBinding.inflate(inflater, container, false);
        // Built directly from the factory each time the view is created.
        viewModel = viewModelFactory.create(SearchViewModel.class);
        setupRecyclerView();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing observers first leaves one handler for each of these two after repeated
        // resumes.
        viewModel.getSearchResponse().removeObservers(getSelf());
        viewModel.getCallState().removeObservers(getSelf());
        viewModel.getSearchResponse().observe(getSelf(), this::handleResponse);
        viewModel.getCallState().observe(getSelf(), this::handleLoadingState);
        viewModel.getPlayPositions().observe(getSelf(), this::handlePositions);
    }

    @Override
    public void onClick(int position, SearchAsset item) {
        if (item.getType() == AssetType.GROUP) {
            // The group search is keyed by the asset's broadcast channel and its own ID, with
            // every content type.
            navigator.openSearchGroup(item.getBroadcastChannelID(), item.ID(), ContentType.ALL);
        } else {
            // The channel is looked up with channelID(), not the broadcast channel ID used for
            // groups and in the adapter.
            ChannelEpg channelEpg = new ChannelEpg().withEpg(item).withChannel(channelRepository.getChannelById(item.channelID()));
            navigator.openProgramDetails(channelEpg);
        }
    }
}
