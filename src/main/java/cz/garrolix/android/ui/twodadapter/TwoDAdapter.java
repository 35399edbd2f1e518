package cz.garrolix.android.ui.twodadapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import cz.garrolix.android.ui.twodadapter.widget.TwoDScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Shows the part of a large two-dimensional content that lies in a TwoDScrollView's viewport.
 * On every scroll, layout change or render() the subclass names the elements in the viewport
 * (getElements); each gets a view in the layer of its z index (higher z drawn on top). An element
 * already shown keeps its view and is only moved; a new one gets a recycled view of its value's
 * class, or a new one, bound to its value; views of elements gone from the viewport are recycled.
 */
public abstract class TwoDAdapter<V extends View, Value> implements ViewTreeObserver.OnGlobalLayoutListener {

    protected final TwoDScrollView mTwoDScrollView;
    protected final FrameLayout mTwoDContent;

    private final TreeMap<Integer, ViewGroup> mLayers = new TreeMap<>();
    private Map<TwoDElement<Value>, V> mShown = new HashMap<>();
    private final Map<Class<?>, List<V>> mRecycled = new HashMap<>();
    private boolean mRefreshOnNextLayout = false;
    private int mViewportWidth = -1;
    private int mViewportHeight = -1;

    public TwoDAdapter(TwoDScrollView scrollView, FrameLayout twoDContent) {
        mTwoDScrollView = scrollView;
        mTwoDContent = twoDContent;
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        scrollView.setOnScrollChangedListener((view, x, y, oldX, oldY) -> render());
    }

    /**
     * The elements, in content pixels, that cover the viewport [left, right] x [top, bottom].
     */
    protected abstract ArrayList<TwoDElement<Value>> getElements(float left, float right, float top, float bottom);

    /**
     * A new, empty layer as large as the content.
     */
    protected abstract ViewGroup createLayer();

    protected abstract V newView(Value value);

    protected abstract void bindView(V view, Value value);

    protected TwoDElement<Value> obtain(float x, float y, float width, float height, Value value, int zIndex) {
        return new TwoDElement<>(x, y, width, height, value, zIndex);
    }

    /**
     * Renders again after the next layout of the scroll view, even if its size stays the same.
     */
    public void refreshOnNextLayout() {
        mRefreshOnNextLayout = true;
        mTwoDScrollView.requestLayout();
    }

    /**
     * Drops the shown elements whose value is of the given class, so that the next render binds
     * them anew.
     */
    public void removeElements(Class<?> valueClass) {
        Iterator<Map.Entry<TwoDElement<Value>, V>> iterator = mShown.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<TwoDElement<Value>, V> entry = iterator.next();
            if (valueClass.isInstance(entry.getKey().getValue())) {
                recycle(entry.getKey(), entry.getValue());
                iterator.remove();
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        int width = viewportWidth();
        int height = viewportHeight();
        if (mRefreshOnNextLayout || width != mViewportWidth || height != mViewportHeight) {
            mRefreshOnNextLayout = false;
            mViewportWidth = width;
            mViewportHeight = height;
            render();
        }
    }

    public void render() {
        float left = mTwoDScrollView.getScrollX();
        float top = mTwoDScrollView.getScrollY();
        ArrayList<TwoDElement<Value>> elements = getElements(left, left + viewportWidth(), top, top + viewportHeight());

        Map<TwoDElement<Value>, V> shown = new HashMap<>();
        for (TwoDElement<Value> element : elements) {
            if (shown.containsKey(element)) {
                continue;
            }
            V view = mShown.remove(element);
            if (view == null) {
                view = obtainView(element.getValue());
                bindView(view, element.getValue());
                getLayer(element.getZIndex()).addView(view, new ViewGroup.MarginLayoutParams(
                        Math.round(element.getWidth()), Math.round(element.getHeight())));
            }
            place(view, element);
            shown.put(element, view);
        }
        for (Map.Entry<TwoDElement<Value>, V> gone : mShown.entrySet()) {
            recycle(gone.getKey(), gone.getValue());
        }
        mShown = shown;
    }

    private int viewportWidth() {
        return Math.max(0, mTwoDScrollView.getWidth() - mTwoDScrollView.getPaddingLeft() - mTwoDScrollView.getPaddingRight());
    }

    private int viewportHeight() {
        return Math.max(0, mTwoDScrollView.getHeight() - mTwoDScrollView.getPaddingTop() - mTwoDScrollView.getPaddingBottom());
    }

    /**
     * Views sit at the layer's origin and are moved by translation, so scrolling moves them
     * without a new layout; only a change of size lays them out again.
     */
    private void place(V view, TwoDElement<Value> element) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = Math.round(element.getWidth());
        int height = Math.round(element.getHeight());
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
        view.setTranslationX(element.getX());
        view.setTranslationY(element.getY());
    }

    private ViewGroup getLayer(int zIndex) {
        ViewGroup layer = mLayers.get(zIndex);
        if (layer == null) {
            layer = createLayer();
            mTwoDContent.addView(layer, mLayers.headMap(zIndex).size());
            mLayers.put(zIndex, layer);
        }
        return layer;
    }

    private V obtainView(Value value) {
        List<V> recycled = mRecycled.get(keyOf(value));
        if (recycled != null && !recycled.isEmpty()) {
            return recycled.remove(recycled.size() - 1);
        }
        return newView(value);
    }

    private void recycle(TwoDElement<Value> element, V view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        Class<?> key = keyOf(element.getValue());
        List<V> recycled = mRecycled.get(key);
        if (recycled == null) {
            recycled = new ArrayList<>();
            mRecycled.put(key, recycled);
        }
        recycled.add(view);
    }

    private static Class<?> keyOf(Object value) {
        return value == null ? Void.class : value.getClass();
    }
}
