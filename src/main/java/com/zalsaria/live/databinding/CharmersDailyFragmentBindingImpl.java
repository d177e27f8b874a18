/*
 * Concrete binding for charmers_daily_fragment. One mapBindings pass over the inflated tree fills
 * a 12-slot array: the root RelativeLayout at slot 0 and eleven id'd views at slots 1 to 11. Each
 * is cast and passed to the abstract parent in slot order. The layout declares nothing to bind, so
 * rebinding only clears a dirty flag that invalidateAll sets.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalsaria.live.R;

public class CharmersDailyFragmentBindingImpl extends CharmersDailyFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots follow the order of the puts below. For example, the view with id refresh is stored at
    // index 5 and cast to SwipeRefreshLayout, and tvRankNum ends up at index 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgHead, 1);
    sViewsWithIds.put(R.id.ll, 2);
    sViewsWithIds.put(R.id.llBottomMoney, 3);
    sViewsWithIds.put(R.id.recycleView, 4);
    sViewsWithIds.put(R.id.refresh, 5);
    sViewsWithIds.put(R.id.rlBottom, 6);
    sViewsWithIds.put(R.id.tvAge, 7);
    sViewsWithIds.put(R.id.tvCoinItem, 8);
    sViewsWithIds.put(R.id.tvMoney, 9);
    sViewsWithIds.put(R.id.tvName, 10);
    sViewsWithIds.put(R.id.tvRankNum, 11);
  }

  /**
   * The root view; it is held only so the constructor can clear its tag.
   */
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Non-zero means a rebind is pending. The -1 set here is replaced by 1 when the constructor
   * calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public CharmersDailyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the slot count: the root plus the eleven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private CharmersDailyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type at that slot in the layout. A mismatch throws
    // ClassCastException as soon as the binding is built.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (RecyclerView) bindings[4]
        , (SwipeRefreshLayout) bindings[5]
        , (RelativeLayout) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so a later bind or lookup on the same view returns it
    // instead of building a new one.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The monitor keeps this write consistent with the read in hasPendingBindings and the clear
      // in executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // Stays true from construction until the first executeBindings resets the flag.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable exists to store; every id is still reported as accepted.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observable is registered and this always reports no
    // change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
