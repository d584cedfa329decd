/*
 * Binds the search-trips content layout, rooted in a NestedScrollView, to its trip list
 * RecyclerView and its SwipeRefreshLayout. inflate creates the tree and delegates to bind. bind
 * checks list_trips first, then refresh, and throws on the first one missing.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpContentSearchTripsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView listTrips;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private ZpContentSearchTripsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView listTrips, @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.listTrips = listTrips;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpContentSearchTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpContentSearchTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zp_content_search_trips, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpContentSearchTripsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_trips;
      RecyclerView listTrips = ViewBindings.findChildViewById(rootView, id);
      if (listTrips == null) {
        break missingId;
      }

      // Found by id alone, so the lookup does not depend on where refresh sits in the layout
      // relative to list_trips.
      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after both lookups succeed, and throws
      // ClassCastException if bind was given a view of another type.
      return new ZpContentSearchTripsBinding((NestedScrollView) rootView, listTrips, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
