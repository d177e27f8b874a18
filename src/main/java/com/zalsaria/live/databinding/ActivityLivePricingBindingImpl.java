/*
 * Builds the live-pricing binding from an inflated view tree. The public constructor has
 * ViewDataBinding.mapBindings gather the root and seven id-bearing views into an array. The
 * private constructor then hands slots 1 to 7 to the parent and keeps slot 0 as the root
 * LinearLayout. The layout declares no variables or expressions, so the dirty-flag cycle only
 * records whether a pass is pending: invalidateAll sets a bit and requests a rebind, and
 * executeBindings clears it, both under the binding's own lock.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;

import com.zalsaria.live.R;

public class ActivityLivePricingBindingImpl extends ActivityLivePricingBinding {

  /**
   * Null because the layout has no included layouts that need bindings of their own.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array. These numbers must match the indices the
   * private constructor reads: livePriceTv goes to slot 6 and is passed as the sixth view.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.containerList, 1);
    sViewsWithIds.put(R.id.editPriceIv, 2);
    sViewsWithIds.put(R.id.imgBack, 3);
    sViewsWithIds.put(R.id.livePriceDesTv1, 4);
    sViewsWithIds.put(R.id.livePriceDesTv2, 5);
    sViewsWithIds.put(R.id.livePriceTv, 6);
    sViewsWithIds.put(R.id.textView3, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1, all bits set, so the binding counts as dirty even before the constructor's
   * invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityLivePricingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: index 0 for the root and 1 to 7 for the ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityLivePricingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observable objects are tracked. Each cast assumes the
    // view with that id has the declared type.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (EditText) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        );
    // Slot 0 holds the layout's root, which must be a LinearLayout for this cast to succeed.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag the root carried for mapping, so it does not stay on the view.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, where DataBindingUtil.getBinding can find it later.
    setRootTag(root);
    // Marks the binding dirty and schedules its first pass, which has nothing to set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write from interleaving with the reset in executeBindings and the read
    // in hasPendingBindings.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a pass is pending; after construction the value is 0x1 until
      // executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so nothing is stored, yet every id is reported as accepted.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so clearing the flags is the whole pass and makes
      // hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
}
