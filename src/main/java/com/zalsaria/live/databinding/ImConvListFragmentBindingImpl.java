/*
 * Concrete binding for the conversation list fragment layout, which nests one included layout. The
 * constructor walks the tree into thirteen slots, with slot 1 holding the included recommendation
 * binding, registers that child with setContainedBinding, and then marks itself dirty.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on the
 * child, so the child is refreshed, checked and executed together with this parent. Dirty state is
 * a bit mask guarded by the instance lock: 0x2 for a full invalidate and 0x1 for a change reported
 * by the child.
 */
package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cloud.im.ui.widget.conversion.IMConversationList;
import com.zalsaria.live.R;

public class ImConvListFragmentBindingImpl extends ImConvListFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to the thirteen binding slots. setIncludes records that the root (slot 0) contains the
    // include_im_recommend layout, whose binding lands in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0,
        new String[] {"include_im_recommend"},
        new int[] {1},
        new int[] {R.layout.include_im_recommend});
    sViewsWithIds = new SparseIntArray();
    // Plain views start at slot 2 because slots 0 and 1 are taken by the root and the include.
    sViewsWithIds.put(R.id.close, 2);
    sViewsWithIds.put(R.id.consGoVideoBtn, 3);
    sViewsWithIds.put(R.id.convList, 4);
    sViewsWithIds.put(R.id.imgGoBg, 5);
    sViewsWithIds.put(R.id.notifyLayout, 6);
    sViewsWithIds.put(R.id.rank, 7);
    sViewsWithIds.put(R.id.rlQuickCall, 8);
    sViewsWithIds.put(R.id.scrollView, 9);
    sViewsWithIds.put(R.id.touchBlockView4Notify, 10);
    sViewsWithIds.put(R.id.touchBlockView4Recommend, 11);
    sViewsWithIds.put(R.id.tvMoneyStart, 12);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ImConvListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ImConvListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observable slot, index 0, which onFieldChange below accepts.
    super(bindingComponent, root, 1
        , (View) bindings[2]
        , (View) bindings[3]
        , (IMConversationList) bindings[4]
        , (ImageView) bindings[5]
        , (IncludeImRecommendBinding) bindings[1]
        , (FrameLayout) bindings[6]
        , (View) bindings[7]
        , (RelativeLayout) bindings[8]
        , (ScrollView) bindings[9]
        , (View) bindings[10]
        , (View) bindings[11]
        , (TextView) bindings[12]
        );
    // Links the child to this binding, so the child's rebind requests are routed through the
    // parent rather than scheduled on their own.
    setContainedBinding(this.includeRecommend);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full invalidate and stays apart from bit 0x1, which records child changes.
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so its views are rewritten when this binding next executes.
    includeRecommend.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A clean parent is still pending if the child has work queued.
    if (includeRecommend.hasPendingBindings()) {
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
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same owner, so any lifecycle-aware data in it follows the same lifecycle.
    includeRecommend.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 exists, and only fieldId 0 (the whole-object change) marks it. For example,
    // localFieldId 0 with fieldId 0 sets bit 0x1 and returns true, while fieldId 3 or localFieldId
    // 1 returns false.
    if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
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
      mDirtyFlags = 0;
    }
    // The parent has no expressions of its own; running the child here is what flushes the
    // included layout's pending bindings.
    executeBindingsOn(includeRecommend);
  }
}
