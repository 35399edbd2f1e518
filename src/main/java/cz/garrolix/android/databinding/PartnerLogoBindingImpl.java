/*
 * Binds the partner logo layout. The public constructor gathers the root and the partner_logo
 * ImageView into a two-slot array, and the private constructor hands the ImageView to the base
 * class. mDirtyFlags is guarded by the instance lock: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it.
 */
package cz.garrolix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cz.garrolix.android.R;

/**
 * The layout has no variables or expressions: binding resolves the views once by id.
 */
public class PartnerLogoBindingImpl extends PartnerLogoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with this id goes into slot 1 of the bindings array. Slot 0 holds the root,
        // which is why mapBindings is given a size of 2.
        sViewsWithIds.put(R.id.partner_logo, 1);
    }

    public PartnerLogoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PartnerLogoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, so onFieldChange never has a change to
        // report.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit starts set, so hasPendingBindings is true until the first executeBindings runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
