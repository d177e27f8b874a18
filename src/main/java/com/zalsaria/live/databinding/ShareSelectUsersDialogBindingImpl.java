/*
 * Builds the share_select_users_dialog binding: mapBindings uses the static ID table to fill a
 * seven-slot array from the inflated tree, and the constructor casts each slot into the parent's
 * fields while keeping the root ConstraintLayout privately from slot 0. No variables or observed
 * fields exist, so the remaining methods only manage one dirty flag that requests a rebind and is
 * then cleared.
 */
package com.zalsaria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public class ShareSelectUsersDialogBindingImpl extends ShareSelectUsersDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vBg, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
        // send takes slot 6, so counting the root in slot 0 the array needs seven entries,
        // matching the count passed to mapBindings.
        sViewsWithIds.put(R.id.send, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ShareSelectUsersDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShareSelectUsersDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first view argument is bindings[6] because the parent's first view parameter is
        // send, whose ID sits at slot 6; parameter order, not slot order, decides the sequence.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.flyco.tablayout.CommonTabLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root so the
        // view can later be resolved back to this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after the fields and root tag are set, so the rebind it schedules runs on a fully
        // built binding.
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
        // Accepts any variable ID and always returns true without storing the value;
        // executeBindings reads no variables.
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
    /**
     * Starts as all ones, is replaced by 1 through invalidateAll in the constructor, and
     * executeBindings later sets it to 0, which ends hasPendingBindings reporting true.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
