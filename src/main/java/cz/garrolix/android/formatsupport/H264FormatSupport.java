package cz.garrolix.android.formatsupport;

import android.media.MediaCodecInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Detect H.264 (AVC) decoder support on device
 */
@Singleton
public class H264FormatSupport {

    // H.264 levels are the MediaCodecInfo.CodecProfileLevel.AVCLevel* bits, one per level in
    // ascending order (AVCLevel4 = 0x800 = 2048), up to AVCLevel62.
    private static final int H264_MAX_LEVEL = 0x80000;

    private static final String H264_MIME_TYPE = "video/avc";

    public enum Profile {BASELINE, MAIN, HIGH}

    private final MediaCodecListProvider mMediaCodecListProvider;
    // Null means the codec list has not been scanned yet.
    private List<MediaCodecInfo> mH264DecoderInfoList = null;

    @Inject
    public H264FormatSupport(MediaCodecListProvider mediaCodecListProvider) {
        mMediaCodecListProvider = mediaCodecListProvider;
    }

    private boolean isH264Decoder(MediaCodecInfo codecInfo) {
        if (codecInfo.isEncoder()) {
            return false;
        }

        for (String type : codecInfo.getSupportedTypes()) {
            if (type.equalsIgnoreCase(H264_MIME_TYPE)) {
                return true;
            }
        }
        return false;
    }

    private void retrieveH264CodecInfo() {
        if (mH264DecoderInfoList != null) {
            return;
        }

        mH264DecoderInfoList = new ArrayList<MediaCodecInfo>();
        for (MediaCodecInfo codecInfo : mMediaCodecListProvider.getMediaCodecList()) {
            if (isH264Decoder(codecInfo)) {
                mH264DecoderInfoList.add(codecInfo);
            }
        }
    }

    private int getCode(Profile profile) {
        switch (profile) {
            case BASELINE:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
            case MAIN:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileMain;
            case HIGH:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
            default:
                throw new IllegalArgumentException("Invalid profile: " + profile);
        }
    }

    // A decoder reports the highest level it decodes for a profile: the requested level, or any
    // higher one, must be it.
    private boolean isH264ProfileLevelSupported(MediaCodecInfo.CodecProfileLevel codecLevel, int supportedProfiles, int level) {
        if ((codecLevel.profile & supportedProfiles) == 0) {
            return false;
        }

        int supportedLevel = codecLevel.level;
        while (level > 0 && level <= H264_MAX_LEVEL) {
            if ((supportedLevel & level) != 0) {
                return true;
            }
            level *= 2;
        }

        return false;
    }

    /**
     * Is H.264 video format supported by current device
     *
     * @param profile Video encoding profile, like BASELINE, MAIN or HIGH
     * @param level one of MediaCodecInfo.CodecProfileLevel.AVCLevel*, e.g. 2048 for level 4
     * @return true if format is supported, false otherwise
     */
    public boolean isH264Supported(Profile profile, int level) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // MediaCodecList is there from API Level 16
            return false;
        }

        retrieveH264CodecInfo();
        int supportedProfiles = getCode(profile);

        for (MediaCodecInfo codecInfo : mH264DecoderInfoList) {
            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(H264_MIME_TYPE);
            if (capabilities == null) {
                continue;
            }
            for (MediaCodecInfo.CodecProfileLevel codecLevel : capabilities.profileLevels) {
                if (isH264ProfileLevelSupported(codecLevel, supportedProfiles, level)) {
                    return true;
                }
            }
        }

        return false;
    }
}
