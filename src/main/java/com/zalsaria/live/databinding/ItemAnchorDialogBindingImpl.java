/*
 * Finds the 8 views with ids in an inflated item_anchor_dialog tree and passes them to the base
 * class. mapBindings fills an array whose slots follow the sViewsWithIds table, and the private
 * constructor casts each slot to the type of its field. The binding has no variables, so its dirty
 * flag only records a pending rebind: invalidateAll sets it and executeBindings clears it without
 * touching views.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public class ItemAnchorDialogBindingImpl extends ItemAnchorDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so these ids use slots 1 to 8. The progressBar field comes from
        // R.id.progress_bar, placed in slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBg, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.llState, 4);
        sViewsWithIds.put(R.id.imgLocation, 5);
        sViewsWithIds.put(R.id.tvNation, 6);
        sViewsWithIds.put(R.id.imgGoBg, 7);
        sViewsWithIds.put(R.id.imgClick, 8);
    }
    @NonNull
    private final LinearLayout rootView;

    public ItemAnchorDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 slots are the root plus the 8 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemAnchorDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.imgClick was put at slot 8, so bindings[8] becomes the imgClick
        // argument. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        // The cast requires the layout's root element to be a LinearLayout. Any other root type
        // throws ClassCastException here.
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // Stores the binding on the root view so DataBindingUtil.getBinding can return it for that
        // view.
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and schedules the first pass.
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
            // Stays true from construction or any invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class holds no variables, so nothing is stored whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all the pass does, since no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
