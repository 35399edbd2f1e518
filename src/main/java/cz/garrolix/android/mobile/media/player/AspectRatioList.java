package cz.garrolix.android.mobile.media.player;

/**
 * The aspect ratio modes the aspect button steps through, starting with the whole picture fitted
 * in the screen and wrapping round after the last.
 */
public class AspectRatioList {

    private static final int[] ASPECT_RATIOS = {
            MeasureHelper.ASPECT_FIT_PARENT,
            MeasureHelper.ASPECT_FILL_PARENT,
            MeasureHelper.ASPECT_16_9_FIT_PARENT,
            MeasureHelper.ASPECT_4_3_FIT_PARENT,
            MeasureHelper.ASPECT_MATCH_PARENT
    };

    private int mIndex = 0;

    public int getCurrentAspectRatioId() {
        return ASPECT_RATIOS[mIndex];
    }

    public int getNextAspectRatioId() {
        mIndex = (mIndex + 1) % ASPECT_RATIOS.length;
        return ASPECT_RATIOS[mIndex];
    }
}
