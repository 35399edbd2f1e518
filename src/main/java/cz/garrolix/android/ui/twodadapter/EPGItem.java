/*
 * Draws one cell of a program guide as a custom view: a bordered box with a program's title and
 * start time, plus an optional shaded bar showing how much of the program has elapsed. The
 * constructor builds the paints once from theme styles. redraw stores the program and lock flag
 * and schedules layout and drawing. The markAs methods swap the background and text colors and set
 * the elapsed share that onDraw reads on its next pass. setEven should be called before
 * markAsDisabled or markAsNotCurrent, since both read it to pick the alternating background.
 */
package cz.garrolix.android.ui.twodadapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.androidapi.model.Program;

public class EPGItem extends View {

    private TextPaint mTitleTextPaint;
    private TextPaint mTimeTextPaint;
    private Paint mBorderPaint;
    private Paint mElapsedPartPaint;
    private Program mProgram;
    private int mStrokeWidth;
    private boolean mLocked;
    private int mVerticalPadding;
    private int mHorizontalPadding;
    /**
     * Percentage on a 0 to 100 scale, because onDraw divides by 100. Zero or less skips the
     * elapsed bar.
     */
    private double mElapsedPercent = 0;
    private boolean isEven = false;
    private StyledResourceProvider mStyledResourceProvider;
    private Context mContext;

    public EPGItem(Context context) {
        super(context);
        mContext = context;

        mStyledResourceProvider = new StyledResourceProvider(context);

        Resources res = getResources();

        mTitleTextPaint = new TextPaint();
        mTitleTextPaint.setAntiAlias(true);
        // Scales 14 by screen density, so at density 3.0 the text is 42 px tall.
        mTitleTextPaint.setTextSize(14.0f * res.getDisplayMetrics().density);
        mTitleTextPaint.setColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Main_EPGItemTitle));
        mTitleTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // Copies the title paint so the time text keeps the same size and anti-aliasing, then
        // changes only its color and typeface.
        mTimeTextPaint = new TextPaint(mTitleTextPaint);
        mTimeTextPaint.setColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Other_EPGItemTime));
        mTimeTextPaint.setTypeface(Typeface.DEFAULT);

        mStrokeWidth = res.getDimensionPixelSize(R.dimen.epg_stroke_width);

        mBorderPaint = new Paint();
        mBorderPaint.setColor(mStyledResourceProvider.getDividerColorResource(R.style.Divider_EPGItem));
        mBorderPaint.setStrokeWidth(mStrokeWidth);

        mVerticalPadding = res.getDimensionPixelSize(R.dimen.epg_item_vertical_padding);
        mHorizontalPadding = res.getDimensionPixelSize(R.dimen.epg_item_horizontal_padding);

        // onDraw positions text from the stored padding fields rather than from getPadding, so
        // both must stay in step.
        setPadding(mHorizontalPadding, mVerticalPadding, mHorizontalPadding, mVerticalPadding);

        mElapsedPartPaint = new Paint();
        mElapsedPartPaint.setColor(mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Selected_EPGItemElapsed));
    }

    public void redraw(Program program, boolean locked) {
        mProgram = program;
        mLocked = locked;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int startX = 0;
        // Pulls the right edge in by the stroke width so the right border line stays inside the
        // view.
        int endX = getWidth() - mStrokeWidth;

        int startY = 0;
        int endY = getHeight();

        if (mProgram != null) {
            if (mElapsedPercent > 0) {
                // The bar is drawn before the text so the text sits on top of it. For example, a
                // width of 300 at 40 percent fills up to x = 120.
                canvas.drawRect(startX, startY, (float) (getWidth() * mElapsedPercent / 100), endY, mElapsedPartPaint);
            }
            int availWidth = getWidth() - mHorizontalPadding * 2;

            // A locked program hides its title but still shows its start time.
            if (!mLocked) {
                String title = String.valueOf(TextUtils.ellipsize(mProgram.getTitle(), mTitleTextPaint, availWidth,
                        TextUtils.TruncateAt.END));
                // ascent is negative, so subtracting it moves the baseline down far enough that
                // the top of the glyphs sits at the padding line.
                canvas.drawText(title, mHorizontalPadding, mVerticalPadding -
                        mTitleTextPaint.ascent(), mTitleTextPaint);
            }

            String time = mProgram.getStartTime().toString("HH:mm");
            time = String.valueOf(TextUtils.ellipsize(time, mTimeTextPaint, availWidth, TextUtils.TruncateAt.END));

            // Places the second line below the title. With 8 px padding and an ascent of -30, the
            // baseline is 24 + 60 = 84.
            canvas.drawText(time, mHorizontalPadding, mVerticalPadding * 3 -
                    mTimeTextPaint.ascent() * 2, mTimeTextPaint);
        }

        // The border is drawn even when there is no program, and is drawn last so it overlays the
        // elapsed bar.
        canvas.drawLine(startX, startY, endX, startY, mBorderPaint);
        canvas.drawLine(startX, endY, endX, endY, mBorderPaint);
        canvas.drawLine(startX, startY, startX, endY, mBorderPaint);
        canvas.drawLine(endX, startY, endX, endY, mBorderPaint);
    }

    public Program getProgram() {
        return mProgram;
    }

    public void setEven(boolean isEven) {
        this.isEven = isEven;
    }

    /**
     * Uses the same even or odd background as markAsNotCurrent and differs only in its dimmed text
     * colors.
     */
    public void markAsDisabled() {
        setBackgroundColor(mStyledResourceProvider.getBackgroundColorResource(isEven ?
                R.style.Background_EPGEven : R.style.Background_EPGOdd));
        mTitleTextPaint.setColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Disabled_EPGItemTitle));
        mTimeTextPaint.setColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Disabled_EPGItemTime));
        mElapsedPercent = 0;
    }

    public void markAsPlaying() {
        setBackgroundColor(mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Active_EPGItem));
        mTitleTextPaint.setColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Active_EPGItemTitle));
        mTimeTextPaint.setColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Active_EPGItemTime));
        mElapsedPercent = 0;
    }

    /**
     * elapsedPercent is expected on the 0 to 100 scale. A value of 50 shades half the width.
     */
    public void markAsCurrent(double elapsedPercent) {
        setBackgroundColor(mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Focused_EPGItemRemaining));
        mTitleTextPaint.setColor(mStyledResourceProvider.getTextColorResource(R.style.Text_EPGItemTitleSelected));
        mTimeTextPaint.setColor(mStyledResourceProvider.getTextColorResource(R.style.Text_EPGItemTimeSelected));
        mElapsedPercent = elapsedPercent;
    }

    public void markAsNotCurrent() {
        setBackgroundColor(mStyledResourceProvider.getBackgroundColorResource(isEven ?
                R.style.Background_EPGEven : R.style.Background_EPGOdd));
        mTitleTextPaint.setColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Main_EPGItemTitle));
        mTimeTextPaint.setColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Other_EPGItemTime));
        mElapsedPercent = 0;
    }
}
