/*
 * Binds the booked-trips fragment layout: a trip RecyclerView, a ProgressBar and an included
 * empty-trips view, under a LinearLayout root. bind looks up the three ids in order and throws on
 * the first missing one. For the included view, it wraps the found View by calling
 * ZpViewEmptyTripsBinding.bind, so callers reach it through viewEmptyTrips rather than a raw View.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpFragmentBookedTripsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listTrips;

  @NonNull
  public final ProgressBar loaderThere;

  /**
   * Holds the nested binding built from the view with id view_empty_trips.
   */
  @NonNull
  public final ZpViewEmptyTripsBinding viewEmptyTrips;

  private ZpFragmentBookedTripsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listTrips, @NonNull ProgressBar loaderThere,
      @NonNull ZpViewEmptyTripsBinding viewEmptyTrips) {
    this.rootView = rootView;
    this.listTrips = listTrips;
    this.loaderThere = loaderThere;
    this.viewEmptyTrips = viewEmptyTrips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentBookedTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentBookedTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zp_fragment_booked_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentBookedTripsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_trips;
      RecyclerView listTrips = ViewBindings.findChildViewById(rootView, id);
      if (listTrips == null) {
        break missingId;
      }

      id = R.id.loader_there;
      ProgressBar loaderThere = ViewBindings.findChildViewById(rootView, id);
      if (loaderThere == null) {
        break missingId;
      }

      id = R.id.view_empty_trips;
      // Typed as plain View since it is handed straight to the nested bind rather than stored.
      View viewEmptyTrips = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyTrips == null) {
        break missingId;
      }
      // Runs only after view_empty_trips was found, so the nested bind is never given null. It is
      // built before the outer binding so the constructor receives a finished nested binding.
      ZpViewEmptyTripsBinding binding_viewEmptyTrips = ZpViewEmptyTripsBinding.bind(viewEmptyTrips);

      return new ZpFragmentBookedTripsBinding((LinearLayout) rootView, listTrips, loaderThere,
          binding_viewEmptyTrips);
    }
    // Reached only through a break, so id is one of list_trips, loader_there or view_empty_trips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
