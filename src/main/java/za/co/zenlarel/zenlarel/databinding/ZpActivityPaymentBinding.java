/*
 * Gives typed access to the six required views of the payment layout, whose root is a
 * RelativeLayout. Callers go through inflate or bind. bind checks each id in turn and either
 * returns the filled binding or throws a NullPointerException naming the first missing view. As a
 * result, no field of a returned binding is null.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAddCard;

  @NonNull
  public final LinearLayout containerCard;

  @NonNull
  public final LinearLayout containerError;

  @NonNull
  public final TextView textCardName;

  @NonNull
  public final TextView textCardNumber;

  @NonNull
  public final TextView textFaultyCard;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ZpActivityPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAddCard, @NonNull LinearLayout containerCard,
      @NonNull LinearLayout containerError, @NonNull TextView textCardName,
      @NonNull TextView textCardNumber, @NonNull TextView textFaultyCard) {
    this.rootView = rootView;
    this.buttonAddCard = buttonAddCard;
    this.containerCard = containerCard;
    this.containerError = containerError;
    this.textCardName = textCardName;
    this.textCardNumber = textCardNumber;
    this.textFaultyCard = textFaultyCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). With no parent, the root's layout attributes
    // are not resolved against one, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zp_activity_payment, parent, false);
    // parent is dereferenced only here, so null is allowed when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups follow field order, so with both container_error and text_card_name absent the error
    // names container_error.
    missingId: {
      id = R.id.button_add_card;
      Button buttonAddCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCard == null) {
        break missingId;
      }

      id = R.id.container_card;
      LinearLayout containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }

      id = R.id.container_error;
      LinearLayout containerError = ViewBindings.findChildViewById(rootView, id);
      if (containerError == null) {
        break missingId;
      }

      id = R.id.text_card_name;
      TextView textCardName = ViewBindings.findChildViewById(rootView, id);
      if (textCardName == null) {
        break missingId;
      }

      id = R.id.text_card_number;
      TextView textCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCardNumber == null) {
        break missingId;
      }

      id = R.id.text_faulty_card;
      TextView textFaultyCard = ViewBindings.findChildViewById(rootView, id);
      if (textFaultyCard == null) {
        break missingId;
      }

      // rootView is cast, not checked; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ZpActivityPaymentBinding((RelativeLayout) rootView, buttonAddCard, containerCard,
          containerError, textCardName, textCardNumber, textFaultyCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name worked out from the id left by the failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
