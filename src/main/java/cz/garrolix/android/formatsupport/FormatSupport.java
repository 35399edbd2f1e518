/*
 * Delegates each codec question to the H.264 or H.265 helper it receives by injection.
 */
package cz.garrolix.android.formatsupport;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Which video formats the device's decoders play.
 */
@Singleton
public class FormatSupport {

    private final H264FormatSupport mH264FormatSupport;
    private final H265FormatSupport mH265FormatSupport;

    @Inject
    public FormatSupport(H264FormatSupport h264FormatSupport, H265FormatSupport h265FormatSupport) {
        mH264FormatSupport = h264FormatSupport;
        mH265FormatSupport = h265FormatSupport;
    }

    /**
     * Passes the profile and level through unchanged to the H.264 helper, which alone decides the
     * answer.
     */
    public boolean isH264Supported(H264FormatSupport.Profile profile, int level) {
        return mH264FormatSupport.isH264Supported(profile, level);
    }

    /**
     * Passes the profile and level through to the H.265 helper, which decides the answer.
     */
    public boolean isH265Supported(H265FormatSupport.Profile profile, int level) {
        return mH265FormatSupport.isH265Supported(profile, level);
    }
}
