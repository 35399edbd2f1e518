/*
 * Draws one fixed-size program entry: the title (unless locked) on a first line and the start time
 * as HH:mm on a second, each cut with an ellipsis to the view width minus both horizontal
 * paddings. The width comes from the constructor, or from the program's duration after reset, and
 * the height from a dimension resource. onMeasure ignores the parent's specs and reports exactly
 * these sizes. reset lets one instance be reused for another program by recomputing the widths and
 * requesting layout and a redraw.
 */
package cz.garrolix.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.androidapi.model.Program;

public class EPGItemView extends View {

    private Context mContext;
    private StyledResourceProvider mStyledResourceProvider;
    private Program mProgram;
    private int mWidth;
    private int mHeight;
    private int mTextWidth;
    private boolean mLocked;
    private boolean mIsOnEvenLine;
    private TextPaint mTitleTextPaint;
    private TextPaint mTimeTextPaint;

    public EPGItemView(Context context, Program program, int width, boolean locked,boolean isOnEvenLine) {
        super(context);

        mContext = context;
        mStyledResourceProvider = new StyledResourceProvider(mContext);

        mProgram = program;
        mLocked = locked;
        mIsOnEvenLine = isOnEvenLine;
        mHeight = getResources().getDimensionPixelSize(R.dimen.epg_item_height);

        mTitleTextPaint = new TextPaint();
        mTitleTextPaint.setAntiAlias(true);
        // Scales 14 by screen density, so the text is 14dp; at density 2.0 that is 28 pixels.
        mTitleTextPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        mTitleTextPaint.setColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Main_EPGItemTitle));

        // Copying the title paint keeps its anti-aliasing and size, so only the color differs
        // between the two lines.
        mTimeTextPaint = new TextPaint(mTitleTextPaint);
        mTimeTextPaint.setColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Other_EPGItemTime));

        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.epg_item_vertical_padding);
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.epg_item_horizontal_padding);

        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        mWidth = width;
        // The width left for text after both paddings, e.g. width 300 with padding 16 gives 268.
        mTextWidth = width - horizontalPadding * 2;
    }

    public void reset(Program program, boolean locked) {
        mProgram = program;
        // The duration value is used directly as the pixel width.
        mWidth = program.getDuration();
        mLocked = locked;
        // Doubles the left padding, which matches the equal left and right padding set in the
        // constructor.
        mTextWidth = mWidth - getPaddingLeft() * 2;
        // Layout must be requested because onMeasure reports mWidth, which may have changed;
        // invalidate redraws the new text.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A locked entry hides only its title; the time below is still drawn.
        if(!mLocked) {
            // ascent() is negative, so subtracting it puts the baseline one ascent below the top
            // padding and the text's top at the padding.
            canvas.drawText(String.valueOf(TextUtils.ellipsize(mProgram.getTitle(), mTitleTextPaint, mTextWidth, TextUtils.TruncateAt.END)), getPaddingLeft(), getPaddingTop() - mTitleTextPaint.ascent(), mTitleTextPaint);
        }
        // The second baseline sits at three top paddings plus two ascents, e.g. padding 4 and
        // ascent -13 give 12 + 26 = 38.
        canvas.drawText(String.valueOf(TextUtils.ellipsize(mProgram.getStartTime().toString("HH:mm"), mTimeTextPaint, mTextWidth, TextUtils.TruncateAt.END)), getPaddingLeft(), getPaddingTop() * 3 - mTimeTextPaint.ascent() * 2, mTimeTextPaint);
    }

    public int getMyWidth() {
        return mWidth;
    }

    public int getMyHeight() {
        return mHeight;
    }

    public Program getProgram() {
        return mProgram;
    }

    public boolean isOnEvenLine() {
        return mIsOnEvenLine;
    }
}
