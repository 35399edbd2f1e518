/*
 * Registers codecs in ShadowMediaCodecList and checks FormatSupport's answers for H.264 and H.265
 * profile and level pairs. Each FormatSupport wraps one MediaCodecListProvider, shared by its
 * H264FormatSupport and H265FormatSupport. The first test runs with the API-21 flag both true and
 * false and expects the same answers, so both provider paths must agree. The second test adds no
 * codecs and relies on the shadow list being empty when it starts.
 */
package cz.garrolix.android.formatsupport;

import static android.media.MediaCodecInfo.CodecProfileLevel.AVCLevel3;
import static android.media.MediaCodecInfo.CodecProfileLevel.AVCLevel31;
import static android.media.MediaCodecInfo.CodecProfileLevel.AVCLevel4;
import static android.media.MediaCodecInfo.CodecProfileLevel.AVCLevel41;
import static android.media.MediaCodecInfo.CodecProfileLevel.AVCLevel42;
import static android.media.MediaCodecInfo.CodecProfileLevel.AVCLevel52;
import static android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
import static android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
import static android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileMain;
import static android.media.MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

/** The profile and level checks behind the H.265 setting and the start's format check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormatSupportTest {

    /**
     * CodecProfileLevel has public profile and level fields and a no-argument constructor, so a
     * pair is built by assignment.
     */
    private static CodecProfileLevel level(int profile, int level) {
        CodecProfileLevel profileLevel = new CodecProfileLevel();
        profileLevel.profile = profile;
        profileLevel.level = level;
        return profileLevel;
    }

    /**
     * Every codec gets a 1920x1080 format for its MIME type and one colour format. The encoder
     * flag is set on both the capabilities and the codec info so the two agree.
     */
    private static void addCodec(String name, String mime, boolean encoder, CodecProfileLevel... levels) {
        MediaCodecInfo.CodecCapabilities capabilities = CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat(mime, 1920, 1080))
                .setIsEncoder(encoder)
                .setProfileLevels(levels)
                .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible})
                .build();
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName(name).setIsEncoder(encoder).setCapabilities(capabilities).build());
    }

    /**
     * The flag chooses how the provider reads the codec list; both answers are expected to be
     * identical.
     */
    private static FormatSupport formatSupport(boolean isAtLeastApi21) {
        MediaCodecListProvider provider = new MediaCodecListProvider(isAtLeastApi21);
        return new FormatSupport(new H264FormatSupport(provider), new H265FormatSupport(provider));
    }

    @Test
    public void aDecoderPlaysItsProfilesUpToItsLevel() {
        // The decoder declares Main up to level 4.1 and High up to 3.1. So Main 4 and 4.1 pass and
        // 4.2 fails. High 3 passes because it is below 3.1, and High 4 fails.
        addCodec("avc.decoder", MediaFormat.MIMETYPE_VIDEO_AVC, false,
                level(AVCProfileMain, AVCLevel41), level(AVCProfileHigh, AVCLevel31));
        // An encoder with Baseline at level 5.2 must not make Baseline playable, because only
        // decoders count.
        addCodec("avc.encoder", MediaFormat.MIMETYPE_VIDEO_AVC, true, level(AVCProfileBaseline, AVCLevel52));
        // The HEVC decoder declares only Main at main tier level 4.1.
        addCodec("hevc.decoder", MediaFormat.MIMETYPE_VIDEO_HEVC, false,
                level(HEVCProfileMain, H265FormatSupport.HEVC_MAIN_TIER_LEVEL_41));

        for (boolean isAtLeastApi21 : new boolean[]{true, false}) {
            FormatSupport support = formatSupport(isAtLeastApi21);
            assertTrue(support.isH264Supported(H264FormatSupport.Profile.MAIN, AVCLevel4));
            assertTrue(support.isH264Supported(H264FormatSupport.Profile.MAIN, AVCLevel41));
            assertFalse(support.isH264Supported(H264FormatSupport.Profile.MAIN, AVCLevel42));
            assertTrue(support.isH264Supported(H264FormatSupport.Profile.HIGH, AVCLevel3));
            assertFalse(support.isH264Supported(H264FormatSupport.Profile.HIGH, AVCLevel4));
            // Only an encoder has Baseline: encoders don't count.
            assertFalse(support.isH264Supported(H264FormatSupport.Profile.BASELINE, AVCLevel3));

            assertTrue(support.isH265Supported(H265FormatSupport.Profile.MAIN, 4096));
            // Main level 5 exceeds the declared main-tier 4.1. A high-tier 4.1 is not covered by a
            // main-tier entry, and Main10 is not declared at all, so all three are rejected.
            assertFalse(support.isH265Supported(H265FormatSupport.Profile.MAIN, H265FormatSupport.HEVC_MAIN_TIER_LEVEL_5));
            assertFalse(support.isH265Supported(H265FormatSupport.Profile.MAIN, H265FormatSupport.HEVC_HIGH_TIER_LEVEL_41));
            assertFalse(support.isH265Supported(H265FormatSupport.Profile.MAIN10, 4096));
        }
    }

    @Test
    public void aDeviceWithoutDecodersPlaysNothing() {
        // No codec is registered, so every profile and level query answers false.
        FormatSupport support = formatSupport(true);
        assertFalse(support.isH264Supported(H264FormatSupport.Profile.MAIN, AVCLevel3));
        assertFalse(support.isH265Supported(H265FormatSupport.Profile.MAIN, 4096));
    }
}
