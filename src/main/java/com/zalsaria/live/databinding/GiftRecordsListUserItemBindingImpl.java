/*
 * Finds the nine views of a gift-record row by id, hands them to the parent class, and tracks one
 * dirty bit. The static table sViewsWithIds tells mapBindings which array slot each id fills, and
 * the private constructor casts each slot to its view type. Construction ends with invalidateAll,
 * which sets the dirty bit and asks for a rebind. executeBindings only clears that bit, so
 * hasPendingBindings turns false after the first binding pass.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.widget.CircleImageView;

public class GiftRecordsListUserItemBindingImpl extends GiftRecordsListUserItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included sub-layouts, so mapBindings reserves no include
        // slots.
        sIncludes = null;
        // Slot 0 is kept for the root layout, so the ids fill slots 1 to 9. For example R.id.head
        // maps to 5, and bindings[5] is later cast to CircleImageView and stored in head.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalsaria.live.R.id.view, 1);
        sViewsWithIds.put(com.zalsaria.live.R.id.rl_no, 2);
        sViewsWithIds.put(com.zalsaria.live.R.id.tv_num, 3);
        sViewsWithIds.put(com.zalsaria.live.R.id.img_num, 4);
        sViewsWithIds.put(com.zalsaria.live.R.id.head, 5);
        sViewsWithIds.put(com.zalsaria.live.R.id.tv_name, 6);
        sViewsWithIds.put(com.zalsaria.live.R.id.tv_cont, 7);
        sViewsWithIds.put(com.zalsaria.live.R.id.img_gift_icon, 8);
        sViewsWithIds.put(com.zalsaria.live.R.id.tv_click, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public GiftRecordsListUserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 10 is the root plus the nine mapped ids; it has to grow if an id is added
        // to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GiftRecordsListUserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (View) bindings[1]
            );
        // The root layout sits in slot 0, which the id table never uses.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, because this binding has no variables or observed
                // fields; the all-ones initial value is overwritten here when the constructor
                // finishes.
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
        // Always false: with no observed fields, no field change can make the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view values are written, so clearing the flags is the whole effect of a binding
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
