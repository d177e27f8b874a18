/*
 * Concrete binding for the create-room layout, whose root is a LinearLayout. The constructor
 * collects twelve views by id into a thirteen-slot array, with the root in slot 0, and passes
 * slots 1 to 12 to the superclass in order. The layout has no variables, observed fields or
 * expressions. The dirty flag is set once at construction and cleared by executeBindings.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public class ActivityCreateRoomBindingImpl extends ActivityCreateRoomBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the id order. btnCreate takes slot 1 and tvTitle takes slot 12, and the
    // constructor casts each slot to the type of its field.
    sViewsWithIds.put(R.id.btnCreate, 1);
    sViewsWithIds.put(R.id.clGameSelector, 2);
    sViewsWithIds.put(R.id.clPrice, 3);
    sViewsWithIds.put(R.id.clRenew, 4);
    sViewsWithIds.put(R.id.editRoomName, 5);
    sViewsWithIds.put(R.id.imgBack, 6);
    sViewsWithIds.put(R.id.rvGameSelector, 7);
    sViewsWithIds.put(R.id.topicRecycler, 8);
    sViewsWithIds.put(R.id.tvEditCount, 9);
    sViewsWithIds.put(R.id.tvPrice, 10);
    sViewsWithIds.put(R.id.tvTime, 11);
    sViewsWithIds.put(R.id.tvTitle, 12);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityCreateRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots are needed: slot 0 for the root plus the twelve id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityCreateRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed fields; each cast must match the view type in the layout, or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[4]
        , (EditText) bindings[5]
        , (ImageView) bindings[6]
        , (RecyclerView) bindings[7]
        , (RecyclerView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        );
    // The root sits in slot 0. Its tag is cleared so setRootTag can store the binding on it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One flag bit, which replaces the starting value of -1 and asks for a single rebind.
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
    // Returns true for any variable id while storing nothing, since the layout declares none.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a change notice never marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions to run, executing the bindings only resets the dirty flag to 0.
      mDirtyFlags = 0;
    }
  }
}
