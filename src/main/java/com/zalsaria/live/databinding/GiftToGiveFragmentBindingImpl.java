/*
 * Builds the fragment binding by locating five views by id, casting them into the parent's fields,
 * and tracking one dirty bit. sViewsWithIds guides mapBindings, the private constructor casts each
 * slot, and invalidateAll requests the first binding pass. executeBindings only clears the bit,
 * since there are no variables to apply, so pending bindings end after that pass.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalsaria.live.base.recyclerview.view.MultiStateView;

public class GiftToGiveFragmentBindingImpl extends GiftToGiveFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings sets up no include slots.
        sIncludes = null;
        // Slot 0 is the root, leaving slots 1 to 5 for ids. For example R.id.tv_click maps to 5,
        // and bindings[5] becomes the TextView tvClick.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalsaria.live.R.id.multi_view, 1);
        sViewsWithIds.put(com.zalsaria.live.R.id.contentView, 2);
        sViewsWithIds.put(com.zalsaria.live.R.id.refresh, 3);
        sViewsWithIds.put(com.zalsaria.live.R.id.recycler, 4);
        sViewsWithIds.put(com.zalsaria.live.R.id.tv_click, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public GiftToGiveFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GiftToGiveFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (MultiStateView) bindings[1]
            , (RecyclerView) bindings[4]
            , (SwipeRefreshLayout) bindings[3]
            , (TextView) bindings[5]
            );
        // The root ConstraintLayout is kept privately in slot 0, which the id table never uses.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules an initial binding pass by setting the dirty bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because nothing is observed; this also overwrites the
                // field's all-ones starting value.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never dirties the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all a binding pass does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
