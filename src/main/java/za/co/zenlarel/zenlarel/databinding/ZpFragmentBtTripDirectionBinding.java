/*
 * Gives typed access to the seven child views of the zp_fragment_bt_trip_direction layout, rooted
 * in a LinearLayout. Both inflate overloads end in bind, which looks up each required child by id
 * in a fixed order and calls the private constructor only when every lookup succeeds. If any child
 * is absent, binding stops at the first gap and throws a NullPointerException naming its id, so
 * this class and the layout file must list the same ids.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.zenlarel.zenlarel.R;
import za.co.zenlarel.zenlarel.views.MultiToggleTextButton;

public final class ZpFragmentBtTripDirectionBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; its type matches the cast that bind applies
   * to the root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final FloatingActionButton buttonOpenLocation;

  @NonNull
  public final MultiToggleTextButton buttonToggleTripType;

  @NonNull
  public final LinearLayout containerEventAddress;

  @NonNull
  public final TextView textDirection;

  @NonNull
  public final TextView textEventAddress;

  @NonNull
  public final TextView textEventName;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ZpFragmentBtTripDirectionBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNext,
      @NonNull FloatingActionButton buttonOpenLocation,
      @NonNull MultiToggleTextButton buttonToggleTripType,
      @NonNull LinearLayout containerEventAddress, @NonNull TextView textDirection,
      @NonNull TextView textEventAddress, @NonNull TextView textEventName) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonOpenLocation = buttonOpenLocation;
    this.buttonToggleTripType = buttonToggleTripType;
    this.containerEventAddress = containerEventAddress;
    this.textDirection = textDirection;
    this.textEventAddress = textEventAddress;
    this.textEventName = textEventName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentBtTripDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentBtTripDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent without adding it. It also makes inflate return the layout root itself,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.zp_fragment_bt_trip_direction, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentBtTripDirectionBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and each one sets id first, so a null result leaves the block
    // with id naming the absent view. For example, if button_open_location is missing, the block
    // exits at the second lookup and the message names it, whatever later views are also missing.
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
      MultiToggleTextButton buttonToggleTripType = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleTripType == null) {
        break missingId;
      }

      id = R.id.container_event_address;
      LinearLayout containerEventAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerEventAddress == null) {
        break missingId;
      }

      id = R.id.text_direction;
      TextView textDirection = ViewBindings.findChildViewById(rootView, id);
      if (textDirection == null) {
        break missingId;
      }

      id = R.id.text_event_address;
      TextView textEventAddress = ViewBindings.findChildViewById(rootView, id);
      if (textEventAddress == null) {
        break missingId;
      }

      id = R.id.text_event_name;
      TextView textEventName = ViewBindings.findChildViewById(rootView, id);
      if (textEventName == null) {
        break missingId;
      }

      // Three TextViews are passed here, so swapping their positions would still compile but wire
      // the wrong views to the fields.
      return new ZpFragmentBtTripDirectionBinding((LinearLayout) rootView, buttonNext,
          buttonOpenLocation, buttonToggleTripType, containerEventAddress, textDirection,
          textEventAddress, textEventName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
