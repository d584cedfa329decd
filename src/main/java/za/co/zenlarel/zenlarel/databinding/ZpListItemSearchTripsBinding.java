/*
 * Holds typed references to the views of the search-trips list item layout, whose root is a
 * CardView holding one image and four text views. An instance comes either from inflate, which
 * builds the layout and hands the result to bind, or from bind on a view that is already inflated.
 * bind looks up each child by id in a fixed order and stops at the first one absent, reporting
 * that view's resource name in a NullPointerException. All fields are final and set once in the
 * private constructor, so a binding keeps the same views for its whole life.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

/**
 * A view binding class for the {@code za.co.zenlarel.zenlarel.R.layout.zp_list_item_search_trips}
 * view.
 */
public final class ZpListItemSearchTripsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final TextView textAvailableSeats;

  @NonNull
  public final TextView textDirection;

  @NonNull
  public final TextView textDriverName;

  @NonNull
  public final TextView textLabelAvailableSeats;

  /**
   * Private, so the only way to get an instance is through inflate or bind, which have already
   * checked that every view exists.
   */
  private ZpListItemSearchTripsBinding(@NonNull CardView rootView, @NonNull ImageView imageProfile,
      @NonNull TextView textAvailableSeats, @NonNull TextView textDirection,
      @NonNull TextView textDriverName, @NonNull TextView textLabelAvailableSeats) {
    this.rootView = rootView;
    this.imageProfile = imageProfile;
    this.textAvailableSeats = textAvailableSeats;
    this.textDirection = textDirection;
    this.textDriverName = textDriverName;
    this.textLabelAvailableSeats = textLabelAvailableSeats;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout parameters are not resolved against any container
   * and the view is left unattached.
   */
  @NonNull
  public static ZpListItemSearchTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpListItemSearchTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted: the parent is passed only so the
    // root's layout parameters are built for it, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.zp_list_item_search_trips, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpListItemSearchTripsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when breaking out.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view that was
    // not found. The return inside is reached only when all five lookups succeed.
    missingId: {
      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.text_available_seats;
      TextView textAvailableSeats = ViewBindings.findChildViewById(rootView, id);
      if (textAvailableSeats == null) {
        break missingId;
      }

      id = R.id.text_direction;
      TextView textDirection = ViewBindings.findChildViewById(rootView, id);
      if (textDirection == null) {
        break missingId;
      }

      id = R.id.text_driver_name;
      TextView textDriverName = ViewBindings.findChildViewById(rootView, id);
      if (textDriverName == null) {
        break missingId;
      }

      id = R.id.text_label_available_seats;
      TextView textLabelAvailableSeats = ViewBindings.findChildViewById(rootView, id);
      if (textLabelAvailableSeats == null) {
        break missingId;
      }

      // The root must be a CardView; any other type fails here with ClassCastException.
      return new ZpListItemSearchTripsBinding((CardView) rootView, imageProfile,
          textAvailableSeats, textDirection, textDriverName, textLabelAvailableSeats);
    }
    // Turns the numeric id into its resource name, in the form package:id/text_direction, so the
    // message names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
