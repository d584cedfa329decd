/*
 * Binds the rider-requests layout, whose root is a CoordinatorLayout, to typed fields. These cover
 * its list, refresh control, organisation spinner, toolbar and included empty-list layout. inflate
 * builds the tree and calls bind, which checks the five required descendants in order. bind throws
 * a NullPointerException naming the first one missing; otherwise it returns a binding whose fields
 * are all set.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpActivityRiderRequestsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView; both come from the one root passed to bind.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView listRequests;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppCompatSpinner spinnerOrganisations;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the included layout's binding rather than its raw View.
   */
  @NonNull
  public final ZpViewEmptyRiderRequestsBinding viewEmptyList;

  private ZpActivityRiderRequestsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull RecyclerView listRequests,
      @NonNull SwipeRefreshLayout refresh, @NonNull AppCompatSpinner spinnerOrganisations,
      @NonNull Toolbar toolbar, @NonNull ZpViewEmptyRiderRequestsBinding viewEmptyList) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.listRequests = listRequests;
    this.refresh = refresh;
    this.spinnerOrganisations = spinnerOrganisations;
    this.toolbar = toolbar;
    this.viewEmptyList = viewEmptyList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpActivityRiderRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityRiderRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; parent is needed only when attachToParent is true, for
    // addView.
    View root = inflater.inflate(R.layout.zp_activity_rider_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityRiderRequestsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Taken from the root directly, because findChildViewById only searches below the root. No
      // id is set here, so this step cannot leave the block.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.list_requests;
      RecyclerView listRequests = ViewBindings.findChildViewById(rootView, id);
      if (listRequests == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.spinner_organisations;
      AppCompatSpinner spinnerOrganisations = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOrganisations == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_empty_list;
      View viewEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyList == null) {
        break missingId;
      }
      // Stored as the included layout's binding; if that bind throws, the constructor below is
      // never reached.
      ZpViewEmptyRiderRequestsBinding binding_viewEmptyList = ZpViewEmptyRiderRequestsBinding.bind(viewEmptyList);

      // rootView is cast twice to the same type, so coordinator and getRoot() return one object.
      return new ZpActivityRiderRequestsBinding((CoordinatorLayout) rootView, coordinator,
          listRequests, refresh, spinnerOrganisations, toolbar, binding_viewEmptyList);
    }
    // id is the last value assigned, which is the lookup that failed. For example, a missing
    // toolbar leaves id = R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
