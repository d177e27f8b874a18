/*
 * Builds the coin screen binding by mapping the inflated tree into a fifteen-slot array. Slot 0
 * holds the root FrameLayout and slots 1 to 14 hold the id-mapped views. Each slot is then cast
 * into the matching superclass field. No variables or observables are bound: setVariable stores
 * nothing, onFieldChange reports no change, and executeBindings only clears the dirty bit that
 * invalidateAll set.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.flyco.FlycoTabLayout;

public class CoinDateActivityBindingImpl extends CoinDateActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These slot numbers fix the cast order in the private constructor. For example,
    // R.id.totalCoinsTv at slot 13 becomes the totalCoinsTv field through the cast of
    // bindings[13].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardViewPager, 1);
    sViewsWithIds.put(R.id.clBottom, 2);
    sViewsWithIds.put(R.id.clTop, 3);
    sViewsWithIds.put(R.id.imgBack, 4);
    sViewsWithIds.put(R.id.imgBottomBack, 5);
    sViewsWithIds.put(R.id.imgBottomRule, 6);
    sViewsWithIds.put(R.id.imgRule, 7);
    sViewsWithIds.put(R.id.profileImage, 8);
    sViewsWithIds.put(R.id.reportTaskRv, 9);
    sViewsWithIds.put(R.id.scrollView, 10);
    sViewsWithIds.put(R.id.tabLayout, 11);
    sViewsWithIds.put(R.id.titleBottom, 12);
    sViewsWithIds.put(R.id.totalCoinsTv, 13);
    sViewsWithIds.put(R.id.viewpager, 14);
  }

  /**
   * The root is held as a FrameLayout here, while the list row bindings hold a LinearLayout.
   */
  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public CoinDateActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 = 1 root + 14 mapped ids. The size must equal the highest slot number plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private CoinDateActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ViewPager) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (RecyclerView) bindings[9]
        , (NestedScrollView) bindings[10]
        , (FlycoTabLayout) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (ViewPager) bindings[14]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's tag after mapping. setRootTag then stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that the scheduled rebind runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind is called after the lock is released, so the flag is already 0x1 by the time
    // the rebind can read it.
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
    // Any id is accepted and dropped.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields there is nothing to observe.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
