/*
 * Builds DASH ExoPlayer instances with a shared bandwidth meter and, given an AssetConfiguration,
 * a DRM provider that opens Widevine sessions through a LicenseCallback. createAssetConfiguration
 * turns a URL and its query parameters into that configuration, returning null on bad input; a
 * null configuration gives a player with the library's default DRM provider. The manager's own
 * DefaultTrackSelector is handed to players made by createPlayer, and the audio-language and
 * resolution methods later change that selector's parameters. Those methods rely on the selector
 * already holding mapped track info, so they are meant for use after the player has prepared its
 * tracks.
 */
package app.playback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.widevine.AssetConfiguration;
import app.widevine.LicenseCallback;
import app.widevine.WidevineConstants;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.InvalidObjectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import keyid.UrlKeyIdProvider;

import logging.Logger;

import okhttp3.OkHttpClient;

public class ExoPlayerManager {

    private final OkHttpClient httpClient;
    /**
     * Created once per manager and shared by every player built through createPlayer, so a change
     * made by the selection methods reaches all of those players but none built with a different
     * selector.
     */
    private final DefaultTrackSelector trackSelector;
    /**
     * One meter is passed to every player this manager builds, so bandwidth estimates carry over
     * from one player to the next.
     */
    public final DefaultBandwidthMeter bandwidthMeter;

    public ExoPlayerManager(OkHttpClient httpClient, Context context) {
        this.httpClient = httpClient;
        bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        trackSelector = new DefaultTrackSelector(context);
    }

    /**
     * A single LicenseCallback is built per configuration and captured by the lambda, so every
     * media item the provider serves gets a new session manager that shares this one license
     * callback.
     */
    private DrmSessionManagerProvider createDrmProvider(AssetConfiguration configuration) {
        LicenseCallback licenseCallback = new LicenseCallback(configuration);
        return mediaItem -> createDrmSessionManager(licenseCallback, mediaItem);
    }

