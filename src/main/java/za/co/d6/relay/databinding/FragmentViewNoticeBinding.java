/*
 * Declares fifteen view references for the notice screen and a bindable Notice, plus static
 * factories that inflate or bind the layout. setNotice is abstract, and getNotice returns mNotice
 * as stored, which is null before the first call. Factories without a component pass the default
 * component to the deprecated ones, which give the notice layout id to the library.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.d6.relay.R;
import za.co.d6.relay.domain.models.Notice;
import za.co.d6.relay.presentation.views.CombinationAdView;

/**
 * Holds the views of fragment_view_notice and the bindable notice; the subclass colours the title
 * by the notice's importance when bindings run.
 */
public abstract class FragmentViewNoticeBinding extends ViewDataBinding {
  @NonNull
  public final CombinationAdView adyoZone;

  /**
   * The submit action is a TextView, not a Button, and is held inside containerSubmit.
   */
  @NonNull
  public final TextView buttonSubmit;

  @NonNull
  public final LinearLayout communityContainer;

  @NonNull
  public final LinearLayout containerComponents;

  @NonNull
  public final LinearLayout containerPage;

  @NonNull
  public final LinearLayout containerPaymentTotal;

  @NonNull
  public final LinearLayout containerRecipients;

  @NonNull
  public final LinearLayout containerSubmit;

  @NonNull
  public final ImageView imageCommunity;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Spinner spinnerRecipient;

  @NonNull
  public final TextView textCommunityName;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTotal;

  /**
   * Protected so a subclass's setNotice can store it.
   */
  @Bindable
  protected Notice mNotice;

  /**
   * All fifteen views are taken by position. Five LinearLayouts run in a row and four TextViews
   * close the list, so a swap inside either group compiles and binds the wrong view.
   */
  protected FragmentViewNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CombinationAdView adyoZone,
      TextView buttonSubmit,
      LinearLayout communityContainer,
      LinearLayout containerComponents,
      LinearLayout containerPage,
      LinearLayout containerPaymentTotal,
      LinearLayout containerRecipients,
      LinearLayout containerSubmit,
      ImageView imageCommunity,
      NestedScrollView scroll,
      Spinner spinnerRecipient,
      TextView textCommunityName,
      TextView textDate,
      TextView textTitle,
      TextView textTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adyoZone = adyoZone;
    this.buttonSubmit = buttonSubmit;
    this.communityContainer = communityContainer;
    this.containerComponents = containerComponents;
    this.containerPage = containerPage;
    this.containerPaymentTotal = containerPaymentTotal;
    this.containerRecipients = containerRecipients;
    this.containerSubmit = containerSubmit;
    this.imageCommunity = imageCommunity;
    this.scroll = scroll;
    this.spinnerRecipient = spinnerRecipient;
    this.textCommunityName = textCommunityName;
    this.textDate = textDate;
    this.textTitle = textTitle;
    this.textTotal = textTotal;
  }

  /**
   * Accepts null; getNotice then returns null.
   */
  public abstract void setNotice(@Nullable Notice notice);

  @Nullable
  public Notice getNotice() {
    return mNotice;
  }

  @NonNull
  public static FragmentViewNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated screen to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentViewNoticeBinding>inflateInternal(inflater, R.layout.fragment_view_notice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentViewNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root.
    return ViewDataBinding.<FragmentViewNoticeBinding>inflateInternal(inflater, R.layout.fragment_view_notice, null, false, component);
  }

  @NonNull
  public static FragmentViewNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_view_notice; the library result is cast to this type.
    return (FragmentViewNoticeBinding)bind(component, view, R.layout.fragment_view_notice);
  }
}
