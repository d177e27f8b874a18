package com.zalsaria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * No variables and no observed fields exist, so a rebind only clears the dirty flag.
 */
public class ItemHomeFullBindingImpl extends ItemHomeFullBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps 26 view ids to slots 1 through 26, and slot 0 is reserved for the root.
        sViewsWithIds.put(2131363851, 1);
        sViewsWithIds.put(2131362196, 2);
        sViewsWithIds.put(2131361999, 3);
        sViewsWithIds.put(2131363804, 4);
        sViewsWithIds.put(2131363811, 5);
        sViewsWithIds.put(2131363800, 6);
        sViewsWithIds.put(2131362446, 7);
        sViewsWithIds.put(2131363702, 8);
        sViewsWithIds.put(2131363581, 9);
        sViewsWithIds.put(2131362586, 10);
        sViewsWithIds.put(2131362490, 11);
        sViewsWithIds.put(2131363210, 12);
        sViewsWithIds.put(2131362517, 13);
        sViewsWithIds.put(2131362035, 14);
        sViewsWithIds.put(2131362047, 15);
        sViewsWithIds.put(2131362062, 16);
        sViewsWithIds.put(2131362585, 17);
        sViewsWithIds.put(2131363813, 18);
        sViewsWithIds.put(2131363781, 19);
        sViewsWithIds.put(2131362038, 20);
        sViewsWithIds.put(2131362493, 21);
        sViewsWithIds.put(2131363803, 22);
        sViewsWithIds.put(2131363666, 23);
        sViewsWithIds.put(2131362025, 24);
        sViewsWithIds.put(2131363601, 25);
        sViewsWithIds.put(2131362454, 26);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemHomeFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots are the 26 id-mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ItemHomeFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order, not slot order; cardGuideContainer comes
        // from slot 3, and viewPager, passed last, comes from slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[18]
            , (com.booking.rtlviewpager.RtlViewPager) bindings[1]
            );
        // The root is cast to CardView, so the layout's root element must be a CardView.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag on the root once mapBindings has used it.
        this.mboundView0.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending. The flag starts with all bits set
                // and is reset to 0 by executeBindings.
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
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
