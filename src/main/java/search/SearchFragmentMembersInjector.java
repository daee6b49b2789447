package search;

import androidx.lifecycle.ViewModelProvider;

public final class SearchFragmentMembersInjector {

    /**
     * Hands SearchFragment its view-model factory by writing the package-private field directly.
     */
    public static void injectViewModelFactory(SearchFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
