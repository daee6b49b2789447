/*
 * Shows search results of one ContentType in a RecyclerView and opens the chosen result.
 * newInstance stores the type in the arguments; onCreateView inflates the layout, creates the
 * SearchViewModel, attaches the adapter and reads the type back. Each onResume subscribes to the
 * view model's query text and to the results for that type. Incoming results refill the adapter or
 * show a no-results message built from the latest query, and taps route to a group screen or to
 * program details. The injected fields (stringResolver, viewModelFactory, adapter, navigator,
 * channelProvider) must be set before onCreateView, which dereferences them.
 */
package search4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.repository.ChannelRepository;

import app.ui.binding.BaseResultsLayoutBinding;

import app.fragment.BaseFragment;

import app.navigation.Navigator;

import app.ui2.ArgsBuilder;
import app.ui2.ContentType;
import app.ui2.ResourceProvider;

import nl.soldetor.delta.model.SearchAsset;
import com.soldetor.ott.android.library.main.model.vod.AssetType;

import epg.guide.ClickListener;

import nl.caiway.R;
import nl.soldetor.delta.model.ChannelEpg;

import search.SearchViewModel;

import app.widget.SpacingItemDecoration;

import app.screen.ScreenNamed;
import app.screen.ScreenNames;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsFragment extends BaseFragment implements ScreenNamed, ClickListener<SearchAsset> {
    private BaseResultsLayoutBinding binding;
    SearchViewModel searchViewModel;
    boolean isCatchup;
    ResourceProvider stringResolver;
    Navigator navigator;
    /**
     * Kept current from the view model's query input; used in the no-results message and to reload
     * suggestions on tap.
     */
    String query = "";
    private String noResultsFormat;
    SearchResultAdapter adapter;
    ChannelRepository channelProvider;
    ViewModelProvider.Factory viewModelFactory;
    ContentType searchType = null;

    private void setupRecyclerView(){
        // Catchup lists use a different bottom spacing between items than other result lists.
        if(!isCatchup){
            binding.baseResultsRecyclerView.addItemDecoration(new SpacingItemDecoration(binding.baseResultsRecyclerView.getContext(), 0, R.dimen.live_vertical_scroll_item_space, 0, 0));
        }else{
            binding.baseResultsRecyclerView.addItemDecoration(new SpacingItemDecoration(binding.baseResultsRecyclerView.getContext(), 0,R.dimen.catchup_item_margin_bottom, 0, 0));
        }
        binding.baseResultsRecyclerView.setAdapter(adapter);
        binding.baseResultsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy){
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state, such as a drag starting, closes the soft keyboard so
                // it does not cover the results.
                hideKeyboard();
            }
        });
    }

    private void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null) {
            View v = activity.getCurrentFocus();
            if (v != null) {
                // The keyboard is hidden using the focused view's window token, so nothing happens
                // when no view has focus.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
    }

    private void setQuery(String query){
        this.query = query;
    }

    public static SearchResultsFragment newInstance(ContentType searchType) {
        SearchResultsFragment fragment = new SearchResultsFragment();
        fragment.setArguments(new ArgsBuilder()
                .put("ARG_SEARCH_TYPE", searchType)
                .build()
        );
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = BaseResultsLayoutBinding.inflate(inflater, container, false);
        noResultsFormat = stringResolver.getString(R.string.search_no_results);
        searchViewModel = viewModelFactory.create(SearchViewModel.class);
        setupRecyclerView();
        // Read after the adapter is attached; onResume and onSearchResults rely on this value.
        searchType = (ContentType) getSafeArguments().get("ARG_SEARCH_TYPE");
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loader stays visible until onSearchResults hides it.
        binding.loader.show();
        // Observers are removed before observing again so repeated resumes do not stack duplicate
        // callbacks.
        searchViewModel.getQueryInput().removeObservers(getSelf());
        searchViewModel.getQueryInput().observe(getSelf(), this::setQuery);
        searchViewModel.getResultsFor(searchType).removeObservers(getSelf());
        searchViewModel.getResultsFor(searchType).observe(getSelf(), this::onSearchResults);
    }

    @Override
    public String getScreenName() {
        return ScreenNames.nameOf(this);
    }

    @Override
    public void postTopRecyclerViewEvent(){

    }

    @Override
    public void onClick(int position, SearchAsset data) {
        hideKeyboard();
        // Suggestions are reloaded for the current query before leaving the screen.
        searchViewModel.loadSuggestions(query);
        if(data.getType() == AssetType.GROUP){
            // Group results open a group screen keyed by broadcast channel, asset id and the
            // current search type.
            navigator.openSearchGroup(data.getBroadcastChannelID(), data.ID(), searchType);
        }else{
            // Other results open program details for the asset paired with its channel.
            ChannelEpg channelEpg = new ChannelEpg()
                    .withEpg(data)
                    .withChannel(channelProvider.getChannelById(data.channelID()));
            navigator.openProgramDetails(channelEpg);
        }
    }

    public void onSearchResults(List<SearchAsset> assets) {
        // The list is emptied and redrawn first so stale rows disappear before the new results are
        // applied.
        adapter.setItems(new ArrayList<>());
        adapter.notifyDataSetChanged();
        binding.loader.hide();
        if (assets == null) {
            // A null result is treated like an empty one and leads to the no-results message.
            assets = new ArrayList<>();
        }
        // Listener and type are handed to the adapter on every update, so they are in place before
        // any row binds.
        adapter.setListener(this);
        adapter.setSearchType(searchType);
        adapter.setItems(assets);
        if(assets.isEmpty()){
            // The query fills the format's placeholder; a search for "news" puts "news" into the
            // message.
            String noResults = String.format(noResultsFormat, query);
            binding.errorMessageText.setText(noResults);
            binding.errorMessageText.setVisibility(View.VISIBLE);
        }else {
            binding.errorMessageText.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
}
