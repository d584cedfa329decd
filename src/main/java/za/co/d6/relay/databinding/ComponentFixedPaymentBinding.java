/*
 * Binds the fixed-payment card, exposing a pay checkbox, title and amount texts, and a payment
 * list inside its container. The inflate overloads create the view from component_fixed_payment
 * and delegate to bind. bind looks up each of the five children by ID and builds the object only
 * when every one is present, otherwise it throws with the missing ID's name. Nothing beyond the
 * view references is stored.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class ComponentFixedPaymentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * An AppCompatCheckBox, so callers read its state through the usual CompoundButton methods.
   */
  @NonNull
  public final AppCompatCheckBox checkboxPay;

  @NonNull
  public final LinearLayout containerPayments;

  /**
   * Only located here. No adapter or layout manager is set in this class, so the caller supplies
   * them before any rows can show.
   */
  @NonNull
  public final RecyclerView listPayments;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textTitle;

  /**
   * Private. Reached only from bind once every lookup has produced a view.
   */
  private ComponentFixedPaymentBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox checkboxPay, @NonNull LinearLayout containerPayments,
      @NonNull RecyclerView listPayments, @NonNull TextView textAmount,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.checkboxPay = checkboxPay;
    this.containerPayments = containerPayments;
    this.listPayments = listPayments;
    this.textAmount = textAmount;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFixedPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFixedPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the card itself comes back, and parent only contributes layout params.
    View root = inflater.inflate(R.layout.component_fixed_payment, parent, false);
    if (attachToParent) {
      // Callers asking to attach must pass a non-null parent, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFixedPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Runs in field order, so with both checkbox_pay and text_title missing, checkbox_pay is the
      // one reported.
      id = com.d6.aeecommunicator.R.id.checkbox_pay;
      AppCompatCheckBox checkboxPay = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPay == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_payments;
      LinearLayout containerPayments = ViewBindings.findChildViewById(rootView, id);
      if (containerPayments == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_payments;
      // The generic lookup result is cast on assignment, so a non-RecyclerView under this ID
      // throws ClassCastException.
      RecyclerView listPayments = ViewBindings.findChildViewById(rootView, id);
      if (listPayments == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView.
      return new ComponentFixedPaymentBinding((CardView) rootView, checkboxPay, containerPayments,
          listPayments, textAmount, textTitle);
    }
    // Only reached through a break, with id holding the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
