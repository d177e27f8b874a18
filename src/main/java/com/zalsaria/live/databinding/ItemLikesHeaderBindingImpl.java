/*
 * Concrete binding for item_likes_header. Construction maps the tree once, fills the four
 * base-class fields, records this binding on the root and requests a first pass. The layout binds
 * no data, so the pass only clears mDirtyFlags, which hasPendingBindings reads under the same
 * lock.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.CircleImageView;

public class ItemLikesHeaderBindingImpl extends ItemLikesHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three id'd children in slots 1 to 3 plus the root in slot 0 give the array size of 4 used by
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgIcon, 1);
    sViewsWithIds.put(R.id.blur, 2);
    sViewsWithIds.put(R.id.tvContent, 3);
  }

  /**
   * Starts fully set, so the instance counts as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no variables, so any id returns true and nothing is kept.
    boolean variableSet = true;
      return variableSet;
  }

  public ItemLikesHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemLikesHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order matches the base constructor. For example, slot 2 (blur) is first and slot 3
    // (tvContent) is last.
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (CircleImageView) bindings[1]
        , (TextView) bindings[3]
        );
    this.contentView.setTag(null);
    setRootTag(root);
    // Last step, so every field is set before a rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it inline.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing to bind; resetting the flags is the entire pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
