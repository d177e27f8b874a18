/*
 * Exposes the 39 identified views of the setting_activity layout as public final fields and offers
 * static factories that inflate that layout or bind to a view already inflated from it. A subclass
 * builds the views and passes them to the protected constructor, which only stores them. Every
 * factory passes R.layout.setting_activity to ViewDataBinding, either through inflateInternal or
 * its protected bind helper, and casts the result to this type. Callers then reach the rows, icons
 * and labels directly from the returned binding.
 */
package com.zalsaria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;

/**
 * Abstract, so factory callers always receive a subclass instance; every field is final and
 * assigned exactly once in the constructor.
 */
public abstract class SettingActivityBinding extends ViewDataBinding {
  /**
   * Fields follow the alphabetical order of their names, not their place in the layout; the
   * constructor's parameters use the same order, and the subclass's positional arguments depend on
   * it.
   */
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout costDeleteAccount;

  @NonNull
  public final ConstraintLayout costFeedback;

  @NonNull
  public final ConstraintLayout costKefu;

  @NonNull
  public final ConstraintLayout costLanguage;

  @NonNull
  public final ConstraintLayout costLog;

  @NonNull
  public final ConstraintLayout costNotice;

  @NonNull
  public final ConstraintLayout costPrivacyPolicy;

  @NonNull
  public final ConstraintLayout costService;

  @NonNull
  public final ConstraintLayout costSubscriptions;

  /**
   * The layout ID behind imgBack is written img_back in the subclass's ID table; messageNotify and
   * the view* fields likewise come from snake_case IDs, so search the layout by ID spelling rather
   * than by field name.
   */
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgFeedback;

  @NonNull
  public final ImageView imgKefu;

  @NonNull
  public final ImageView imgLanguage;

  @NonNull
  public final ImageView imgLog;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final ImageView imgPrivacyPolicy;

  @NonNull
  public final ImageView imgService;

  /**
   * messageNotify is a ConstraintLayout even though it sits among the ImageView fields;
   * alphabetical ordering alone puts it here.
   */
  @NonNull
  public final ConstraintLayout messageNotify;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLogOutBtn;

  @NonNull
  public final TextView tvTextFeedback;

  @NonNull
  public final TextView tvTextKefu;

  @NonNull
  public final TextView tvTextLanguage;

  @NonNull
  public final TextView tvTextLog;

  @NonNull
  public final TextView tvTextMessage;

  @NonNull
  public final TextView tvTextNotice;

  @NonNull
  public final TextView tvTextPrivacyPolicy;

  @NonNull
  public final TextView tvTextService;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVersion;

  /**
   * The seven view* fields are typed as plain View, so only View methods are reachable on them
   * without a cast.
   */
  @NonNull
  public final View viewDeleteAccount;

  @NonNull
  public final View viewFeedback;

  @NonNull
  public final View viewLog;

  @NonNull
  public final View viewNotice;

  @NonNull
  public final View viewPrivacyPolicy;

  @NonNull
  public final View viewService;

  @NonNull
  public final View viewSubscriptions;

  /**
   * Takes 39 views after the three ViewDataBinding arguments; long runs of neighbouring parameters
   * share a type, so passing two of them swapped would still compile yet attach each field to the
   * wrong view.
   */
  protected SettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, ConstraintLayout costDeleteAccount, ConstraintLayout costFeedback,
      ConstraintLayout costKefu, ConstraintLayout costLanguage, ConstraintLayout costLog,
      ConstraintLayout costNotice, ConstraintLayout costPrivacyPolicy, ConstraintLayout costService,
      ConstraintLayout costSubscriptions, ImageView imgBack, ImageView imgFeedback,
      ImageView imgKefu, ImageView imgLanguage, ImageView imgLog, ImageView imgLogo,
      ImageView imgMessage, ImageView imgPrivacyPolicy, ImageView imgService,
      ConstraintLayout messageNotify, TextView tvLanguage, TextView tvLogOutBtn,
      TextView tvTextFeedback, TextView tvTextKefu, TextView tvTextLanguage, TextView tvTextLog,
      TextView tvTextMessage, TextView tvTextNotice, TextView tvTextPrivacyPolicy,
      TextView tvTextService, TextView tvUserId, TextView tvVersion, View viewDeleteAccount,
      View viewFeedback, View viewLog, View viewNotice, View viewPrivacyPolicy, View viewService,
      View viewSubscriptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.costDeleteAccount = costDeleteAccount;
    this.costFeedback = costFeedback;
    this.costKefu = costKefu;
    this.costLanguage = costLanguage;
    this.costLog = costLog;
    this.costNotice = costNotice;
    this.costPrivacyPolicy = costPrivacyPolicy;
    this.costService = costService;
    this.costSubscriptions = costSubscriptions;
    this.imgBack = imgBack;
    this.imgFeedback = imgFeedback;
    this.imgKefu = imgKefu;
    this.imgLanguage = imgLanguage;
    this.imgLog = imgLog;
    this.imgLogo = imgLogo;
    this.imgMessage = imgMessage;
    this.imgPrivacyPolicy = imgPrivacyPolicy;
    this.imgService = imgService;
    this.messageNotify = messageNotify;
    this.tvLanguage = tvLanguage;
    this.tvLogOutBtn = tvLogOutBtn;
    this.tvTextFeedback = tvTextFeedback;
    this.tvTextKefu = tvTextKefu;
    this.tvTextLanguage = tvTextLanguage;
    this.tvTextLog = tvTextLog;
    this.tvTextMessage = tvTextMessage;
    this.tvTextNotice = tvTextNotice;
    this.tvTextPrivacyPolicy = tvTextPrivacyPolicy;
    this.tvTextService = tvTextService;
    this.tvUserId = tvUserId;
    this.tvVersion = tvVersion;
    this.viewDeleteAccount = viewDeleteAccount;
    this.viewFeedback = viewFeedback;
    this.viewLog = viewLog;
    this.viewNotice = viewNotice;
    this.viewPrivacyPolicy = viewPrivacyPolicy;
    this.viewService = viewService;
    this.viewSubscriptions = viewSubscriptions;
  }

  public static SettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the inflated view; when
   * true, the inflated view is also added to root.
   */
  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets ViewDataBinding produce the binding for that layout; the cast then
    // narrows the general result to this type.
    return (SettingActivityBinding)bind(component, view, R.layout.setting_activity);
  }

  @Deprecated
  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SettingActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the returned root stands alone until the
    // caller adds it to a window or view.
    return (SettingActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_activity, null, false, component);
  }
}
