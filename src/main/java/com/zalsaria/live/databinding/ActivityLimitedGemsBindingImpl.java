/*
 * Creates the concrete binding for activity_limited_gems. mapBindings fills a thirteen-slot array
 * with the root and the twelve id'd views, which the constructor casts and passes to the parent by
 * slot. It then tags the root and schedules the first bind. No variables or expressions are
 * declared, so binding only clears mDirtyFlags.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.zalsaria.live.R;

public class ActivityLimitedGemsBindingImpl extends ActivityLimitedGemsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the parent constructor's parameter order. For example, R.id.svgTime is slot 6
    // and is cast to SVGAImageView, and R.id.tvTime is slot 12.
    sViewsWithIds.put(R.id.clPaymentMethod, 1);
    sViewsWithIds.put(R.id.clSave, 2);
    sViewsWithIds.put(R.id.clTime, 3);
    sViewsWithIds.put(R.id.imgClose, 4);
    sViewsWithIds.put(R.id.imgPayment, 5);
    sViewsWithIds.put(R.id.svgTime, 6);
    sViewsWithIds.put(R.id.tvChannelName, 7);
    sViewsWithIds.put(R.id.tvContinue, 8);
    sViewsWithIds.put(R.id.tvDiamond, 9);
    sViewsWithIds.put(R.id.tvPrice, 10);
    sViewsWithIds.put(R.id.tvSave, 11);
    sViewsWithIds.put(R.id.tvTime, 12);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with all bits set. Zero means no bind is pending.
   */
  private long mDirtyFlags = -1L;

  public ActivityLimitedGemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the root LinearLayout in slot 0 plus twelve views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityLimitedGemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must agree with the slot mapping above. A mismatch throws ClassCastException here,
    // when the binding is constructed.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (SVGAImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's plain tag after it has served to locate slot 0.
    this.mboundView0.setTag(null);
    // Records this binding on the root view so a later bind can retrieve it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit marks the binding dirty. requestRebind then defers the work to a later frame.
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
    // Returns true for any id without storing anything, as there are no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so this never reports a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag. The views are left untouched.
      mDirtyFlags = 0;
    }
  }
}
