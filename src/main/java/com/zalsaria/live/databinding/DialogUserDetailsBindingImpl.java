/*
 * Concrete binding for the user-details dialog. mapBindings walks the inflated tree into a
 * nineteen-slot array. The private constructor casts slots 1 to 18 to ImageView, LinearLayout,
 * SVGAImageView or TextView for the superclass and keeps slot 0 as the root LinearLayout. The
 * layout has no variables, so binding work is only a dirty flag that invalidateAll raises and
 * executeBindings clears.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.zalsaria.live.R;

public class DialogUserDetailsBindingImpl extends DialogUserDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids are numbered from 1 in the same order as the superclass parameters; slot 0 is reserved
    // for the root.
    sViewsWithIds.put(R.id.imgA, 1);
    sViewsWithIds.put(R.id.imgDetails, 2);
    sViewsWithIds.put(R.id.imgGift, 3);
    sViewsWithIds.put(R.id.imgHeader, 4);
    sViewsWithIds.put(R.id.imgHi, 5);
    sViewsWithIds.put(R.id.imgLike, 6);
    sViewsWithIds.put(R.id.imgLocation, 7);
    sViewsWithIds.put(R.id.imgMasterIcon, 8);
    sViewsWithIds.put(R.id.imgStateIcon, 9);
    // llBottom and llMe take slots 10 and 11; the root LinearLayout at slot 0 is a separate view.
    sViewsWithIds.put(R.id.llBottom, 10);
    sViewsWithIds.put(R.id.llMe, 11);
    sViewsWithIds.put(R.id.svgLike, 12);
    sViewsWithIds.put(R.id.tvAddTime, 13);
    sViewsWithIds.put(R.id.tvCountValue, 14);
    sViewsWithIds.put(R.id.tvGrabSeat, 15);
    sViewsWithIds.put(R.id.tvName, 16);
    sViewsWithIds.put(R.id.tvReport, 17);
    sViewsWithIds.put(R.id.tvStandUp, 18);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts fully dirty, so the binding is pending before the constructor narrows the flag to 0x1.
   */
  private long mDirtyFlags = -1L;

  public DialogUserDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nineteen slots: the root plus the eighteen registered ids, with tvStandUp at 18 as the
    // highest index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private DialogUserDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast has to match the view type in the layout at that slot; for example, slot 12 must
    // be an SVGAImageView.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (ImageView) bindings[9]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[11]
        , (SVGAImageView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's layout tag so setRootTag can attach this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules a later binding pass rather than running it immediately.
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
    // There are no variable fields, so every id is accepted without storing anything and true is
    // returned.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag, since no expressions write to these views.
      mDirtyFlags = 0;
    }
  }
}
