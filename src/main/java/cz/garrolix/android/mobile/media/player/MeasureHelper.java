package cz.garrolix.android.mobile.media.player;

import android.view.View;

import javax.inject.Inject;

/**
 * Works out the size of the video surface from the video's size, the space the parent offers and
 * the chosen aspect ratio mode. The surface is centred by its parent, so a size larger than the
 * parent (ASPECT_FILL_PARENT) is cropped equally on both sides.
 */
public class MeasureHelper {

    /** Whole video visible, letterboxed in the parent. */
    public static final int ASPECT_FIT_PARENT = 0;
    /** Parent covered, the video cropped. */
    public static final int ASPECT_FILL_PARENT = 1;
    /** Stretched to the parent, the video's ratio ignored. */
    public static final int ASPECT_MATCH_PARENT = 2;
    /** Shown as 16:9, fitted in the parent. */
    public static final int ASPECT_16_9_FIT_PARENT = 3;
    /** Shown as 4:3, fitted in the parent. */
    public static final int ASPECT_4_3_FIT_PARENT = 4;

    private int mVideoWidth;
    private int mVideoHeight;
    private int mAspectRatio = ASPECT_FIT_PARENT;
    private int mMeasuredWidth;
    private int mMeasuredHeight;

    @Inject
    public MeasureHelper() {
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = availableSize(widthMeasureSpec, mVideoWidth);
        int height = availableSize(heightMeasureSpec, mVideoHeight);

        // Until the video's size is known, or when stretching, the surface takes what it is offered.
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || width <= 0 || height <= 0
                || mAspectRatio == ASPECT_MATCH_PARENT) {
            mMeasuredWidth = width;
            mMeasuredHeight = height;
            return;
        }

        float videoRatio;
        if (mAspectRatio == ASPECT_16_9_FIT_PARENT) {
            videoRatio = 16f / 9f;
        } else if (mAspectRatio == ASPECT_4_3_FIT_PARENT) {
            videoRatio = 4f / 3f;
        } else {
            videoRatio = (float) mVideoWidth / mVideoHeight;
        }
        boolean parentWider = (float) width / height > videoRatio;
        // Fitting takes the limiting side of the parent, filling the other one.
        boolean fullHeight = (mAspectRatio == ASPECT_FILL_PARENT) != parentWider;
        if (fullHeight) {
            mMeasuredWidth = Math.round(height * videoRatio);
            mMeasuredHeight = height;
        } else {
            mMeasuredWidth = width;
            mMeasuredHeight = Math.round(width / videoRatio);
        }
    }

    private static int availableSize(int measureSpec, int videoSize) {
        return View.MeasureSpec.getMode(measureSpec) == View.MeasureSpec.UNSPECIFIED
                ? videoSize
                : View.MeasureSpec.getSize(measureSpec);
    }

    public int getMeasuredWidth() {
        return mMeasuredWidth;
    }

    public int getMeasuredHeight() {
        return mMeasuredHeight;
    }
}
