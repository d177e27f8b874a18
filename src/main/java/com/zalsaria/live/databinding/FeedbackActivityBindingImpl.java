package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

/**
 * Builds the concrete binding for feedback_activity. The static table assigns each of the
 * twenty-one view ids a slot from 1 to 21. mapBindings walks the inflated tree into a 22-slot
 * array, and the private constructor casts each slot into the matching inherited field. Slot 0 is
 * the root LinearLayout, which is kept privately. The layout has no variables or observable
 * fields, so the dirty flag only marks the first pending rebind, and executeBindings clears it.
 */
public class FeedbackActivityBindingImpl extends FeedbackActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // For example, R.id.rl_img_home maps to slot 19, and bindings[19] is cast to RelativeLayout
    // for rlImgHome. Twenty-one ids plus the root slot give the 22 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit, 1);
    sViewsWithIds.put(R.id.editEmail, 2);
    sViewsWithIds.put(R.id.emailError, 3);
    sViewsWithIds.put(R.id.firstHint, 4);
    sViewsWithIds.put(R.id.firstName, 5);
    sViewsWithIds.put(R.id.img_back, 6);
    sViewsWithIds.put(R.id.imgFirst, 7);
    sViewsWithIds.put(R.id.imgIcon, 8);
    sViewsWithIds.put(R.id.imgIcon1, 9);
    sViewsWithIds.put(R.id.imgIcon2, 10);
    sViewsWithIds.put(R.id.imgUpdate0, 11);
    sViewsWithIds.put(R.id.imgUpdate1, 12);
    sViewsWithIds.put(R.id.imgUpdate2, 13);
    sViewsWithIds.put(R.id.progress0, 14);
    sViewsWithIds.put(R.id.progress1, 15);
    sViewsWithIds.put(R.id.progress2, 16);
    sViewsWithIds.put(R.id.rl_img1, 17);
    sViewsWithIds.put(R.id.rl_img2, 18);
    sViewsWithIds.put(R.id.rl_img_home, 19);
    sViewsWithIds.put(R.id.tvFz, 20);
    sViewsWithIds.put(R.id.tv_submit, 21);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set, so pending bindings are reported as soon as the object exists.
   */
  private long mDirtyFlags = -1L;

  public FeedbackActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private FeedbackActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots must line up with both the table and the superclass parameter order. A layout view
    // whose type differs from its cast throws ClassCastException during construction. Slot 3 is
    // cast only to View, so that cast cannot fail on type.
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (EditText) bindings[2]
        , (View) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (ImageView) bindings[9]
        , (ImageView) bindings[10]
        , (ImageView) bindings[11]
        , (ImageView) bindings[12]
        , (ImageView) bindings[13]
        , (ProgressBar) bindings[14]
        , (ProgressBar) bindings[15]
        , (ProgressBar) bindings[16]
        , (RelativeLayout) bindings[17]
        , (RelativeLayout) bindings[18]
        , (RelativeLayout) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the root's layout tag once mapping is done. setRootTag then records this binding on
    // the root so it can be found from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0 is used. requestRebind schedules executeBindings, which sets the flags back to
      // 0.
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
    // No variables are declared, so every id is reported as accepted and nothing is kept.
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
