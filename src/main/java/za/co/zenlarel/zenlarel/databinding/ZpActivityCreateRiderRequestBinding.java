/*
 * Gives typed access to the create-rider-request screen's views. These are a trip container, a
 * fragment container, two heading lines and a toolbar. inflate creates the view tree and defers to
 * bind. bind checks the five children by id and returns a binding holding them, or throws
 * NullPointerException naming the first id it could not find.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

/**
 * A binding only comes from bind, after every one of its views has been found.
 */
public final class ZpActivityCreateRiderRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerCreateTrip;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final TextView headingLine1;

  @NonNull
  public final TextView headingLine2;

  @NonNull
  public final Toolbar toolbar;

  private ZpActivityCreateRiderRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerCreateTrip, @NonNull FrameLayout containerFragment,
      @NonNull TextView headingLine1, @NonNull TextView headingLine2, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerCreateTrip = containerCreateTrip;
    this.containerFragment = containerFragment;
    this.headingLine1 = headingLine1;
    this.headingLine2 = headingLine2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpActivityCreateRiderRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityCreateRiderRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached. Attaching happens only when attachToParent is true,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.zp_activity_create_rider_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityCreateRiderRequestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // After a break, id holds the id of the view that was missing. When several are absent, the
    // earliest in this order wins.
    missingId: {
      id = R.id.container_create_trip;
      // Only rootView's children are searched. A root that is not a ViewGroup makes
      // container_create_trip the reported id.
      LinearLayout containerCreateTrip = ViewBindings.findChildViewById(rootView, id);
      if (containerCreateTrip == null) {
        break missingId;
      }

      // container_create_trip is checked first, so its absence is reported ahead of this one's.
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.heading_line_1;
      TextView headingLine1 = ViewBindings.findChildViewById(rootView, id);
      if (headingLine1 == null) {
        break missingId;
      }

      id = R.id.heading_line_2;
      TextView headingLine2 = ViewBindings.findChildViewById(rootView, id);
      if (headingLine2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached when all five views exist. The root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new ZpActivityCreateRiderRequestBinding((RelativeLayout) rootView, containerCreateTrip,
          containerFragment, headingLine1, headingLine2, toolbar);
    }
    // Turns the failing int id into its resource name for the message. An id unknown to these
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
