/*
 * Builds the concrete binding for item_home_full. A static table assigns twenty-six view ids the
 * slots 1 to 26, mapBindings walks the inflated tree into a 27-element array whose slot 0 is the
 * CardView root, and the private constructor passes those slots to the parent in its parameter
 * order. No variables are held and no fields are observed. The dirty flag is therefore set once
 * during construction and cleared by executeBindings, with no view written in between.
 */
package com.zalsaria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsaria.live.R;

public class ItemHomeFullBindingImpl extends ItemHomeFullBinding {

    /**
     * Null tells mapBindings this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots start at 1, leaving slot 0 for the root. Two keys, R.id.view_pager and
        // R.id.dot_container, differ in spelling from the fields viewPager and dotContainer that
        // receive them.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.dot_container, 2);
        sViewsWithIds.put(R.id.cardGuideContainer, 3);
        sViewsWithIds.put(R.id.vLeft, 4);
        sViewsWithIds.put(R.id.vRight, 5);
        sViewsWithIds.put(R.id.vBottom, 6);
        sViewsWithIds.put(R.id.imgBoost, 7);
        sViewsWithIds.put(R.id.tvName, 8);
        sViewsWithIds.put(R.id.tvAge, 9);
        sViewsWithIds.put(R.id.imgVideo, 10);
        sViewsWithIds.put(R.id.imgHi, 11);
        sViewsWithIds.put(R.id.svgHi, 12);
        sViewsWithIds.put(R.id.imgLike, 13);
        sViewsWithIds.put(R.id.clGuide, 14);
        sViewsWithIds.put(R.id.clParentCenter, 15);
        sViewsWithIds.put(R.id.clVertical, 16);
        sViewsWithIds.put(R.id.imgVerticalClick, 17);
        sViewsWithIds.put(R.id.vVertical1, 18);
        sViewsWithIds.put(R.id.tvVertical, 19);
        sViewsWithIds.put(R.id.clHorizontal, 20);
        sViewsWithIds.put(R.id.imgHorizontalClick, 21);
        sViewsWithIds.put(R.id.vHorizontal1, 22);
        sViewsWithIds.put(R.id.tvHorizontal, 23);
        sViewsWithIds.put(R.id.clClick, 24);
        sViewsWithIds.put(R.id.tvClick, 25);
        sViewsWithIds.put(R.id.imgClick, 26);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemHomeFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the highest slot, 26, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ItemHomeFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are declared. The arguments follow the parent's parameter order:
        // for example, viewPager is the last argument yet reads bindings[1], and dotContainer, the
        // seventh, reads bindings[2], matching the slots given to R.id.view_pager and
        // R.id.dot_container.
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
        // Slot 0 is the root, so the layout must have a CardView at its top for this cast.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on root for later
        // lookup from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a nonzero flag marks the binding pending and replaces the all-ones
                // initial value; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so hasPendingBindings turns false; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
