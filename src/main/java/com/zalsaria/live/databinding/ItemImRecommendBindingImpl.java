/*
 * Concrete binding for item_im_recommend. The constructor walks the inflated tree once with
 * mapBindings, casts the found views into the base-class fields, tags the root with this binding
 * and requests a first binding pass. The layout declares no variables or expressions, so
 * mDirtyFlags only records whether that pass has run: invalidateAll sets a bit, executeBindings
 * clears it and hasPendingBindings reports which state it is in.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;
import com.zalsaria.live.widget.CircleImageView;

public class ItemImRecommendBindingImpl extends ItemImRecommendBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
    // highest slot here, 4, gives the array size of 5 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgIcon, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.im_status, 3);
    sViewsWithIds.put(R.id.imgCountry, 4);
  }

  /**
   * -1L has every bit set, so a pass counts as pending even before the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables. Nothing is stored, and every id is reported as set.
    boolean variableSet = true;
      return variableSet;
  }

  public ItemImRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemImRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. For example, slot 3
    // (im_status) goes to imStatus and slot 1 goes to imgIcon.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (CircleImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.contentView.setTag(null);
    setRootTag(root);
    // Comes last so that every field is assigned before a rebind is requested.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no values to push into views, so clearing the flags is the whole pass and turns
    // hasPendingBindings false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
