/*
 * Builds the records screen binding: it finds seven views by id, casts them into the parent's
 * fields, and keeps one dirty bit. mapBindings uses sViewsWithIds to place each view in its slot,
 * the private constructor casts the slots, and invalidateAll asks for a first binding pass.
 * executeBindings clears the bit without touching any view, so hasPendingBindings is false
 * afterwards until invalidateAll runs again.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalsaria.live.base.recyclerview.view.MultiStateView;

public class GiftUserRecordsActivityBindingImpl extends GiftUserRecordsActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no layouts are included, so no include slots exist.
        sIncludes = null;
        // Slot 0 belongs to the root, so the ids use slots 1 to 7. For example R.id.tv_list_title
        // maps to 2, and bindings[2] is passed last, as tvListTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalsaria.live.R.id.img_fill, 1);
        sViewsWithIds.put(com.zalsaria.live.R.id.tv_list_title, 2);
        sViewsWithIds.put(com.zalsaria.live.R.id.multi_view, 3);
        sViewsWithIds.put(com.zalsaria.live.R.id.contentView, 4);
        sViewsWithIds.put(com.zalsaria.live.R.id.refresh, 5);
        sViewsWithIds.put(com.zalsaria.live.R.id.recycler, 6);
        sViewsWithIds.put(com.zalsaria.live.R.id.tv_click, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public GiftUserRecordsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GiftUserRecordsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot 7 (tvClick) is passed before slot
        // 2 (tvListTitle).
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[1]
            , (MultiStateView) bindings[3]
            , (RecyclerView) bindings[6]
            , (SwipeRefreshLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            );
        // The root ConstraintLayout occupies slot 0, outside the id table.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is meaningful without variables; this also replaces the all-ones
                // starting value of the field.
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
        // Returns false because localFieldCount is 0, so no observed field can signal a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A binding pass only resets the flags; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
