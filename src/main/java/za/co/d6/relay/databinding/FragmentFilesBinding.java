/*
 * Binds the fragment_files layout: a LinearLayout root holding a filter list, a resources list, an
 * empty-state panel with its text, and a swipe-to-refresh container with its hint text. inflate
 * creates the tree and passes it to bind. bind fetches the six required children by id in a fixed
 * order and returns a binding only when all of them are found; otherwise it throws, naming the
 * first absent id.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class FragmentFilesBinding implements ViewBinding {
  /**
   * getRoot returns this reference; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView emptyData;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView listFilters;

  @NonNull
  public final RecyclerView listResources;

  @NonNull
  public final TextView pullToRefreshText;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Only bind calls this, after checking that each view is non-null, so the fields never hold
   * null.
   */
  private FragmentFilesBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView emptyData,
      @NonNull TextView emptyText, @NonNull RecyclerView listFilters,
      @NonNull RecyclerView listResources, @NonNull TextView pullToRefreshText,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.emptyData = emptyData;
    this.emptyText = emptyText;
    this.listFilters = listFilters;
    this.listResources = listResources;
    this.pullToRefreshText = pullToRefreshText;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container provides layout parameters for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only contributes layout parameters, and attaching
    // is left to the check below.
    View root = inflater.inflate(R.layout.fragment_files, parent, false);
    // When true, parent must not be null, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below names the missing view.
    int id;
    // The first null lookup breaks out to the throw, so checks after it are skipped; falling out
    // of the block happens only on failure.
    missingId: {
      id = com.d6.aeecommunicator.R.id.empty_data;
      // The search covers rootView's descendants; a root that is not a ViewGroup makes every
      // lookup fail, and empty_data is reported first.
      NestedScrollView emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_filters;
      RecyclerView listFilters = ViewBindings.findChildViewById(rootView, id);
      if (listFilters == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_resources;
      RecyclerView listResources = ViewBindings.findChildViewById(rootView, id);
      if (listResources == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_text;
      TextView pullToRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshText == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout, after all six views
      // have been found.
      return new FragmentFilesBinding((LinearLayout) rootView, emptyData, emptyText, listFilters,
          listResources, pullToRefreshText, refresh);
    }
    // id holds the failed lookup's value, so a layout lacking only list_resources yields a message
    // ending in "<package>:id/list_resources".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
