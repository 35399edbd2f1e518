package cz.garrolix.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that shows the state of the action it starts. Progress 0 is the idle button; 1 to 99
 * shows the action running, as a bar along the bottom edge that fills to the progress in
 * Mode.PROGRESS or keeps sliding across in Mode.ENDLESS; 100 shows it done. While disabled the
 * button is drawn faded.
 */
public class MultiStateActionProcessButton extends Button {

    public enum Mode {
        PROGRESS, ENDLESS
    }

    private static final int MAX_PROGRESS = 100;
    private static final float DISABLED_ALPHA = 0.5f;
    private static final long ENDLESS_PERIOD_MS = 1200;

    private final Paint mProgressPaint = new Paint();
    private Mode mMode = Mode.PROGRESS;
    private int mProgress = 0;

    public MultiStateActionProcessButton(Context context) {
        super(context);
    }

    public MultiStateActionProcessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateActionProcessButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMode(Mode mode) {
        mMode = mode;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }

    private boolean isInProgress() {
        return mProgress > 0 && mProgress < MAX_PROGRESS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress == 0) {
            return;
        }

        int width = getWidth();
        int height = getHeight();
        float barHeight = Math.max(2f, height / 12f);
        mProgressPaint.setColor(getCurrentTextColor());

        if (mMode == Mode.ENDLESS && isInProgress()) {
            // A bar a third of the width sliding from left to right, once per period.
            float phase = (SystemClock.uptimeMillis() % ENDLESS_PERIOD_MS) / (float) ENDLESS_PERIOD_MS;
            float barWidth = width / 3f;
            float start = -barWidth + phase * (width + barWidth);
            canvas.drawRect(Math.max(0, start), height - barHeight, Math.min(width, start + barWidth), height,
                    mProgressPaint);
            postInvalidateOnAnimation();
        } else {
            canvas.drawRect(0, height - barHeight, width * mProgress / (float) MAX_PROGRESS, height,
                    mProgressPaint);
        }
    }
}
