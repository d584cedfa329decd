/*
 * Binds the zp_list_item_rider_request layout to typed references: a CardView root with one
 * Button, one ImageView and three TextViews beneath it. The inflate overloads build the view tree
 * and hand the root to bind. bind resolves the five children by id in a fixed order and constructs
 * the binding only once all of them are found, throwing on the first that is absent.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpListItemRiderRequestBinding implements ViewBinding {
  /**
   * Exposed by getRoot as a CardView. The cast in bind is applied only after every child check
   * passes.
   */
  private final CardView rootView;

  public final Button buttonCreateTrip;

  public final ImageView imageProfile;

  public final TextView textDate;

  public final TextView textDescription;

  public final TextView textDriverName;

  private ZpListItemRiderRequestBinding(CardView rootView, Button buttonCreateTrip,
      ImageView imageProfile, TextView textDate, TextView textDescription, TextView textDriverName) {
    this.rootView = rootView;
    this.buttonCreateTrip = buttonCreateTrip;
    this.imageProfile = imageProfile;
    this.textDate = textDate;
    this.textDescription = textDescription;
    this.textDriverName = textDriverName;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ZpListItemRiderRequestBinding inflate(LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  public static ZpListItemRiderRequestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is the card root rather than parent,
    // and bind receives the right view. Attaching, when requested, is done below and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.zp_list_item_rider_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZpListItemRiderRequestBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_create_trip;
      Button buttonCreateTrip = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateTrip == null) {
        break missingId;
      }

      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_driver_name;
      TextView textDriverName = ViewBindings.findChildViewById(rootView, id);
      if (textDriverName == null) {
        break missingId;
      }

      return new ZpListItemRiderRequestBinding((CardView) rootView, buttonCreateTrip, imageProfile,
          textDate, textDescription, textDriverName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error carries the resource name, such as za.co.zenlarel.zenlarel:id/button_create_trip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
