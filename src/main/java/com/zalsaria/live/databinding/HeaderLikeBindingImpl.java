/*
 * Concrete binding whose constructor makes one pass over the inflated tree with sViewsWithIds,
 * filling a nine-slot array. The root LinearLayout goes in slot 0 and eight id'd views go in slots
 * 1 to 8. Each of the eight is then cast and passed to the superclass field in the matching
 * position. It has no variables or observed fields, so mDirtyFlags is its only state:
 * invalidateAll sets it to 1 and schedules a rebind, and executeBindings resets it to 0.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public class HeaderLikeBindingImpl extends HeaderLikeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clLike, 1);
    sViewsWithIds.put(R.id.clVisitor, 2);
    sViewsWithIds.put(R.id.headerRecycler, 3);
    sViewsWithIds.put(R.id.tvNumber, 4);
    sViewsWithIds.put(R.id.visitorHeaderRecycler, 5);
    sViewsWithIds.put(R.id.visitorTvNumber, 6);
    sViewsWithIds.put(R.id.visitorTvTotalCount, 7);
    // Slot 8 is the highest index, which is why mapBindings is asked for 9 slots.
    sViewsWithIds.put(R.id.visitorVBg, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public HeaderLikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private HeaderLikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the slot order; for example, bindings[4] is R.id.tvNumber and
    // becomes tvNumber. A view of another type under any of these ids throws ClassCastException.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[4]
        , (RecyclerView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Earlier bits are replaced, not combined, since only one flag exists.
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
