/*
 * Connects the create-trip screen's view tree to typed fields: inflate builds it from
 * R.layout.zp_activity_create_trip, optionally attaches it to a parent and passes the root to
 * bind. bind resolves five required children by id before calling the private constructor. A child
 * that cannot be found ends bind with a NullPointerException naming its id, so an instance always
 * holds all five views. The root must be a RelativeLayout and is returned by getRoot.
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

public final class ZpActivityCreateTripBinding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ZpActivityCreateTripBinding(@NonNull RelativeLayout rootView,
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
  public static ZpActivityCreateTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityCreateTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attachToRoot is false and
    // attaching is done by hand below, so attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.zp_activity_create_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityCreateTripBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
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

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ZpActivityCreateTripBinding((RelativeLayout) rootView, containerCreateTrip,
          containerFragment, headingLine1, headingLine2, toolbar);
    }
    // id still holds the lookup that failed: with heading_line_2 absent, the break after its check
    // leaves id at R.id.heading_line_2, and getResourceName turns it into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
