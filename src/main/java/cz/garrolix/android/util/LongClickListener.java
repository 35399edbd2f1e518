/*
 * Turns a held touch into a delayed click. On ACTION_DOWN it schedules a check after the given
 * delay and calls the click listener only if the view is still pressed then. ACTION_UP cancels the
 * pending check. One ScheduledTask is shared by every touch listener this object creates, and
 * pause() cancels it.
 */
package cz.garrolix.android.util;

import android.view.MotionEvent;
import android.view.View;

import cz.garrolix.android.utils.ScheduledTask;

import javax.inject.Inject;

public class LongClickListener {

    private final ScheduledTask mCheckTouchTask;


    @Inject
    LongClickListener(ScheduledTask checkTouchTask) {
        mCheckTouchTask = checkTouchTask;
    }


    public View.OnTouchListener getCustomLongClickListener(long amount,
                                                           final View.OnClickListener listener) {

        return (view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mCheckTouchTask.runDelayed(amount, () -> {
                    if (view.isPressed()) {
                        //Still pressed after the delay, treat it as a long click
                        listener.onClick(view);
                    }
                });
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                //Cancel the pending long click
                mCheckTouchTask.cancel();
            }
            // Returning false lets the view handle the touch itself. That handling is what sets
            // the pressed state checked by view.isPressed() after the delay.
            return false;
        };
    }


    public void pause() {
        mCheckTouchTask.cancel();
    }
}
