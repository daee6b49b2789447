/*
 * Builds RecordingStoreViewModel objects for Dagger. It holds a provider for the repository, and
 * each get() asks that provider for a repository and hands it to newInstance. Because newInstance
 * always calls the constructor, every get() returns a new view model.
 */
package app.recordings2;

import app.repository.RecordingRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingStoreViewModelFactory implements Factory<RecordingStoreViewModel> {

    private final Provider<RecordingRepository2> repositoryProvider;

    public RecordingStoreViewModelFactory(Provider<RecordingRepository2> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static RecordingStoreViewModelFactory create(Provider<RecordingRepository2> repositoryProvider) {
        return new RecordingStoreViewModelFactory(repositoryProvider);
    }

    /**
     * Builds the view model from a repository the caller already has, without using any provider.
     */
    public static RecordingStoreViewModel newInstance(RecordingRepository2 repository) {
        return new RecordingStoreViewModel(repository);
    }

    @Override
    public RecordingStoreViewModel get() {
        return newInstance(repositoryProvider.get());
    }
}
