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
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_back, 1);
    sViewsWithIds.put(R.id.img_icon, 2);
    sViewsWithIds.put(R.id.img_icon1, 3);
    sViewsWithIds.put(R.id.img_icon2, 4);
    sViewsWithIds.put(R.id.img_icon3, 5);
    sViewsWithIds.put(R.id.img_icon4, 6);
    sViewsWithIds.put(R.id.img_icon5, 7);
    sViewsWithIds.put(R.id.img_icon6, 8);
    sViewsWithIds.put(R.id.img_icon7, 9);
    sViewsWithIds.put(R.id.img_icon8, 10);
    sViewsWithIds.put(R.id.img_update0, 11);
    sViewsWithIds.put(R.id.img_update1, 12);
    sViewsWithIds.put(R.id.img_update2, 13);
    sViewsWithIds.put(R.id.img_update3, 14);
    sViewsWithIds.put(R.id.img_update4, 15);
    sViewsWithIds.put(R.id.img_update5, 16);
    sViewsWithIds.put(R.id.img_update6, 17);
    sViewsWithIds.put(R.id.img_update7, 18);
    sViewsWithIds.put(R.id.img_update8, 19);
    sViewsWithIds.put(R.id.ll_progress, 20);
    sViewsWithIds.put(R.id.progress0, 21);
    sViewsWithIds.put(R.id.progress1, 22);
    sViewsWithIds.put(R.id.progress2, 23);
    sViewsWithIds.put(R.id.progress3, 24);
    sViewsWithIds.put(R.id.progress4, 25);
    sViewsWithIds.put(R.id.progress5, 26);
    sViewsWithIds.put(R.id.progress6, 27);
    sViewsWithIds.put(R.id.progress7, 28);
    sViewsWithIds.put(R.id.progress8, 29);
    sViewsWithIds.put(R.id.rl_img1, 30);
    sViewsWithIds.put(R.id.rl_img2, 31);
    sViewsWithIds.put(R.id.rl_img3, 32);
    sViewsWithIds.put(R.id.rl_img4, 33);
    sViewsWithIds.put(R.id.rl_img5, 34);
    sViewsWithIds.put(R.id.rl_img6, 35);
    sViewsWithIds.put(R.id.rl_img7, 36);
    sViewsWithIds.put(R.id.rl_img8, 37);
    sViewsWithIds.put(R.id.rl_img_home, 38);
    sViewsWithIds.put(R.id.tv_continue_btn, 39);
    sViewsWithIds.put(R.id.tv_skip_btn, 40);
    sViewsWithIds.put(R.id.tv_text, 41);
    sViewsWithIds.put(R.id.tv_title, 42);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public PhotosActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
  }

  private PhotosActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    this.mboundView0.setTag(null);
    setRootTag(root);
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
