/*
 * Injector helper for DeleteRecordingFragment that stores two providers and offers a static
 * setter.
 */
package app.recording;

import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

public final class DeleteRecordingFragmentInjector {
	private final Provider<DispatchingAndroidInjector<Object>> eventBusProvider;

	private final Provider<Boolean> isOnPlayerProvider;

	public DeleteRecordingFragmentInjector(Provider<DispatchingAndroidInjector<Object>> eventBusProvider, Provider<Boolean> isOnPlayerProvider) {
		this.eventBusProvider = eventBusProvider;
		this.isOnPlayerProvider = isOnPlayerProvider;
	}

	/**
	 * Writes the fragment's isDeleteMode field directly, so that field must be reachable from this
	 * package.
	 */
	public static void setDeleteMode(DeleteRecordingFragment instance, boolean deleteMode) {
		instance.isDeleteMode = deleteMode;
	}
}
