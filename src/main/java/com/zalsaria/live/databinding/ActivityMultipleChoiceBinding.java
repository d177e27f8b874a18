/*
 * Gives typed access to the sixteen id-bearing views of the activity_multiple_choice layout: seven
 * RecyclerViews and nine TextViews. The protected constructor stores them in public final fields.
 * The static factories either inflate the layout or attach to a view already inflated from it. The
 * public overloads add DataBindingUtil's default component and forward to the deprecated
 * overloads, which have ViewDataBinding inflate or bind the layout and cast the result to this
 * type. A concrete subclass, such as ActivityMultipleChoiceBindingImpl in this package, looks the
 * views up and passes them in the constructor's parameter order.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public abstract class ActivityMultipleChoiceBinding extends ViewDataBinding {
  /**
   * The seven RecyclerView fields, recycler and recycler1 to recycler6, take slots 1 to 7 in the
   * concrete binding; the nine TextView fields follow in slots 8 to 16.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final RecyclerView recycler2;

  @NonNull
  public final RecyclerView recycler3;

  @NonNull
  public final RecyclerView recycler4;

  @NonNull
  public final RecyclerView recycler5;

  @NonNull
  public final RecyclerView recycler6;

  @NonNull
  public final TextView tvBodyType;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvLookingFor;

  @NonNull
  public final TextView tvStatus;

  /**
   * Parameter order is part of the contract with the subclass, which passes the views by slot.
   * Swapping two parameters of the same type would compile but bind the wrong views; for example,
   * tvCancel and tvDone are both TextViews.
   */
  protected ActivityMultipleChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler,
      RecyclerView recycler1,
      RecyclerView recycler2,
      RecyclerView recycler3,
      RecyclerView recycler4,
      RecyclerView recycler5,
      RecyclerView recycler6,
      TextView tvBodyType,
      TextView tvCancel,
      TextView tvDescription,
      TextView tvDone,
      TextView tvEducation,
      TextView tvInterest,
      TextView tvJob,
      TextView tvLookingFor,
      TextView tvStatus) {
    // _localFieldCount goes to ViewDataBinding, which sizes its observable-field tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.recycler1 = recycler1;
    this.recycler2 = recycler2;
    this.recycler3 = recycler3;
    this.recycler4 = recycler4;
    this.recycler5 = recycler5;
    this.recycler6 = recycler6;
    this.tvBodyType = tvBodyType;
    this.tvCancel = tvCancel;
    this.tvDescription = tvDescription;
    this.tvDone = tvDone;
    this.tvEducation = tvEducation;
    this.tvInterest = tvInterest;
    this.tvJob = tvJob;
    this.tvLookingFor = tvLookingFor;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ActivityMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters apply yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMultipleChoiceBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_multiple_choice, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one library call that returns the binding for
    // activity_multiple_choice.
    return ViewDataBinding.<ActivityMultipleChoiceBinding>inflateInternal(inflater, R.layout.activity_multiple_choice, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityMultipleChoiceBinding>inflateInternal(inflater, R.layout.activity_multiple_choice, null, false, component);
  }

  @Deprecated
  public static ActivityMultipleChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the plain ViewDataBinding returned by the inherited bind.
    return (ActivityMultipleChoiceBinding)bind(component, view, R.layout.activity_multiple_choice);
  }
}
