/*
 * Dagger module that assembles the ExoPlayer playback stack and its DRM support. One singleton
 * DefaultBandwidthMeter feeds both adaptive track selection and the HTTP data source factory. The
 * DataSource.Factory binding passes that HTTP factory on to the HLS and DASH factories. For DRM,
 * the scheme UUID goes to a FrameworkMediaDrm wrapper, which the singleton
 * DrmSessionManagerWrapper receives lazily. Each SimpleExoPlayer takes its session manager from
 * that wrapper. SimpleExoPlayerDrmWrapper holds a Provider rather than a player, so each get() on
 * it builds a new, unscoped SimpleExoPlayer.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import cz.garrolix.android.drm.DrmInfo;
import cz.garrolix.android.drm.DrmUrlUtil;
import cz.garrolix.android.exoplayer.drm.DrmSessionManagerWrapper;
import cz.garrolix.android.exoplayer.drm.DrmSessionManagerWrapperMobile;
import cz.garrolix.android.exoplayer.drm.FrameworkMediaDrmWrapper;
import cz.garrolix.android.exoplayer.drm.SimpleExoPlayerDrmWrapper;
import cz.garrolix.android.exoplayer.drm.VariableLicenseUrlHttpMediaDrmCallback;
import cz.garrolix.android.formatsupport.MediaCodecListProvider;
import cz.garrolix.android.mobile.media.player.ChromecastPlayerInfo;
import cz.garrolix.android.mobile.media.player.ExoPlayerInfo;
import cz.garrolix.android.mobile.media.player.PlayerCapabilities;
import cz.garrolix.android.mobile.media.player.PlayerInfoProvider;
import cz.garrolix.android.utils.AndroidVersionUtil;
import cz.garrolix.android.videoinfo.ChunkInfoCache;
import cz.garrolix.androidapi.util.MiscUtils;

import dagger.Lazy;
import dagger.Provides;
import dagger.Reusable;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import kotlin.jvm.functions.Function1;

@dagger.Module
public class PlayerModule {

    /**
     * Must be a valid UUID string. Otherwise UUID.fromString throws IllegalArgumentException the
     * first time the drmScheme binding is requested.
     */
    public static final String DRM_SCHEME_STRING_UUID = "edef8ba9-79d6-4ace-a3c8-27dcd51d21ed";
    /**
     * This count is passed to the ChunkInfoCache constructor. The binding is unscoped, so every
     * injection gets its own cache built with this value.
     */
    private static final int CHUNK_INFO_CACHE_ITEMS = 20;

    @Provides
    @Singleton
    TrackSelector provideTrackSelector(DefaultBandwidthMeter bandwidthMeter) {
        // The track selector is a singleton built on the singleton bandwidth meter. Adaptive
        // selection therefore reads the same estimate that the HTTP data sources update as they
        // download.
        return new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter));
    }

    @Provides
    HlsMediaSource.Factory provideHlsMediaSourceFactory(DataSource.Factory dataSourceFactory) {
        return new HlsMediaSource.Factory(dataSourceFactory);
    }

    @Provides
    DashChunkSource.Factory provideDashChunkSourceFactory(DataSource.Factory mediaDataSourceFactory) {
        return new DefaultDashChunkSource.Factory(mediaDataSourceFactory);
    }

    @Provides
    @Singleton
    @Named("exoPlayerHandler")
    Handler provideExoPlayerHandler() {
        // A Handler built with no arguments binds to the Looper of the thread that first resolves
        // this singleton, and it throws if that thread has no Looper. The first request must
        // therefore come from a Looper thread such as the main thread.
        return new Handler();
    }

    @Provides
    @Singleton
    DefaultBandwidthMeter provideDefaultBandwidthMeter(@Named("exoPlayerHandler") Handler exoPlayerHandler) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        bandwidthMeter.addEventListener(exoPlayerHandler, (elapsedMs, bytes, bitrateEstimate) -> {
        });
        return bandwidthMeter;
    }

    @Provides
    DefaultHttpDataSourceFactory provideDefaultHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // The arguments are the user agent exoplayer, 8000 ms connect and read timeouts, and true
        // to allow redirects between HTTP and HTTPS. The bandwidth meter acts as transfer
        // listener, so every download updates its estimate.
        return new DefaultHttpDataSourceFactory("exoplayer", bandwidthMeter, 8000, 8000, true);
    }

    @Provides
    ChunkInfoCache provideChunkInfoCache() {
        return new ChunkInfoCache(CHUNK_INFO_CACHE_ITEMS);
    }

    @Provides
    @Named("chromecast")
    PlayerInfoProvider provideChromecastPlayerInfoProvider() {
        return new ChromecastPlayerInfo();
    }

    @Provides
    @Named("device")
    PlayerCapabilities provideDevicePlayerCapabilities() {
        // A new ExoPlayerInfo is created only to read its capabilities. The binding is unscoped,
        // so this runs again for each injection.
        return new ExoPlayerInfo().getPlayerCapabilities();
    }

    @Provides
    @Named("chromecast")
    PlayerCapabilities provideChromecastPlayerCapabilities(@Named("chromecast") PlayerInfoProvider playerInfoProvider) {
        // Reads the capabilities from whatever is bound as the chromecast PlayerInfoProvider,
        // which here is a new ChromecastPlayerInfo on every call.
        return playerInfoProvider.getPlayerCapabilities();
    }

    @Provides
    MediaCodecListProvider provideMediaCodecListProvider(AndroidVersionUtil androidVersionUtil) {
        // Only the boolean result of the API level 21 check is passed on. It is evaluated each
        // time this unscoped provider builds a MediaCodecListProvider.
        return new MediaCodecListProvider(androidVersionUtil.isAtLeast(21));
    }

    @Provides
    @Reusable
    @Named("drmScheme")
    UUID provideDrmSchemeUuid() {
        return UUID.fromString(DRM_SCHEME_STRING_UUID);
    }

    @Provides
    @Reusable
    @Named("base64Encoder")
    Function1<? super String, String> provideBase64Encoder() {
        // Encodes the UTF-8 bytes of the input as a single line. For example, the input ab becomes
        // YWI=. A null input throws a NullPointerException.
        return s -> Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Provides
    @Reusable
    @Named("urlEncoder")
    Function1<? super String, String> provideUrlEncoder() {
        return MiscUtils::urlEncode;
    }

    @Provides
    @Singleton
    FrameworkMediaDrmWrapper provideFrameworkMediaDrmWrapper(@Named("drmScheme") UUID drmScheme) {
        // If the device does not support the scheme, the UnsupportedDrmException is turned into an
        // UnsupportedDrm result instead of escaping the binding. Callers then branch on the
        // wrapper's subtype.
        try {
            FrameworkMediaDrm frameworkMediaDrm = FrameworkMediaDrm.newInstance(drmScheme);

            return new FrameworkMediaDrmWrapper.Success(frameworkMediaDrm);
        } catch (UnsupportedDrmException e) {
            return new FrameworkMediaDrmWrapper.UnsupportedDrm(e);
        }
    }

    @Provides
    SimpleExoPlayer provideSimpleExoPlayer(Context context,
                                           TrackSelector trackSelector,
                                           DrmSessionManagerWrapper drmSessionManagerWrapper) {
        // Each call builds a new player with its own DefaultLoadControl, but it shares the
        // singleton track selector and DRM wrapper. The final 0 is ExoPlayer's extension renderer
        // mode, meaning extension renderers are off.
        return ExoPlayerFactory.newSimpleInstance(
                context, 
                trackSelector, 
                new DefaultLoadControl(), 
                drmSessionManagerWrapper.getDrmSessionManager(),
                0
        );
    }

    @Provides
    @Singleton
    SimpleExoPlayerDrmWrapper provideSimpleExoPlayerDrmWrapper(Provider<SimpleExoPlayer> simpleExoPlayerProvider,
            DrmSessionManagerWrapper drmSessionManagerWrapper) {
        return new SimpleExoPlayerDrmWrapper(simpleExoPlayerProvider, drmSessionManagerWrapper);
    }

    @Provides
    @Singleton
    DrmSessionManagerWrapper provideDrmSessionManagerWrapper(Lazy<FrameworkMediaDrmWrapper> frameworkMediaDrmWrapperLazy,
            @Named("drmScheme") UUID drmScheme,
            VariableLicenseUrlHttpMediaDrmCallback variableLicenseUrlHttpMediaDrmCallback,
            DrmUrlUtil drmUrlUtil,
            DrmInfo drmInfo
    ) {
        // The FrameworkMediaDrm wrapper is passed as a dagger Lazy, so building this session
        // manager wrapper does not create the DRM instance. The instance is created on the first
        // Lazy.get().
        return new DrmSessionManagerWrapperMobile(frameworkMediaDrmWrapperLazy,
                drmScheme,
                variableLicenseUrlHttpMediaDrmCallback,
                drmUrlUtil,
                drmInfo
        );
    }

    @Provides
    DataSource.Factory provideDataSourceFactory(DefaultHttpDataSourceFactory defaultHttpDataSourceFactory) {
        // Binds the abstract DataSource.Factory to the HTTP implementation, so the HLS and DASH
        // factories share its timeouts and bandwidth reporting.
        return defaultHttpDataSourceFactory;
    }
}
