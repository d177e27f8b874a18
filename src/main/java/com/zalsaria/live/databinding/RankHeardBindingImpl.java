package com.zalsaria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.widget.CircleImageView;

public class RankHeardBindingImpl extends RankHeardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The 18 ids fill slots 1 to 18. Slot 0 is the root RelativeLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362707, 1);
    sViewsWithIds.put(2131362486, 2);
    sViewsWithIds.put(2131363889, 3);
    sViewsWithIds.put(2131363888, 4);
    sViewsWithIds.put(2131362592, 5);
    sViewsWithIds.put(2131363609, 6);
    sViewsWithIds.put(2131362688, 7);
    sViewsWithIds.put(2131362508, 8);
    sViewsWithIds.put(2131362644, 9);
    sViewsWithIds.put(2131362643, 10);
    sViewsWithIds.put(2131362509, 11);
    sViewsWithIds.put(2131363674, 12);
    sViewsWithIds.put(2131362704, 13);
    sViewsWithIds.put(2131362569, 14);
    sViewsWithIds.put(2131363296, 15);
    sViewsWithIds.put(2131363295, 16);
    sViewsWithIds.put(2131362570, 17);
    sViewsWithIds.put(2131363771, 18);
  }

  private long mDirtyFlags = -1L;

  public RankHeardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 19 is the root plus eighteen mapped ids. It must equal the highest slot plus
    // one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private RankHeardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor, not slot order. For example, imgHead is slot 2,
    // rlHeadContent is slot 0, and yinName is slot 3.
    super(bindingComponent, root, 0, (CircleImageView) bindings[2], (CircleImageView) bindings[8], (ImageView) bindings[11], (CircleImageView) bindings[14], (ImageView) bindings[17], (ImageView) bindings[5], (TextView) bindings[10], (TextView) bindings[9], (LinearLayout) bindings[7], (LinearLayout) bindings[13], (LinearLayout) bindings[1], (RelativeLayout) bindings[0], (TextView) bindings[16], (TextView) bindings[15], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[18], (TextView) bindings[4], (TextView) bindings[3]);
    // rlHeadContent is the root, so its plain tag is cleared here and setRootTag then links the
    // binding to it.
    this.rlHeadContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the flag is cleared, because there are no variables whose values would need writing
      // into views.
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Any value other than 0 counts as pending, including the initial -1.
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
