/*
 * Finds the 15 views with ids in an inflated include_voice_connected tree in one pass and hands
 * them to the base class. The static sViewsWithIds table gives each view id a slot in the array
 * that mapBindings fills, and the private constructor reads those slots back by index. The class
 * has no variables or observed fields, so the dirty flag only records whether a rebind is pending.
 * invalidateAll sets it to 1 and asks for a rebind, hasPendingBindings reads it, and
 * executeBindings clears it without writing to any view.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;

public class IncludeVoiceConnectedBindingImpl extends IncludeVoiceConnectedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null value means no included layouts get bindings of their own.
        sIncludes = null;
        // Slot 0 is kept for the root view, so the ids use slots 1 to 15. Changing an index here
        // needs the same change in the constructor casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgIcon, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.imgLocation, 3);
        sViewsWithIds.put(R.id.tvLocation, 4);
        sViewsWithIds.put(R.id.imgSwitchCamera, 5);
        sViewsWithIds.put(R.id.tvSwitchCamera, 6);
        sViewsWithIds.put(R.id.imgDecline, 7);
        sViewsWithIds.put(R.id.tvDecline, 8);
        sViewsWithIds.put(R.id.imgSpeaker, 9);
        sViewsWithIds.put(R.id.tvSpeaker, 10);
        sViewsWithIds.put(R.id.btnGift, 11);
        sViewsWithIds.put(R.id.tvTime, 12);
        sViewsWithIds.put(R.id.clRecharge, 13);
        sViewsWithIds.put(R.id.svgRechargeFree, 14);
        sViewsWithIds.put(R.id.tvLiveRecharge, 15);
    }
    @NonNull
    private final ConstraintLayout rootView;

    public IncludeVoiceConnectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root slot plus the 15 id slots. mapBindings walks the tree once and stores
        // each view whose id is in sViewsWithIds at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private IncludeVoiceConnectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.btnGift was put at 11, so bindings[11] is cast to ImageView and passed
        // as btnGift. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[11]
            , (ConstraintLayout) bindings[13]
            , (ImageView) bindings[7]
            , (CircleImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[9]
            , (ImageView) bindings[5]
            , (SVGAImageView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            );
        this.rootView = (ConstraintLayout) bindings[0];
        // Clears the tag the inflated root carried, which mapBindings has already read to
        // recognise the layout.
        this.rootView.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can return
        // it later.
        setRootTag(root);
        // The field initializer has run by this point, so the all-ones start value of the dirty
        // flag becomes 1 here, and the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards the flag in hasPendingBindings and executeBindings, so a write here
        // and a clear there cannot interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, and again after each
        // invalidateAll until the next pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class holds no variable fields, so nothing is stored and the call returns true for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change event can mark the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the whole pass: after it, hasPendingBindings returns false and no
        // view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
