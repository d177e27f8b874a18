/*
 * Builds the concrete binding for me_editor_activity by walking the inflated tree once and
 * collecting 32 views into an array by fixed slot. The constructor passes 31 of those views to the
 * superclass fields and keeps slot 0, the root ConstraintLayout, for itself. The static
 * sViewsWithIds table gives the slot for each view id, and sIncludes is null, so no included
 * layouts are mapped. The class stores no variables and observes no fields, so the rebind cycle
 * only moves mDirtyFlags. invalidateAll sets it and requests a rebind, hasPendingBindings reports
 * it, and executeBindings clears it without touching any view.
 */
package com.zalsaria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public class MeEditorActivityBindingImpl extends MeEditorActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because the constructor reads the root view from bindings[0]. For
        // example, R.id.cost_about maps to 17, so bindings[17] becomes costAbout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.cost_name, 3);
        sViewsWithIds.put(R.id.tv_text_name, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.img_name, 6);
        sViewsWithIds.put(R.id.view_name, 7);
        sViewsWithIds.put(R.id.cost_birthday, 8);
        sViewsWithIds.put(R.id.tv_text_birthday, 9);
        sViewsWithIds.put(R.id.tv_birthday, 10);
        sViewsWithIds.put(R.id.img_birthday, 11);
        sViewsWithIds.put(R.id.view_birthday, 12);
        sViewsWithIds.put(R.id.cost_gender, 13);
        sViewsWithIds.put(R.id.tv_text_gender, 14);
        sViewsWithIds.put(R.id.tv_gender, 15);
        sViewsWithIds.put(R.id.view_about, 16);
        sViewsWithIds.put(R.id.cost_about, 17);
        sViewsWithIds.put(R.id.tv_text_about, 18);
        sViewsWithIds.put(R.id.tv_about, 19);
        sViewsWithIds.put(R.id.img_about, 20);
        sViewsWithIds.put(R.id.view_gender, 21);
        sViewsWithIds.put(R.id.view1, 22);
        sViewsWithIds.put(R.id.cost_personal, 23);
        sViewsWithIds.put(R.id.tv_text_personal, 24);
        sViewsWithIds.put(R.id.tv_personal, 25);
        sViewsWithIds.put(R.id.img_personal, 26);
        sViewsWithIds.put(R.id.view, 27);
        sViewsWithIds.put(R.id.cost_email, 28);
        sViewsWithIds.put(R.id.tv_text_email, 29);
        sViewsWithIds.put(R.id.tv_email_text, 30);
        sViewsWithIds.put(R.id.img_email, 31);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MeEditorActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 32 is the root plus the 31 ids registered above. Every slot number in
        // the table must stay below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private MeEditorActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The first is
        // bindings[1] for clTop, the second bindings[17] for costAbout, the third bindings[8] for
        // costBirthday. The leading 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[7]
            );
        // Slot 0 is the layout root, held privately because the superclass has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        // setRootTag records this binding on the root view, which lets a later lookup of the
        // binding from that view find this instance.
        setRootTag(root);
        // The field initializer for mDirtyFlags runs after super returns and before this line. So
        // this call replaces its all-ones start value with 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class happens while holding this object's
        // lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind is called after the lock is released, so the rebind scheduling never runs
        // while the lock is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. Once executeBindings clears the value to 0, this
            // returns false until invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing for any variableId and reports every one as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work is clearing the flag. Views keep whatever values callers set through the
        // public fields.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
