/*
 * Holds typed references to the six named views of the wallet diamonds layout and builds them from
 * R.layout.fragment_wallets_diamonds. Two routes create one: the inflate overloads build a new
 * view tree, and the bind overloads attach to a tree that is already inflated. The plain overloads
 * add DataBindingUtil's default component and forward to the deprecated overloads that take a
 * component. Those call ViewDataBinding, which returns the concrete subclass, and that subclass
 * fills these final fields once in the constructor.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public abstract class FragmentWalletsDiamondsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clExchange;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvDiamonds;

  @NonNull
  public final TextView tvGems;

  /**
   * _localFieldCount tells the base class how many observed fields to track; the concrete subclass
   * passes zero.
   */
  protected FragmentWalletsDiamondsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clExchange,
      ConstraintLayout clParent,
      RecyclerView recycler,
      TextView tvDiamond,
      TextView tvDiamonds,
      TextView tvGems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clExchange = clExchange;
    this.clParent = clParent;
    this.recycler = recycler;
    this.tvDiamond = tvDiamond;
    this.tvDiamonds = tvDiamonds;
    this.tvGems = tvGems;
  }

  @NonNull
  public static FragmentWalletsDiamondsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless the app registered one with DataBindingUtil, so null is
    // the usual value passed on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWalletsDiamondsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWalletsDiamondsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWalletsDiamondsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for the new tree, not the parent, whether or not
    // attachToRoot adds the tree to root.
    return ViewDataBinding.<FragmentWalletsDiamondsBinding>inflateInternal(inflater, R.layout.fragment_wallets_diamonds, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWalletsDiamondsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflater has nothing to resolve the root's layout parameters against
    // until the caller adds the view to a container.
    return ViewDataBinding.<FragmentWalletsDiamondsBinding>inflateInternal(inflater, R.layout.fragment_wallets_diamonds, null, false, component);
  }

  @Deprecated
  public static FragmentWalletsDiamondsBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by this layout id, which is what makes the downcast hold.
    return (FragmentWalletsDiamondsBinding)bind(component, view, R.layout.fragment_wallets_diamonds);
  }
}
