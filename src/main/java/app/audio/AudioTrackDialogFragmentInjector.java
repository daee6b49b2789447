/*
 * Supplies the audio track dialog fragment with its adapter, cast handler and StreamSettingsStore.
 * The constructor only keeps four providers, and none of them is read in this class. Each static
 * method writes a value that is already resolved straight into a fragment field, so the fragment
 * must already exist. The methods do not depend on each other, so any order works. The field named
 * analyticsTracker takes a StreamSettingsStore.
 */
package app.audio;

import dagger.android.DispatchingAndroidInjector;

import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

import javax.inject.Provider;

import app.repository.StreamSettingsStore;

public final class AudioTrackDialogFragmentInjector {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<AudioTrackAdapter> adapterProvider;
    private final Provider<ChromeCastHandler> chromeCastHandlerProvider;
    private final Provider<StreamSettingsStore> analyticsTrackerProvider;

    public AudioTrackDialogFragmentInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<AudioTrackAdapter> adapterProvider, Provider<ChromeCastHandler> chromeCastHandlerProvider, Provider<StreamSettingsStore> analyticsTrackerProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.adapterProvider = adapterProvider;
        this.chromeCastHandlerProvider = chromeCastHandlerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static void injectAdapter(AudioTrackDialogFragment instance, AudioTrackAdapter adapter) {
        instance.audioTrackAdapter = adapter;
    }

    public static void injectChromeCastHandler(AudioTrackDialogFragment instance, ChromeCastHandler chromeCastHandler) {
        instance.chromeCastHandler = chromeCastHandler;
    }

    public static void injectAnalyticsTracker(AudioTrackDialogFragment instance, StreamSettingsStore analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }
}
