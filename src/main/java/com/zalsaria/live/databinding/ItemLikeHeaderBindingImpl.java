/*
 * Concrete binding for item_like_header. The constructor runs mapBindings once over the inflated
 * tree, so no later findViewById is needed. It then hands the six cast views to the base class,
 * records this binding on the root and calls invalidateAll. The layout has no variables or
 * observable fields, so a rebind does nothing beyond clearing mDirtyFlags, and hasPendingBindings
 * is true only between invalidateAll and the next executeBindings.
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

public class ItemLikeHeaderBindingImpl extends ItemLikeHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 5 for the five id'd children. With slot 0 for the root, the array passed to
    // mapBindings needs 6 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgIcon, 1);
    sViewsWithIds.put(R.id.blur, 2);
    sViewsWithIds.put(R.id.tvNumber, 3);
    sViewsWithIds.put(R.id.tvNew, 4);
    sViewsWithIds.put(R.id.tvName, 5);
  }

  /**
   * All bits set initially, so a fresh instance reports pending work.
   */
  private long mDirtyFlags = -1L;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  public ItemLikeHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * bindings is the array mapBindings filled, indexed by the slots above.
   */
  private ItemLikeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts are reordered to the base constructor's parameters. For example, slot 2 (blur) goes
    // first, and slot 5 (tvName) goes fourth.
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (CircleImageView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.contentView.setTag(null);
    // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used, because there is a single empty pass to run.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
