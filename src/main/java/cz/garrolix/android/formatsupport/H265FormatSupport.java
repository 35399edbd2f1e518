/*
 * Answers whether the device has an HEVC decoder that handles a given profile and level.
 * isH265Supported returns false below API 21. Otherwise it loads and caches the decoder list from
 * the injected MediaCodecListProvider on first use, maps the profile enum to the platform profile
 * code, and scans every decoder's profile/level pairs for a match. Levels are single-bit flags,
 * and the tier follows from the bit position, so a codec level at or above the requested one
 * counts as support.
 */
package cz.garrolix.android.formatsupport;

import android.media.MediaCodecInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Detect H.265 (HEVC) decoder support on device
 */
@SuppressWarnings({"WeakerAccess", "unused"})
@Singleton
public class H265FormatSupport {

    // H.265 levels
    public static final int HEVC_MAIN_TIER_LEVEL_1 =        0x00000001;
    public static final int HEVC_HIGH_TIER_LEVEL_1 =        0x00000002;
    public static final int HEVC_MAIN_TIER_LEVEL_2 =        0x00000004;
    public static final int HEVC_HIGH_TIER_LEVEL_2 =        0x00000008;
    public static final int HEVC_MAIN_TIER_LEVEL_21 =       0x00000010;
    public static final int HEVC_HIGH_TIER_LEVEL_21 =       0x00000020;
    public static final int HEVC_MAIN_TIER_LEVEL_3 =        0x00000040;
    public static final int HEVC_HIGH_TIER_LEVEL_3 =        0x00000080;
    public static final int HEVC_MAIN_TIER_LEVEL_31 =       0x00000100;
    public static final int HEVC_HIGH_TIER_LEVEL_31 =       0x00000200;
    public static final int HEVC_MAIN_TIER_LEVEL_4 =        0x00000400;
    public static final int HEVC_HIGH_TIER_LEVEL_4 =        0x00000800;
    public static final int HEVC_MAIN_TIER_LEVEL_41 =       0x00001000;
    public static final int HEVC_HIGH_TIER_LEVEL_41 =       0x00002000;
    public static final int HEVC_MAIN_TIER_LEVEL_5 =        0x00004000;
    public static final int HEVC_HIGH_TIER_LEVEL_5 =        0x00008000;
    public static final int HEVC_MAIN_TIER_LEVEL_51 =       0x00010000;
    public static final int HEVC_HIGH_TIER_LEVEL_51 =       0x00020000;
    public static final int HEVC_MAIN_TIER_LEVEL_52 =       0x00040000;
    public static final int HEVC_HIGH_TIER_LEVEL_52 =       0x00080000;
    public static final int HEVC_MAIN_TIER_LEVEL_6 =        0x00100000;
    public static final int HEVC_HIGH_TIER_LEVEL_6 =        0x00200000;
    public static final int HEVC_MAIN_TIER_LEVEL_61 =       0x00400000;
    public static final int HEVC_HIGH_TIER_LEVEL_61 =       0x00800000;
    public static final int HEVC_MAIN_TIER_LEVEL_62 =       0x01000000;
    public static final int HEVC_HIGH_TIER_LEVEL_62 =       0x02000000;

    // This is the top of the level ladder. isH265ProfileLevelSupported stops stepping once the
    // level passes it, so nothing above high tier 6.2 is ever tried.
    private static final int H265_MAX_LEVEL = HEVC_HIGH_TIER_LEVEL_62;

    private static final String H265_MIME_TYPE = "video/hevc";

    public enum Profile {MAIN, MAIN10, MAIN10HDR10 }

    private final MediaCodecListProvider mMediaCodecListProvider;
    // Holds the decoders that accept video/hevc, filled once by retrieveH265CodecInfo. Null means
    // not yet loaded. An empty result is kept as an empty list, so the codec list is queried at
    // most once per instance.
    private List<MediaCodecInfo> mH265DecoderInfoList = null;

    @Inject
    public H265FormatSupport(MediaCodecListProvider mediaCodecListProvider) {
        mMediaCodecListProvider = mediaCodecListProvider;
    }

