/*
 * Binds the zp_fragment_search_trips layout, a LinearLayout root holding two matching sets of trip
 * views. One set is for "there" and one for "back", and each has a list, a loader, a container and
 * an empty-state view. inflate creates the tree and hands it to bind, which looks up eleven
 * children by ID and stops at the first absent one. The two empty-state children are included
 * layouts, so each is wrapped in its own ZpViewEmptyTripsBinding instead of being stored as a
 * plain view.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;
import za.co.zenlarel.zenlarel.views.MultiToggleButton;

public final class ZpFragmentSearchTripsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * MultiToggleButton is the app's own view class; the lookup in bind casts to it, so a different
   * widget under this ID throws ClassCastException.
   */
  @NonNull
  public final MultiToggleButton buttonToggleTrips;

  @NonNull
  public final LinearLayout containerBack;

  @NonNull
  public final LinearLayout containerThere;

  @NonNull
  public final RecyclerView listTripsBack;

  @NonNull
  public final RecyclerView listTripsThere;

  @NonNull
  public final ProgressBar loaderBack;

  @NonNull
  public final ProgressBar loaderThere;

  @NonNull
  public final TextView textToggleTrips;

  /**
   * A nested binding rather than a View: callers reach the included layout's children through this
   * object's own fields.
   */
  @NonNull
  public final ZpViewEmptyTripsBinding viewEmptyTripsBack;

  @NonNull
  public final ZpViewEmptyTripsBinding viewEmptyTripsThere;

  private ZpFragmentSearchTripsBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNext,
      @NonNull MultiToggleButton buttonToggleTrips, @NonNull LinearLayout containerBack,
      @NonNull LinearLayout containerThere, @NonNull RecyclerView listTripsBack,
      @NonNull RecyclerView listTripsThere, @NonNull ProgressBar loaderBack,
      @NonNull ProgressBar loaderThere, @NonNull TextView textToggleTrips,
      @NonNull ZpViewEmptyTripsBinding viewEmptyTripsBack,
      @NonNull ZpViewEmptyTripsBinding viewEmptyTripsThere) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonToggleTrips = buttonToggleTrips;
    this.containerBack = containerBack;
    this.containerThere = containerThere;
    this.listTripsBack = listTripsBack;
    this.listTripsThere = listTripsThere;
    this.loaderBack = loaderBack;
    this.loaderThere = loaderThere;
    this.textToggleTrips = textToggleTrips;
    this.viewEmptyTripsBack = viewEmptyTripsBack;
    this.viewEmptyTripsThere = viewEmptyTripsThere;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentSearchTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching so that the returned view is this layout's root; parent only
   * supplies LayoutParams, and attachToParent true requires a non-null parent for the later
   * addView.
   */
  @NonNull
  public static ZpFragmentSearchTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true instead of false would make inflate return parent, and bind would then look for
    // children beneath the wrong view and cast parent to LinearLayout.
    View root = inflater.inflate(R.layout.zp_fragment_search_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentSearchTripsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported below.
    int id;
    // id tracks the ID currently being looked up, so after a break the code below the block
    // reports exactly the view that was missing.
    missingId: {
      // Lookups go in alphabetical field order; when several views are absent, only the earliest,
      // here button_next first, is named.
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_toggle_trips;
      MultiToggleButton buttonToggleTrips = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleTrips == null) {
        break missingId;
      }

      id = R.id.container_back;
      LinearLayout containerBack = ViewBindings.findChildViewById(rootView, id);
      if (containerBack == null) {
        break missingId;
      }

      id = R.id.container_there;
      LinearLayout containerThere = ViewBindings.findChildViewById(rootView, id);
      if (containerThere == null) {
        break missingId;
      }

      id = R.id.list_trips_back;
      RecyclerView listTripsBack = ViewBindings.findChildViewById(rootView, id);
      if (listTripsBack == null) {
        break missingId;
      }

      id = R.id.list_trips_there;
      RecyclerView listTripsThere = ViewBindings.findChildViewById(rootView, id);
      if (listTripsThere == null) {
        break missingId;
      }

      id = R.id.loader_back;
      ProgressBar loaderBack = ViewBindings.findChildViewById(rootView, id);
      if (loaderBack == null) {
        break missingId;
      }

      id = R.id.loader_there;
      ProgressBar loaderThere = ViewBindings.findChildViewById(rootView, id);
      if (loaderThere == null) {
        break missingId;
      }

      id = R.id.text_toggle_trips;
      TextView textToggleTrips = ViewBindings.findChildViewById(rootView, id);
      if (textToggleTrips == null) {
        break missingId;
      }

      // Found as a plain View because it is only needed as the root handed to the nested binding
      // below.
      id = R.id.view_empty_trips_back;
      View viewEmptyTripsBack = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyTripsBack == null) {
        break missingId;
      }
      // The nested bind runs at once and can throw its own missing-view error for a child of the
      // included layout, before view_empty_trips_there has been checked.
      ZpViewEmptyTripsBinding binding_viewEmptyTripsBack = ZpViewEmptyTripsBinding.bind(viewEmptyTripsBack);

      id = R.id.view_empty_trips_there;
      View viewEmptyTripsThere = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyTripsThere == null) {
        break missingId;
      }
      ZpViewEmptyTripsBinding binding_viewEmptyTripsThere = ZpViewEmptyTripsBinding.bind(viewEmptyTripsThere);

      // Reached only when all eleven lookups and both nested binds succeeded; the LinearLayout
      // cast of rootView happens only now.
      return new ZpFragmentSearchTripsBinding((LinearLayout) rootView, buttonNext,
          buttonToggleTrips, containerBack, containerThere, listTripsBack, listTripsThere,
          loaderBack, loaderThere, textToggleTrips, binding_viewEmptyTripsBack,
          binding_viewEmptyTripsThere);
    }
    // getResourceName turns the failing ID into its package:type/entry name for the message; an ID
    // unknown to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
