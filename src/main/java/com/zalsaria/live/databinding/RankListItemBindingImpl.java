/*
 * Binds the rank_list_item layout, which has no variables. The static table gives each of 13 view
 * ids a slot in the array that mapBindings fills. The private constructor casts every slot to its
 * view type and hands them to the parent in slot order. A single dirty flag carries the rebind
 * cycle: invalidateAll sets it and requests a rebind, executeBindings only clears it, and
 * hasPendingBindings reports whether it is nonzero.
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
import com.zalsaria.live.widget.CircleImageView;

public class RankListItemBindingImpl extends RankListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots follow the order of these entries: imgCoinIcon goes to bindings[1] and tvRankNum to
    // bindings[13]. The constructor reads them back in the same order, so adding an id needs a
    // matching slot here and a matching argument below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgCoinIcon, 1);
    sViewsWithIds.put(R.id.imgCoinType, 2);
    sViewsWithIds.put(R.id.imgHead, 3);
    sViewsWithIds.put(R.id.imgHi, 4);
    sViewsWithIds.put(R.id.imgVideo, 5);
    sViewsWithIds.put(R.id.llMoney, 6);
    sViewsWithIds.put(R.id.rlMoney, 7);
    sViewsWithIds.put(R.id.rlSiHi, 8);
    sViewsWithIds.put(R.id.tvAge, 9);
    sViewsWithIds.put(R.id.tvCoinItem, 10);
    sViewsWithIds.put(R.id.tvMoney, 11);
    sViewsWithIds.put(R.id.tvName, 12);
    sViewsWithIds.put(R.id.tvRankNum, 13);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public RankListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 14 slots: the root at 0 plus the 13 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private RankListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[3] is cast to CircleImageView, so the view behind R.id.imgHead must be that class,
    // or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (CircleImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[6]
        , (RelativeLayout) bindings[7]
        , (RelativeLayout) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's own tag first. setRootTag then tags the root with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests the first rebind.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and stores nothing, since this class has no variable fields to hold
    // a value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered (local field count 0), so a field change never causes a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flag to 0. No view values are written, because there are no expressions to
    // evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
