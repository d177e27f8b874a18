/*
 * Concrete binding for the audio fragment layout. A static table gives nine child ids slots 1 to
 * 9, mapBindings walks the inflated tree into a ten-slot array, and the private constructor casts
 * each slot into the superclass fields, keeping slot 0 as the root. The layout has no variables,
 * so invalidateAll schedules a rebind through requestRebind, and executeBindings only clears the
 * dirty flag that hasPendingBindings reads.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.flyco.FlycoTabLayout;

public class AudioFragmentBindingImpl extends AudioFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Values are indices into the mapBindings array; index 0 is left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clTop, 1);
    sViewsWithIds.put(R.id.imgCountyFill, 2);
    // The ids with underscores in slots 3 and 4 still land in the imgCreatHome and imgLocation
    // fields, because the binding goes by slot and not by name.
    sViewsWithIds.put(R.id.img_creat_home, 3);
    sViewsWithIds.put(R.id.img_location, 4);
    sViewsWithIds.put(R.id.llContent, 5);
    sViewsWithIds.put(R.id.llRefresh, 6);
    sViewsWithIds.put(R.id.tabLayout, 7);
    sViewsWithIds.put(R.id.tvRefresh, 8);
    sViewsWithIds.put(R.id.viewpager, 9);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits set, so hasPendingBindings is true before the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public AudioFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 equals the root plus nine mapped ids, which are slots 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private AudioFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields; the nine casts follow the superclass parameter order from
    // slot 1 to slot 9.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[6]
        , (FlycoTabLayout) bindings[7]
        , (TextView) bindings[8]
        , (ViewPager) bindings[9]
        );
    // Slot 0 is the root layout, and its mapping marker tag is cleared.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so that a later lookup finds it.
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
    // The layout declares no variables, so every id is reported as set without storing anything.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the flag is reset, because no expression updates any of the nine views.
      mDirtyFlags = 0;
    }
  }
}
