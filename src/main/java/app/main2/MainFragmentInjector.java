/*
 * Keeps providers for a dagger Android injector, the dual-pane flag, an access checker and a
 * navigator. Its static methods write the last three straight into a MainFragment's
 * package-visible fields.
 */
package app.main2;

import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;
import app.navigation.Navigator;
import app.ui2.AccessChecker;

public final class MainFragmentInjector {

	private final Provider<DispatchingAndroidInjector<Object>> apiService;

	private final Provider<Boolean> dualPane;

	private final Provider<AccessChecker> sessionManager;

	private final Provider<Navigator> castManager;

	public MainFragmentInjector(Provider<DispatchingAndroidInjector<Object>> apiServiceProvider, Provider<Boolean> dualPaneProvider, Provider<AccessChecker> sessionManagerProvider, Provider<Navigator> castManagerProvider) {
		this.apiService = apiServiceProvider;
		this.dualPane = dualPaneProvider;
		this.sessionManager = sessionManagerProvider;
		this.castManager = castManagerProvider;
	}

	public static void injectCastManager(MainFragment mainFragment, Navigator navigator) {
		mainFragment.castManager = navigator;
	}

	public static void injectSessionManager(MainFragment mainFragment, AccessChecker accessChecker) {
		mainFragment.sessionManager = accessChecker;
	}

	/**
	 * Must run before onCreateView, which uses dualPane to decide whether a second navigator is
	 * built.
	 */
	public static void injectDualPane(MainFragment mainFragment, boolean dualPane) {
		mainFragment.dualPane = dualPane;
	}
}
