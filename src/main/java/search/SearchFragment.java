/*
 * Drives the search screen from a shared view model and the text field. Typing pushes the trimmed
 * text as the typed value, and the IME search action or a picked term sets the query. Recent
 * searches, suggestions and the query are each observed, and any change re-runs one update. That
 * update reads all three current values and decides the term list, whether the list panel shows,
 * and whether the child frame holds results or the popular list.
 */
package search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.BaseFragment;
import app.ui.binding.SearchLayoutBinding;
import app.ui.binding.SearchRecentBinding;
import app.ui.binding.SearchRecentItemBinding;
import app.widget.list.BaseListAdapter;

import java.util.List;

import nl.caiway.R;

import search4.SearchTabsFragment;

/**
 * The search screen: the query field; below it the recent searches while the field is empty, the
 * suggestions while a query is typed, and in its frame the popular list until a query is searched,
 * then the results in the catch-up and "now and later" tabs.
 */
public class SearchFragment extends BaseFragment {
    /**
     * Written from outside through SearchFragmentMembersInjector. It must be set before
     * onCreateView, which uses it to make the view model.
     */
    ViewModelProvider.Factory viewModelFactory;

    private SearchViewModel viewModel;
    private SearchLayoutBinding binding;
    private SearchRecentBinding recentBinding;
    private final TermAdapter terms = new TermAdapter();

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public boolean handlesBackPress() {
        // Back always calls attachToHost and reports the press as handled.
        attachToHost();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchLayoutBinding.inflate(inflater, container, false);
        // The recent and suggestion panel is inflated straight into searchLayout, so hiding
        // searchLayout hides the panel with it.
        recentBinding = SearchRecentBinding.inflate(inflater, binding.searchLayout, true);
        viewModel = viewModelFactory.create(SearchViewModel.class);
        // Both the typed text and the query are reset to empty. The screen therefore opens on
        // recent searches and the popular list, whatever the shared view model held before.
        viewModel.setTyped("");
        viewModel.search("");

        recentBinding.recentSearchRecyclerview.setAdapter(terms);
        recentBinding.removeAllRecentButton.setOnClickListener(v -> viewModel.clearRecentSearches());
        binding.backButton.setOnClickListener(v -> attachToHost());
        binding.clearIcon.setOnClickListener(v -> binding.searchEditText.setText(""));
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit passes on the trimmed text, so "  news " arrives as "news".
                onTyped(s.toString().trim());
            }
        });
        // Only the IME search action searches. Returning false for any other action leaves it to
        // the default handling.
        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            viewModel.search(typed());
            return true;
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each observer ignores its emitted value and calls update, which reads the current values
        // of all three sources.
        viewModel.getRecentSearches().observe(getViewLifecycleOwner(), recent -> update());
        viewModel.getSuggestions().observe(getViewLifecycleOwner(), suggestions -> update());
        viewModel.getQueryInput().observe(getViewLifecycleOwner(), query -> update());
    }

    private String typed() {
        // Gives the field's trimmed text, or "" when the field has no editable.
        return binding.searchEditText.getText() == null ? "" : binding.searchEditText.getText().toString().trim();
    }

    private void onTyped(String text) {
        // The clear icon stays INVISIBLE rather than GONE, so the layout keeps its space.
        binding.clearIcon.setVisibility(text.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        viewModel.setTyped(text);
        // Emptying the field also clears the query, so update switches the frame back to the
        // popular list.
        if (text.isEmpty()) {
            viewModel.search("");
        }
    }

    /** A recent search or a suggestion was picked: it is searched. */
    private void onTermPicked(String term) {
        // setText fires afterTextChanged, which runs onTyped(term) before the search below. The
        // cursor is then moved to the end of the term.
        binding.searchEditText.setText(term);
        binding.searchEditText.setSelection(term.length());
        viewModel.search(term);
    }

    private void update() {
        String text = typed();
        String query = viewModel.getQueryInput().getValue();
        boolean searched = query != null && !query.isEmpty();
        boolean empty = text.isEmpty();
        // An empty field lists recent searches, and any text lists suggestions. The value read may
        // be null if that source has not emitted yet.
        List<String> shown = empty ? viewModel.getRecentSearches().getValue() : viewModel.getSuggestions().getValue();

        terms.recent = empty;
        terms.setItems(shown);
        // The panel hides only while the text equals the searched query. For example, after
        // searching "news" with "news" typed, the panel is GONE and the results show. Typing
        // "newsx" brings the panel back over them with suggestions.
        binding.searchLayout.setVisibility(empty || !text.equals(query) ? View.VISIBLE : View.GONE);
        // Remove-all shows only for a non-empty recent list, never for suggestions.
        recentBinding.removeAllRecentButton.setVisibility(empty && !terms.getItems().isEmpty() ? View.VISIBLE : View.GONE);
        // Any non-empty query shows the result tabs; an empty or null query shows the popular
        // list.
        show(searched ? "results" : "popular");
    }

    private void show(String tag) {
        // If the fragment with this tag is already in the frame, nothing happens, so repeated
        // updates don't rebuild it. Switching tags replaces the other fragment, and switching back
        // creates a new one.
        if (getChildFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        Fragment fragment = tag.equals("results") ? SearchTabsFragment.newInstance() : new search3.SearchFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.search_frame, fragment, tag).commit();
    }

    /** Rows of recent searches (which can be removed) or of suggestions. */
    private class TermAdapter extends BaseListAdapter<String, TermViewHolder> {
        /**
         * Set by update before setItems. It decides whether rows show the recent icon and the
         * delete button.
         */
        boolean recent;

        @Override
        public TermViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TermViewHolder(SearchRecentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(TermViewHolder holder, int position) {
            String term = getItem(position);
            holder.binding.searchText.setText(term);
            holder.binding.recentIcon.setVisibility(recent ? View.VISIBLE : View.INVISIBLE);
            // Suggestions hide the delete button (GONE), so its listener below can't be clicked on
            // them.
            holder.binding.deleteIcon.setVisibility(recent ? View.VISIBLE : View.GONE);
            holder.binding.deleteIcon.setOnClickListener(v -> viewModel.removeRecentSearch(term));
            holder.binding.searchHolder.setOnClickListener(v -> onTermPicked(term));
        }
    }

    private static class TermViewHolder extends RecyclerView.ViewHolder {
        final SearchRecentItemBinding binding;

        TermViewHolder(SearchRecentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
