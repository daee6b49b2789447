/*
 * Keeps providers for a dagger Android injector, a stream player and a resource provider. Its
 * static methods write a player and a string source straight into a PlayErrorFragment's
 * package-visible fields, and strings must be set before onCreateView runs.
 */
package app.playerror;

import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;
import app.playback2.StreamPlayer;
import app.ui2.ResourceProvider;

public final class PlayErrorFragmentInjector {

	private final Provider<DispatchingAndroidInjector<Object>> apiService;

	private final Provider<StreamPlayer> playerController;

	private final Provider<ResourceProvider> strings;

	public PlayErrorFragmentInjector(Provider<DispatchingAndroidInjector<Object>> apiServiceProvider, Provider<StreamPlayer> playerControllerProvider, Provider<ResourceProvider> stringsProvider) {
		this.apiService = apiServiceProvider;
		this.playerController = playerControllerProvider;
		this.strings = stringsProvider;
	}

	public static void injectPlayerController(PlayErrorFragment playerror, StreamPlayer streamPlayer) {
		playerror.playerController = streamPlayer;
	}

	public static void injectStrings(PlayErrorFragment playerror, ResourceProvider resourceProvider) {
		playerror.strings = resourceProvider;
	}
}
