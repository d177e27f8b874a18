/*
 * Concrete binding for the check dialog. mapBindings collects the root and eight id-tagged views
 * into a nine-slot array. The private constructor casts those slots into the superclass fields and
 * keeps the root RelativeLayout in its own field. With no variables or observed fields,
 * mDirtyFlags alone tracks pending work: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it.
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

public class PublicCheckDialogBindingImpl extends PublicCheckDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots follow registration order from 1 to 8; slot 0 is the root, which gives the 9 passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentLayout, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvContent, 3);
    sViewsWithIds.put(R.id.tvOk, 4);
    sViewsWithIds.put(R.id.checkLayout, 5);
    sViewsWithIds.put(R.id.ivCheck, 6);
    sViewsWithIds.put(R.id.tvCheckText, 7);
    sViewsWithIds.put(R.id.ivClose, 8);
  }

  /**
   * The root is held only here and is not exposed through the superclass.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * -1L marks every bit dirty until the constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public PublicCheckDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private PublicCheckDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order: checkLayout is slot 5, contentLayout is
    // slot 1, and tvTitle, registered second, comes last as slot 2.
    super(bindingComponent, root, 0, (LinearLayout) bindings[5], (LinearLayout) bindings[1], (ImageView) bindings[6], (ImageView) bindings[8], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's layout tag, already read by mapBindings; setRootTag then ties this binding
    // to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to evaluate, so a rebind only resets the flags.
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x1L;
    }
    // Runs after the flag is set, so the scheduled rebind sees pending work.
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
    // Accepts any id and value and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so a change never requests a rebind.
    return false;
  }
}
