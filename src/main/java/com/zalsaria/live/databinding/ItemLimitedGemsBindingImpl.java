/*
 * Concrete binding for item_limited_gems. The constructor maps nine views in one walk of the tree:
 * the root and eight id'd children. It passes the eight children to the base class and keeps the
 * root privately as mboundView0. It then tags the root with this binding and requests a first
 * pass. The layout declares no variables or observable fields. mDirtyFlags therefore only tracks
 * whether that pass is still pending: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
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

public class ItemLimitedGemsBindingImpl extends ItemLimitedGemsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 8 hold the id'd children, and slot 0 is kept for the root, hence the size 9
    // passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgBg, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.imgStatus, 3);
    sViewsWithIds.put(R.id.tvGemsCount, 4);
    sViewsWithIds.put(R.id.tvSave, 5);
    sViewsWithIds.put(R.id.tvMoney, 6);
    sViewsWithIds.put(R.id.tvSold, 7);
    sViewsWithIds.put(R.id.imgBottom, 8);
  }

  // root view, which has no id and so no field in the base class
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * -1L marks everything dirty until the first pass runs.
   */
  private long mDirtyFlags = -1L;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so nothing is stored and true is returned for any id.
    boolean variableSet = true;
      return variableSet;
  }

  public ItemLimitedGemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemLimitedGemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes views by field name, not slot. For example, slot 8 (imgBottom) is
    // second and slot 2 (tvTitle) is last.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[8]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[2]
        );
    // Slot 0 is always the root, so this cast must match the layout's root type.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's plain tag after mapping, leaving the keyed tag for setRootTag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after mboundView0 is set, so the scheduled pass sees a fully built object.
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
        // True from construction until executeBindings resets the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
