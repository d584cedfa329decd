/*
 * Binds the zp_view_empty_trips layout: inflate creates the views from the resource, and bind
 * checks that the TextView with ID button_why exists beneath the root. The resulting object keeps
 * the root LinearLayout and that TextView for callers to read.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpViewEmptyTripsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonWhy;

  private ZpViewEmptyTripsBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonWhy) {
    this.rootView = rootView;
    this.buttonWhy = buttonWhy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpViewEmptyTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpViewEmptyTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself; a non-null parent still
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.zp_view_empty_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpViewEmptyTripsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id first matters: if the lookup returns null, the exception text is built from
      // this same id.
      id = R.id.button_why;
      TextView buttonWhy = ViewBindings.findChildViewById(rootView, id);
      if (buttonWhy == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new ZpViewEmptyTripsBinding((LinearLayout) rootView, buttonWhy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
