package app.recording;

import javax.inject.Provider;

import g7.e_2;

public final class DeleteRecordingFragmentInjector {
	private final Provider<e_2<Object>> eventBusProvider;

	private final Provider<Boolean> isOnPlayerProvider;

	public DeleteRecordingFragmentInjector(Provider<e_2<Object>> eventBusProvider, Provider<Boolean> isOnPlayerProvider) {
		this.eventBusProvider = eventBusProvider;
		this.isOnPlayerProvider = isOnPlayerProvider;
	}

	public static void setDeleteMode(DeleteRecordingFragment instance, boolean deleteMode) {
		instance.isDeleteMode = deleteMode;
	}
}
