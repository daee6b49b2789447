/*
 * Supplies PlayPositionRepository to dependency injection. Each get resolves the PositionApi
 * provider and passes it to newInstance, which constructs a new repository every call.
 */
package app.repository;

import javax.inject.Provider;

import api.PositionApi;

public final class PlayPositionRepositoryFactory implements dagger.internal.Factory<PlayPositionRepository> {
    private final Provider<PositionApi> apiProvider;

    public PlayPositionRepositoryFactory(Provider<PositionApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static PlayPositionRepositoryFactory create(Provider<PositionApi> apiProvider) {
        return new PlayPositionRepositoryFactory(apiProvider);
    }

    /**
     * Static path for callers that already hold a PositionApi.
     */
    public static PlayPositionRepository newInstance(PositionApi api) {
        return new PlayPositionRepository(api);
    }

    @Override
    public PlayPositionRepository get() {
        return newInstance(apiProvider.get());
    }
}
