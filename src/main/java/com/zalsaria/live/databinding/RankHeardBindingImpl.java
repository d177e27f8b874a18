/*
 * Concrete binding for the rank_heard layout. mapBindings gathers the root and eighteen id-tagged
 * views into a nineteen-slot array, and the private constructor casts each slot into the
 * superclass field it belongs to. No variables or observed fields exist, so mDirtyFlags is the
 * only state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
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

public class RankHeardBindingImpl extends RankHeardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ids are registered group by group, Yin in 1 to 6, Jin in 7 to 12 and Tong in 13 to 18; slot
    // 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llYin, 1);
    sViewsWithIds.put(R.id.imgHead, 2);
    sViewsWithIds.put(R.id.yinName, 3);
    sViewsWithIds.put(R.id.yinAge, 4);
    sViewsWithIds.put(R.id.imgYinIcon, 5);
    sViewsWithIds.put(R.id.tvCont, 6);
    sViewsWithIds.put(R.id.llJin, 7);
    sViewsWithIds.put(R.id.imgJinHead, 8);
    sViewsWithIds.put(R.id.jinName, 9);
    sViewsWithIds.put(R.id.jinAge, 10);
    sViewsWithIds.put(R.id.imgJinIcon, 11);
    sViewsWithIds.put(R.id.tvJinCont, 12);
    sViewsWithIds.put(R.id.llTong, 13);
    sViewsWithIds.put(R.id.imgTongHead, 14);
    sViewsWithIds.put(R.id.tongName, 15);
    sViewsWithIds.put(R.id.tongAge, 16);
    sViewsWithIds.put(R.id.imgTongIcon, 17);
    sViewsWithIds.put(R.id.tvTongCont, 18);
  }

  /**
   * -1L reads as dirty until the constructor's invalidateAll sets 1.
   */
  private long mDirtyFlags = -1L;

  public RankHeardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 slots are the 18 registered ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private RankHeardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast pairs a slot with a superclass parameter in field-name order: the first argument,
    // imgHead, is slot 2, rlHeadContent is slot 0 and the last, yinName, is slot 3. Reordering
    // either list would bind the wrong view or throw ClassCastException.
    super(bindingComponent, root, 0, (CircleImageView) bindings[2], (CircleImageView) bindings[8], (ImageView) bindings[11], (CircleImageView) bindings[14], (ImageView) bindings[17], (ImageView) bindings[5], (TextView) bindings[10], (TextView) bindings[9], (LinearLayout) bindings[7], (LinearLayout) bindings[13], (LinearLayout) bindings[1], (RelativeLayout) bindings[0], (TextView) bindings[16], (TextView) bindings[15], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[18], (TextView) bindings[4], (TextView) bindings[3]);
    // Clears the root's layout tag after mapBindings has read it; setRootTag then stores this
    // binding on the root.
    this.rlHeadContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to evaluate, so a rebind only clears the flags.
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Marks pending work before requestRebind schedules executeBindings.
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
    // Reports true for every id and value and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so a change never causes a rebind.
    return false;
  }
}
