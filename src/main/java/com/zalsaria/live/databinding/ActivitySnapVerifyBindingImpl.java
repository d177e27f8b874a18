/*
 * Concrete binding for activity_snap_verify. One tree walk fills a six-slot array. Slots 1 to 5
 * are cast and passed to the parent in the order the parent's constructor declares, and slot 0 is
 * kept as the root LinearLayout. No expressions are bound, so the dirty flag is the only state.
 * invalidateAll sets the flag and requests a rebind, and executeBindings clears it.
 */
package com.zalsaria.live.databinding;

import android.opengl.GLSurfaceView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;
import com.zalsaria.live.video.CustomVideoView;

public class ActivitySnapVerifyBindingImpl extends ActivitySnapVerifyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fuBaseGlSurface, 1);
    sViewsWithIds.put(R.id.progress, 2);
    sViewsWithIds.put(R.id.sendProgress, 3);
    // The view id is shutter_btn, but it fills slot 4 and becomes the field shutterBtn. Renaming
    // the id in the layout means updating this entry.
    sViewsWithIds.put(R.id.shutter_btn, 4);
    sViewsWithIds.put(R.id.videoView, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivitySnapVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus the five mapped views. The count must be at least the highest slot
    // here plus one, or the walk has nowhere to put a view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivitySnapVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (GLSurfaceView) bindings[1]
        , (ProgressBar) bindings[2]
        , (ProgressBar) bindings[3]
        , (ImageView) bindings[4]
        , (CustomVideoView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called only after every field is assigned, so the queued rebind never sees a half-built
    // binding.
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
