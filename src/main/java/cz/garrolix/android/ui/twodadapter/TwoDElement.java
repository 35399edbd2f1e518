package cz.garrolix.android.ui.twodadapter;

/**
 * One thing placed on the two-dimensional content: a value, its rectangle in content pixels and
 * the z index of the layer it is drawn in. Two elements are equal when they show the same value in
 * the same layer, whatever their rectangles, so an element that only moved keeps its view.
 */
public class TwoDElement<Value> {

    private final float mX;
    private final float mY;
    private final float mWidth;
    private final float mHeight;
    private final Value mValue;
    private final int mZIndex;

    public TwoDElement(float x, float y, float width, float height, Value value, int zIndex) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
        mValue = value;
        mZIndex = zIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public Value getValue() {
        return mValue;
    }

    public int getZIndex() {
        return mZIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TwoDElement<?> that = (TwoDElement<?>) o;
        return mZIndex == that.mZIndex && (mValue == null ? that.mValue == null : mValue.equals(that.mValue));
    }

    @Override
    public int hashCode() {
        return 31 * (mValue == null ? 0 : mValue.hashCode()) + mZIndex;
    }
}
