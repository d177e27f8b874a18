/*
 * Wires the six views of dialog_permission into the parent's public fields. mapBindings fills a
 * 7-slot array using the static id table, with the root LinearLayout at slot 0 and the six views
 * at slots 1 to 6. The constructor casts each slot to its widget type, hands the views to the
 * parent, tags the root and schedules a pass. The dirty flag is the only state a pass changes.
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

public class DialogPermissionBindingImpl extends DialogPermissionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 6 follow the parent constructor's order: cameraLayout, floatingLayout, ivClose,
    // micLayout, storageLayout, tvOk.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cameraLayout, 1);
    sViewsWithIds.put(R.id.floatingLayout, 2);
    sViewsWithIds.put(R.id.ivClose, 3);
    sViewsWithIds.put(R.id.micLayout, 4);
    sViewsWithIds.put(R.id.storageLayout, 5);
    sViewsWithIds.put(R.id.tvOk, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 marks every bit dirty until the first invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public DialogPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 = six mapped ids + the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[2]
        , (ImageView) bindings[3]
        , (FrameLayout) bindings[4]
        , (FrameLayout) bindings[5]
        , (TextView) bindings[6]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the tag the mapping step read from the root.
    this.mboundView0.setTag(null);
    // Lets a later bind on this root return this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Accessed under this lock. requestRebind is called after the lock is released.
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
    // Returns true for any id and keeps nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 observed fields, no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The pass only clears the flag; no view is set.
      mDirtyFlags = 0;
    }
  }
}
