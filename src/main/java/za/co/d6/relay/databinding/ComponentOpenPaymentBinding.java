package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.abhinay.input.CurrencyEditText;

import za.co.d6.relay.R;

/**
 * <p>A view binding for the component_open_payment Layout.</p>
 *
 * @see android.view.View
 * @see androidx.viewbinding.ViewBinding
 */
public final class ComponentOpenPaymentBinding implements ViewBinding {
  /**
   * Root card of the layout, returned unchanged by getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Container for payments
   */
  @NonNull
  public final LinearLayout containerPayments;

  /**
   * Field to input payment amount
   */
  @NonNull
  public final CurrencyEditText editAmount;

  /**
   * List of payments
   */
  @NonNull
  public final RecyclerView listPayments;

  /**
   * Title of the payment section
   */
  @NonNull
  public final TextView textTitle;

  private ComponentOpenPaymentBinding(@NonNull CardView rootView,
      @NonNull LinearLayout containerPayments, @NonNull CurrencyEditText editAmount,
      @NonNull RecyclerView listPayments, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.containerPayments = containerPayments;
    this.editAmount = editAmount;
    this.listPayments = listPayments;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of ComponentOpenPaymentBinding from the given LayoutInflater.
   */
  @NonNull
  public static ComponentOpenPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of ComponentOpenPaymentBinding from the given LayoutInflater as a child
   * of the given parent ViewGroup.
   *
   * @param parent Optional parent ViewGroup.
   * @param attachToParent when true the root of the returned hierarchy is attached to the parent.
   */
  @NonNull
  public static ComponentOpenPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than the parent. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.component_open_payment, parent, false);
    // A true flag with a null parent fails at addView, so callers must pair true with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of ComponentOpenPaymentBinding to an already-inflated
   * component_open_payment Layout.
   */
  @NonNull
  public static ComponentOpenPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing view is reported. For example, if both edit_amount and list_payments
    // are absent, id still holds edit_amount at the break, so only that one is named.
    missingId: {
      id = com.d6.aeecommunicator.R.id.container_payments;
      LinearLayout containerPayments = ViewBindings.findChildViewById(rootView, id);
      if (containerPayments == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.edit_amount;
      // If the view under this ID is not a CurrencyEditText, the assignment throws
      // ClassCastException rather than reaching the null check.
      CurrencyEditText editAmount = ViewBindings.findChildViewById(rootView, id);
      if (editAmount == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_payments;
      RecyclerView listPayments = ViewBindings.findChildViewById(rootView, id);
      if (listPayments == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new ComponentOpenPaymentBinding((CardView) rootView, containerPayments, editAmount,
          listPayments, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
