/*
 * Binds the zp_fragment_bt_payment layout, whose root is a RelativeLayout, to seven typed child
 * views: two buttons, two LinearLayout containers and three text views. inflate builds the view
 * tree and passes its root to bind. bind finds each child by id in field order and throws a
 * NullPointerException naming the first id it cannot find. A binding therefore exists only when
 * all seven children are present.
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

public final class ZpFragmentBtPaymentBinding implements ViewBinding {
  /**
   * Typed RelativeLayout so getRoot gives callers the root without a further cast. bind performs
   * that cast once, when the binding is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAddCard;

  @NonNull
  public final Button buttonNext;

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

  private ZpFragmentBtPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAddCard, @NonNull Button buttonNext,
      @NonNull LinearLayout containerCard, @NonNull LinearLayout containerError,
      @NonNull TextView textCardName, @NonNull TextView textCardNumber,
      @NonNull TextView textFaultyCard) {
    this.rootView = rootView;
    this.buttonAddCard = buttonAddCard;
    this.buttonNext = buttonNext;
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
  public static ZpFragmentBtPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentBtPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, because attachToRoot is false.
    // Attaching is done separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zp_fragment_bt_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentBtPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run from button_add_card to text_faulty_card. If only text_card_name is missing, the
    // first four lookups succeed, the block is left holding text_card_name's id, and
    // text_card_number and text_faulty_card are never searched.
    missingId: {
      id = R.id.button_add_card;
      Button buttonAddCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCard == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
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

      // All seven children were found by this point. The RelativeLayout cast throws
      // ClassCastException if the layout's top view is of another type.
      return new ZpFragmentBtPaymentBinding((RelativeLayout) rootView, buttonAddCard, buttonNext,
          containerCard, containerError, textCardName, textCardNumber, textFaultyCard);
    }
    // The stored id is the one whose lookup failed. Converting it to a resource name makes the
    // exception text identify the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