    // Encoders are rejected first. A decoder matches if any of its supported MIME types equals
    // video/hevc, ignoring case.
    private boolean isH265Decoder(MediaCodecInfo codecInfo) {
        if (codecInfo.isEncoder()) {
            return false;
        }

        String[] types = codecInfo.getSupportedTypes();
        for (String type : types) {
            if (type.equalsIgnoreCase(H265_MIME_TYPE)) {
                return true;
            }
        }
        return false;
    }

    private void retrieveH265CodecInfo() {
        if (mH265DecoderInfoList != null) {
            return;
        }

        mH265DecoderInfoList = new ArrayList<MediaCodecInfo>();
        for (MediaCodecInfo codecInfo : mMediaCodecListProvider.getMediaCodecList()) {
            if (isH265Decoder(codecInfo)) {
                mH265DecoderInfoList.add(codecInfo);
            }
        }
    }

    // Maps the enum to the platform profile code. MAIN10HDR10 needs API 24 (N); below that it
    // falls into default, so isH265Supported throws IllegalArgumentException for it instead of
    // returning false.
    private int getCode(Profile profile) {
        switch (profile) {
            case MAIN:
                return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
            case MAIN10:
                return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10;
            case MAIN10HDR10:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10;
                // no break;
            default:
                throw new IllegalArgumentException("Invalid profile: " + profile);
        }
    }

    // Main-tier constants are powers of 4 (bits 0, 2, 4 and so on), and high-tier ones sit one bit
    // higher. Any level that is not a power of 4 is therefore treated as high tier. For example,
    // 0x40 (main 3) is 4 cubed, while 0x80 (high 3) is not.
    private boolean isHighTier(int level) {
        return !isPower(4, level);
    }

    private boolean isH265ProfileLevelSupported(MediaCodecInfo.CodecProfileLevel codecLevel, int supportedProfiles, int level) {
        int supportedProfile = codecLevel.profile;
        // The profile match is a bitwise AND, so any bit shared by the codec profile and the
        // requested code is enough.
        if ((supportedProfile & supportedProfiles) == 0) {
            return false;
        }

        int supportedLevel = codecLevel.level;
        // Main tier steps by 2, visiting both tiers of each higher level. High tier steps by 4 and
        // stays in high tier.
        int step = isHighTier(level) ? 4 : 2;

        // Walks up from the requested level, so a codec that reports a higher level is taken as
        // supporting this one. For example, asking for main 4 (0x400) against a codec level of
        // high 4 (0x800) matches on the second pass. Asking for high 4 checks 0x800, 0x2000,
        // 0x8000 and so on, never a main-tier bit.
        while (level <= H265_MAX_LEVEL) {
            if ((supportedLevel & level) != 0) {
                return true;
            }
            level *= step;
        }

        return false;
    }

    private boolean isH265SupportedApi21(Profile profile, int level) {
        retrieveH265CodecInfo();
        int supportedProfiles = getCode(profile);

        // Decoders that give no capabilities for the MIME type are skipped. The first matching
        // profile/level pair ends the search with true, and an empty decoder list yields false.
        for (MediaCodecInfo codecInfo : mH265DecoderInfoList) {
            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(H265_MIME_TYPE);
            if (capabilities == null) {
                continue;
            }
            for (MediaCodecInfo.CodecProfileLevel codecLevel : capabilities.profileLevels) {
                if (isH265ProfileLevelSupported(codecLevel, supportedProfiles, level)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Is H.265 video format supported by current device
     *
     * @param profile Video encoding profile, like MAIN, MAIN10 or MAIN10HDR10
     * @param level in H.265 format, e.g. HEVC_MAIN_TIER_LEVEL_* as defined in ITU-T H.265 spec
     * @return true if format is supported, false otherwise
     */
    public boolean isH265Supported(Profile profile, int level) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // mediaCodecList is supported for API Level 21 and above
            return false;
        }

        return isH265SupportedApi21(profile, level);
    }

    // Multiplies step by base until it reaches or passes value, then checks for an exact hit. With
    // base 4, value 64 gives 1, 4, 16, 64 and returns true, while value 128 stops at 256 and
    // returns false. Values of 1 or less leave step at 1, so only 1 counts as a power.
    private boolean isPower(int base, int value) {
        // Base 1 never grows step, so the loop below would not end; this case is answered
        // directly.
        if (base == 1) {
            return value == 1;
        }

        int step = 1;
        while (step < value) {
            step *= base;
        }
        return step == value;
    }
}
