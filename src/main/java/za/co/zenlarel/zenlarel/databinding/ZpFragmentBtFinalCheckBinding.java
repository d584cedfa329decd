/*
 * Binds the zp_fragment_bt_final_check layout to typed fields, one per required child view.
 * inflate builds the tree and hands the root to bind. bind looks up eighteen children by id in a
 * fixed order, then either returns a binding holding all of them or throws for the first id it
 * cannot find. Most fields come in Back and There pairs, such as textDateBack and textDateThere,
 * each read from the id with the matching _back or _there suffix. buttonNext, textPickupAddress,
 * textDropoffAddress and textTotalEstCost have no pair.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;
import za.co.zenlarel.zenlarel.views.FullScreenImageView;

public final class ZpFragmentBtFinalCheckBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed LinearLayout because bind casts the
   * inflated root to that type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final LinearLayout containerBack;

  @NonNull
  public final LinearLayout containerThere;

  /**
   * Both profile images are FullScreenImageView from the project's views package. Assigning the
   * lookup result casts to that class, so a view of another type under image_driver_profile_back
   * or image_driver_profile_there throws ClassCastException in bind.
   */
  @NonNull
  public final FullScreenImageView imageDriverProfileBack;

  @NonNull
  public final FullScreenImageView imageDriverProfileThere;

  @NonNull
  public final TextView textDateBack;

  @NonNull
  public final TextView textDateThere;

  @NonNull
  public final TextView textDriverNameBack;

  @NonNull
  public final TextView textDriverNameThere;

  @NonNull
  public final TextView textDropoffAddress;

  @NonNull
  public final TextView textEstCostBack;

  @NonNull
  public final TextView textEstCostThere;

  @NonNull
  public final TextView textEventAddressBack;

  @NonNull
  public final TextView textEventAddressThere;

  @NonNull
  public final TextView textPickupAddress;

  @NonNull
  public final TextView textTimeBack;

  @NonNull
  public final TextView textTimeThere;

  @NonNull
  public final TextView textTotalEstCost;

  private ZpFragmentBtFinalCheckBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNext,
      @NonNull LinearLayout containerBack, @NonNull LinearLayout containerThere,
      @NonNull FullScreenImageView imageDriverProfileBack,
      @NonNull FullScreenImageView imageDriverProfileThere, @NonNull TextView textDateBack,
      @NonNull TextView textDateThere, @NonNull TextView textDriverNameBack,
      @NonNull TextView textDriverNameThere, @NonNull TextView textDropoffAddress,
      @NonNull TextView textEstCostBack, @NonNull TextView textEstCostThere,
      @NonNull TextView textEventAddressBack, @NonNull TextView textEventAddressThere,
      @NonNull TextView textPickupAddress, @NonNull TextView textTimeBack,
      @NonNull TextView textTimeThere, @NonNull TextView textTotalEstCost) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.containerBack = containerBack;
    this.containerThere = containerThere;
    this.imageDriverProfileBack = imageDriverProfileBack;
    this.imageDriverProfileThere = imageDriverProfileThere;
    this.textDateBack = textDateBack;
    this.textDateThere = textDateThere;
    this.textDriverNameBack = textDriverNameBack;
    this.textDriverNameThere = textDriverNameThere;
    this.textDropoffAddress = textDropoffAddress;
    this.textEstCostBack = textEstCostBack;
    this.textEstCostThere = textEstCostThere;
    this.textEventAddressBack = textEventAddressBack;
    this.textEventAddressThere = textEventAddressThere;
    this.textPickupAddress = textPickupAddress;
    this.textTimeBack = textTimeBack;
    this.textTimeThere = textTimeThere;
    this.textTotalEstCost = textTotalEstCost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentBtFinalCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until some
    // container adds the view. The binding is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentBtFinalCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root params suited to that
    // parent without adding it. Adding happens only in the next step, and only when asked; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.zp_fragment_bt_final_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentBtFinalCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. For example, if both container_back
    // and text_total_est_cost are absent, button_next is found first, then id is left holding
    // container_back. Only container_back is named in the message, and the later lookups never
    // run.
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.container_back;
      LinearLayout containerBack = ViewBindings.findChildViewById(rootView, id);
      if (containerBack == null) {
        break missingId;
      }

      id = R.id.container_there;
      LinearLayout containerThere = ViewBindings.findChildViewById(rootView, id);
      if (containerThere == null) {
        break missingId;
      }

      id = R.id.image_driver_profile_back;
      // The generic lookup returns whatever type the assignment asks for, so the cast to
      // FullScreenImageView happens on this assignment, not inside the lookup.
      FullScreenImageView imageDriverProfileBack = ViewBindings.findChildViewById(rootView, id);
      if (imageDriverProfileBack == null) {
        break missingId;
      }

      id = R.id.image_driver_profile_there;
      FullScreenImageView imageDriverProfileThere = ViewBindings.findChildViewById(rootView, id);
      if (imageDriverProfileThere == null) {
        break missingId;
      }

      id = R.id.text_date_back;
      TextView textDateBack = ViewBindings.findChildViewById(rootView, id);
      if (textDateBack == null) {
        break missingId;
      }

      id = R.id.text_date_there;
      TextView textDateThere = ViewBindings.findChildViewById(rootView, id);
      if (textDateThere == null) {
        break missingId;
      }

      id = R.id.text_driver_name_back;
      TextView textDriverNameBack = ViewBindings.findChildViewById(rootView, id);
      if (textDriverNameBack == null) {
        break missingId;
      }

      id = R.id.text_driver_name_there;
      TextView textDriverNameThere = ViewBindings.findChildViewById(rootView, id);
      if (textDriverNameThere == null) {
        break missingId;
      }

      id = R.id.text_dropoff_address;
      TextView textDropoffAddress = ViewBindings.findChildViewById(rootView, id);
      if (textDropoffAddress == null) {
        break missingId;
      }

      id = R.id.text_est_cost_back;
      TextView textEstCostBack = ViewBindings.findChildViewById(rootView, id);
      if (textEstCostBack == null) {
        break missingId;
      }

      id = R.id.text_est_cost_there;
      TextView textEstCostThere = ViewBindings.findChildViewById(rootView, id);
      if (textEstCostThere == null) {
        break missingId;
      }

      id = R.id.text_event_address_back;
      TextView textEventAddressBack = ViewBindings.findChildViewById(rootView, id);
      if (textEventAddressBack == null) {
        break missingId;
      }

      id = R.id.text_event_address_there;
      TextView textEventAddressThere = ViewBindings.findChildViewById(rootView, id);
      if (textEventAddressThere == null) {
        break missingId;
      }

      id = R.id.text_pickup_address;
      TextView textPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (textPickupAddress == null) {
        break missingId;
      }

      id = R.id.text_time_back;
      TextView textTimeBack = ViewBindings.findChildViewById(rootView, id);
      if (textTimeBack == null) {
        break missingId;
      }

      id = R.id.text_time_there;
      TextView textTimeThere = ViewBindings.findChildViewById(rootView, id);
      if (textTimeThere == null) {
        break missingId;
      }

      id = R.id.text_total_est_cost;
      TextView textTotalEstCost = ViewBindings.findChildViewById(rootView, id);
      if (textTotalEstCost == null) {
        break missingId;
      }

      // Reaching this line means all eighteen lookups succeeded. The root cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new ZpFragmentBtFinalCheckBinding((LinearLayout) rootView, buttonNext, containerBack,
          containerThere, imageDriverProfileBack, imageDriverProfileThere, textDateBack,
          textDateThere, textDriverNameBack, textDriverNameThere, textDropoffAddress,
          textEstCostBack, textEstCostThere, textEventAddressBack, textEventAddressThere,
          textPickupAddress, textTimeBack, textTimeThere, textTotalEstCost);
    }
    // getResourceName turns the stored int id into its package:type/entry resource name, so the
    // message names the missing view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a partial binding. No binding is ever built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
