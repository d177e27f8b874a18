/*
 * Connects the twelve tagged views of the connected-call layout, whose root is a LinearLayout, to
 * the fields of IncludeVideoConnectedBinding. mapBindings fills a 13-slot array using the static
 * ID table. The private constructor casts slots 1 to 12 in the superclass's parameter order and
 * keeps slot 0 as the root, and the dirty flag starts set so a first pass is scheduled. No
 * variables or observed fields exist, so that pass only clears the flag.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.zalsaria.live.R;

public class IncludeVideoConnectedBindingImpl extends IncludeVideoConnectedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The slot numbers follow the superclass parameter order; for example, btnGift goes to slot 1
    // and tvTime to slot 12. Reordering one side without the other hands views to the wrong fields
    // or fails the cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnGift, 1);
    sViewsWithIds.put(R.id.cardSmall, 2);
    sViewsWithIds.put(R.id.imgDecline, 3);
    sViewsWithIds.put(R.id.imgHeader, 4);
    sViewsWithIds.put(R.id.imgLocation, 5);
    sViewsWithIds.put(R.id.imgSwitchCamera, 6);
    sViewsWithIds.put(R.id.svgFree, 7);
    sViewsWithIds.put(R.id.textureSmall, 8);
    sViewsWithIds.put(R.id.tvFreeTime, 9);
    sViewsWithIds.put(R.id.tvLocation, 10);
    sViewsWithIds.put(R.id.tvName, 11);
    sViewsWithIds.put(R.id.tvTime, 12);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public IncludeVideoConnectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private IncludeVideoConnectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (CardView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (SVGAImageView) bindings[7]
        , (TextureView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared here, and setRootTag then links this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value marks a pending rebind, and 0x1 is the only bit this class uses.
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
