/*
 * Dagger factory for SearchViewModel: get() calls the repository provider on each call and hands
 * the result to newInstance, so every get() builds a new view model. create() is the static
 * counterpart of the constructor.
 */
package search2;


import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModelFactory implements Factory<SearchViewModel> {
    private final Provider<app.repository.SearchViewModel> repositoryProvider;

    public SearchViewModelFactory(Provider<app.repository.SearchViewModel> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SearchViewModelFactory create(Provider<app.repository.SearchViewModel> repositoryProvider) {
        return new SearchViewModelFactory(repositoryProvider);
    }

    public static SearchViewModel newInstance(app.repository.SearchViewModel repository) {
        return new SearchViewModel(repository);
    }

    @Override
    public SearchViewModel get() {
        return newInstance(repositoryProvider.get());
    }
}
