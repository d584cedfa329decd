/*
 * View binding for an event panel with trip and request counters, trip buttons and a settings
 * button. `inflate` builds the layout and `bind` looks up nine child views by id in a fixed order.
 * It wraps them with the `LinearLayout` root, or throws as soon as one view is missing, naming
 * that view's id. Most ids come from the `com.d6.aeecommunicator` R class; only the learn-more
 * button uses `za.co.d6.relay.R`.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class ViewZenlarelEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBookTrip;

  @NonNull
  public final Button buttonHelpOut;

  @NonNull
  public final Button buttonLearnMore;

  /**
   * This field is typed as `TextView`, not `Button`. The type declared in `bind` decides the cast,
   * so the layout's view must be a `TextView` or a subclass of it.
   */
  @NonNull
  public final TextView buttonMyTrips;

  /**
   * The settings control must be an `ImageButton`; a view of another type with this id throws
   * `ClassCastException` in `bind`.
   */
  @NonNull
  public final ImageButton buttonSettings;

  @NonNull
  public final TextView textNumRequests;

  @NonNull
  public final TextView textNumTrips;

  @NonNull
  public final TextView textRequests;

  @NonNull
  public final TextView textTrips;

  /**
   * The parameter order must match the argument order in `bind`. Several adjacent parameters share
   * a type, so a swap would still compile but would bind the wrong view.
   */
  private ViewZenlarelEventBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBookTrip, @NonNull Button buttonHelpOut, @NonNull Button buttonLearnMore,
      @NonNull TextView buttonMyTrips, @NonNull ImageButton buttonSettings,
      @NonNull TextView textNumRequests, @NonNull TextView textNumTrips,
      @NonNull TextView textRequests, @NonNull TextView textTrips) {
    this.rootView = rootView;
    this.buttonBookTrip = buttonBookTrip;
    this.buttonHelpOut = buttonHelpOut;
    this.buttonLearnMore = buttonLearnMore;
    this.buttonMyTrips = buttonMyTrips;
    this.buttonSettings = buttonSettings;
    this.textNumRequests = textNumRequests;
    this.textNumTrips = textNumTrips;
    this.textRequests = textRequests;
    this.textTrips = textTrips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZenlarelEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZenlarelEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand below; a null parent together with
    // `attachToParent` true causes a `NullPointerException`.
    View root = inflater.inflate(R.layout.view_zenlarel_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZenlarelEventBinding bind(@NonNull View rootView) {
    // `id` is set just before each lookup so that a failed lookup leaves the right id for the
    // message after the labeled block.
    int id;
    missingId: {
      id = com.d6.aeecommunicator.R.id.button_book_trip;
      Button buttonBookTrip = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.button_book_trip);
      if (buttonBookTrip == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_help_out;
      Button buttonHelpOut = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.button_help_out);
      if (buttonHelpOut == null) {
        break missingId;
      }

      // This is the one id in this method taken from `za.co.d6.relay.R` instead of
      // `com.d6.aeecommunicator.R`.
      id = R.id.button_learn_more;
      Button buttonLearnMore = ViewBindings.findChildViewById(rootView, R.id.button_learn_more);
      if (buttonLearnMore == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_my_trips;
      // `findChildViewById` is generic, so declaring this variable as `TextView` is what fixes the
      // expected view type.
      TextView buttonMyTrips = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.button_my_trips);
      if (buttonMyTrips == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_settings;
      ImageButton buttonSettings = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.button_settings);
      if (buttonSettings == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_num_requests;
      TextView textNumRequests = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.text_num_requests);
      if (textNumRequests == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_num_trips;
      TextView textNumTrips = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.text_num_trips);
      if (textNumTrips == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_requests;
      TextView textRequests = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.text_requests);
      if (textRequests == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_trips;
      TextView textTrips = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.text_trips);
      if (textTrips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a `LinearLayout`. The order of the nine children
      // must line up with the constructor parameters.
      return new ViewZenlarelEventBinding((LinearLayout) rootView, buttonBookTrip, buttonHelpOut,
          buttonLearnMore, buttonMyTrips, buttonSettings, textNumRequests, textNumTrips,
          textRequests, textTrips);
    }
    // Reached only through a break. For example, if every view up to `text_requests` exists but
    // `text_trips` does not, the message names `text_trips`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
