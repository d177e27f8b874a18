/*
 * Binds the register_gender_activity layout, which has no variables. Ten view ids map to slots 1
 * to 10 of the array that mapBindings fills, with the root at slot 0. The private constructor
 * casts each slot and passes them to the parent in slot order. One dirty flag drives the rebind
 * cycle: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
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

import com.zalsaria.live.R;

public class RegisterGenderActivityBindingImpl extends RegisterGenderActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids and field names differ in places: R.id.rl_man_bg at slot 5 becomes rlManBg, and
    // R.id.tv_skip at slot 8 becomes tvSkip. Entry order here fixes the slot numbers.
    sViewsWithIds.put(R.id.img_back, 1);
    sViewsWithIds.put(R.id.imgManCheck, 2);
    sViewsWithIds.put(R.id.imgWomenCheck, 3);
    sViewsWithIds.put(R.id.llProgress, 4);
    sViewsWithIds.put(R.id.rl_man_bg, 5);
    sViewsWithIds.put(R.id.rl_woman_bg, 6);
    sViewsWithIds.put(R.id.tv_continue_btn, 7);
    sViewsWithIds.put(R.id.tv_skip, 8);
    sViewsWithIds.put(R.id.viewPEnd, 9);
    sViewsWithIds.put(R.id.viewPStart, 10);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public RegisterGenderActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 11 slots: the root plus 10 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private RegisterGenderActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 5 and 6 must hold RelativeLayouts, and slot 4 a LinearLayout, or these casts throw
    // ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[4]
        , (RelativeLayout) bindings[5]
        , (RelativeLayout) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (View) bindings[9]
        , (View) bindings[10]
        );
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules the first rebind, after the fields and the root tag are
    // set.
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
    // Returns true for any id and discards the value, since no variables exist.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flag to 0. There are no expressions to apply.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
