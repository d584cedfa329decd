/*
 * Binds the zp_fragment_bt_select_driver layout, rooted at a FrameLayout, to five required
 * children: a list container, a RecyclerView, a ProgressBar, a message text view and an included
 * view. inflate builds the views and calls bind, which looks up the five children in order and
 * throws on the first one missing. The included view at view_empty_trips_there is not stored as a
 * plain View. bind hands it to ZpViewBtEmptyTripsBinding.bind and keeps the nested binding that
 * call returns.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpFragmentBtSelectDriverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerDriverList;

  @NonNull
  public final RecyclerView listDrivers;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView textDriversDrivingMessage;

  /**
   * Callers reach the included layout's children through this nested binding, not through fields
   * of this class.
   */
  @NonNull
  public final ZpViewBtEmptyTripsBinding viewEmptyTripsThere;

  private ZpFragmentBtSelectDriverBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerDriverList, @NonNull RecyclerView listDrivers,
      @NonNull ProgressBar loader, @NonNull TextView textDriversDrivingMessage,
      @NonNull ZpViewBtEmptyTripsBinding viewEmptyTripsThere) {
    this.rootView = rootView;
    this.containerDriverList = containerDriverList;
    this.listDrivers = listDrivers;
    this.loader = loader;
    this.textDriversDrivingMessage = textDriversDrivingMessage;
    this.viewEmptyTripsThere = viewEmptyTripsThere;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentBtSelectDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentBtSelectDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the FrameLayout root. It is attached in the next
    // step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.zp_fragment_bt_select_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentBtSelectDriverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If, say, list_drivers is missing, the container lookup succeeds and the block is left with
    // list_drivers' id. loader, the message view and the included view are then not searched.
    missingId: {
      id = R.id.container_driver_list;
      LinearLayout containerDriverList = ViewBindings.findChildViewById(rootView, id);
      if (containerDriverList == null) {
        break missingId;
      }

      id = R.id.list_drivers;
      RecyclerView listDrivers = ViewBindings.findChildViewById(rootView, id);
      if (listDrivers == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.text_drivers_driving_message;
      TextView textDriversDrivingMessage = ViewBindings.findChildViewById(rootView, id);
      if (textDriversDrivingMessage == null) {
        break missingId;
      }

      id = R.id.view_empty_trips_there;
      // Fetched as a plain View because only its presence is checked at this level; typing its
      // contents is left to the nested bind call.
      View viewEmptyTripsThere = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyTripsThere == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind always gets a non-null view. Any exception
      // it throws propagates out of this method, and no outer binding is built.
      ZpViewBtEmptyTripsBinding binding_viewEmptyTripsThere = ZpViewBtEmptyTripsBinding.bind(viewEmptyTripsThere);

      return new ZpFragmentBtSelectDriverBinding((FrameLayout) rootView, containerDriverList,
          listDrivers, loader, textDriversDrivingMessage, binding_viewEmptyTripsThere);
    }
    // Only ids checked in this method reach this line. Failures inside the nested bind leave
    // through that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
