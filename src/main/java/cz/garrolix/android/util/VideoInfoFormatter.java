/*
 * Builds text for a video info display. formatVideoInfo turns one VideoInfo measurement into a
 * resolution, optional bitrate and optional buffer line. formatCodecInfo remembers the latest
 * video and audio codec types reported and returns both together. That codec state persists across
 * calls until resetCodecInfo clears it, so a new playback needs a reset first or the old codecs
 * show.
 */
package cz.garrolix.android.util;

import android.media.MediaCrypto;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;

import cz.garrolix.android.videoinfo.VideoInfo;

import java.text.DecimalFormat;

import javax.inject.Inject;

public class VideoInfoFormatter {

    private static final long BITS_PER_MEGABIT = 1_000_000L;

    private final DecimalFormat df = new DecimalFormat("0.00");
    private String videoCodec;
    private String audioCodec;

    @Inject
    public VideoInfoFormatter() {
    }

    public String formatVideoInfo(VideoInfo videoInfo) {
        StringBuilder measuredInfo = new StringBuilder();

        measuredInfo.append(videoInfo.getWidth())
                .append(" * ")
                .append(videoInfo.getHeight());

        long bitrate = videoInfo.getBitrate();
        // -1 marks an unknown value and skips the part; 4500000 bits/s at 1920 by 1080 gives "1920
        // * 1080, 4.50 Mb/s".
        if (bitrate != -1L) {
            String formattedBitrate;
            formattedBitrate = df.format(bitrate / ((double) BITS_PER_MEGABIT));
            measuredInfo.append(", ")
                    .append(formattedBitrate)
                    .append(" Mb/s");
        }

        int remainingBufferSeconds = videoInfo.getBufferRemainingSeconds();
        if (remainingBufferSeconds != -1) {
            measuredInfo.append("\n")
                    .append("buffer remaining (s): ")
                    .append(remainingBufferSeconds);
        }

        return measuredInfo.toString();
    }

    public void resetCodecInfo() {

        videoCodec = null;
        audioCodec = null;
    }

    /**
     * Only the MIME type and isVideo are used; a codec not yet reported prints as "null", e.g.
     * "video/avc / null" before any audio decoder.
     */
    public String formatCodecInfo(String type, MediaCodecInfo codecInfo, MediaCrypto crypto) {

        if (codecInfo.isVideo) {
            videoCodec = type;
        } else {
            audioCodec = type;
        }
        return videoCodec + " / " + audioCodec;
    }
}
