/*
 * Builds the shadow overlay binding by mapping the inflated tree into a five-slot array and
 * passing all five views to ShadowOverlayBinding. The root FrameLayout sits in slot 0 and becomes
 * the public container. The layout declares no variables, so invalidateAll, hasPendingBindings and
 * executeBindings only set, read and clear mDirtyFlags under synchronized(this), and no view is
 * ever updated by a rebind.
 */
package cz.garrolix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.garrolix.android.R;

public class ShadowOverlayBindingImpl extends ShadowOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is left for the root container, which carries no mapped id, so the four id'd
        // views take slots 1 to 4 in the order the constructor casts them.
        sViewsWithIds.put(R.id.countdown_container, 1);
        sViewsWithIds.put(R.id.countdown_time, 2);
        sViewsWithIds.put(R.id.purchasable_view, 3);
        sViewsWithIds.put(R.id.unavailable_view, 4);
    }

    public ShadowOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 counts the root plus the four id'd views; a mismatch with the map would misplace
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShadowOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // The container is the root, so clearing its layout tag comes before setRootTag records
        // this binding on it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices since no variable or observable field can dirty the
                // binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
