/*
 * Binds the rate_home_dialog layout, which has no variables or expressions. mapBindings collects
 * seventeen id-mapped views plus the root into an array. The private constructor casts each slot
 * and passes them to the parent in slot order. A single dirty flag carries the rebind cycle:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * checks it.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public class RateHomeDialogBindingImpl extends RateHomeDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Entry order sets the slot numbers, so R.id.img_close is slot 1 and ends up as imgClose, and
    // R.id.view is slot 17 and ends up as view. The constructor's argument list must keep the same
    // order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_close, 1);
    sViewsWithIds.put(R.id.iv1, 2);
    sViewsWithIds.put(R.id.iv2, 3);
    sViewsWithIds.put(R.id.iv3, 4);
    sViewsWithIds.put(R.id.iv4, 5);
    sViewsWithIds.put(R.id.llEditText, 6);
    sViewsWithIds.put(R.id.rate0, 7);
    sViewsWithIds.put(R.id.rate1, 8);
    sViewsWithIds.put(R.id.rate2, 9);
    sViewsWithIds.put(R.id.rate3, 10);
    sViewsWithIds.put(R.id.rate4, 11);
    sViewsWithIds.put(R.id.reasonLayout1, 12);
    sViewsWithIds.put(R.id.reasonLayout2, 13);
    sViewsWithIds.put(R.id.reasonLayout3, 14);
    sViewsWithIds.put(R.id.reasonLayout4, 15);
    sViewsWithIds.put(R.id.tvOk, 16);
    sViewsWithIds.put(R.id.view, 17);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public RateHomeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 18 slots: the root at 0 plus 17 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private RateHomeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 7 to 15 and 17 are cast only to View, so any view class in the layout satisfies them.
    // Slots 1 to 6 and 16 need ImageView, LinearLayout or TextView, or the cast throws.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[6]
        , (View) bindings[7]
        , (View) bindings[8]
        , (View) bindings[9]
        , (View) bindings[10]
        , (View) bindings[11]
        , (View) bindings[12]
        , (View) bindings[13]
        , (View) bindings[14]
        , (View) bindings[15]
        , (TextView) bindings[16]
        , (View) bindings[17]
        );
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests the first rebind, after the fields and the root tag are in
    // place.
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
    // Returns true for every id and keeps nothing, since no variable fields exist.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flag to 0. There are no expressions, so no views are updated.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
