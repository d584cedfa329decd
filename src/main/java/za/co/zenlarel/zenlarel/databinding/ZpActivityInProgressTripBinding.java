/*
 * Binds the in-progress trip layout, rooted in a CoordinatorLayout. inflate builds
 * R.layout.zp_activity_in_progress_trip, and bind fetches seven children by id: an AppBarLayout, a
 * Button, a CollapsingToolbarLayout, a CardView, a RecyclerView, the app's TripProgressBar and a
 * TextView. The coordinator field needs no lookup because it is the root itself. bind can
 * therefore fail only on those seven lookups, each throwing a NullPointerException with the absent
 * id's name.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import za.co.zenlarel.zenlarel.R;
import za.co.zenlarel.zenlarel.views.TripProgressBar;

public final class ZpActivityInProgressTripBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CardView containerActionButton;

  /**
   * Refers to the same object as rootView, so callers may use either this field or getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView listZipalongs;

  /**
   * TripProgressBar is the app's own view class, so the view under progress_trip must be that type
   * for bind to succeed.
   */
  @NonNull
  public final TripProgressBar progressTrip;

  @NonNull
  public final TextView textHeading;

  private ZpActivityInProgressTripBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button buttonAction,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CardView containerActionButton, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView listZipalongs, @NonNull TripProgressBar progressTrip,
      @NonNull TextView textHeading) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonAction = buttonAction;
    this.collapsingToolbar = collapsingToolbar;
    this.containerActionButton = containerActionButton;
    this.coordinator = coordinator;
    this.listZipalongs = listZipalongs;
    this.progressTrip = progressTrip;
    this.textHeading = textHeading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpActivityInProgressTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityInProgressTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; when attachToParent is true it must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.zp_activity_in_progress_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityInProgressTripBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container_action_button;
      CardView containerActionButton = ViewBindings.findChildViewById(rootView, id);
      if (containerActionButton == null) {
        break missingId;
      }

      // The coordinator is the root view itself.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // id is reassigned before each lookup, so skipping it for the coordinator leaves no stale
      // value: a failure here reports list_zipalongs.
      id = R.id.list_zipalongs;
      RecyclerView listZipalongs = ViewBindings.findChildViewById(rootView, id);
      if (listZipalongs == null) {
        break missingId;
      }

      id = R.id.progress_trip;
      TripProgressBar progressTrip = ViewBindings.findChildViewById(rootView, id);
      if (progressTrip == null) {
        break missingId;
      }

      id = R.id.text_heading;
      TextView textHeading = ViewBindings.findChildViewById(rootView, id);
      if (textHeading == null) {
        break missingId;
      }

      // rootView is cast again here although coordinator already holds the same cast result, so
      // both fields end up as the same object.
      return new ZpActivityInProgressTripBinding((CoordinatorLayout) rootView, appbar, buttonAction,
          collapsingToolbar, containerActionButton, coordinator, listZipalongs, progressTrip,
          textHeading);
    }
    // For example, with text_heading absent, all six earlier lookups pass and the message names
    // text_heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
