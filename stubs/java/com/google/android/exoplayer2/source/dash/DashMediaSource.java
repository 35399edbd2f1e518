// Stand-in for ExoPlayer's source.dash.DashMediaSource: loads the MPD and reads duration, tracks and Widevine/PSSH data.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;
import android.util.Base64;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DashMediaSource extends MediaSource {

    private static final Pattern ADAPTATION_SET = Pattern.compile("<AdaptationSet\\b(.*?)</AdaptationSet>", Pattern.DOTALL);
    private static final Pattern REPRESENTATION = Pattern.compile("<Representation\\b[^>]*>");
    private static final Pattern PSSH = Pattern.compile("<cenc:pssh>([^<]+)</cenc:pssh>");
    private static final Pattern DURATION = Pattern.compile("P(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:([\\d.]+)S)?)?");

    public DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
                           DashChunkSource.Factory chunkSourceFactory, Handler eventHandler,
                           MediaSourceEventListener eventListener) {
        // chunkSourceFactory is dropped, unlike ExoPlayer's DashMediaSource, which uses it to load
        // media segments; this stub loads none.
        super(manifestUri, manifestDataSourceFactory, eventHandler, eventListener);
    }

    @Override
    protected void readManifest(Uri uri) throws IOException {
        String mpd = new String(load(uri, MAX_MANIFEST_BYTES), StandardCharsets.UTF_8);
        String duration = attribute(mpd, "mediaPresentationDuration");
        if (!"dynamic".equals(attribute(mpd, "type")) && duration != null) {
            durationMs = parseDuration(duration);
        }
        Matcher set = ADAPTATION_SET.matcher(mpd);
        while (set.find()) {
            String adaptationSet = set.group(1);
            String header = adaptationSet.substring(0, adaptationSet.indexOf('>') + 1);
            String type = attribute(header, "contentType");
            String mimeType = attribute(adaptationSet, "mimeType");
            boolean audio = "audio".equals(type) || (mimeType != null && mimeType.startsWith("audio/"));
            boolean video = "video".equals(type) || (mimeType != null && mimeType.startsWith("video/"));
            List<Format> formats = new ArrayList<>();
            Matcher representation = REPRESENTATION.matcher(adaptationSet);
            while (representation.find()) {
                String tag = representation.group();
                formats.add(new Format(number(tag, "bandwidth"), number(tag, "width"), number(tag, "height"),
                        audio ? attribute(header, "lang") : null));
            }
            if (formats.isEmpty()) {
                continue;
            }
            // Sets that are neither audio nor video, such as text, are dropped here; ExoPlayer
            // exposes those as track groups too.
            if (video) {
                videoGroups.add(new TrackGroup(formats.toArray(new Format[0])));
            } else if (audio) {
                // Keeps only the first representation of an audio set, unlike ExoPlayer, whose
                // track group holds every representation of the set.
                audioGroups.add(new TrackGroup(formats.get(0)));
            }
        }
        Matcher pssh = PSSH.matcher(mpd);
        while (pssh.find()) {
            drmInitData.add(Base64.decode(pssh.group(1).trim(), Base64.DEFAULT));
        }
    }

    private static String attribute(String text, String name) {
        Matcher m = Pattern.compile("\\s" + name + "=\"([^\"]*)\"").matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static int number(String tag, String name) {
        String value = attribute(tag, name);
        return value != null && value.matches("\\d+") ? Integer.parseInt(value) : -1;
    }

    /** An xs:duration such as PT1H2M3.5S, in milliseconds. */
    private static long parseDuration(String duration) {
        Matcher m = DURATION.matcher(duration);
        // Years and months don't match here, whereas ExoPlayer's xs:duration parsing accepts them.
        if (!m.matches()) {
            throw new IllegalArgumentException("Bad duration: " + duration);
        }
        long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
        long hours = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
        long minutes = m.group(3) == null ? 0 : Long.parseLong(m.group(3));
        double seconds = m.group(4) == null ? 0 : Double.parseDouble(m.group(4));
        return ((days * 24 + hours) * 60 + minutes) * 60_000 + Math.round(seconds * 1000);
    }
}
