/*
 * Finds the 14 views with ids in an inflated item_anchor_plaza_layout tree and passes them to the
 * base class. sViewsWithIds gives each id a slot, mapBindings fills those slots in one walk of the
 * tree, and the private constructor casts each slot to the type of its field. There are no
 * variables, so the dirty flag only records a pending rebind. invalidateAll sets it to 1,
 * hasPendingBindings reads it, and executeBindings clears it without writing to any view.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public class ItemAnchorPlazaLayoutBindingImpl extends ItemAnchorPlazaLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root, so ids use slots 1 to 14. Each index here must match the cast at
        // the same index in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.imgIcon, 2);
        sViewsWithIds.put(R.id.clParent, 3);
        sViewsWithIds.put(R.id.tvState, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.llState, 6);
        sViewsWithIds.put(R.id.imgLocation, 7);
        sViewsWithIds.put(R.id.tvNation, 8);
        sViewsWithIds.put(R.id.cosIcon, 9);
        sViewsWithIds.put(R.id.imgHi, 10);
        sViewsWithIds.put(R.id.imgHiBonusIcon, 11);
        sViewsWithIds.put(R.id.imgVideo, 12);
        sViewsWithIds.put(R.id.imgVoice, 13);
        sViewsWithIds.put(R.id.imgBonusIcon, 14);
    }
    @NonNull
    private final CardView rootView;

    public ItemAnchorPlazaLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the 14 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemAnchorPlazaLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, contentView sits in slot 1 and clParent in slot 3. Both are cast to
        // ConstraintLayout, so mixing up the indexes would compile but bind the wrong view.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[14]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            );
        // The root element must be a CardView, or this cast throws ClassCastException.
        this.rootView = (CardView) bindings[0];
        this.rootView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // The all-ones initial flag becomes 1 here, and the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock is the same one used by hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the initial all-ones value.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
