/*
 * Gives typed access to the notices layout: an app bar and collapsing toolbar, cover and logo
 * images, sponsor ad views and containers, filter and notice lists, a refresh container, an
 * empty-state container and a compose button. inflate creates the tree from
 * R.layout.fragment_notices and passes it to bind. bind looks up seventeen required children in a
 * fixed order. The first absent child ends the lookups with a NullPointerException naming its ID.
 * Otherwise every view goes to the private constructor and is held in final fields for the life of
 * the binding.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import za.co.adyo.android.views.AdyoZoneView;
import za.co.d6.relay.R;
import za.co.d6.relay.presentation.views.CombinationAdView;

public final class FragmentNoticesBinding implements ViewBinding {
  /**
   * The ConstraintLayout root of the tree; rootCoordinator is a separate child found by ID, not
   * this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Ad views of project and library types; bind matches views by ID only, so if the layout
   * declares a different class under this ID, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AdyoZoneView adSponsorTop;

  @NonNull
  public final CombinationAdView adSponsorTopAll;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ExtendedFloatingActionButton buttonCompose;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout containerCover;

  @NonNull
  public final LinearLayout containerEmpty;

  @NonNull
  public final LinearLayout containerSponsoredBy;

  @NonNull
  public final LinearLayout containerSponsoredByAll;

  /**
   * Typed as CardView; the field type follows the view class bound under this ID, not the field's
   * name.
   */
  @NonNull
  public final CardView frameLayout;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final RecyclerView listFilters;

  @NonNull
  public final RecyclerView listNotices;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final TextView textSponsorAll;

  /**
   * Private; bind is the only caller and passes the views in the same order as the fields are
   * declared.
   */
  private FragmentNoticesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdyoZoneView adSponsorTop, @NonNull CombinationAdView adSponsorTopAll,
      @NonNull AppBarLayout appBarLayout, @NonNull ExtendedFloatingActionButton buttonCompose,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout containerCover, @NonNull LinearLayout containerEmpty,
      @NonNull LinearLayout containerSponsoredBy,
      @NonNull LinearLayout containerSponsoredByAll, @NonNull CardView frameLayout,
      @NonNull ImageView imageCover, @NonNull ImageView imageLogo,
      @NonNull RecyclerView listFilters, @NonNull RecyclerView listNotices,
      @NonNull SwipeRefreshLayout refresh, @NonNull CoordinatorLayout rootCoordinator,
      @NonNull TextView textSponsorAll) {
    this.rootView = rootView;
    this.adSponsorTop = adSponsorTop;
    this.adSponsorTopAll = adSponsorTopAll;
    this.appBarLayout = appBarLayout;
    this.buttonCompose = buttonCompose;
    this.collapsingToolbar = collapsingToolbar;
    this.containerCover = containerCover;
    this.containerEmpty = containerEmpty;
    this.containerSponsoredBy = containerSponsoredBy;
    this.containerSponsoredByAll = containerSponsoredByAll;
    this.frameLayout = frameLayout;
    this.imageCover = imageCover;
    this.imageLogo = imageLogo;
    this.listFilters = listFilters;
    this.listNotices = listNotices;
    this.refresh = refresh;
    this.rootCoordinator = rootCoordinator;
    this.textSponsorAll = textSponsorAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root; the parent only provides
    // layout parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_notices, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNoticesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view and reports its ID.
    int id;
    missingId: {
      // Every required lookup sets id first, so a break out of the block leaves id pointing at the
      // missing view.
      id = com.d6.aeecommunicator.R.id.ad_sponsor_top;
      AdyoZoneView adSponsorTop = ViewBindings.findChildViewById(rootView, id);
      if (adSponsorTop == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.ad_sponsor_top_all;
      CombinationAdView adSponsorTopAll = ViewBindings.findChildViewById(rootView, id);
      if (adSponsorTopAll == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_compose;
      ExtendedFloatingActionButton buttonCompose = ViewBindings.findChildViewById(rootView, id);
      if (buttonCompose == null) {
        break missingId;
      }

      // collapsing_toolbar and frameLayout use za.co.d6.relay.R while the other IDs use
      // com.d6.aeecommunicator.R; a lookup finds the view only if its constant equals the ID in
      // the inflated layout.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_cover;
      ConstraintLayout containerCover = ViewBindings.findChildViewById(rootView, id);
      if (containerCover == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_empty;
      LinearLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_sponsored_by;
      LinearLayout containerSponsoredBy = ViewBindings.findChildViewById(rootView, id);
      if (containerSponsoredBy == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_sponsored_by_all;
      LinearLayout containerSponsoredByAll = ViewBindings.findChildViewById(rootView, id);
      if (containerSponsoredByAll == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      CardView frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_filters;
      RecyclerView listFilters = ViewBindings.findChildViewById(rootView, id);
      if (listFilters == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_notices;
      RecyclerView listNotices = ViewBindings.findChildViewById(rootView, id);
      if (listNotices == null) {
        break missingId;
      }

      // Lookups search the whole subtree under each child of the root, so refresh and
      // rootCoordinator are found even when nested inside other views.
      id = com.d6.aeecommunicator.R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.root_coordinator;
      CoordinatorLayout rootCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (rootCoordinator == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_sponsor_all;
      TextView textSponsorAll = ViewBindings.findChildViewById(rootView, id);
      if (textSponsorAll == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentNoticesBinding((ConstraintLayout) rootView, adSponsorTop, adSponsorTopAll,
          appBarLayout, buttonCompose, collapsingToolbar, containerCover, containerEmpty,
          containerSponsoredBy, containerSponsoredByAll, frameLayout, imageCover, imageLogo,
          listFilters, listNotices, refresh, rootCoordinator, textSponsorAll);
    }
    // For example, if only text_sponsor_all is missing, the sixteen earlier lookups pass, id holds
    // its ID, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a returned binding never holds null in any of its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
