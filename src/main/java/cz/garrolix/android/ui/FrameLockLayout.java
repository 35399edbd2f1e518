/*
 * A frame layout that, while locked, takes every touch away from its children and handles it
 * itself. Each locked touch repositions and shows the unlock button, which is found in
 * onFinishInflate, and restarts a four-second timer that hides it again. A touch inside the button
 * hides it at once and posts a LockScreenEvent on the bus. The lock flag changes only through
 * setLocked; posting the event does not clear it.
 */
package cz.garrolix.android.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.shamanland.fab.FloatingActionButton;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.core.event.LockScreenEvent;
import cz.garrolix.android.mobile.core.util.BusProvider;

public class FrameLockLayout extends FrameLayout {

    private FloatingActionButton fab;
    private DrawerLayout drawerLayout;
    private boolean isLocked = false;
    /**
     * Kept in one field so removeCallbacks can cancel a pending hide before a new one is posted.
     */
    private Runnable hideFabRunnable = new Runnable() {
        @Override
        public void run() {
            fab.setVisibility(GONE);
        }
    };

    public FrameLockLayout(Context context) {
        super(context);
    }

    public FrameLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // Both views are looked up among this layout's descendants; setFabMargins and onTouchEvent
        // use them without null checks.
        fab = (FloatingActionButton) findViewById(R.id.unlock);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while locked sends the whole gesture to this layout's onTouchEvent
        // instead of the children.
        return isLocked;
    }

    /**
     * Sets the fab's end and bottom margins from the size difference between this layout and the drawer layout.
     * @param portrait whether height and width are swapped when computing the margins
     */
    private void setFabMargins(boolean portrait) {
        // Example, not portrait: layout width 1080, drawer width 1000, horizontal margin 16 give
        // an end margin of 96.
        int fabMarginEnd = portrait ?
                getHeight() - drawerLayout.getHeight() + getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) :
                getWidth() - drawerLayout.getWidth() + getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);

        int fabMarginBottom = portrait ?
                getWidth() - drawerLayout.getWidth() + getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin) :
                getHeight() - drawerLayout.getHeight() + getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);

        LayoutParams params = (LayoutParams) fab.getLayoutParams();
        params.setMargins(0, 0, fabMarginEnd, fabMarginBottom);
        fab.setLayoutParams(params);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isLocked) {
            // Passing true computes the end margin from heights and the bottom margin from widths.
            setFabMargins(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isLocked) {
            // Every locked touch recomputes the margins with unswapped axes and shows the button.
            setFabMargins(false);
            fab.setVisibility(VISIBLE);
            if (ev != null) {
                // Raw coordinates and getLocationOnScreen are both in screen space, so they can be
                // compared directly.
                if (isPointInsideView(ev.getRawX(), ev.getRawY(), fab)) {
                    removeCallbacks(hideFabRunnable);
                    fab.setVisibility(GONE);
                    // Posts the negated flag, which is false here because this branch runs only
                    // while locked.
                    BusProvider.getInstance().post(new LockScreenEvent(!isLocked));
                }
            }
            // The hide timer restarts on each touch, so the button disappears 4000 ms after the
            // last one.
            removeCallbacks(hideFabRunnable);
            postDelayed(hideFabRunnable, 4000);
        }
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    private boolean isPointInsideView(float x, float y, View view) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];

        // point is inside view bounds
        return ((x > viewX && x < (viewX + view.getWidth())) &&
                (y > viewY && y < (viewY + view.getHeight())));
    }
}
