/*
 * Locates the eight id-tagged views of the gift tab screen, casts them into the parent's typed
 * fields, and keeps a dirty bit with no values behind it. mapBindings fills an array using
 * sViewsWithIds, the private constructor casts each slot, and invalidateAll then requests a first
 * binding pass. executeBindings only resets the flag, so hasPendingBindings reports false after
 * that pass. No variables or observable fields exist, so nothing later sets the bit again except
 * another invalidateAll.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.zalsaria.live.widget.tab.CustomGiftTab;

public class GiftTabActivityBindingImpl extends GiftTabActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no include slots are reserved in the array.
        sIncludes = null;
        // Slot 0 is the root, so the ids take slots 1 to 8. For example R.id.viewpager maps to 5,
        // and bindings[5] is cast to RtlViewPager and stored in viewpager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalsaria.live.R.id.cl_top, 1);
        sViewsWithIds.put(com.zalsaria.live.R.id.img_fill, 2);
        sViewsWithIds.put(com.zalsaria.live.R.id.ll_content, 3);
        sViewsWithIds.put(com.zalsaria.live.R.id.tab_layout, 4);
        sViewsWithIds.put(com.zalsaria.live.R.id.viewpager, 5);
        sViewsWithIds.put(com.zalsaria.live.R.id.ll_refresh, 6);
        sViewsWithIds.put(com.zalsaria.live.R.id.img_icon, 7);
        sViewsWithIds.put(com.zalsaria.live.R.id.tv_refresh, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public GiftTabActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GiftTabActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: imgIcon from slot 7 comes
        // before llContent from slot 3.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (CustomGiftTab) bindings[4]
            , (TextView) bindings[8]
            , (RtlViewPager) bindings[5]
            );
        // The root is a LinearLayout, unlike clTop in slot 1, which is a ConstraintLayout inside
        // it.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces an initial binding pass even though nothing needs writing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; this also replaces the all-ones starting value once the
                // constructor runs.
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
        // Always false, because localFieldCount is 0 and nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work done; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
