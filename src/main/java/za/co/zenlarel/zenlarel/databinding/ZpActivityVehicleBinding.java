/*
 * Holds typed references to the views of the zp_activity_vehicle layout, whose root is a
 * CoordinatorLayout that also serves as the coordinator field. bind looks up each required id in
 * field-name order and wraps the included loader view in ZpViewLoaderBinding. It constructs the
 * binding only once every lookup has succeeded, and both inflate methods end in bind. A missing
 * view ends in a NullPointerException naming the first failing id.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import za.co.zenlarel.zenlarel.R;

public final class ZpActivityVehicleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as TextView, so any TextView or subclass carrying this id passes the lookup.
   */
  @NonNull
  public final TextView buttonDiscard;

  @NonNull
  public final Button buttonUpdate;

  /**
   * Nested binding for the included loader layout; its children are reached through this object.
   */
  @NonNull
  public final ZpViewLoaderBinding containerLoader;

  /**
   * Same object as getRoot(); set by casting the root, not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EditText editColor;

  @NonNull
  public final EditText editMake;

  @NonNull
  public final EditText editModel;

  @NonNull
  public final EditText editNumberOfSeats;

  @NonNull
  public final EditText editNumberPlate;

  @NonNull
  public final EditText editYear;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatSpinner spinnerOrganisations;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPagerVehicles;

  private ZpActivityVehicleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView buttonDiscard, @NonNull Button buttonUpdate,
      @NonNull ZpViewLoaderBinding containerLoader, @NonNull CoordinatorLayout coordinator,
      @NonNull EditText editColor, @NonNull EditText editMake, @NonNull EditText editModel,
      @NonNull EditText editNumberOfSeats, @NonNull EditText editNumberPlate,
      @NonNull EditText editYear, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatSpinner spinnerOrganisations, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPagerVehicles) {
    this.rootView = rootView;
    this.buttonDiscard = buttonDiscard;
    this.buttonUpdate = buttonUpdate;
    this.containerLoader = containerLoader;
    this.coordinator = coordinator;
    this.editColor = editColor;
    this.editMake = editMake;
    this.editModel = editModel;
    this.editNumberOfSeats = editNumberOfSeats;
    this.editNumberPlate = editNumberPlate;
    this.editYear = editYear;
    this.scrollView = scrollView;
    this.spinnerOrganisations = spinnerOrganisations;
    this.toolbar = toolbar;
    this.viewPagerVehicles = viewPagerVehicles;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root typed as CoordinatorLayout rather than View.
    return rootView;
  }

  @NonNull
  public static ZpActivityVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root while a non-null
    // parent still supplies layout params; attaching happens by hand afterwards.
    View root = inflater.inflate(R.layout.zp_activity_vehicle, parent, false);
    // With attachToParent true the parent must be non-null, or addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityVehicleBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so after a break it names the first failing view in the
    // order below; with edit_make and view_pager_vehicles both absent, the error reports
    // edit_make.
    missingId: {
      id = R.id.button_discard;
      // The generic lookup casts to the declared type, so a view with the right id but an
      // incompatible class throws ClassCastException instead of the missing-view error.
      TextView buttonDiscard = ViewBindings.findChildViewById(rootView, id);
      if (buttonDiscard == null) {
        break missingId;
      }

      id = R.id.button_update;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.container_loader;
      View containerLoader = ViewBindings.findChildViewById(rootView, id);
      if (containerLoader == null) {
        break missingId;
      }
      // Runs the loader layout's own bind before the remaining lookups, so anything it throws
      // surfaces ahead of the checks from edit_color onwards.
      ZpViewLoaderBinding binding_containerLoader = ZpViewLoaderBinding.bind(containerLoader);

      // No id change here: the root is reused, and a root of another class throws
      // ClassCastException rather than the missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.edit_color;
      EditText editColor = ViewBindings.findChildViewById(rootView, id);
      if (editColor == null) {
        break missingId;
      }

      id = R.id.edit_make;
      EditText editMake = ViewBindings.findChildViewById(rootView, id);
      if (editMake == null) {
        break missingId;
      }

      id = R.id.edit_model;
      EditText editModel = ViewBindings.findChildViewById(rootView, id);
      if (editModel == null) {
        break missingId;
      }

      id = R.id.edit_number_of_seats;
      EditText editNumberOfSeats = ViewBindings.findChildViewById(rootView, id);
      if (editNumberOfSeats == null) {
        break missingId;
      }

      id = R.id.edit_number_plate;
      EditText editNumberPlate = ViewBindings.findChildViewById(rootView, id);
      if (editNumberPlate == null) {
        break missingId;
      }

      id = R.id.edit_year;
      EditText editYear = ViewBindings.findChildViewById(rootView, id);
      if (editYear == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.view_pager_vehicles;
      ViewPager viewPagerVehicles = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerVehicles == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and coordinator are the same object.
      return new ZpActivityVehicleBinding((CoordinatorLayout) rootView, buttonDiscard, buttonUpdate,
          binding_containerLoader, coordinator, editColor, editMake, editModel, editNumberOfSeats,
          editNumberPlate, editYear, scrollView, spinnerOrganisations, toolbar, viewPagerVehicles);
    }
    // getResourceName maps the id back to its name for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
