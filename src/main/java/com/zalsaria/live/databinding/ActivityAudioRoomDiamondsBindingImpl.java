package com.zalsaria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAudioRoomDiamondsBindingImpl extends ActivityAudioRoomDiamondsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so no included-layout table exists.
        sIncludes = null;
        // Slot 0 is the root and the 19 ids below fill slots 1 to 19, which is why mapBindings is
        // asked for 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362025, 1);
        sViewsWithIds.put(2131363797, 2);
        sViewsWithIds.put(2131362455, 3);
        sViewsWithIds.put(2131363640, 4);
        sViewsWithIds.put(2131362046, 5);
        sViewsWithIds.put(2131363805, 6);
        sViewsWithIds.put(2131362031, 7);
        sViewsWithIds.put(2131362470, 8);
        sViewsWithIds.put(2131362438, 9);
        sViewsWithIds.put(2131363645, 10);
        sViewsWithIds.put(2131363769, 11);
        sViewsWithIds.put(2131363653, 12);
        sViewsWithIds.put(2131363630, 13);
        sViewsWithIds.put(2131363017, 14);
        sViewsWithIds.put(2131362689, 15);
        sViewsWithIds.put(2131363584, 16);
        sViewsWithIds.put(2131363656, 17);
        sViewsWithIds.put(2131363631, 18);
        sViewsWithIds.put(2131363594, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAudioRoomDiamondsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityAudioRoomDiamondsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable local fields, onFieldChange never has a case to handle. The casts
        // follow the superclass parameter order, not slot order: clClick is slot 1 and clExchange
        // is slot 7.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked the root during mapping. setRootTag then ties this binding to
        // the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no expressions, only this one flag exists. Setting it schedules a single
                // pass.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound. A pass only clears the flag, so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
