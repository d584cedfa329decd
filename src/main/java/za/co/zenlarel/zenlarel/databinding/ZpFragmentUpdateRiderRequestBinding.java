/*
 * Binds the zp_fragment_update_rider_request layout, whose root is a ScrollView. bind finds an
 * update button, a LinearLayout, an EditText and a TextView by ID and throws with the name of the
 * first missing one. The container field is not looked up: it is the root itself, so container and
 * getRoot return the same ScrollView.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpFragmentUpdateRiderRequestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonUpdate;

  /**
   * The same object as rootView, so it is never null once rootView is the ScrollView root.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final LinearLayout containerCreateTrip;

  @NonNull
  public final EditText editDescription;

  @NonNull
  public final TextView textCharLimit;

  private ZpFragmentUpdateRiderRequestBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonUpdate, @NonNull ScrollView container,
      @NonNull LinearLayout containerCreateTrip, @NonNull EditText editDescription,
      @NonNull TextView textCharLimit) {
    this.rootView = rootView;
    this.buttonUpdate = buttonUpdate;
    this.container = container;
    this.containerCreateTrip = containerCreateTrip;
    this.editDescription = editDescription;
    this.textCharLimit = textCharLimit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentUpdateRiderRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root to parent after inflation, so parent must then be non-null;
   * parent otherwise only supplies LayoutParams.
   */
  @NonNull
  public static ZpFragmentUpdateRiderRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root; true would return parent, which bind
    // would wrongly search and cast.
    View root = inflater.inflate(R.layout.zp_fragment_update_rider_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentUpdateRiderRequestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported below.
    int id;
    // The return inside this block is the only normal exit, so the lines after it run only after a
    // break, with id naming the missing view.
    missingId: {
      id = R.id.button_update;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      // Needs no lookup, so it can never break out; the cast throws ClassCastException if rootView
      // is not a ScrollView, once button_update has been found and before the other children are
      // checked.
      ScrollView container = (ScrollView) rootView;

      id = R.id.container_create_trip;
      LinearLayout containerCreateTrip = ViewBindings.findChildViewById(rootView, id);
      if (containerCreateTrip == null) {
        break missingId;
      }

      id = R.id.edit_description;
      EditText editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.text_char_limit;
      TextView textCharLimit = ViewBindings.findChildViewById(rootView, id);
      if (textCharLimit == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; rootView is passed twice, as the root and as
      // container.
      return new ZpFragmentUpdateRiderRequestBinding((ScrollView) rootView, buttonUpdate, container,
          containerCreateTrip, editDescription, textCharLimit);
    }
    // The resource name of the failing ID makes the message identify which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
