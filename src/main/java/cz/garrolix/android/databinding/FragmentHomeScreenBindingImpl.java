/*
 * Fills FragmentHomeScreenBinding from an inflated fragment_home_screen tree and keeps the
 * included dialog_rate_app binding in step with the screen. mapBindings fills a seven-slot array:
 * the root in slot 0, the dialog binding in slot 1, the sections list, swipe container, progress
 * view and content frame in slots 2 to 5, and the rate message view in slot 6. Invalidation,
 * pending checks, the lifecycle owner and each binding pass go on to the dialog binding as well.
 * Bit 0x1 marks a change of the observed dialog binding and bit 0x2 a full invalidation.
 */
package cz.garrolix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import cz.garrolix.android.R;

/**
 * The layout has no variables or expressions: binding resolves the views once by id, and the included dialog_rate_app layout as its own binding.
 */
public class FragmentHomeScreenBindingImpl extends FragmentHomeScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 7 matches the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits in rate_app_msg (slot 6, tagged binding_6) and fills slot 1.
        sIncludes.setIncludes(6,
            new String[] {"dialog_rate_app"},
            new int[] {1},
            new int[] {R.layout.dialog_rate_app});
        // rate_app_msg needs no entry here: as the include's parent it is found through its
        // binding_6 tag, which fills slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sections, 2);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.content_frame, 5);
    }

    public FragmentHomeScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentHomeScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observed slot 0, which onFieldChange treats as the included
        // dialog binding.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (cz.garrolix.android.databinding.DialogRateAppBinding) bindings[1]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The dialog is invalidated too, so a full rebind of the screen also reaches the included
        // buttons layout.
        rateAppDialog.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the dialog keeps the screen pending even after its own flags are
        // cleared.
        if (rateAppDialog.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rateAppDialog.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included binding: any change of it asks for a new pass.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The dialog's pass runs right after the screen's flags are cleared, in the same call.
        executeBindingsOn(rateAppDialog);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
