/*
 * Binds the location layout, exposing a frame meant to host a map and a location text. Both
 * inflate overloads create the view from component_location and call bind, which finds both
 * children by ID. bind returns a binding only when both are present and otherwise throws, naming
 * the first ID it could not find.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class ComponentLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only located here. This class puts nothing inside the frame, so callers fill it.
   */
  @NonNull
  public final FrameLayout containerMap;

  @NonNull
  public final TextView textLocation;

  /**
   * Private. Only bind calls it, after both lookups succeed.
   */
  private ComponentLocationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerMap, @NonNull TextView textLocation) {
    this.rootView = rootView;
    this.containerMap = containerMap;
    this.textLocation = textLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root is returned for bind to search.
    View root = inflater.inflate(R.layout.component_location, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLocationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // container_map is checked first, so when both views are missing, its ID is the one
      // reported.
      id = R.id.container_map;
      FrameLayout containerMap = ViewBindings.findChildViewById(rootView, id);
      if (containerMap == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ComponentLocationBinding((LinearLayout) rootView, containerMap, textLocation);
    }
    // id still holds the lookup that failed, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
