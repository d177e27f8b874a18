/*
 * Declares the seven views of a sic bo record row: three images, a new-marker image, two text
 * views and a background image. It also provides the static inflate and bind entry points.
 * Convenience overloads call deprecated overloads with the default component. Those in turn call
 * the base class's inflate or bind helper with this row's layout id.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

public abstract class ItemSicBoRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView imgNew;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final ImageView vBg;

  /**
   * Parameters arrive in the same order the subclass reads its mapped slots: img1 through img3,
   * imgNew, tvContent, tvTotal, vBg. That order must stay in step with the subclass.
   */
  protected ItemSicBoRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img1,
      ImageView img2,
      ImageView img3,
      ImageView imgNew,
      TextView tvContent,
      TextView tvTotal,
      ImageView vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.imgNew = imgNew;
    this.tvContent = tvContent;
    this.tvTotal = tvTotal;
    this.vBg = vBg;
  }

  @NonNull
  public static ItemSicBoRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds DataBindingUtil.getDefaultComponent() and forwards to the deprecated four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSicBoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form, which inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSicBoRecordBinding bind(@NonNull View view) {
    // Returns the binding for a view inflated from item_sic_bo_record. This method is not marked
    // @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSicBoRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only lends layout parameters; if it is true, the new tree is
    // also added to it.
    return ViewDataBinding.<ItemSicBoRecordBinding>inflateInternal(inflater, R.layout.item_sic_bo_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSicBoRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent leaves the root's layout parameters unresolved until the caller adds it
    // somewhere.
    return ViewDataBinding.<ItemSicBoRecordBinding>inflateInternal(inflater, R.layout.item_sic_bo_record, null, false, component);
  }

  @Deprecated
  public static ItemSicBoRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The object returned by the base bind is cast to ItemSicBoRecordBinding.
    return (ItemSicBoRecordBinding)bind(component, view, R.layout.item_sic_bo_record);
  }
}
