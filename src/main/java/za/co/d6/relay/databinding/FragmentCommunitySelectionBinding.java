/*
 * Gives typed, non-null references to the eleven child views of the fragment_community_selection
 * layout, such as the toolbar, the spinnerCountry and spinnerRegion spinners, the
 * countryCodePicker and the listCommunities RecyclerView. Views come from inflate or from a tree
 * inflated elsewhere, and either way bind resolves them once, in a fixed order. Callers then reach
 * each view through a final field instead of repeated id lookups. A binding is only created when
 * every lookup succeeds.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hbb20.CountryCodePicker;

import za.co.d6.relay.R;

public final class FragmentCommunitySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FloatingActionButton buttonDone;

  @NonNull
  public final LinearLayout containerEmpty;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final RecyclerView listCommunities;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout sectionBottom;

  @NonNull
  public final LinearLayout sectionTop;

  @NonNull
  public final AppCompatSpinner spinnerCountry;

  @NonNull
  public final AppCompatSpinner spinnerRegion;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after all eleven lookups returned views, which is what justifies every
   * NonNull annotation on the fields.
   */
  private FragmentCommunitySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FloatingActionButton buttonDone,
      @NonNull LinearLayout containerEmpty, @NonNull CountryCodePicker countryCodePicker,
      @NonNull RecyclerView listCommunities, @NonNull SwipeRefreshLayout refresh,
      @NonNull LinearLayout sectionBottom, @NonNull LinearLayout sectionTop,
      @NonNull AppCompatSpinner spinnerCountry, @NonNull AppCompatSpinner spinnerRegion,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonDone = buttonDone;
    this.containerEmpty = containerEmpty;
    this.countryCodePicker = countryCodePicker;
    this.listCommunities = listCommunities;
    this.refresh = refresh;
    this.sectionBottom = sectionBottom;
    this.sectionTop = sectionTop;
    this.spinnerCountry = spinnerCountry;
    this.spinnerRegion = spinnerRegion;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static FragmentCommunitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent only supplies layout params, and the
    // addView below attaches when asked, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_community_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunitySelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still holding the id searched for, so the throw reports
    // the first missing view in this order; if appbar and button_done exist but container_empty
    // does not, the later views are never searched and container_empty is named.
    missingId: {
      id = com.d6.aeecommunicator.R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_done;
      FloatingActionButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_empty;
      LinearLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.country_code_picker;
      // The result is typed by the assignment, so a view under country_code_picker that is not a
      // CountryCodePicker throws ClassCastException instead of taking the missing-view path.
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_communities;
      RecyclerView listCommunities = ViewBindings.findChildViewById(rootView, id);
      if (listCommunities == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.section_bottom;
      LinearLayout sectionBottom = ViewBindings.findChildViewById(rootView, id);
      if (sectionBottom == null) {
        break missingId;
      }

      id = R.id.section_top;
      LinearLayout sectionTop = ViewBindings.findChildViewById(rootView, id);
      if (sectionTop == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.spinner_country;
      AppCompatSpinner spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.spinner_region;
      AppCompatSpinner spinnerRegion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRegion == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all eleven views found; the root itself is not searched for by id, only
      // cast, and must be a ConstraintLayout.
      return new FragmentCommunitySelectionBinding((ConstraintLayout) rootView, appbar, buttonDone,
          containerEmpty, countryCodePicker, listCommunities, refresh, sectionBottom, sectionTop,
          spinnerCountry, spinnerRegion, toolbar);
    }
    // getResourceName maps the int id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
