/*
 * Holds typed references to the views of the fragment_search layout, so callers need no repeated
 * id lookups. A caller gets an instance from either inflate overload, which inflates the layout
 * and hands its root to bind, or calls bind directly on a root that is already inflated. bind
 * looks up each required child by id in a fixed order. It either builds the binding from all of
 * them or throws, naming the first id it could not find. Every field is final and set once, so an
 * instance stays tied to the view tree it was bound to.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;

import za.co.d6.relay.R;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the given root to ConstraintLayout, so a
   * layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ChipGroup containerChips;

  @NonNull
  public final LinearLayout containerEmpty;

  @NonNull
  public final LinearLayout containerInitMessage;

  @NonNull
  public final RecyclerView listNotices;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final CoordinatorLayout rootCoordinator;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ChipGroup containerChips, @NonNull LinearLayout containerEmpty,
      @NonNull LinearLayout containerInitMessage, @NonNull RecyclerView listNotices,
      @NonNull SwipeRefreshLayout refresh, @NonNull CoordinatorLayout rootCoordinator) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.containerChips = containerChips;
    this.containerEmpty = containerEmpty;
    this.containerInitMessage = containerInitMessage;
    this.listNotices = listNotices;
    this.refresh = refresh;
    this.rootCoordinator = rootCoordinator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent, which here only
    // supplies layout params. Attaching is done by hand below, so a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break out of this block leaves the failed one
    // in place for the message below. Lookups stop at the first miss: if the app bar is found but
    // the collapsing toolbar is not, id holds collapsing_toolbar and the later views are never
    // searched.
    missingId: {
      id = com.d6.aeecommunicator.R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_chips;
      ChipGroup containerChips = ViewBindings.findChildViewById(rootView, id);
      if (containerChips == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_empty;
      LinearLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_init_message;
      LinearLayout containerInitMessage = ViewBindings.findChildViewById(rootView, id);
      if (containerInitMessage == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_notices;
      RecyclerView listNotices = ViewBindings.findChildViewById(rootView, id);
      if (listNotices == null) {
        break missingId;
      }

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

      return new FragmentSearchBinding((ConstraintLayout) rootView, appBarLayout,
          collapsingToolbar, containerChips, containerEmpty, containerInitMessage, listNotices,
          refresh, rootCoordinator);
    }
    // Reached only after a break. Turns the numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
