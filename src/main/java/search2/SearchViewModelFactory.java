package search2;

import repository.SearchRepository;

import i7.d_2;

import n7.a_2;

public final class SearchViewModelFactory implements d_2<SearchViewModel> {
    private final a_2<SearchRepository> repositoryProvider;

    public SearchViewModelFactory(a_2<SearchRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SearchViewModelFactory create(a_2<SearchRepository> repositoryProvider) {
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
