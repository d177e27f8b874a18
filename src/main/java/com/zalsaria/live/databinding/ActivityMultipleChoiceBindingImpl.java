/*
 * Builds the multiple-choice binding from an inflated view tree. The public constructor has
 * ViewDataBinding.mapBindings fill a 17-slot array: slot 0 is the root LinearLayout and slots 1 to
 * 16 hold the views listed in sViewsWithIds. The private constructor passes those sixteen views to
 * the parent in slot order. There are no variables or expressions, so the dirty flag only records
 * a requested pass: invalidateAll sets it and executeBindings clears it, both under the binding's
 * own lock.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public class ActivityMultipleChoiceBindingImpl extends ActivityMultipleChoiceBinding {

  /**
   * Null because the layout includes no layouts with bindings of their own.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot; the numbers must agree with the indices read in the private
   * constructor. For example, tvDone is put at 11 and bindings[11] is passed as the eleventh view,
   * which the parent stores in tvDone.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler, 1);
    sViewsWithIds.put(R.id.recycler1, 2);
    sViewsWithIds.put(R.id.recycler2, 3);
    sViewsWithIds.put(R.id.recycler3, 4);
    sViewsWithIds.put(R.id.recycler4, 5);
    sViewsWithIds.put(R.id.recycler5, 6);
    sViewsWithIds.put(R.id.recycler6, 7);
    sViewsWithIds.put(R.id.tvBodyType, 8);
    sViewsWithIds.put(R.id.tvCancel, 9);
    sViewsWithIds.put(R.id.tvDescription, 10);
    sViewsWithIds.put(R.id.tvDone, 11);
    sViewsWithIds.put(R.id.tvEducation, 12);
    sViewsWithIds.put(R.id.tvInterest, 13);
    sViewsWithIds.put(R.id.tvJob, 14);
    sViewsWithIds.put(R.id.tvLookingFor, 15);
    sViewsWithIds.put(R.id.tvStatus, 16);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set so the binding is dirty before the constructor's invalidateAll
   * narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityMultipleChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots: one for the root plus the sixteen ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ActivityMultipleChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observables are tracked. Each cast assumes the view
    // with that id has the declared type; bindings 1 to 7 must be RecyclerViews and 8 to 16
    // TextViews.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (RecyclerView) bindings[2]
        , (RecyclerView) bindings[3]
        , (RecyclerView) bindings[4]
        , (RecyclerView) bindings[5]
        , (RecyclerView) bindings[6]
        , (RecyclerView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        );
    // Slot 0 is the layout's root and must be a LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag the root carried for mapping, so it is not left on the view.
    this.mboundView0.setTag(null);
    // Lets DataBindingUtil.getBinding find this binding from the root.
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass, which has nothing to set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Under the lock so this write cannot interleave with the reset in executeBindings.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a pass is still pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared; every id is reported as accepted and nothing is kept.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions, the pass consists only of clearing the flags, after which
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
