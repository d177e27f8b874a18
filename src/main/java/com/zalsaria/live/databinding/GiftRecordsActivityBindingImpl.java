/*
 * Concrete binding for the gift records screen. mapBindings walks the root's tree into a
 * twelve-slot array. The private constructor casts slots 1 to 11 into the parent's fields and
 * keeps slot 0 as the root LinearLayout. Nothing is bound from data, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under the binding's
 * lock. requestRebind then schedules the pass that clears it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;

public class GiftRecordsActivityBindingImpl extends GiftRecordsActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Id-to-slot table read by mapBindings; R.id.tvLevelText maps to 10, so bindings[10] becomes
    // tvLevelText, and any renumbering must also change the casts below.
    sViewsWithIds.put(R.id.head, 1);
    sViewsWithIds.put(R.id.imgFill, 2);
    sViewsWithIds.put(R.id.imgGiftCont, 3);
    sViewsWithIds.put(R.id.multiView, 4);
    sViewsWithIds.put(R.id.recycler, 5);
    sViewsWithIds.put(R.id.refresh, 6);
    sViewsWithIds.put(R.id.tvClick, 7);
    sViewsWithIds.put(R.id.tvCoin, 8);
    sViewsWithIds.put(R.id.tvCont, 9);
    sViewsWithIds.put(R.id.tvLevelText, 10);
    sViewsWithIds.put(R.id.tvName, 11);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with all bits set, so the binding reports pending bindings before the constructor's
   * invalidateAll narrows it to the single bit.
   */
  private long mDirtyFlags = -1L;

  public GiftRecordsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 12: slot 0 for the root and slots 1 to 11 for the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private GiftRecordsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (MultiStateView) bindings[4]
        , (RecyclerView) bindings[5]
        , (SwipeRefreshLayout) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's plain tag before setRootTag ties the root view to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps the flag consistent between a caller on another thread and the rebind pass.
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
    // There are no variables to store, so any id is answered with true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of zero, no observed change reaches this binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The only work of a rebind pass is to mark the binding clean, so hasPendingBindings turns
      // false.
      mDirtyFlags = 0;
    }
  }
}
