/*
 * Builds the concrete binding for dialog_subscription by resolving all fourteen id-carrying views
 * in one tree walk and handing them to the abstract parent. No variables or observed fields exist,
 * so a single dirty bit is all the state. The constructor and invalidateAll raise the bit and
 * request a rebind, executeBindings lowers it, and hasPendingBindings reads it. No view is changed
 * by a rebind.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import com.zalsaria.live.R;

public class DialogSubscriptionBindingImpl extends DialogSubscriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        // Index 0 is reserved for the root, so ids use 1 to 14 and the array has 15 slots.
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.imgTitle, 2);
        // The view_pager id goes to slot 3, and slot 3 becomes the viewPager field, which is the
        // constructor's last view argument.
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.dot_container, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.payViewPager, 6);
        sViewsWithIds.put(R.id.view_guide, 7);
        sViewsWithIds.put(R.id.imgOrder, 8);
        sViewsWithIds.put(R.id.clContinue, 9);
        sViewsWithIds.put(R.id.tvContinue, 10);
        sViewsWithIds.put(R.id.imgClose, 11);
        sViewsWithIds.put(R.id.tv_help, 12);
        sViewsWithIds.put(R.id.tvContent, 13);
        sViewsWithIds.put(R.id.tvViewBonus, 14);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * All bits set at start, so hasPendingBindings is true even before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogSubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Finds views once: the returned 15-slot array has the root at 0 and each mapped id at its
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Each slot is cast to the type its parameter expects; for example slot 1 (cardView) goes
        // first and slot 3 (viewPager) last. A slot whose view has another class makes this cast
        // throw ClassCastException.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (ConstraintLayout) bindings[9]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[11]
            , (ImageView) bindings[8]
            , (ImageView) bindings[2]
            , (RtlViewPager) bindings[6]
            , (SmartTabLayout) bindings[5]
            , (AppCompatTextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (ImageView) bindings[7]
            , (RtlViewPager) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root tag before setRootTag records this binding on the root, so bind() on the
        // root later returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; the write shares the lock taken by the other two methods
                // that touch the flags.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later rebind pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables: every id is reported as accepted, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observed change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind only resets the flags to 0; the views keep whatever the layout or callers
            // gave them.
            mDirtyFlags = 0;
        }
    }
}
