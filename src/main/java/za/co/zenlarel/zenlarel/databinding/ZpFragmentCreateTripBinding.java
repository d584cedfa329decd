/*
 * Binds the zp_fragment_create_trip layout, a ScrollView holding buttons, containers, text fields,
 * spinners, an image, two text views and a view pager, to typed fields. inflate creates the view
 * tree unattached and passes its root to bind. bind looks up each child by id in field order,
 * stops at the first one missing and throws with that id's resource name. Two fields are not plain
 * lookups: container is the root itself, and containerEmptyVehicles wraps an included layout in a
 * binding object created by ZpViewEmptyVehiclesBinding.bind.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.zenlarel.zenlarel.R;
import za.co.zenlarel.zenlarel.views.SwitchButton;

/**
 * Only bind constructs instances, so each field refers either to a view found under the root at
 * bind time or to the nested binding built from one.
 */
public final class ZpFragmentCreateTripBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonBecomeADriver;

  /**
   * Held as LinearLayout: bind assigns the view under button_fulfill_request to that type, so the
   * layout must supply a LinearLayout or a subclass for it.
   */
  @NonNull
  public final LinearLayout buttonFulfillRequest;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final FloatingActionButton buttonOpenLocation;

  @NonNull
  public final SwitchButton buttonSwitch;

  /**
   * Refers to the same ScrollView as rootView and getRoot.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final LinearLayout containerBecomeADriver;

  @NonNull
  public final LinearLayout containerCreateTrip;

  /**
   * A binding object for an included layout rather than a view; bind builds it from the view found
   * under container_empty_vehicles.
   */
  @NonNull
  public final ZpViewEmptyVehiclesBinding containerEmptyVehicles;

  @NonNull
  public final LinearLayout containerHome;

  @NonNull
  public final LinearLayout containerLocation;

  @NonNull
  public final LinearLayout containerRequest;

  @NonNull
  public final LinearLayout containerVehicles;

  @NonNull
  public final EditText editDate;

  @NonNull
  public final EditText editEventAddress;

  @NonNull
  public final EditText editEventName;

  @NonNull
  public final EditText editHome;

  @NonNull
  public final EditText editTime;

  @NonNull
  public final ImageView imageRider;

  @NonNull
  public final AppCompatSpinner spinnerNumSeats;

  @NonNull
  public final AppCompatSpinner spinnerOrganisations;

  @NonNull
  public final TextView textDirection;

  @NonNull
  public final TextView textRequestor;

  @NonNull
  public final ViewPager viewPagerVehicles;

  /**
   * Stores references only; every null check is done in bind before this is called.
   */
  private ZpFragmentCreateTripBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonBecomeADriver, @NonNull LinearLayout buttonFulfillRequest,
      @NonNull Button buttonNext, @NonNull FloatingActionButton buttonOpenLocation,
      @NonNull SwitchButton buttonSwitch, @NonNull ScrollView container,
      @NonNull LinearLayout containerBecomeADriver, @NonNull LinearLayout containerCreateTrip,
      @NonNull ZpViewEmptyVehiclesBinding containerEmptyVehicles,
      @NonNull LinearLayout containerHome, @NonNull LinearLayout containerLocation,
      @NonNull LinearLayout containerRequest, @NonNull LinearLayout containerVehicles,
      @NonNull EditText editDate, @NonNull EditText editEventAddress,
      @NonNull EditText editEventName, @NonNull EditText editHome, @NonNull EditText editTime,
      @NonNull ImageView imageRider, @NonNull AppCompatSpinner spinnerNumSeats,
      @NonNull AppCompatSpinner spinnerOrganisations, @NonNull TextView textDirection,
      @NonNull TextView textRequestor, @NonNull ViewPager viewPagerVehicles) {
    this.rootView = rootView;
    this.buttonBecomeADriver = buttonBecomeADriver;
    this.buttonFulfillRequest = buttonFulfillRequest;
    this.buttonNext = buttonNext;
    this.buttonOpenLocation = buttonOpenLocation;
    this.buttonSwitch = buttonSwitch;
    this.container = container;
    this.containerBecomeADriver = containerBecomeADriver;
    this.containerCreateTrip = containerCreateTrip;
    this.containerEmptyVehicles = containerEmptyVehicles;
    this.containerHome = containerHome;
    this.containerLocation = containerLocation;
    this.containerRequest = containerRequest;
    this.containerVehicles = containerVehicles;
    this.editDate = editDate;
    this.editEventAddress = editEventAddress;
    this.editEventName = editEventName;
    this.editHome = editHome;
    this.editTime = editTime;
    this.imageRider = imageRider;
    this.spinnerNumSeats = spinnerNumSeats;
    this.spinnerOrganisations = spinnerOrganisations;
    this.textDirection = textDirection;
    this.textRequestor = textRequestor;
    this.viewPagerVehicles = viewPagerVehicles;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentCreateTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentCreateTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the view bind receives is the layout's root ScrollView. When
    // a parent is given, the inflater can still build layout parameters for it.
    View root = inflater.inflate(R.layout.zp_fragment_create_trip, parent, false);
    if (attachToParent) {
      // A non-null parent is required here, because the view is added straight into it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentCreateTripBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way. Every step assigns it before calling the lookup, so a
    // break leaves it naming the view that was absent.
    int id;
    // The first missing view is the one reported. For example, if both edit_date and
    // text_direction are absent, the break happens at edit_date and text_direction is never looked
    // up.
    missingId: {
      id = R.id.button_become_a_driver;
      Button buttonBecomeADriver = ViewBindings.findChildViewById(rootView, id);
      if (buttonBecomeADriver == null) {
        break missingId;
      }

      id = R.id.button_fulfill_request;
      // The view under this id is taken as a LinearLayout, so a plain Button or any other view
      // type here would fail with ClassCastException.
      LinearLayout buttonFulfillRequest = ViewBindings.findChildViewById(rootView, id);
      if (buttonFulfillRequest == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_open_location;
      FloatingActionButton buttonOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenLocation == null) {
        break missingId;
      }

      id = R.id.button_switch;
      // The layout must use za.co.zenlarel.zenlarel.views.SwitchButton for this id, or the
      // assignment throws ClassCastException.
      SwitchButton buttonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitch == null) {
        break missingId;
      }

      // No lookup happens here, because the lookup helper searches only the root's descendants, so
      // the root is used directly. id keeps its button_switch value, since nothing here can fail
      // by null.
      ScrollView container = (ScrollView) rootView;

      id = R.id.container_become_a_driver;
      LinearLayout containerBecomeADriver = ViewBindings.findChildViewById(rootView, id);
      if (containerBecomeADriver == null) {
        break missingId;
      }

      id = R.id.container_create_trip;
      LinearLayout containerCreateTrip = ViewBindings.findChildViewById(rootView, id);
      if (containerCreateTrip == null) {
        break missingId;
      }

      id = R.id.container_empty_vehicles;
      // Found as a plain View because this id marks an included layout; its children are resolved
      // by the nested bind call below rather than by this method.
      View containerEmptyVehicles = ViewBindings.findChildViewById(rootView, id);
      if (containerEmptyVehicles == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind surfaces before
      // later views such as container_home are checked.
      ZpViewEmptyVehiclesBinding binding_containerEmptyVehicles = ZpViewEmptyVehiclesBinding.bind(containerEmptyVehicles);

      id = R.id.container_home;
      LinearLayout containerHome = ViewBindings.findChildViewById(rootView, id);
      if (containerHome == null) {
        break missingId;
      }

      id = R.id.container_location;
      LinearLayout containerLocation = ViewBindings.findChildViewById(rootView, id);
      if (containerLocation == null) {
        break missingId;
      }

      id = R.id.container_request;
      LinearLayout containerRequest = ViewBindings.findChildViewById(rootView, id);
      if (containerRequest == null) {
        break missingId;
      }

      id = R.id.container_vehicles;
      LinearLayout containerVehicles = ViewBindings.findChildViewById(rootView, id);
      if (containerVehicles == null) {
        break missingId;
      }

      id = R.id.edit_date;
      EditText editDate = ViewBindings.findChildViewById(rootView, id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.edit_event_address;
      EditText editEventAddress = ViewBindings.findChildViewById(rootView, id);
      if (editEventAddress == null) {
        break missingId;
      }

      id = R.id.edit_event_name;
      EditText editEventName = ViewBindings.findChildViewById(rootView, id);
      if (editEventName == null) {
        break missingId;
      }

      id = R.id.edit_home;
      EditText editHome = ViewBindings.findChildViewById(rootView, id);
      if (editHome == null) {
        break missingId;
      }

      id = R.id.edit_time;
      EditText editTime = ViewBindings.findChildViewById(rootView, id);
      if (editTime == null) {
        break missingId;
      }

      id = R.id.image_rider;
      ImageView imageRider = ViewBindings.findChildViewById(rootView, id);
      if (imageRider == null) {
        break missingId;
      }

      id = R.id.spinner_num_seats;
      AppCompatSpinner spinnerNumSeats = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNumSeats == null) {
        break missingId;
      }

      id = R.id.spinner_organisations;
      AppCompatSpinner spinnerOrganisations = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOrganisations == null) {
        break missingId;
      }

      id = R.id.text_direction;
      TextView textDirection = ViewBindings.findChildViewById(rootView, id);
      if (textDirection == null) {
        break missingId;
      }

      id = R.id.text_requestor;
      TextView textRequestor = ViewBindings.findChildViewById(rootView, id);
      if (textRequestor == null) {
        break missingId;
      }

      id = R.id.view_pager_vehicles;
      ViewPager viewPagerVehicles = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerVehicles == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null; the nested binding is passed in
      // place of the included view.
      return new ZpFragmentCreateTripBinding((ScrollView) rootView, buttonBecomeADriver,
          buttonFulfillRequest, buttonNext, buttonOpenLocation, buttonSwitch, container,
          containerBecomeADriver, containerCreateTrip, binding_containerEmptyVehicles, containerHome,
          containerLocation, containerRequest, containerVehicles, editDate, editEventAddress,
          editEventName, editHome, editTime, imageRider, spinnerNumSeats, spinnerOrganisations,
          textDirection, textRequestor, viewPagerVehicles);
    }
    // getResourceName turns the failed id into a readable name, such as
    // package:id/view_pager_vehicles, for the message of the NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
