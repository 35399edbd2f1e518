/*
 * Measures a MeasureHelper in bounded spaces and compares the resulting width and height with
 * sizes worked out from the video's ratio. One helper and one AspectRatioList are stepped through
 * every ratio in turn. measure pairs the doMeasure call with reading the two results.
 */
package cz.garrolix.android.mobile.media.player;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The video surface's size for each aspect ratio the aspect button steps through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeasureHelperTest {

    private static int[] measure(MeasureHelper helper, int widthSpec, int heightSpec) {
        helper.doMeasure(widthSpec, heightSpec);
        return new int[]{helper.getMeasuredWidth(), helper.getMeasuredHeight()};
    }

    private static int atMost(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    @Test
    public void sizesA16To9VideoForEachAspectRatio() {
        MeasureHelper helper = new MeasureHelper();
        helper.setVideoSize(1280, 720);
        AspectRatioList ratios = new AspectRatioList();
        // For 1280x720 in a 1600 square: fit keeps the ratio, 1600 x 720/1280 = 900. Fill matches
        // the height, 1600 x 16/9 = 2844.4, kept as 2844. 4:3 gives 1600 x 3/4 = 1200, and stretch
        // takes the whole square.
        int[][] expectedInSquare = {
                {1600, 900},   // fit: letterboxed
                {2844, 1600},  // fill: cropped at the sides
                {1600, 900},   // 16:9
                {1600, 1200},  // 4:3
                {1600, 1600},  // stretched
        };
        helper.setAspectRatio(ratios.getCurrentAspectRatioId());
        for (int i = 0; i < expectedInSquare.length; i++) {
            int[] size = measure(helper, atMost(1600), atMost(1600));
            assertEquals("mode " + i + " width", expectedInSquare[i][0], size[0]);
            assertEquals("mode " + i + " height", expectedInSquare[i][1], size[1]);
            // Each pass measures with the current ratio and only then moves on, so row i belongs
            // to the i-th ratio.
            helper.setAspectRatio(ratios.getNextAspectRatioId());
        }
        // The list wraps round to fitting.
        assertEquals(MeasureHelper.ASPECT_FIT_PARENT, ratios.getCurrentAspectRatioId());

        // In a parent wider than the video, fitting fills the height.
        int[] wide = measure(helper, atMost(1600), atMost(600));
        // 600 x 16/9 = 1066.7, which comes out as 1067.
        assertEquals(1067, wide[0]);
        assertEquals(600, wide[1]);
    }

    @Test
    public void takesTheOfferedSpaceUntilTheVideoSizeIsKnown() {
        MeasureHelper helper = new MeasureHelper();
        // With no video size set, the helper takes the offered sizes as they are: 800 under
        // AT_MOST and 450 exactly.
        int[] size = measure(helper, atMost(800), MeasureSpec.makeMeasureSpec(450, MeasureSpec.EXACTLY));
        assertEquals(800, size[0]);
        assertEquals(450, size[1]);

        helper.setVideoSize(640, 480);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Unspecified specs give no bound, so the video's own 640x480 is the result.
        size = measure(helper, unspecified, unspecified);
        assertEquals(640, size[0]);
        assertEquals(480, size[1]);
    }
}
