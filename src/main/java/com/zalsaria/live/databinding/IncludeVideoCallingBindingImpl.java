/*
 * Binds the calling-screen layout, whose root is a LinearLayout and which has no data variables.
 * The static table maps eleven view IDs to slots 1 to 11 of the array that mapBindings fills. The
 * private constructor casts each slot to its view type for the superclass, and invalidateAll then
 * schedules a first pass. With no variables or observed fields, that pass in executeBindings only
 * clears the dirty flag.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.zalsaria.live.R;
import com.zalsaria.live.widget.RippleView;

public class IncludeVideoCallingBindingImpl extends IncludeVideoCallingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each value is the slot that mapBindings writes the matching view into. Slot 0 is kept for
    // the root, so these run 1 to 11 and must match the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clLocation, 1);
    sViewsWithIds.put(R.id.imgDecline, 2);
    sViewsWithIds.put(R.id.imgIcon, 3);
    sViewsWithIds.put(R.id.imgLocation, 4);
    sViewsWithIds.put(R.id.ripple, 5);
    sViewsWithIds.put(R.id.svgConnecting, 6);
    sViewsWithIds.put(R.id.tvCalling, 7);
    sViewsWithIds.put(R.id.tvLocation, 8);
    sViewsWithIds.put(R.id.tvName, 9);
    sViewsWithIds.put(R.id.tvPrice, 10);
    sViewsWithIds.put(R.id.vBg, 11);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public IncludeVideoCallingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 12 is the root plus the eleven IDs above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private IncludeVideoCallingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields because nothing here is observed. A cast throws ClassCastException if the
    // view type of that ID changes in the XML.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (RippleView) bindings[5]
        , (SVGAImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (ImageView) bindings[11]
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
      // Resetting to 0 is what makes hasPendingBindings report false afterwards.
      mDirtyFlags = 0;
    }
  }
}
