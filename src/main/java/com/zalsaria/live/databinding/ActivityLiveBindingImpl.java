/*
 * Concrete binding for activity_live. In one mapBindings pass it inflates the three included
 * layouts as nested bindings and finds the TextureView. It registers the nested bindings as its
 * children and forwards invalidation, pending checks, lifecycle owner and binding runs to each of
 * them. The three nested bindings are also its observable local fields 0 to 2, and a change in any
 * of them sets that field's bit in mDirtyFlags.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public class ActivityLiveBindingImpl extends ActivityLiveBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: the root, three included bindings and the TextureView.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The includes sit directly under slot 0, the root. The names, slots and layouts line up by
    // position, so include_video_passive_calling goes to slot 2 and include_live_connected to slot
    // 3.
    sIncludes.setIncludes(0,
        new String[] {"include_video_calling", "include_video_passive_calling", "include_live_connected"},
        new int[] {1, 2, 3},
        new int[] {R.layout.include_video_calling, R.layout.include_video_passive_calling, R.layout.include_live_connected});
    sViewsWithIds = new SparseIntArray();
    // Slot 4 follows the three include slots.
    sViewsWithIds.put(R.id.textureFull, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits set at first. Bits 0 to 2 belong to the nested bindings and bit 3 to this binding
   * itself.
   */
  private long mDirtyFlags = -1L;

  public ActivityLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observable local fields, one per nested binding. Slot 3 feeds
    // includeConnected and slot 2 feeds includePassiveCalling, matching the include order above.
    super(bindingComponent, root, 3
        , (IncludeVideoCallingBinding) bindings[1]
        , (IncludeLiveConnectedBinding) bindings[3]
        , (IncludeVideoPassiveCallingBinding) bindings[2]
        , (TextureView) bindings[4]
        );
    // Makes this binding the parent of each nested one, so their rebind requests go through this
    // binding.
    setContainedBinding(this.includeCalling);
    setContainedBinding(this.includePassiveCalling);
    setContainedBinding(this.includeConnected);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is bit 3, above the three field bits 0x1, 0x2 and 0x4, so it only marks this binding's
      // own state as dirty.
      mDirtyFlags = 0x8L;
    }
    // Each nested binding is invalidated too, so one rebind refreshes the whole tree.
    includeCalling.invalidateAll();
    includePassiveCalling.invalidateAll();
    includeConnected.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checks itself first, then each child in turn, and returns true on the first pending one.
    if (includeCalling.hasPendingBindings()) {
      return true;
    }
    if (includePassiveCalling.hasPendingBindings()) {
      return true;
    }
    if (includeConnected.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passes the owner to every nested binding, so those with live data also observe it.
    super.setLifecycleOwner(lifecycleOwner);
    includeCalling.setLifecycleOwner(lifecycleOwner);
    includePassiveCalling.setLifecycleOwner(lifecycleOwner);
    includeConnected.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only ids 0 to 2 are the nested bindings, and fieldId 0 means any property of them changed.
    // For example, id 2 sets bit 1L<<2, which is 0x4, and returns true. A nonzero fieldId or an id
    // outside 0 to 2 returns false.
    if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the children run, so a change raised while they bind marks the
      // binding dirty again.
      mDirtyFlags = 0;
    }
    // Runs each child's pending bindings as part of this one.
    executeBindingsOn(includeCalling);
    executeBindingsOn(includePassiveCalling);
    executeBindingsOn(includeConnected);
  }
}
