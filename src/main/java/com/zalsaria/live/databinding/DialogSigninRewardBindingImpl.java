/*
 * Builds the concrete binding for dialog_signin_reward by finding every id-carrying view in one
 * pass over the inflated tree and passing them to the abstract parent. The layout declares no
 * variables and no observable fields, so a dirty flag is the only state. The constructor and
 * invalidateAll set the flag and schedule a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set. A rebind writes nothing to the views.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.EasyFlipView;
import com.opensource.svgaplayer.SVGAImageView;

public class DialogSigninRewardBindingImpl extends DialogSigninRewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        // Slot 0 is kept for the root, so numbering starts at 1; fifteen ids plus the root need 16
        // slots, which is the count given to mapBindings.
        sViewsWithIds.put(R.id.svgFree, 1);
        sViewsWithIds.put(R.id.signinRewardLayout, 2);
        sViewsWithIds.put(R.id.rewardFlipViewOne, 3);
        sViewsWithIds.put(R.id.signinRewardDiaOneIv, 4);
        sViewsWithIds.put(R.id.signinRewardDiaOneTv, 5);
        sViewsWithIds.put(R.id.signinRewardOneForIv, 6);
        sViewsWithIds.put(R.id.rewardFlipViewTwo, 7);
        sViewsWithIds.put(R.id.signinRewardDiaTwoIv, 8);
        sViewsWithIds.put(R.id.signinRewardDiaTwoTv, 9);
        sViewsWithIds.put(R.id.signinRewardTwoForIv, 10);
        sViewsWithIds.put(R.id.rewardFlipViewThree, 11);
        sViewsWithIds.put(R.id.signinRewardDiaThreeIv, 12);
        sViewsWithIds.put(R.id.signinRewardDiaThreeTv, 13);
        sViewsWithIds.put(R.id.signinRewardThreeForIv, 14);
        sViewsWithIds.put(R.id.signinRewardCloseIv, 15);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts with every bit set, so the binding already counts as pending before the constructor
     * runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogSigninRewardBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the tree under root once and returns a 16-slot array, with the root at
        // 0 and each view whose id is in sViewsWithIds at its mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogSigninRewardBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Casts each slot into the parent's parameter order: slot 3 (rewardFlipViewOne) goes first
        // and slot 1 (svgFree) goes last. A view whose class differs from its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (EasyFlipView) bindings[3]
            , (EasyFlipView) bindings[11]
            , (EasyFlipView) bindings[7]
            , (ImageView) bindings[15]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[12]
            , (TextView) bindings[13]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[14]
            , (ImageView) bindings[10]
            , (SVGAImageView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's tag is cleared first; setRootTag then marks the root as owned by this
        // binding, so a later bind() on the same root can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. It is written under the same lock that
                // hasPendingBindings and executeBindings take, so reads and writes of the flags
                // cannot interleave.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables: every id is reported as set, and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no field is observed, so no change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; nothing is written to views, so a rebind just makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
