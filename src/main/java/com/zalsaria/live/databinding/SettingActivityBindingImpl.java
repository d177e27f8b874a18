package com.zalsaria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the settings layout, which declares no variables. All the work happens at construction,
 * and later rebinds have nothing to update.
 */
public class SettingActivityBindingImpl extends SettingActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to bindings slots 1 to 39, with slot 0 reserved for the root. Each value
        // must be unique and below the array size.
        sViewsWithIds.put(2131362059, 1);
        sViewsWithIds.put(2131362440, 2);
        sViewsWithIds.put(2131362157, 3);
        sViewsWithIds.put(2131363760, 4);
        sViewsWithIds.put(2131363778, 5);
        sViewsWithIds.put(2131363847, 6);
        sViewsWithIds.put(2131362876, 7);
        sViewsWithIds.put(2131363758, 8);
        sViewsWithIds.put(2131362533, 9);
        sViewsWithIds.put(2131362154, 10);
        sViewsWithIds.put(2131363756, 11);
        sViewsWithIds.put(2131363676, 12);
        sViewsWithIds.put(2131362514, 13);
        sViewsWithIds.put(2131362153, 14);
        sViewsWithIds.put(2131363755, 15);
        sViewsWithIds.put(2131362512, 16);
        sViewsWithIds.put(2131362151, 17);
        sViewsWithIds.put(2131363753, 18);
        sViewsWithIds.put(2131362471, 19);
        sViewsWithIds.put(2131363836, 20);
        sViewsWithIds.put(2131362155, 21);
        sViewsWithIds.put(2131363757, 22);
        sViewsWithIds.put(2131362526, 23);
        sViewsWithIds.put(2131363845, 24);
        sViewsWithIds.put(2131362159, 25);
        sViewsWithIds.put(2131363762, 26);
        sViewsWithIds.put(2131362544, 27);
        sViewsWithIds.put(2131363853, 28);
        sViewsWithIds.put(2131362160, 29);
        sViewsWithIds.put(2131363763, 30);
        sViewsWithIds.put(2131362554, 31);
        sViewsWithIds.put(2131363854, 32);
        sViewsWithIds.put(2131362149, 33);
        sViewsWithIds.put(2131363833, 34);
        sViewsWithIds.put(2131362161, 35);
        sViewsWithIds.put(2131363855, 36);
        sViewsWithIds.put(2131363686, 37);
        sViewsWithIds.put(2131362527, 38);
        sViewsWithIds.put(2131363780, 39);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the root in slot 0 plus the 39 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private SettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order. For example,
        // clTop is slot 1, costDeleteAccount is slot 33 and costFeedback is slot 17. Any slot
        // change in the map above must be matched here; otherwise a view lands in the wrong field
        // or fails its cast.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[36]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Any nonzero value makes hasPendingBindings report true until
                // executeBindings clears it.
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
        // Nothing is stored for any id, yet the method still returns true.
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
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
