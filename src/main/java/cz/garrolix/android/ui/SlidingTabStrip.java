package cz.garrolix.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide icon tabs with a bar under the selected one. A tab click selects the tab
 * and tells the OnTabClickListener its position; a tab added with an ImageTabActive shows its
 * active icon while selected.
 */
public class SlidingTabStrip extends LinearLayout {

    private static final int INDICATOR_HEIGHT_DP = 3;

    private final List<ImageButton> mTabs = new ArrayList<>();
    private final List<ImageTabActive> mTabIcons = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private int mCurrentPosition = 0;
    private OnTabClickListener mOnTabClickListener;

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                INDICATOR_HEIGHT_DP, getResources().getDisplayMetrics());
        TypedValue accent = new TypedValue();
        boolean hasAccent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        mIndicatorPaint.setColor(hasAccent ? accent.data : Color.WHITE);
    }

    /**
     * Adds a tab that shows the same icon whether selected or not.
     */
    public void addIconTab(int iconResId, String tooltip) {
        addIconTabActive(new ImageTabActive(iconResId, iconResId), tooltip);
    }

    /**
     * Adds a tab that shows tabActive's active icon while selected and its icon otherwise.
     */
    public void addIconTabActive(ImageTabActive tabActive, String tooltip) {
        final int position = mTabs.size();
        ImageButton tab = new ImageButton(getContext());
        tab.setBackgroundColor(Color.TRANSPARENT);
        tab.setContentDescription(tooltip);
        tab.setFocusable(true);
        tab.setOnClickListener(v -> {
            changeActiveTab(position);
            if (mOnTabClickListener != null) {
                mOnTabClickListener.onTabClicked(position);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        mTabs.add(tab);
        mTabIcons.add(tabActive);
        updateTab(position);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        mOnTabClickListener = onTabClickListener;
    }

    /**
     * Selects the tab at position without telling the listener. A position outside the tabs is
     * ignored.
     */
    public void changeActiveTab(int position) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        int previous = mCurrentPosition;
        mCurrentPosition = position;
        if (previous < mTabs.size()) {
            updateTab(previous);
        }
        updateTab(position);
        invalidate();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    private void updateTab(int position) {
        ImageTabActive icons = mTabIcons.get(position);
        boolean selected = position == mCurrentPosition;
        ImageButton tab = mTabs.get(position);
        tab.setImageDrawable(ContextCompat.getDrawable(getContext(),
                selected ? icons.getActiveIconResId() : icons.getIconResId()));
        tab.setSelected(selected);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCurrentPosition < mTabs.size()) {
            View tab = mTabs.get(mCurrentPosition);
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(),
                    mIndicatorPaint);
        }
    }

    /**
     * A tab's two icons: the one shown while it is not selected and the one shown while it is.
     */
    public static class ImageTabActive {
        private final int mIconResId;
        private final int mActiveIconResId;

        public ImageTabActive(int iconResId, int activeIconResId) {
            mIconResId = iconResId;
            mActiveIconResId = activeIconResId;
        }

        public int getIconResId() {
            return mIconResId;
        }

        public int getActiveIconResId() {
            return mActiveIconResId;
        }
    }

    public interface OnTabClickListener {
        void onTabClicked(int position);
    }
}
