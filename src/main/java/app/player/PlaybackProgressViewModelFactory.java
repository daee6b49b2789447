/*
 * Creates PlaybackProgressViewModel instances for Dagger. The factory holds three providers, and
 * each get() pulls a PlayPositionRepository, a FullScreenController and a Clock from them, then
 * hands them to provideInstance, which builds the view model. The static create and
 * provideInstance methods let callers build the factory or the view model without an existing
 * factory instance.
 */
package app.player;

import app.player.clock.Clock;
import app.repository.PlayPositionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackProgressViewModelFactory implements Factory<PlaybackProgressViewModel> {
    private final Provider<PlayPositionRepository> repositoryProvider;
    private final Provider<FullScreenController> playerHolderProvider;
    private final Provider<Clock> settingsProvider;

    public PlaybackProgressViewModelFactory(Provider<PlayPositionRepository> repositoryProvider, Provider<FullScreenController> playerHolderProvider, Provider<Clock> settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.playerHolderProvider = playerHolderProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public PlaybackProgressViewModel get() {
        // Calls get() on each provider on every call, in constructor order. Because
        // provideInstance always uses new, each call returns a fresh view model, and nothing is
        // cached here.
        return provideInstance(repositoryProvider.get(), playerHolderProvider.get(), settingsProvider.get());
    }

    public static PlaybackProgressViewModelFactory create(Provider<PlayPositionRepository> repositoryProvider, Provider<FullScreenController> playerHolderProvider, Provider<Clock> settingsProvider) {
        return new PlaybackProgressViewModelFactory(repositoryProvider, playerHolderProvider, settingsProvider);
    }

    /**
     * Passes the arguments straight to the constructor in the same order, with no null checks.
     */
    public static PlaybackProgressViewModel provideInstance(PlayPositionRepository repository, FullScreenController playerHolder, Clock settings) {
        return new PlaybackProgressViewModel(repository, playerHolder, settings);
    }
}
