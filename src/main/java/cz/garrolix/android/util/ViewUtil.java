/*
 * View helpers: a centered, non-interactive header TextView for list views, a show/hide
 * slide-and-fade animation, and a margin setter where -1 keeps a side's current margin.
 */
package cz.garrolix.android.util;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.TextView;

import cz.garrolix.android.R;

public class ViewUtil {

    public static TextView getHeaderTextView(Context context) {
        TextView headerTextView = new TextView(context);

        // AbsListView.LayoutParams fit a child of a ListView or GridView, such as a header row.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerTextView.setLayoutParams(lp);

        headerTextView.setGravity(Gravity.CENTER);
        int verticalMargin = context.getResources().getDimensionPixelSize(R.dimen.list_vertical_margin);
        int horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.list_horizontal_margin);
        headerTextView.setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);

        headerTextView.setFocusable(false);
        headerTextView.setClickable(false);
        headerTextView.setVisibility(View.VISIBLE);

        return headerTextView;
    }

    /**
     * Showing slides the view back to its laid-out position and fades it in. Hiding fades it out
     * and slides it up by its bottom coordinate when fromTop, so it clears the top edge, or down
     * by its height. On these APIs the view stays VISIBLE and keeps its layout space; only older
     * APIs toggle visibility instead.
     */
    public static void animateChange(View v, boolean in, boolean fromTop) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            v.animate()
                    .translationY(in ? 0 : fromTop ? -v.getBottom() : v.getHeight())
                    .alpha(in ? 1 : 0)
                    .setDuration(200).setInterpolator(new DecelerateInterpolator());
        } else {
            v.setVisibility(in ? View.VISIBLE : View.GONE);
        }
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // The cast fails unless the view's layout params are MarginLayoutParams, so the parent
        // must support margins.
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(getMargin(left, params.leftMargin),
                getMargin(top, params.topMargin),
                getMargin(right, params.rightMargin),
                getMargin(bottom, params.bottomMargin));
        view.setLayoutParams(params);
    }

    /**
     * -1 means keep the current margin, so a margin of -1 px can't be set through setMargins.
     */
    private static int getMargin(int directionMargin, int actualDirectionMargin) {
        return directionMargin == -1 ? actualDirectionMargin : directionMargin;
    }

}
