/*
 * Concrete binding for fragment_me that finds the 35 views with ids in one walk of the view tree
 * and feeds them to the parent constructor. The static table maps each view id to a slot in the
 * array returned by mapBindings, with slot 0 holding the root. The private constructor reads those
 * slots back by the same numbers. The layout binds no variables or expressions, so the dirty flag
 * only records whether the first rebind has run: invalidateAll marks it pending, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.CircleImageView;
import com.zalsaria.live.widget.NoScrollViewPager;
import com.zalsaria.live.widget.ReboundScrollView;
import com.opensource.svgaplayer.SVGAImageView;

public class FragmentMeBindingImpl extends FragmentMeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The root ConstraintLayout, kept here only so its tag can be cleared; it has no public field.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with all bits set so the binding counts as pending from construction; any nonzero value
   * means a rebind is still due.
   */
  private long mDirtyFlags = -1L;

  static  {
    sIncludes = null;
    // Each number is an index into the bindings array, and the private constructor must read the
    // same index for the same view. For example, R.id.ll_gems maps to slot 5, and bindings[5]
    // becomes llGems.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollView, 1);
    sViewsWithIds.put(R.id.meHeadBg, 2);
    sViewsWithIds.put(R.id.vLine1, 3);
    sViewsWithIds.put(R.id.clWallets, 4);
    sViewsWithIds.put(R.id.ll_gems, 5);
    sViewsWithIds.put(R.id.tvDiamondCont, 6);
    sViewsWithIds.put(R.id.view_gems, 7);
    sViewsWithIds.put(R.id.ll_diamond, 8);
    sViewsWithIds.put(R.id.tvGemsCont, 9);
    sViewsWithIds.put(R.id.view_diamond, 10);
    sViewsWithIds.put(R.id.ll_coins, 11);
    sViewsWithIds.put(R.id.tvCoinCont, 12);
    sViewsWithIds.put(R.id.constHeaderIcon, 13);
    sViewsWithIds.put(R.id.rlIcon, 14);
    sViewsWithIds.put(R.id.rlIconLineBg, 15);
    sViewsWithIds.put(R.id.img_header_icon, 16);
    sViewsWithIds.put(R.id.imgKingIcon, 17);
    sViewsWithIds.put(R.id.img_photo_icon, 18);
    sViewsWithIds.put(R.id.tvName, 19);
    sViewsWithIds.put(R.id.img_edt, 20);
    sViewsWithIds.put(R.id.llRecordItem, 21);
    sViewsWithIds.put(R.id.ll_voice, 22);
    sViewsWithIds.put(R.id.tvVoiceTime, 23);
    sViewsWithIds.put(R.id.rlVoice, 24);
    sViewsWithIds.put(R.id.imgSvgVoice, 25);
    sViewsWithIds.put(R.id.progress_bar, 26);
    sViewsWithIds.put(R.id.svgVoice, 27);
    sViewsWithIds.put(R.id.consVip, 28);
    sViewsWithIds.put(R.id.layout_vip_item, 29);
    sViewsWithIds.put(R.id.viewpagerBanner, 30);
    sViewsWithIds.put(R.id.dotLayout, 31);
    sViewsWithIds.put(R.id.cardGameBanner, 32);
    sViewsWithIds.put(R.id.imgGameBanner, 33);
    sViewsWithIds.put(R.id.rvMenu, 34);
    sViewsWithIds.put(R.id.tv_help, 35);
  }

  public FragmentMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Requests 36 slots: index 0 for the root plus one for each table entry. The count must cover
    // the highest index in the table, 35.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is written to the views, so running the bindings only clears the pending state.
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resets the flag to the single pending bit, then schedules a rebind, which runs
        // executeBindings and clears it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count passed up is 0), so no field change
    // ever triggers a rebind.
    return false;
  }

  private FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow FragmentMeBinding's parameter order, not slot order. The first,
    // cardGameBanner, comes from slot 32 and the second, clWallets, from slot 4, as the id table
    // assigns them.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[32]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (android.widget.LinearLayout) bindings[28]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[31]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[33]
        , (com.zalsaria.live.widget.CircleImageView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (android.view.View) bindings[2]
        , (android.widget.ProgressBar) bindings[26]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[24]
        , (androidx.recyclerview.widget.RecyclerView) bindings[34]
        , (com.zalsaria.live.widget.ReboundScrollView) bindings[1]
        , (com.opensource.svgaplayer.SVGAImageView) bindings[27]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[23]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[7]
        , (com.zalsaria.live.widget.NoScrollViewPager) bindings[30]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the inflated root carries for the data binding library. setRootTag then
    // stores this binding on the root so it can later be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind, so hasPendingBindings returns true
    // until that rebind runs.
    invalidateAll();
  }
}
