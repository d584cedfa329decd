/*
 * Holds typed references to the views of the zp_activity_search_trips layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or call bind on a view tree they already have. bind looks up each
 * required view by id in a fixed order and wraps the two included sub-layouts in their own binding
 * objects. Only then does it build an instance through the private constructor, so a caller never
 * holds a partly filled binding.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import za.co.zenlarel.zenlarel.R;
import za.co.zenlarel.zenlarel.views.SwitchButton;

/**
 * Instances come only from bind, since the constructor is private; each public field is final and
 * set once there.
 */
public final class ZpActivitySearchTripsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView buttonClear;

  @NonNull
  public final SwitchButton buttonSwitch;

  /**
   * Same object as the root returned by getRoot, taken by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final LinearLayout containerHome;

  /**
   * Binding object for the included loader sub-layout, not the view itself; the loader's children
   * are reached through its fields.
   */
  @NonNull
  public final ZpViewLoaderBinding containerLoader;

  @NonNull
  public final LinearLayout containerLocation;

  /**
   * Binding object built from the view with id container_search_content, wrapping that included
   * sub-layout.
   */
  @NonNull
  public final ZpContentSearchTripsBinding containerSearchContent;

  @NonNull
  public final EditText editDate;

  @NonNull
  public final EditText editHome;

  @NonNull
  public final EditText editLocation;

  @NonNull
  public final AppCompatSpinner spinnerOrganisations;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private ZpActivitySearchTripsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView buttonClear,
      @NonNull SwitchButton buttonSwitch, @NonNull CoordinatorLayout container,
      @NonNull LinearLayout containerHome, @NonNull ZpViewLoaderBinding containerLoader,
      @NonNull LinearLayout containerLocation,
      @NonNull ZpContentSearchTripsBinding containerSearchContent, @NonNull EditText editDate,
      @NonNull EditText editHome, @NonNull EditText editLocation,
      @NonNull AppCompatSpinner spinnerOrganisations, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonClear = buttonClear;
    this.buttonSwitch = buttonSwitch;
    this.container = container;
    this.containerHome = containerHome;
    this.containerLoader = containerLoader;
    this.containerLocation = containerLocation;
    this.containerSearchContent = containerSearchContent;
    this.editDate = editDate;
    this.editHome = editHome;
    this.editLocation = editLocation;
    this.spinnerOrganisations = spinnerOrganisations;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpActivitySearchTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached and the caller
    // must place it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivitySearchTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns this layout's own root
    // while a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.zp_activity_search_trips, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivitySearchTripsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves id at the failing view; with both edit_date and
    // toolbar missing, the break happens at edit_date and the error names it.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById is generic over the target type, so a view with this id but another
      // class fails with ClassCastException here rather than taking the missing-view path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_clear;
      ImageView buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.button_switch;
      SwitchButton buttonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitch == null) {
        break missingId;
      }

      // No lookup and no id update: the root itself fills container, and the cast throws
      // ClassCastException if the layout root is not a CoordinatorLayout.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.container_home;
      LinearLayout containerHome = ViewBindings.findChildViewById(rootView, id);
      if (containerHome == null) {
        break missingId;
      }

      id = R.id.container_loader;
      View containerLoader = ViewBindings.findChildViewById(rootView, id);
      if (containerLoader == null) {
        break missingId;
      }
      // The included layout is found as a plain View and handed to its own bind, which runs before
      // the later lookups below.
      ZpViewLoaderBinding binding_containerLoader = ZpViewLoaderBinding.bind(containerLoader);

      id = R.id.container_location;
      LinearLayout containerLocation = ViewBindings.findChildViewById(rootView, id);
      if (containerLocation == null) {
        break missingId;
      }

      id = R.id.container_search_content;
      View containerSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (containerSearchContent == null) {
        break missingId;
      }
      ZpContentSearchTripsBinding binding_containerSearchContent = ZpContentSearchTripsBinding.bind(containerSearchContent);

      id = R.id.edit_date;
      EditText editDate = ViewBindings.findChildViewById(rootView, id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.edit_home;
      EditText editHome = ViewBindings.findChildViewById(rootView, id);
      if (editHome == null) {
        break missingId;
      }

      id = R.id.edit_location;
      EditText editLocation = ViewBindings.findChildViewById(rootView, id);
      if (editLocation == null) {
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

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and container hold the same object.
      return new ZpActivitySearchTripsBinding((CoordinatorLayout) rootView, appBar, buttonClear,
          buttonSwitch, container, containerHome, binding_containerLoader, containerLocation,
          binding_containerSearchContent, editDate, editHome, editLocation, spinnerOrganisations,
          toolbar, toolbarLayout);
    }
    // getResourceName turns the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
