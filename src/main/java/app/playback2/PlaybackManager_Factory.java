/*
 * Dagger factory that builds a StreamPlayer from sixteen providers. The constructor or create only
 * stores the providers. Each get() pulls one value from every provider and hands them to
 * newInstance, which passes them to StreamPlayer's constructor in the same order. The provider
 * names do not describe what they supply, so the declared types, not the names, tell which
 * dependency each one carries, and matching is purely by position. Nothing is cached here, so
 * whether two StreamPlayers share dependencies depends only on the providers themselves.
 */
package app.playback2;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;

import app.player.FullScreenController;
import app.player.clock.Clock;
import app.repository.AuthRepository;
import app.repository.ChannelRepository;
import app.repository.ConfigStore;
import app.repository.RecordingRepository2;
import app.repository.StreamRepository;
import app.repository.StreamSettingsStore;
import app.ui2.ProgramStateHelper;
import app.ui2.ResourceProvider;

import dagger.internal.Factory;

import com.google.gson.Gson;

import javax.inject.Provider;

import nl.soldetor.delta.model.ConnectivityStatus;
import nl.soldetor.delta.model.event.RadioServiceState;
import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

public final class PlaybackManager_Factory implements Factory<StreamPlayer> {
    /**
     * Supplies the AuthRepository, StreamPlayer's first constructor argument.
     */
    private final Provider<AuthRepository> sessionManagerProvider;

    /**
     * Supplies a StreamRepository, passed second.
     */
    private final Provider<StreamRepository> channelRepositoryProvider;

    /**
     * Supplies the Gson instance, passed third.
     */
    private final Provider<Gson> apiClientProvider;

    /**
     * Supplies a LifecycleOwner, passed fourth.
     */
    private final Provider<LifecycleOwner> preferencesProvider;

    /**
     * Supplies a ProgramStateHelper, passed fifth.
     */
    private final Provider<ProgramStateHelper> streamRepositoryProvider;

    /**
     * Supplies the Context, passed sixth.
     */
    private final Provider<Context> contextProvider;

    /**
     * Supplies a ChannelRepository, passed seventh.
     */
    private final Provider<ChannelRepository> epgRepositoryProvider;

    /**
     * Supplies the ConfigStore, passed eighth.
     */
    private final Provider<ConfigStore> settingsStoreProvider;

    /**
     * Supplies a RecordingRepository2, passed ninth.
     */
    private final Provider<RecordingRepository2> playbackRepositoryProvider;

    /**
     * Supplies a StreamSettingsStore, passed tenth.
     */
    private final Provider<StreamSettingsStore> profileRepositoryProvider;

    /**
     * Supplies a FullScreenController, passed eleventh.
     */
    private final Provider<FullScreenController> stringResolverProvider;

    /**
     * Supplies the Clock, passed twelfth.
     */
    private final Provider<Clock> deviceInfoProvider;

    /**
     * Supplies the LiveData of RadioServiceState, passed thirteenth.
     */
    private final Provider<LiveData<RadioServiceState>> radioServiceStateProvider;

    /**
     * Supplies the ChromeCastHandler, passed fourteenth.
     */
    private final Provider<ChromeCastHandler> chromecastHandlerProvider;

    /**
     * Supplies the MediatorLiveData of ConnectivityStatus, passed fifteenth.
     */
    private final Provider<MediatorLiveData<ConnectivityStatus>> connectivityStatusProvider;

    /**
     * Supplies a ResourceProvider, passed last.
     */
    private final Provider<ResourceProvider> playerHelperProvider;

