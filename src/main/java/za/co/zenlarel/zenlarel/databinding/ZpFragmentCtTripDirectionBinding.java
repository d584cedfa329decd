/*
 * Binds the zp_fragment_ct_trip_direction layout: a LinearLayout root holding six required child
 * views, one of them a custom MultiToggleTextButton. Inflating passes the new tree to bind, which
 * looks up the six ids in a fixed order and stops at the first one it cannot find. Only a tree in
 * which all six are present yields an instance, so every public field is non-null.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.zenlarel.zenlarel.R;
import za.co.zenlarel.zenlarel.views.MultiToggleTextButton;

public final class ZpFragmentCtTripDirectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final FloatingActionButton buttonOpenLocation;

  @NonNull
  public final MultiToggleTextButton buttonToggleTripType;

  @NonNull
  public final EditText editEventAddress;

  @NonNull
  public final TextView textDirection;

  @NonNull
  public final TextView textEventName;

  /**
   * Private: instances come only from bind, after each view has passed its null check.
   */
  private ZpFragmentCtTripDirectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonNext, @NonNull FloatingActionButton buttonOpenLocation,
      @NonNull MultiToggleTextButton buttonToggleTripType, @NonNull EditText editEventAddress,
      @NonNull TextView textDirection, @NonNull TextView textEventName) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonOpenLocation = buttonOpenLocation;
    this.buttonToggleTripType = buttonToggleTripType;
    this.editEventAddress = editEventAddress;
    this.textDirection = textDirection;
    this.textEventName = textEventName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentCtTripDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentCtTripDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens by hand below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.zp_fragment_ct_trip_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentCtTripDirectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_open_location;
      FloatingActionButton buttonOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenLocation == null) {
        break missingId;
      }

      id = R.id.button_toggle_trip_type;
      // findChildViewById is generic, so its result is cast to MultiToggleTextButton on
      // assignment. A view of a different type under this id throws ClassCastException here
      // instead of being reported as missing.
      MultiToggleTextButton buttonToggleTripType = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleTripType == null) {
        break missingId;
      }

      id = R.id.edit_event_address;
      EditText editEventAddress = ViewBindings.findChildViewById(rootView, id);
      if (editEventAddress == null) {
        break missingId;
      }

      id = R.id.text_direction;
      TextView textDirection = ViewBindings.findChildViewById(rootView, id);
      if (textDirection == null) {
        break missingId;
      }

      id = R.id.text_event_name;
      TextView textEventName = ViewBindings.findChildViewById(rootView, id);
      if (textEventName == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root to be of that type.
      return new ZpFragmentCtTripDirectionBinding((LinearLayout) rootView, buttonNext,
          buttonOpenLocation, buttonToggleTripType, editEventAddress, textDirection, textEventName);
    }
    // Example: if text_direction is absent, the lookups before it succeed, id holds
    // R.id.text_direction, and text_event_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
