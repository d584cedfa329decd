/*
 * Holds typed references to the views of the zp_activity_update_rider_request layout, whose root
 * is a RelativeLayout. Both inflate methods end in bind, which checks five ids in a fixed order
 * and builds an instance only when all are found.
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
 * The private constructor leaves bind as the only way to build an instance, so each public field
 * comes from a successful lookup.
 */
public final class ZpActivityUpdateRiderRequestBinding implements ViewBinding {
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

  private ZpActivityUpdateRiderRequestBinding(@NonNull RelativeLayout rootView,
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
    // Narrows ViewBinding's View return to RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ZpActivityUpdateRiderRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityUpdateRiderRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns this layout's root; attaching, if asked,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.zp_activity_update_rider_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityUpdateRiderRequestBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Checks run container_create_trip, container_fragment, heading_line_1, heading_line_2,
    // toolbar; if both headings are missing, the thrown message names heading_line_1.
    missingId: {
      id = R.id.container_create_trip;
      LinearLayout containerCreateTrip = ViewBindings.findChildViewById(rootView, id);
      if (containerCreateTrip == null) {
        break missingId;
      }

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

      // The root cast comes last, so a root of another class throws ClassCastException only after
      // every id has been found.
      return new ZpActivityUpdateRiderRequestBinding((RelativeLayout) rootView,
          containerCreateTrip, containerFragment, headingLine1, headingLine2, toolbar);
    }
    // The message carries the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
