// Stand-in for ExoPlayer's source.hls.HlsMediaSource: loads the playlists and reads duration, tracks and Widevine keys.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.util.Base64;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HlsMediaSource extends MediaSource {

    private static final Pattern VARIANT = Pattern.compile("#EXT-X-STREAM-INF:(.*)\\R+([^#\\s].*)");
    private static final Pattern RENDITION = Pattern.compile("#EXT-X-MEDIA:(.*)");
    private static final Pattern SEGMENT_DURATION = Pattern.compile("#EXTINF:([\\d.]+)");
    private static final Pattern KEY_DATA = Pattern.compile("URI=\"data:text/plain;base64,([^\"]+)\"");

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri playlistUri) {
            return new HlsMediaSource(playlistUri, dataSourceFactory);
        }
    }

    private HlsMediaSource(Uri playlistUri, DataSource.Factory dataSourceFactory) {
        super(playlistUri, dataSourceFactory, null, null);
    }

    @Override
    protected void readManifest(Uri uri) throws IOException {
        String playlist = read(uri);
        Matcher variant = VARIANT.matcher(playlist);
        String firstVariant = null;
        List<Format> variants = new ArrayList<>();
        while (variant.find()) {
            String attributes = variant.group(1);
            String resolution = attribute(attributes, "RESOLUTION", "(\\d+x\\d+)");
            String bandwidth = attribute(attributes, "BANDWIDTH", "(\\d+)");
            variants.add(new Format(bandwidth == null ? -1 : Integer.parseInt(bandwidth),
                    resolution == null ? -1 : Integer.parseInt(resolution.split("x")[0]),
                    resolution == null ? -1 : Integer.parseInt(resolution.split("x")[1]), null));
            if (firstVariant == null) {
                firstVariant = variant.group(2);
            }
        }
        if (!variants.isEmpty()) {
            videoGroups.add(new TrackGroup(variants.toArray(new Format[0])));
        }
        Matcher rendition = RENDITION.matcher(playlist);
        while (rendition.find()) {
            if ("AUDIO".equals(attribute(rendition.group(1), "TYPE", "([A-Z-]+)"))) {
                audioGroups.add(new TrackGroup(new Format(-1, -1, -1,
                        attribute(rendition.group(1), "LANGUAGE", "\"([^\"]*)\""))));
            }
        }
        // A multivariant playlist: the length of the stream is told by a media playlist.
        if (firstVariant != null) {
            // Only the first variant's media playlist is read, for its length and keys; ExoPlayer
            // loads the playlist of each variant it plays.
            playlist = read(resolve(uri, firstVariant));
        }
        if (playlist.contains("#EXT-X-ENDLIST")) {
            double seconds = 0;
            Matcher segment = SEGMENT_DURATION.matcher(playlist);
            while (segment.find()) {
                seconds += Double.parseDouble(segment.group(1));
            }
            durationMs = Math.round(seconds * 1000);
        }
    }

    /** Loads a playlist and keeps the Widevine PSSH boxes of its keys. */
    private String read(Uri uri) throws IOException {
        String playlist = new String(load(uri, MAX_MANIFEST_BYTES), StandardCharsets.UTF_8);
        // Takes every base64 data URI, whatever its KEYFORMAT, unlike ExoPlayer's playlist parser,
        // which keeps only keys whose KEYFORMAT names Widevine.
        Matcher key = KEY_DATA.matcher(playlist);
        while (key.find()) {
            drmInitData.add(Base64.decode(key.group(1), Base64.DEFAULT));
        }
        return playlist;
    }

    private static String attribute(String attributes, String name, String valuePattern) {
        Matcher m = Pattern.compile("(?:^|,)" + name + "=" + valuePattern).matcher(attributes);
        return m.find() ? m.group(1) : null;
    }
}
