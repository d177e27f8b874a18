/*
 * Holds typed references to the eleven named views of R.layout.gift_records_activity. These are
 * three images, a MultiStateView, a RecyclerView, a SwipeRefreshLayout and five text views. As in
 * the sibling bindings, the short inflate and bind overloads add DataBindingUtil's default
 * component and forward to the deprecated component-taking overloads. Those ask ViewDataBinding
 * for the concrete subclass. That subclass supplies every view to the constructor, which assigns
 * each field once after the base class stores the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;

public abstract class GiftRecordsActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView head;

  @NonNull
  public final ImageView imgFill;

  @NonNull
  public final ImageView imgGiftCont;

  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCont;

  @NonNull
  public final TextView tvLevelText;

  @NonNull
  public final TextView tvName;

  /**
   * Parameter order must match the order in which the concrete subclass casts its array slots 1 to
   * 11; swapping two same-typed views, such as tvCoin and tvCont, would compile but wire the wrong
   * widgets.
   */
  protected GiftRecordsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView head,
      ImageView imgFill,
      ImageView imgGiftCont,
      MultiStateView multiView,
      RecyclerView recycler,
      SwipeRefreshLayout refresh,
      TextView tvClick,
      TextView tvCoin,
      TextView tvCont,
      TextView tvLevelText,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.imgFill = imgFill;
    this.imgGiftCont = imgGiftCont;
    this.multiView = multiView;
    this.recycler = recycler;
    this.refresh = refresh;
    this.tvClick = tvClick;
    this.tvCoin = tvCoin;
    this.tvCont = tvCont;
    this.tvLevelText = tvLevelText;
    this.tvName = tvName;
  }

  @NonNull
  public static GiftRecordsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is normally null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftRecordsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GiftRecordsActivityBinding bind(@NonNull View view) {
    // The view should be the root of a gift_records_activity tree, because the lookup uses that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftRecordsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding, not the parent, even when attachToRoot adds the tree to root.
    return ViewDataBinding.<GiftRecordsActivityBinding>inflateInternal(inflater, R.layout.gift_records_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GiftRecordsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<GiftRecordsActivityBinding>inflateInternal(inflater, R.layout.gift_records_activity, null, false, component);
  }

  @Deprecated
  public static GiftRecordsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is resolved for this layout id.
    return (GiftRecordsActivityBinding)bind(component, view, R.layout.gift_records_activity);
  }
}
