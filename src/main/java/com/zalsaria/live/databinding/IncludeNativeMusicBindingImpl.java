/*
 * Resolves the thirteen id-carrying views of the native music control layout and passes them to
 * its superclass. These are a ConstraintLayout, eight ImageViews, a SeekBar, a TextView and two
 * plain Views. mapBindings fills a fourteen-slot array from the id-to-slot table, and the private
 * constructor casts each slot in order. The dirty-flag methods only record whether a rebind is
 * pending, because no view is bound to data.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public class IncludeNativeMusicBindingImpl extends IncludeNativeMusicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The ids take slots 1 to 13 in the order listed, behind the root at 0, which gives the 14
    // passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clParent, 1);
    sViewsWithIds.put(R.id.imgBefore, 2);
    sViewsWithIds.put(R.id.imgDown, 3);
    sViewsWithIds.put(R.id.imgList, 4);
    sViewsWithIds.put(R.id.imgLoop, 5);
    sViewsWithIds.put(R.id.imgNext, 6);
    sViewsWithIds.put(R.id.imgStart, 7);
    sViewsWithIds.put(R.id.imgStatus, 8);
    sViewsWithIds.put(R.id.imgUp, 9);
    sViewsWithIds.put(R.id.seekBar, 10);
    sViewsWithIds.put(R.id.tvMusicName, 11);
    sViewsWithIds.put(R.id.vBg, 12);
    sViewsWithIds.put(R.id.vClick, 13);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public IncludeNativeMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private IncludeNativeMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The eight ImageView casts at slots 2 to 9 must follow the superclass parameter order
    // exactly. Since they share a type, a mismatch would not fail; it would bind the wrong image
    // view.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (ImageView) bindings[9]
        , (SeekBar) bindings[10]
        , (TextView) bindings[11]
        , (View) bindings[12]
        , (View) bindings[13]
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
    // Returns true for every id, though nothing is stored.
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
