/*
 * Concrete binding for the photos screen. mapBindings fills a 43-slot array. Slot 0 is the root
 * LinearLayout, and slots 1 to 42 hold the views listed in sViewsWithIds, which the constructor
 * casts and passes to its parent in slot order. Nothing is bound from variables, so after
 * construction the only state is mDirtyFlags, which invalidateAll sets and executeBindings clears.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public class PhotosActivityBindingImpl extends PhotosActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots follow the id names in alphabetical order. ImageViews take 1 to 19 (imgBack, imgIcon,
    // imgIcon1 to 8, imgUpdate0 to 8), and llProgress takes 20. ProgressBars progress0 to 8 take
    // 21 to 29, RelativeLayouts rlImg1 to 8 and rlImgHome take 30 to 38, and the TextViews take 39
    // to 42. For example, progress3 is slot 24, which the constructor casts to ProgressBar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgBack, 1);
    sViewsWithIds.put(R.id.imgIcon, 2);
    sViewsWithIds.put(R.id.imgIcon1, 3);
    sViewsWithIds.put(R.id.imgIcon2, 4);
    sViewsWithIds.put(R.id.imgIcon3, 5);
    sViewsWithIds.put(R.id.imgIcon4, 6);
    sViewsWithIds.put(R.id.imgIcon5, 7);
    sViewsWithIds.put(R.id.imgIcon6, 8);
    sViewsWithIds.put(R.id.imgIcon7, 9);
    sViewsWithIds.put(R.id.imgIcon8, 10);
    sViewsWithIds.put(R.id.imgUpdate0, 11);
    sViewsWithIds.put(R.id.imgUpdate1, 12);
    sViewsWithIds.put(R.id.imgUpdate2, 13);
    sViewsWithIds.put(R.id.imgUpdate3, 14);
    sViewsWithIds.put(R.id.imgUpdate4, 15);
    sViewsWithIds.put(R.id.imgUpdate5, 16);
    sViewsWithIds.put(R.id.imgUpdate6, 17);
    sViewsWithIds.put(R.id.imgUpdate7, 18);
    sViewsWithIds.put(R.id.imgUpdate8, 19);
    sViewsWithIds.put(R.id.llProgress, 20);
    sViewsWithIds.put(R.id.progress0, 21);
    sViewsWithIds.put(R.id.progress1, 22);
    sViewsWithIds.put(R.id.progress2, 23);
    sViewsWithIds.put(R.id.progress3, 24);
    sViewsWithIds.put(R.id.progress4, 25);
    sViewsWithIds.put(R.id.progress5, 26);
    sViewsWithIds.put(R.id.progress6, 27);
    sViewsWithIds.put(R.id.progress7, 28);
    sViewsWithIds.put(R.id.progress8, 29);
    sViewsWithIds.put(R.id.rlImg1, 30);
    sViewsWithIds.put(R.id.rlImg2, 31);
    sViewsWithIds.put(R.id.rlImg3, 32);
    sViewsWithIds.put(R.id.rlImg4, 33);
    sViewsWithIds.put(R.id.rlImg5, 34);
    sViewsWithIds.put(R.id.rlImg6, 35);
    sViewsWithIds.put(R.id.rlImg7, 36);
    sViewsWithIds.put(R.id.rlImg8, 37);
    sViewsWithIds.put(R.id.rlImgHome, 38);
    sViewsWithIds.put(R.id.tvContinueBtn, 39);
    sViewsWithIds.put(R.id.tvSkipBtn, 40);
    sViewsWithIds.put(R.id.tvText, 41);
    sViewsWithIds.put(R.id.tvTitle, 42);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public PhotosActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 43 is the root slot plus the 42 map entries. Adding an id changes this count and shifts
    // every later slot, so the map, this number and each cast in the constructor have to change
    // together.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
  }

  private PhotosActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type stored in its slot. A mismatch throws ClassCastException
    // while the binding is being built.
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
        , (ImageView) bindings[10]
        , (ImageView) bindings[11]
        , (ImageView) bindings[12]
        , (ImageView) bindings[13]
        , (ImageView) bindings[14]
        , (ImageView) bindings[15]
        , (ImageView) bindings[16]
        , (ImageView) bindings[17]
        , (ImageView) bindings[18]
        , (ImageView) bindings[19]
        , (LinearLayout) bindings[20]
        , (ProgressBar) bindings[21]
        , (ProgressBar) bindings[22]
        , (ProgressBar) bindings[23]
        , (ProgressBar) bindings[24]
        , (ProgressBar) bindings[25]
        , (ProgressBar) bindings[26]
        , (ProgressBar) bindings[27]
        , (ProgressBar) bindings[28]
        , (ProgressBar) bindings[29]
        , (RelativeLayout) bindings[30]
        , (RelativeLayout) bindings[31]
        , (RelativeLayout) bindings[32]
        , (RelativeLayout) bindings[33]
        , (RelativeLayout) bindings[34]
        , (RelativeLayout) bindings[35]
        , (RelativeLayout) bindings[36]
        , (RelativeLayout) bindings[37]
        , (RelativeLayout) bindings[38]
        , (TextView) bindings[39]
        , (TextView) bindings[40]
        , (TextView) bindings[41]
        , (TextView) bindings[42]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag, then setRootTag stores this binding on the root so it can be found
    // from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag to 1 and asks for a rebind, so hasPendingBindings stays true until
    // executeBindings runs.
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
    // Accepts any variable id and stores nothing, since the class has no variable fields.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no observable fields are registered: the parent was given a local
    // field count of 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only the flag is cleared; no view is written, because the binding holds no variables.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
