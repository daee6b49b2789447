package search2;

import repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModelFactory implements Factory<SearchViewModel> {
    private final Provider<SearchRepository> repositoryProvider;

    public SearchViewModelFactory(Provider<SearchRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SearchViewModelFactory create(Provider<SearchRepository> repositoryProvider) {
        return new SearchViewModelFactory(repositoryProvider);
    }

    public static SearchViewModel newInstance(SearchRepository repository) {
        return new SearchViewModel(repository);
    }

    @Override
    public SearchViewModel get() {
        return newInstance(repositoryProvider.get());
    }
}
