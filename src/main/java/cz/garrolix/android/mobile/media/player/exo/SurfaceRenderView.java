package cz.garrolix.android.mobile.media.player.exo;

import android.content.Context;
import android.view.SurfaceView;

import cz.garrolix.android.mobile.media.player.MeasureHelper;

import javax.inject.Inject;

/**
 * The surface the player renders into. It sizes itself through MeasureHelper from the video's
 * size and the chosen aspect ratio, and its holder's buffer follows the video's size.
 */
public class SurfaceRenderView extends SurfaceView {

    private final MeasureHelper mMeasureHelper;

    @Inject
    public SurfaceRenderView(Context context, MeasureHelper measureHelper) {
        super(context);
        mMeasureHelper = measureHelper;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasureHelper.setVideoSize(videoWidth, videoHeight);
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    public void setAspectRatio(int aspectRatio) {
        mMeasureHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
    }
}
