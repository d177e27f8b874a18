/*
 * Builds the dialog_auth_estimate binding from an inflated tree and tracks whether a binding pass
 * is pending. mapBindings walks the root into a sixteen-slot array and places each id'd view by
 * its sViewsWithIds entry. The private constructor casts the slots in order into the parent's
 * fifteen fields and keeps slot 0 as the root. It then calls invalidateAll to schedule a first
 * pass, which only clears the dirty flag because there is nothing to evaluate.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public class DialogAuthEstimateBindingImpl extends DialogAuthEstimateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The id here is img_close while the field is imgClose: slot 1 is cast to ImageView and
    // becomes imgClose. The other ids fill slots 2 to 15 in order.
    sViewsWithIds.put(R.id.img_close, 1);
    sViewsWithIds.put(R.id.imgEdit, 2);
    sViewsWithIds.put(R.id.imgHeader, 3);
    sViewsWithIds.put(R.id.imgLocation, 4);
    sViewsWithIds.put(R.id.rate0, 5);
    sViewsWithIds.put(R.id.rate1, 6);
    sViewsWithIds.put(R.id.rate2, 7);
    sViewsWithIds.put(R.id.rate3, 8);
    sViewsWithIds.put(R.id.rate4, 9);
    sViewsWithIds.put(R.id.recycler, 10);
    sViewsWithIds.put(R.id.rlEdit, 11);
    sViewsWithIds.put(R.id.tvEditCount, 12);
    sViewsWithIds.put(R.id.tvName, 13);
    sViewsWithIds.put(R.id.tvOk, 14);
    sViewsWithIds.put(R.id.tvTime, 15);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Begins at -1 so a pending pass is reported at once; invalidateAll sets 1 and executeBindings
   * sets 0, each under the instance lock.
   */
  private long mDirtyFlags = -1L;

  public DialogAuthEstimateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is one root slot plus fifteen mapped views, the highest index being 15 for tvTime.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private DialogAuthEstimateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 5 to 9 are passed as plain View, matching the parent's rate0 to rate4 fields.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]
        , (View) bindings[8]
        , (View) bindings[9]
        , (RecyclerView) bindings[10]
        , (RelativeLayout) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        );
    // Requires a LinearLayout root; any other root type throws ClassCastException here.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag that mapBindings used to find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // invalidateAll comes last so that the scheduled pass runs against a fully built binding.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id while keeping no value, as no variables exist.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no change notification can make the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass: hasPendingBindings returns false afterwards until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
