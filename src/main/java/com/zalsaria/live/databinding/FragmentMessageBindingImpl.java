/*
 * Concrete fragment_message binding. The static table assigns the eight ids to slots 1 to 8, and
 * mapBindings fills a 9-slot array in one walk of the view tree, with the RelativeLayout root at
 * slot 0. The private constructor then passes the slots up in FragmentMessageBinding's parameter
 * order. With no variables or expressions, the dirty flag only records whether the first rebind
 * has run.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.zalsaria.live.R;
import com.zalsaria.live.widget.flyco.FlycoTabLayout;

public class FragmentMessageBindingImpl extends FragmentMessageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.statusView, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tabLayout, 3);
    sViewsWithIds.put(R.id.clear, 4);
    sViewsWithIds.put(R.id.service, 5);
    sViewsWithIds.put(R.id.vBlack, 6);
    sViewsWithIds.put(R.id.viewpager, 7);
    sViewsWithIds.put(R.id.touchBlockView, 8);
  }

  public FragmentMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count of 9 must exceed the highest slot number in the table, which is 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate; clearing the flag ends the pending state set by
        // invalidateAll.
        mDirtyFlags = 0;
    }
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so every id is accepted and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameter order differs from slot order: clear comes from slot 4 and service from slot 5, as
    // the table assigns them.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[1]
        , (com.zalsaria.live.widget.flyco.FlycoTabLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[6]
        , (com.booking.rtlviewpager.RtlViewPager) bindings[7]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Removes the library's inflation tag from the root before setRootTag stores this binding on
    // it; invalidateAll then requests the first rebind.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
