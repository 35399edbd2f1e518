/*
 * Lets one child be panned in both directions by finger drags and flings, keeping the scroll
 * position inside the child's bounds. onInterceptTouchEvent and onTouchEvent share mLastX, mLastY
 * and mIsBeingDragged. A gesture becomes a drag once it passes the touch slop, and from then on it
 * goes to onTouchEvent. Drag deltas and each fling frame from computeScroll all go through the
 * clamping scrollTo. Each real position change then reaches the optional listener through
 * onScrollChanged.
 */
package cz.garrolix.android.ui.twodadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * A FrameLayout that scrolls its one child both ways, by dragging and flinging. The child is
 * measured without limits, and the scroll position is kept within the child, so the viewport
 * never shows space beyond it.
 */
public class TwoDScrollView extends FrameLayout {

    /**
     * Holds the fling in progress; computeScroll reads it frame by frame, and a new touch down
     * aborts it.
     */
    private final OverScroller mScroller;
    /**
     * Distance in pixels a finger must move on either axis before a drag starts.
     */
    private final int mTouchSlop;
    /**
     * Release speeds at or below this on both axes end the drag without a fling; both limits are
     * in pixels per second.
     */
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    /**
     * Created on the first onTouchEvent, then recycled and set to null by endDrag, so each gesture
     * gets a fresh one.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * Last touch position, used for the slop test and for drag deltas; both touch handlers write
     * it.
     */
    private float mLastX;
    private float mLastY;
    /**
     * True from the slop crossing, or from a touch that landed during a fling, until up or cancel;
     * onInterceptTouchEvent returns it.
     */
    private boolean mIsBeingDragged = false;
    private OnScrollChangedListener mOnScrollChangedListener;

    public TwoDScrollView(Context context) {
        this(context, null);
    }

    public TwoDScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoDScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    /**
     * Subtracts padding, margins and already used space from the parent's size, so the child gets
     * a size hint but no upper bound.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int horizontal = getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed;
        int vertical = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed;
        child.measure(unlimited(parentWidthMeasureSpec, horizontal, lp.width),
                unlimited(parentHeightMeasureSpec, vertical, lp.height));
    }

    /**
     * A fixed child size (zero or more) is kept EXACTLY. MATCH_PARENT and WRAP_CONTENT are
     * negative, so they become UNSPECIFIED with the leftover size as a hint: parent 1080 with 40
     * used gives 1040, and the child may still measure wider.
     */
    private static int unlimited(int parentSpec, int used, int childDimension) {
        if (childDimension >= 0) {
            return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(parentSpec) - used), MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The child may have shrunk: keep the position within it.
        scrollTo(getScrollX(), getScrollY());
    }

    /**
     * Child's right edge plus right margin, measured from the left padding, minus the padded
     * viewport width. For example, a 1000-wide view with no padding and a child whose right edge
     * is at 2500 gives 1500; a narrower child or no child gives 0.
     */
    private int getMaxScrollX() {
        if (getChildCount() == 0) return 0;
        View child = getChildAt(0);
        int viewport = getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, child.getRight() + ((MarginLayoutParams) child.getLayoutParams()).rightMargin - getPaddingLeft() - viewport);
    }

    private int getMaxScrollY() {
        if (getChildCount() == 0) return 0;
        View child = getChildAt(0);
        int viewport = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, child.getBottom() + ((MarginLayoutParams) child.getLayoutParams()).bottomMargin - getPaddingTop() - viewport);
    }

    @Override
    public void scrollTo(int x, int y) {
        int clampedX = Math.max(0, Math.min(x, getMaxScrollX()));
        int clampedY = Math.max(0, Math.min(y, getMaxScrollY()));
        // An unchanged position skips super.scrollTo, so no-op calls send no scroll-change
        // callback.
        if (clampedX != getScrollX() || clampedY != getScrollY()) {
            super.scrollTo(clampedX, clampedY);
        }
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Called for every real position change, whether from drags, flings or the layout
        // re-clamp, so the listener sees all of them.
        super.onScrollChanged(x, y, oldX, oldY);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private void fling(int velocityX, int velocityY) {
        if (getChildCount() == 0) return;
        // Bounds of 0 to the max on each axis make the fling stop at the child's edges; callers
        // pass velocities already negated to scroll direction.
        mScroller.fling(getScrollX(), getScrollY(), velocityX, velocityY, 0, getMaxScrollX(), 0, getMaxScrollY());
        postInvalidateOnAnimation();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                // A touch during a fling stops it and belongs to the scrolling.
                mIsBeingDragged = !mScroller.isFinished();
                if (mIsBeingDragged) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving past the slop on either axis is enough to take over the gesture from the
                // children.
                if (!mIsBeingDragged && (Math.abs(event.getX() - mLastX) > mTouchSlop
                        || Math.abs(event.getY() - mLastY) > mTouchSlop)) {
                    startDrag(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Every event is recorded, the down included, so the release velocity covers the whole
        // gesture.
        mVelocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                // Returning true on down keeps the rest of the gesture coming here even when no
                // child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && (Math.abs(event.getX() - mLastX) > mTouchSlop
                        || Math.abs(event.getY() - mLastY) > mTouchSlop)) {
                    startDrag(event);
                }
                if (mIsBeingDragged) {
                    // Rounded to whole pixels, and mLastX moves by only the applied amount, so
                    // fractions carry over. For example, last 100.0 and now 97.6 gives delta 2 and
                    // last 98.0; a next move to 97.2 gives delta 1.
                    int deltaX = Math.round(mLastX - event.getX());
                    int deltaY = Math.round(mLastY - event.getY());
                    mLastX -= deltaX;
                    mLastY -= deltaY;
                    // A finger moving left or up gives a positive delta, so the content moves
                    // right or down.
                    scrollTo(getScrollX() + deltaX, getScrollY() + deltaY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    // Units of 1000 give pixels per second, capped at the system maximum.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocityX = (int) mVelocityTracker.getXVelocity();
                    int velocityY = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityX) > mMinimumVelocity || Math.abs(velocityY) > mMinimumVelocity) {
                        // Negated because the finger's velocity points opposite to the direction
                        // the content must scroll.
                        fling(-velocityX, -velocityY);
                    }
                }
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
        }
        return true;
    }

    /**
     * Resets the last position to this event so the content does not jump by the slop distance. It
     * also stops the parent from intercepting the rest of the gesture.
     */
    private void startDrag(MotionEvent event) {
        mIsBeingDragged = true;
        mLastX = event.getX();
        mLastY = event.getY();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void endDrag() {
        mIsBeingDragged = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Receives the new and old scroll positions after each real change.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(TwoDScrollView view, int x, int y, int oldX, int oldY);
    }
}
