/*
 * Dagger factory for DebouncedMapper.
 */
package app.livedata;

import executors.ExecutorProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebouncedMapperFactory implements Factory<DebouncedMapper> {
	private final Provider<ExecutorProvider> provider;

	public DebouncedMapperFactory(Provider<ExecutorProvider> provider) {
		this.provider = provider;
	}

	@Override
	public DebouncedMapper get() {
		// Each call fetches an ExecutorProvider from the provider and builds a new mapper, so
		// callers get separate instances.
		return newInstance(provider.get());
	}

	/**
	 * Static creation hook that wraps the given provider.
	 */
	public static DebouncedMapperFactory create(Provider<ExecutorProvider> provider) {
		return new DebouncedMapperFactory(provider);
	}

	/**
	 * Builds a mapper directly when an ExecutorProvider is already at hand, skipping the provider.
	 */
	public static DebouncedMapper newInstance(ExecutorProvider executors) {
		return new DebouncedMapper(executors);
	}
}
