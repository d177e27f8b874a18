/*
 * Creates the concrete activity_home binding by mapping the root and twenty-three id'd views into
 * an array and handing them to the parent constructor by slot. After that it tags the root and
 * schedules a first bind. No variables or expressions are bound, so binding work amounts to
 * clearing mDirtyFlags.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.LimitedTimeView;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the parent constructor's parameter order and start at 1, since slot 0 is
    // the root LinearLayout. For example, R.id.clAnchor is slot 1 and R.id.viewPager is slot 23.
    sViewsWithIds.put(R.id.clAnchor, 1);
    sViewsWithIds.put(R.id.clAudio, 2);
    sViewsWithIds.put(R.id.clGoddess, 3);
    sViewsWithIds.put(R.id.clHome, 4);
    sViewsWithIds.put(R.id.clMe, 5);
    sViewsWithIds.put(R.id.clMessage, 6);
    sViewsWithIds.put(R.id.clSquare, 7);
    sViewsWithIds.put(R.id.imgAnchor, 8);
    sViewsWithIds.put(R.id.imgAudio, 9);
    sViewsWithIds.put(R.id.imgGoddess, 10);
    sViewsWithIds.put(R.id.imgHome, 11);
    sViewsWithIds.put(R.id.imgMe, 12);
    sViewsWithIds.put(R.id.imgMessage, 13);
    sViewsWithIds.put(R.id.imgRemind, 14);
    sViewsWithIds.put(R.id.imgRemindMe, 15);
    sViewsWithIds.put(R.id.imgSquare, 16);
    sViewsWithIds.put(R.id.imgStar, 17);
    sViewsWithIds.put(R.id.limitedTime, 18);
    sViewsWithIds.put(R.id.navigation, 19);
    sViewsWithIds.put(R.id.touchBlockView, 20);
    sViewsWithIds.put(R.id.vBlack, 21);
    sViewsWithIds.put(R.id.vWhite, 22);
    sViewsWithIds.put(R.id.viewPager, 23);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1L sets all bits, so a binding counts as pending until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 sizes the array for the root in slot 0 plus the twenty-three slots mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the slot chosen in the static block. Changing a view's type in the
    // layout without changing the cast fails at construction with a ClassCastException.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[7]
        , (ImageView) bindings[8]
        , (ImageView) bindings[9]
        , (ImageView) bindings[10]
        , (ImageView) bindings[11]
        , (ImageView) bindings[12]
        , (ImageView) bindings[13]
        , (ImageView) bindings[14]
        , (ImageView) bindings[15]
        , (ImageView) bindings[16]
        , (ImageView) bindings[17]
        , (LimitedTimeView) bindings[18]
        , (LinearLayout) bindings[19]
        , (View) bindings[20]
        , (View) bindings[21]
        , (View) bindings[22]
        , (ViewPager) bindings[23]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's plain tag after mapBindings has used it to find slot 0.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root so a later bind on that view returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough with no variables. requestRebind defers executeBindings to a later
      // frame.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means invalidateAll has run since the last executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id but keeps nothing, since the layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable data is bound, so changes never mark the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag. No view is updated here.
      mDirtyFlags = 0;
    }
  }
}