    /**
     * Returns null when the device cannot create a framework MediaDrm for the UUID; the exception
     * is only printed.
     */
    private static ExoMediaDrm createMediaDrm(UUID uuid) {
        try {
            return FrameworkMediaDrm.newInstance(uuid);
        } catch (UnsupportedDrmException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static DrmSessionManager createDrmSessionManager(LicenseCallback licenseCallback, MediaItem mediaItem) {
        // Multi-session mode lets the manager keep several DRM sessions open at once; the
        // LicenseCallback passed to build is the MediaDrmCallback that handles key and
        // provisioning requests.
        return new DefaultDrmSessionManager.Builder()
                .setMultiSession(true)
                .setUuidAndExoMediaDrmProvider(WidevineConstants.WIDEVINE_UUID, ExoPlayerManager::createMediaDrm)
                .build(licenseCallback);
    }

    public HttpDataSource.Factory createHttpDataSourceFactory() {
        // Every HTTP request for manifests and segments goes through the shared OkHttp client and
        // sends this fixed user-agent string.
        return new OkHttpDataSource.Factory(httpClient).setUserAgent("okhttp/4.9.3");
    }

    /**
     * Reads "token" and "laUrl" from the map, which gives null for a missing key; if the builder
     * throws InvalidObjectException or MalformedURLException, the stack trace is printed and null
     * is returned, which createPlayerWithSelector treats as no DRM.
     */
    public AssetConfiguration createAssetConfiguration(URL url, Map<String, String> queryParams) {
        String token = queryParams.get("token");
        String licenseUrl = queryParams.get("laUrl");
        AssetConfiguration config = null;
        try {
            config = new AssetConfiguration.Builder()
                    .setKeyIdProvider(new UrlKeyIdProvider(url))
                    .setToken(token)
                    .setLicenseUrlText(licenseUrl)
                    .build();
        } catch (InvalidObjectException | MalformedURLException e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Uses the manager's own selector, so selectAudioTrack, overrideTrack and setMaxResolution act
     * on the player returned here.
     */
    public ExoPlayer createPlayer(AssetConfiguration assetConfiguration, Context context,
                                  boolean vod) {
        return createPlayerWithSelector(assetConfiguration, context, vod, trackSelector);
    }

    public ExoPlayer createPlayerWithSelector(AssetConfiguration assetConfiguration, Context context,
                                              boolean vod, TrackSelector trackSelector) {
        // Falls back to the library's default provider when there is no configuration, so the
        // player can still build its media sources.
        DrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
        if (assetConfiguration != null) {
            drmProvider = createDrmProvider(assetConfiguration);
        }
        // Both branches enable audio and video and disable text, so the resulting players build no
        // text renderers.
        TrackRenderersFactory rendererFactory;
        if (vod) {
            rendererFactory = new TrackRenderersFactory(context, true, true, false);
        } else {
            rendererFactory = new TrackRenderersFactory(context, true, true, false);
        }

        // Media items are loaded as DASH through the OkHttp-backed factory, with the chosen DRM
        // provider attached to that media source factory.
        return new ExoPlayer.Builder(context)
                .setLoadControl(new DefaultLoadControl())
                .setBandwidthMeter(bandwidthMeter)
                .setRenderersFactory(rendererFactory)
                .setMediaSourceFactory(new DashMediaSource.Factory(createHttpDataSourceFactory())
                        .setDrmSessionManagerProvider(drmProvider))
                .setTrackSelector(trackSelector)
                .build();
    }

    /**
     * Returns null until the selector has mapped tracks; the value is whatever getTrackGroups
     * returns for the index C.TRACK_TYPE_AUDIO.
     */
    public TrackGroupArray getAudioTrackGroups() {
        TrackGroupArray trackGroups = null;
        if (trackSelector != null) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                trackGroups = mappedTrackInfo.getTrackGroups(C.TRACK_TYPE_AUDIO);
            }
        }
        return trackGroups;
    }

    /**
     * Selects the audio track matching the first language, falling back to the second and third.
     */
    public void selectAudioTrack(String language, String language2, String language3) {
        // getCurrentMappedTrackInfo is dereferenced directly here, so this must run after the
        // tracks are mapped.
        TrackGroupArray trackGroups = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(C.TRACK_TYPE_AUDIO);

        boolean mediaTrack = false;
        if (language != null) {
            // The loop has no break, so when several groups match, the override for the last one
            // is applied; for groups [en, de] and language "de", i is 1 and overrideTrack(2) is
            // called.
            for (int i = 0; i < trackGroups.length; i++) {
                if (trackGroups.get(i).getFormat(0).language != null
                        && trackGroups.get(i).getFormat(0).language.equals(Util.normalizeLanguageCode(language))) {
                    overrideTrack(i + 1);
                    mediaTrack = true;
                }
            }
        }

        // No match for the first language: try the fallback languages.
        if (!mediaTrack) {
            // language3 is tried only when language2 finds nothing; a null fallback language makes
            // selectTrackByLanguage return false.
            if (!selectTrackByLanguage(trackGroups, language2)) {
                selectTrackByLanguage(trackGroups, language3);
            }
        }
    }

    /**
     * trackNumber is one-based: callers pass group index plus one, and the override targets group
     * trackNumber - 1, so overrideTrack(2) selects group 1.
     */
    public void overrideTrack(int trackNumber) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
        DefaultTrackSelector.Parameters.Builder builder = trackSelector.getParameters().buildUpon();
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                // Clearing earlier overrides first keeps only the newest choice, and re-enabling
                // the renderer undoes any earlier disabling of audio.
                builder.clearSelectionOverrides(i).setRendererDisabled(i, false);

                // Only track 0 of the chosen group is forced, so that group's first track plays.
                int[] tracks = {0};
                DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(trackNumber - 1, tracks);
                builder.setSelectionOverride(i, mappedTrackInfo.getTrackGroups(i), selectionOverride);
            }
        }
        // Passing the builder applies the new overrides to the selector, and through it to the
        // player.
        trackSelector.setParameters(builder);
    }

    public boolean selectTrackByLanguage(TrackGroupArray trackGroupArray, String language) {

        // A null or empty array returns false right away, so the caller's fallback chain goes on.
        if (trackGroupArray == null || trackGroupArray.length <= 0) {
            return false;
        }

        boolean mediaTrack = false;
        for (int i = 0; i < trackGroupArray.length; i++) {
            if (trackGroupArray.get(i) != null
                    && trackGroupArray.get(i).getFormat(0) != null
                    && trackGroupArray.get(i).getFormat(0).language != null
                    && language != null
                    && trackGroupArray.get(i).getFormat(0).language.equals(Util.normalizeLanguageCode(language))) {
                // Unlike the first-language loop in selectAudioTrack, this stops at the first
                // matching group.
                overrideTrack(i + 1);
                mediaTrack = true;
                break;
            }
        }
        return mediaTrack;
    }

    //Sets the maximum allowed video size matching the chosen option.
    public void setMaxResolution(Context context, int maxResolutionPreference) {

        DefaultTrackSelector.Parameters.Builder builder = trackSelector.getParameters().buildUpon();

        // Any value outside 0 to 5 removes the size limit, the same as 0; for example 7 clears the
        // constraints and returns.
        if (maxResolutionPreference > 5 || maxResolutionPreference < 0) {
            applyParameters(builder.clearVideoSizeConstraints().build());
            return;
        }

        DefaultTrackSelector.Parameters.Builder newParams;
        // Each step lowers the maximum: 1 is 1920x1080, 2 is 1280x720, 3 is 1024x576, 4 is 854x480
        // and 5 is 568x320.
        switch (maxResolutionPreference) {
            case 0:
                newParams = builder.clearVideoSizeConstraints();
                break;
            case 1:
                newParams = builder.setMaxVideoSize(1920, 1080);
                break;
            case 2:
                newParams = builder.setMaxVideoSize(1280, 720);
                break;
            case 3:
                newParams = builder.setMaxVideoSize(1024, 576);
                break;
            case 4:
                newParams = builder.setMaxVideoSize(854, 480);
                break;
            case 5:
                newParams = builder.setMaxVideoSize(568, 320);
                break;
            default:
                return;
        }
        applyParameters(newParams.build());
    }

    public void applyParameters(DefaultTrackSelector.Parameters parameters) {
        // Logs the maximum width and height from the parameters before they are applied to the
        // selector.
        Logger.log("Selected :" + parameters.maxVideoWidth + "x" + parameters.maxVideoHeight);
        trackSelector.setParameters(parameters);
    }


    /**
     * Extends the default factory so each of the audio, video and text renderer types is built
     * only when its flag is set; a false flag leaves no renderer of that type, so its tracks
     * cannot play.
     */
    public static class TrackRenderersFactory extends DefaultRenderersFactory {

        private final boolean audioEnabled;
        private final boolean videoEnabled;
        private final boolean textEnabled;

        public TrackRenderersFactory(Context context, boolean audioEnabled, boolean videoEnabled,
                                     boolean textEnabled) {
            super(context);
            this.audioEnabled = audioEnabled;
            this.videoEnabled = videoEnabled;
            this.textEnabled = textEnabled;
        }

        @Override
        protected void buildAudioRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, AudioSink audioSink, Handler eventHandler, AudioRendererEventListener eventListener, ArrayList<Renderer> out) {
            // With the flag false, nothing is added to out, so the player has no audio renderer.
            if (audioEnabled) {
                super.buildAudioRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback,
                        audioSink, eventHandler, eventListener, out);
            }
        }

        @Override
        protected void buildTextRenderers(Context context, TextOutput output, Looper outputLooper, int extensionRendererMode, ArrayList<Renderer> out) {
            if (textEnabled) {
                super.buildTextRenderers(context, output, outputLooper, extensionRendererMode, out);
            }
        }


        @Override
        protected void buildVideoRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, Handler eventHandler, VideoRendererEventListener eventListener, long allowedVideoJoiningTimeMs, ArrayList<Renderer> out) {
            if (videoEnabled) {
                super.buildVideoRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback,
                        eventHandler, eventListener, allowedVideoJoiningTimeMs, out);
            }
        }
    }

}