    /**
     * Only stores the providers; none is called until get(), so a provider that throws fails at
     * StreamPlayer creation, not here.
     */
    public PlaybackManager_Factory(Provider<AuthRepository> sessionManagerProvider, Provider<StreamRepository> channelRepositoryProvider, Provider<Gson> apiClientProvider, Provider<LifecycleOwner> preferencesProvider, Provider<ProgramStateHelper> streamRepositoryProvider, Provider<Context> contextProvider, Provider<ChannelRepository> epgRepositoryProvider, Provider<ConfigStore> settingsStoreProvider, Provider<RecordingRepository2> playbackRepositoryProvider, Provider<StreamSettingsStore> profileRepositoryProvider, Provider<FullScreenController> stringResolverProvider, Provider<Clock> deviceInfoProvider, Provider<LiveData<RadioServiceState>> radioServiceStateProvider, Provider<ChromeCastHandler> chromecastHandlerProvider, Provider<MediatorLiveData<ConnectivityStatus>> connectivityStatusProvider, Provider<ResourceProvider> playerHelperProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.apiClientProvider = apiClientProvider;
        this.preferencesProvider = preferencesProvider;
        this.streamRepositoryProvider = streamRepositoryProvider;
        this.contextProvider = contextProvider;
        this.epgRepositoryProvider = epgRepositoryProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.playbackRepositoryProvider = playbackRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.stringResolverProvider = stringResolverProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.radioServiceStateProvider = radioServiceStateProvider;
        this.chromecastHandlerProvider = chromecastHandlerProvider;
        this.connectivityStatusProvider = connectivityStatusProvider;
        this.playerHelperProvider = playerHelperProvider;
    }

    @Override
    public StreamPlayer get() {
        // Providers are called left to right in argument order, so any side effects run in that
        // fixed sequence, and an exception from one stops the build before later providers run.
        return newInstance(this.sessionManagerProvider.get(), this.channelRepositoryProvider.get(), this.apiClientProvider.get(), this.preferencesProvider.get(), this.streamRepositoryProvider.get(), this.contextProvider.get(), this.epgRepositoryProvider.get(), this.settingsStoreProvider.get(), this.playbackRepositoryProvider.get(), this.profileRepositoryProvider.get(), this.stringResolverProvider.get(), this.deviceInfoProvider.get(), this.radioServiceStateProvider.get(), this.chromecastHandlerProvider.get(), this.connectivityStatusProvider.get(), this.playerHelperProvider.get());
    }

    /**
     * Static counterpart of the constructor, with the same parameter order.
     */
    public static PlaybackManager_Factory create(Provider<AuthRepository> sessionManagerProvider, Provider<StreamRepository> channelRepositoryProvider, Provider<Gson> apiClientProvider, Provider<LifecycleOwner> preferencesProvider, Provider<ProgramStateHelper> streamRepositoryProvider, Provider<Context> contextProvider, Provider<ChannelRepository> epgRepositoryProvider, Provider<ConfigStore> settingsStoreProvider, Provider<RecordingRepository2> playbackRepositoryProvider, Provider<StreamSettingsStore> profileRepositoryProvider, Provider<FullScreenController> stringResolverProvider, Provider<Clock> deviceInfoProvider, Provider<LiveData<RadioServiceState>> radioServiceStateProvider, Provider<ChromeCastHandler> chromecastHandlerProvider, Provider<MediatorLiveData<ConnectivityStatus>> connectivityStatusProvider, Provider<ResourceProvider> playerHelperProvider) {
        return new PlaybackManager_Factory(sessionManagerProvider, channelRepositoryProvider, apiClientProvider, preferencesProvider, streamRepositoryProvider, contextProvider, epgRepositoryProvider, settingsStoreProvider, playbackRepositoryProvider, profileRepositoryProvider, stringResolverProvider, deviceInfoProvider, radioServiceStateProvider, chromecastHandlerProvider, connectivityStatusProvider, playerHelperProvider);
    }

    /**
     * Builds a StreamPlayer straight from ready values without any provider; the arguments must
     * stay in the same order as StreamPlayer's constructor.
     */
    public static StreamPlayer newInstance(AuthRepository sessionManager, StreamRepository channelRepository, Gson apiClient, LifecycleOwner preferences, ProgramStateHelper streamRepository, Context context, ChannelRepository epgRepository, ConfigStore settingsStore, RecordingRepository2 playbackRepository, StreamSettingsStore profileRepository, FullScreenController stringResolver, Clock deviceInfo, LiveData<RadioServiceState> radioServiceState, ChromeCastHandler chromecastHandler, MediatorLiveData<ConnectivityStatus> connectivityStatus, ResourceProvider playerHelper) {
        return new StreamPlayer(sessionManager, channelRepository, apiClient, preferences, streamRepository, context, epgRepository, settingsStore, playbackRepository, profileRepository, stringResolver, deviceInfo, radioServiceState, chromecastHandler, connectivityStatus, playerHelper);
    }
}
