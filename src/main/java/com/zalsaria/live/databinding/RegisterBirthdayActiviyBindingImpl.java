/*
 * Binds the register_birthday_activiy layout, which has no variables. The static table gives eight
 * view ids slots 1 to 8. mapBindings fills an array with the root at slot 0. The private
 * constructor casts each slot and passes them to the parent in order. One dirty flag runs the
 * rebind cycle: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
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

public class RegisterBirthdayActiviyBindingImpl extends RegisterBirthdayActiviyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Field names do not always match the ids. Slot 2 comes from R.id.img_back and becomes
    // imgBack, and slot 6 comes from R.id.tv_registerphotos_skip and becomes tvSkip. Renaming an
    // id in the layout therefore means changing this table.
    sViewsWithIds.put(R.id.fragmenFragment, 1);
    sViewsWithIds.put(R.id.img_back, 2);
    sViewsWithIds.put(R.id.llProgress, 3);
    sViewsWithIds.put(R.id.tv_continue_btn, 4);
    sViewsWithIds.put(R.id.tvDate, 5);
    sViewsWithIds.put(R.id.tv_registerphotos_skip, 6);
    sViewsWithIds.put(R.id.viewPEnd, 7);
    sViewsWithIds.put(R.id.viewPStart, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public RegisterBirthdayActiviyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 9 slots: the root plus 8 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private RegisterBirthdayActiviyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (View) bindings[7]
        , (View) bindings[8]
        );
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests the first rebind, once the fields and the root tag are set.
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
    // Accepts any id and returns true without storing the value, since there is no variable to
    // hold it.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered (count 0).
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag. No view properties are written.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
