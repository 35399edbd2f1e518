/*
 * Fills EventCardBinding from an inflated event_card tree and keeps the included shadow_overlay
 * binding in step with the card. mapBindings walks the tree into a five-slot array: the root in
 * slot 0, the overlay's binding in slot 1, and the poster, title and progress bar in slots 2 to 4.
 * Invalidation, pending checks, the lifecycle owner and each binding pass are all passed on to the
 * overlay, so callers touch only the card. Bit 0x1 marks a change of the observed overlay binding
 * and bit 0x2 a full invalidation.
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
 * The layout has no variables or expressions: binding resolves the views once by id, and the included shadow_overlay layout as its own binding.
 */
public class EventCardBindingImpl extends EventCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 5 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include is a direct child of the root (slot 0) and fills slot 1.
        sIncludes.setIncludes(0,
            new String[] {"shadow_overlay"},
            new int[] {1},
            new int[] {R.layout.shadow_overlay});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poster, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.event_progress, 4);
    }

    public EventCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EventCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the one observed slot that onFieldChange handles as id 0.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (cz.garrolix.android.databinding.ShadowOverlayBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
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
        // The overlay is invalidated too, so a full rebind of the card also reaches the included
        // layout.
        shadowOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending while the overlay still has unbound work, even after the
        // card's own flags are cleared.
        if (shadowOverlay.hasPendingBindings()) {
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
        // Passing the owner on lets the overlay observe lifecycle-aware data under the same owner
        // as the card.
        shadowOverlay.setLifecycleOwner(lifecycleOwner);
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
        // The overlay's pass runs right after the card's flags are cleared, within the same call.
        executeBindingsOn(shadowOverlay);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
