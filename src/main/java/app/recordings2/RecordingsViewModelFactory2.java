/*
 * Builds RecordingsViewModel2 instances for dependency injection from five providers. create wraps
 * the providers into a factory. get resolves them and hands the values to newInstance, which calls
 * the view model's constructor. The debouncer is stored first among the fields but passed last,
 * matching the constructor's parameter order.
 */
package app.recordings2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.livedata.DebouncedMapper;

import app.repository.PlayPositionRepository;
import app.repository.RecordingRepository2;
import app.repository.RecordingViewModel;

import app.ui2.AccessChecker;

public final class RecordingsViewModelFactory2 implements Factory<RecordingsViewModel2> {
    private final Provider<DebouncedMapper> debouncerProvider;
    private final Provider<RecordingRepository2> contentRepositoryProvider;
    private final Provider<PlayPositionRepository> playPositionRepositoryProvider;
    private final Provider<RecordingViewModel> recordingRepositoryProvider;
    private final Provider<AccessChecker> loginStatusProvider;

    /**
     * The parameter order matches create and newInstance, although not the field order, so all
     * three entry points line up positionally.
     */
    public RecordingsViewModelFactory2(Provider<RecordingRepository2> contentRepositoryProvider,
                                        Provider<PlayPositionRepository> playPositionRepositoryProvider,
                                        Provider<RecordingViewModel> recordingRepositoryProvider,
                                        Provider<AccessChecker> loginStatusProvider,
                                        Provider<DebouncedMapper> debouncerProvider) {
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.playPositionRepositoryProvider = playPositionRepositoryProvider;
        this.recordingRepositoryProvider = recordingRepositoryProvider;
        this.loginStatusProvider = loginStatusProvider;
        this.debouncerProvider = debouncerProvider;
    }

    /**
     * Resolves every provider on each call, in the order listed, and returns a new view model each
     * time. Whether the repositories are shared between instances depends only on how those
     * providers are scoped.
     */
    @Override
    public RecordingsViewModel2 get() {
        return newInstance(contentRepositoryProvider.get(), playPositionRepositoryProvider.get(),
                recordingRepositoryProvider.get(), loginStatusProvider.get(), debouncerProvider.get());
    }

    /**
     * Equivalent to calling the constructor. It gives callers a static entry point that takes the
     * same five providers in the same order.
     */
    public static RecordingsViewModelFactory2 create(
            Provider<RecordingRepository2> contentRepositoryProvider,
            Provider<PlayPositionRepository> playPositionRepositoryProvider,
            Provider<RecordingViewModel> recordingRepositoryProvider,
            Provider<AccessChecker> loginStatusProvider,
            Provider<DebouncedMapper> debouncerProvider) {
        return new RecordingsViewModelFactory2(contentRepositoryProvider, playPositionRepositoryProvider,
                recordingRepositoryProvider, loginStatusProvider, debouncerProvider);
    }

    /**
     * Lets a caller that already holds resolved dependencies build a view model without providers.
     * get delegates here so construction happens in one place.
     */
    public static RecordingsViewModel2 newInstance(
            RecordingRepository2 contentRepository,
            PlayPositionRepository playPositionRepository,
            RecordingViewModel recordingRepository,
            AccessChecker loginStatus,
            DebouncedMapper debouncer) {
        return new RecordingsViewModel2(
                contentRepository, playPositionRepository, recordingRepository,
                loginStatus, debouncer);
    }
}
