/*
 * Binds the six required child views of the zp_fragment_bti_tracking layout, rooted in a
 * ConstraintLayout, to public final fields; among them are a SwipeRefreshLayout, a RecyclerView
 * and a CardView. Every path to an instance goes through bind. bind looks up the ids in a fixed
 * order and throws a NullPointerException naming the first id it fails to find, rather than
 * returning a partial binding.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpFragmentBtiTrackingBinding implements ViewBinding {
  /**
   * getRoot returns this with its ConstraintLayout type, matching the cast that bind makes.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLiveTracking;

  @NonNull
  public final LinearLayout containerEmptyTracking;

  @NonNull
  public final LinearLayout containerList;

  @NonNull
  public final CardView containerTrackingAction;

  @NonNull
  public final RecyclerView listActions;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Only bind calls this, and only once all six lookups have returned non-null views.
   */
  private ZpFragmentBtiTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonLiveTracking, @NonNull LinearLayout containerEmptyTracking,
      @NonNull LinearLayout containerList, @NonNull CardView containerTrackingAction,
      @NonNull RecyclerView listActions, @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.buttonLiveTracking = buttonLiveTracking;
    this.containerEmptyTracking = containerEmptyTracking;
    this.containerList = containerList;
    this.containerTrackingAction = containerTrackingAction;
    this.listActions = listActions;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentBtiTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentBtiTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the layout's root and uses parent
    // only for layout params. When attaching is asked for, it happens on the next line.
    View root = inflater.inflate(R.layout.zp_fragment_bti_tracking, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentBtiTrackingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is set before each search, so a null result leaves the block with id naming that view.
    // For example, if only refresh is absent, five lookups succeed and the exception names
    // refresh.
    missingId: {
      id = R.id.button_live_tracking;
      Button buttonLiveTracking = ViewBindings.findChildViewById(rootView, id);
      if (buttonLiveTracking == null) {
        break missingId;
      }

      id = R.id.container_empty_tracking;
      LinearLayout containerEmptyTracking = ViewBindings.findChildViewById(rootView, id);
      if (containerEmptyTracking == null) {
        break missingId;
      }

      id = R.id.container_list;
      LinearLayout containerList = ViewBindings.findChildViewById(rootView, id);
      if (containerList == null) {
        break missingId;
      }

      id = R.id.container_tracking_action;
      CardView containerTrackingAction = ViewBindings.findChildViewById(rootView, id);
      if (containerTrackingAction == null) {
        break missingId;
      }

      id = R.id.list_actions;
      RecyclerView listActions = ViewBindings.findChildViewById(rootView, id);
      if (listActions == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // containerEmptyTracking and containerList are both LinearLayouts passed next to each other,
      // so their order must follow the constructor's.
      return new ZpFragmentBtiTrackingBinding((ConstraintLayout) rootView, buttonLiveTracking,
          containerEmptyTracking, containerList, containerTrackingAction, listActions, refresh);
    }
    // Converts the failed int id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
