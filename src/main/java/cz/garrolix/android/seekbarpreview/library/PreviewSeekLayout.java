package cz.garrolix.android.seekbarpreview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.github.rubensousa.previewseekbar.base.PreviewLoader;
import com.github.rubensousa.previewseekbar.base.PreviewView;

/**
 * Holds the seek bar and the preview frame (its first FrameLayout child). While the seek bar is
 * dragged, and previews are on, the frame is shown above the thumb and the loader is asked for
 * the image at the dragged position. On Android TV, where the bar moves by keys and no drag
 * starts, a change made by the user shows the frame.
 */
public class PreviewSeekLayout extends RelativeLayout implements PreviewView.OnPreviewChangeListener {

    private SeekBar mSeekBar;
    private FrameLayout mPreviewFrame;
    private PreviewLoader mPreviewLoader;
    private boolean mShowPreview = true;
    private boolean mAndroidTV = false;
    private boolean mShowing = false;

    public PreviewSeekLayout(Context context) {
        super(context);
    }

    public PreviewSeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewSeekLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mSeekBar == null && child instanceof SeekBar && child instanceof PreviewView) {
                mSeekBar = (SeekBar) child;
                ((PreviewView) child).addOnPreviewChangeListener(this);
            } else if (mPreviewFrame == null && child instanceof FrameLayout) {
                mPreviewFrame = (FrameLayout) child;
                mPreviewFrame.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setPreviewLoader(PreviewLoader previewLoader) {
        mPreviewLoader = previewLoader;
    }

    public void setAndroidTV(boolean androidTV) {
        mAndroidTV = androidTV;
    }

    /**
     * Turns previews on or off; turning them off hides a preview being shown.
     */
    public void setShowPreview(boolean showPreview) {
        mShowPreview = showPreview;
        if (!showPreview) {
            hidePreview();
        }
    }

    @Override
    public void onStartPreview(PreviewView previewView) {
        if (mShowPreview && mPreviewFrame != null) {
            mShowing = true;
            moveFrameOverThumb(mSeekBar.getProgress());
            mPreviewFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStopPreview(PreviewView previewView) {
        hidePreview();
    }

    @Override
    public void onPreview(PreviewView previewView, int progress, boolean fromUser) {
        if (!fromUser || !mShowPreview) {
            return;
        }
        if (mAndroidTV && !mShowing) {
            onStartPreview(previewView);
        }
        if (mShowing) {
            moveFrameOverThumb(progress);
        }
        if (mPreviewLoader != null) {
            mPreviewLoader.loadPreview(progress, mSeekBar.getMax());
        }
    }

    private void hidePreview() {
        mShowing = false;
        if (mPreviewFrame != null) {
            mPreviewFrame.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Centres the frame over the thumb's position for progress, kept inside this layout.
     */
    private void moveFrameOverThumb(int progress) {
        int max = mSeekBar.getMax();
        float track = mSeekBar.getWidth() - mSeekBar.getPaddingLeft() - mSeekBar.getPaddingRight();
        float thumbX = mSeekBar.getLeft() + mSeekBar.getPaddingLeft()
                + (max > 0 ? track * Math.min(progress, max) / max : 0);
        float x = thumbX - mPreviewFrame.getWidth() / 2f;
        x = Math.max(0, Math.min(x, getWidth() - mPreviewFrame.getWidth()));
        mPreviewFrame.setX(x);
    }
}
