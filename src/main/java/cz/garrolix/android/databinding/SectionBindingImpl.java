/*
 * Builds the section binding by walking the inflated tree once and handing the title and item list
 * to SectionBinding, keeping the root LinearLayout privately. The layout has no variables and no
 * observable fields, so the dirty-flag cycle writes nothing into views. invalidateAll sets the
 * flag and schedules a rebind, and executeBindings clears it. That cycle only keeps
 * hasPendingBindings accurate. mDirtyFlags is the one piece of shared state, read and written
 * under synchronized(this).
 */
package cz.garrolix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.garrolix.android.R;

public class SectionBindingImpl extends SectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 of the bindings array belongs to the root view, so the id'd views take slots 1
        // and 2. These indices must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.items, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 counts the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at the end of construction so the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag because nothing else can change.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so a
            // pending invalidation is never missed.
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
            // There are no expressions to evaluate, so running the bindings only resets the flags
            // to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
