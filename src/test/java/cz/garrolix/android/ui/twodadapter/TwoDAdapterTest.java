/*
 * Drives a TwoDAdapter subclass with a real TwoDScrollView under Robolectric. The view is measured
 * and laid out at 250 x 250, and onGlobalLayout starts the first render. The test then scrolls,
 * removes elements and renders again. It counts the views held by the layer (the content's first
 * child) and the values passed to bindView, which shows which cells got new views.
 */
package cz.garrolix.android.ui.twodadapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cz.garrolix.android.ui.twodadapter.widget.TwoDScrollView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A 10 x 10 grid of 100 px cells seen through a 250 x 250 viewport: only the cells in view have
 * views, cells that stay in view keep theirs, and scrolling stops at the grid's edges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwoDAdapterTest {

    /**
     * Returns the 100 px cells that overlap the asked rectangle and records each bound value in
     * order. The length of bound therefore counts bindings.
     */
    private static class Grid extends TwoDAdapter<TextView, String> {
        final List<String> bound = new ArrayList<>();

        Grid(TwoDScrollView scrollView, FrameLayout content) {
            super(scrollView, content);
        }

        @Override
        protected ArrayList<TwoDElement<String>> getElements(float left, float right, float top, float bottom) {
            ArrayList<TwoDElement<String>> elements = new ArrayList<>();
            // Rows run from floor(top / 100) up to ceil(bottom / 100), exclusive, capped at 10.
            // For a viewport from 0 to 250, that gives rows 0, 1 and 2, so 3 x 3 = 9 cells.
            for (int row = (int) (top / 100); row < Math.min(10, Math.ceil(bottom / 100)); row++) {
                for (int col = (int) (left / 100); col < Math.min(10, Math.ceil(right / 100)); col++) {
                    // The value is "row,col", which lets the assertions name exactly which cell
                    // was bound.
                    elements.add(obtain(col * 100, row * 100, 100, 100, row + "," + col, 0));
                }
            }
            return elements;
        }

        @Override
        protected ViewGroup createLayer() {
            FrameLayout layer = new FrameLayout(mTwoDContent.getContext());
            layer.setLayoutParams(new FrameLayout.LayoutParams(1000, 1000));
            return layer;
        }

        @Override
        protected TextView newView(String value) {
            return new TextView(mTwoDContent.getContext());
        }

        @Override
        protected void bindView(TextView view, String value) {
            view.setText(value);
            bound.add(value);
        }
    }

    private static int shownViews(FrameLayout content) {
        // Returns 0 when no layer has been added yet.
        return content.getChildCount() == 0 ? 0 : ((ViewGroup) content.getChildAt(0)).getChildCount();
    }

    @Test
    public void showsOnlyTheCellsInTheViewport() {
        Context context = RuntimeEnvironment.getApplication();
        TwoDScrollView scrollView = new TwoDScrollView(context);
        FrameLayout content = new FrameLayout(context);
        scrollView.addView(content, new FrameLayout.LayoutParams(1000, 1000));
        Grid grid = new Grid(scrollView, content);
        int exactly250 = MeasureSpec.makeMeasureSpec(250, MeasureSpec.EXACTLY);
        // The scroll view needs its 250 px size before the first render, otherwise the visible
        // rectangle would be empty.
        scrollView.measure(exactly250, exactly250);
        scrollView.layout(0, 0, 250, 250);
        grid.onGlobalLayout();

        assertEquals(9, shownViews(content));
        assertEquals(9, grid.bound.size());

        // One column to the right: six cells stay, three come into view.
        scrollView.scrollTo(100, 0);
        assertEquals(9, shownViews(content));
        // At x = 100 the visible columns are 1 to 3, since ceil(350 / 100) = 4. The cells in
        // columns 1 and 2 keep their views unbound. Only column 3 is bound: 9 + 3 = 12, starting
        // with row 0 because rows form the outer loop.
        assertEquals(12, grid.bound.size());
        assertEquals("0,3", grid.bound.get(9));

        // Removed elements are bound again on the next render.
        grid.removeElements(String.class);
        assertEquals(0, shownViews(content));
        grid.render();
        // All 9 visible cells are bound again: 12 + 9 = 21.
        assertEquals(21, grid.bound.size());

        // The scroll position stays within the grid.
        scrollView.scrollTo(5000, -40);
        // The largest X is the content width minus the viewport, 1000 - 250 = 750, and the
        // negative Y clamps to 0. At 750, columns 7 to 9 are in view, so 9 views remain.
        assertEquals(750, scrollView.getScrollX());
        assertEquals(0, scrollView.getScrollY());
        assertEquals(9, shownViews(content));
    }
}
