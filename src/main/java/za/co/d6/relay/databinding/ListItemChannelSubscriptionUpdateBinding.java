/*
 * Declares the view references of a subscription-update list item and a bindable
 * ChannelSubscriptionUpdate, plus static factories that inflate or bind the item layout. setUpdate
 * is abstract for a subclass to store the value and trigger a rebind, while getUpdate returns
 * mUpdate as it stands. The factories without a component pass the default one through to the
 * deprecated forms, which call the library with the item's layout id.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.d6.relay.R;
import za.co.d6.relay.domain.models.ChannelSubscriptionUpdate;
import za.co.d6.relay.presentation.views.HTMLTextView;

/**
 * Holds the views of list_item_channel_subscription_update and the bindable update; the subclass
 * writes the community name into the title when bindings run.
 */
public abstract class ListItemChannelSubscriptionUpdateBinding extends ViewDataBinding {
  /**
   * An AppCompatButton, so callers can use Button methods on it directly.
   */
  @NonNull
  public final AppCompatButton buttonDismiss;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView imageCommunity;

  /**
   * Typed as HTMLTextView rather than TextView, giving callers that view's own methods without a
   * cast.
   */
  @NonNull
  public final HTMLTextView textBody;

  @NonNull
  public final TextView textTitle;

  /**
   * Null until setUpdate runs; a recycled item keeps the last update stored until it is replaced.
   */
  @Bindable
  protected ChannelSubscriptionUpdate mUpdate;

  /**
   * Views are taken by position; a subclass must pass them in exactly this order.
   */
  protected ListItemChannelSubscriptionUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonDismiss,
      CardView container,
      ImageView imageCommunity,
      HTMLTextView textBody,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDismiss = buttonDismiss;
    this.container = container;
    this.imageCommunity = imageCommunity;
    this.textBody = textBody;
    this.textTitle = textTitle;
  }

  /**
   * Accepts null, which getUpdate then returns.
   */
  public abstract void setUpdate(@Nullable ChannelSubscriptionUpdate update);

  @Nullable
  public ChannelSubscriptionUpdate getUpdate() {
    return mUpdate;
  }

  @NonNull
  public static ListItemChannelSubscriptionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list rows, attachToRoot is normally false, leaving the list to add the view; root still
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChannelSubscriptionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemChannelSubscriptionUpdateBinding>inflateInternal(inflater, R.layout.list_item_channel_subscription_update, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChannelSubscriptionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChannelSubscriptionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned item view gets no parent layout parameters.
    return ViewDataBinding.<ListItemChannelSubscriptionUpdateBinding>inflateInternal(inflater, R.layout.list_item_channel_subscription_update, null, false, component);
  }

  @NonNull
  public static ListItemChannelSubscriptionUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChannelSubscriptionUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from list_item_channel_subscription_update; the result is cast to
    // this type.
    return (ListItemChannelSubscriptionUpdateBinding)bind(component, view, R.layout.list_item_channel_subscription_update);
  }
}
