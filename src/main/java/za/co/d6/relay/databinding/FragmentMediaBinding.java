/*
 * Gives typed access to the views of the media layout: two lists, a pull-to-refresh container, and
 * the views used when there is no data. inflate creates the tree from R.layout.fragment_media and
 * passes it to bind. bind looks up six required children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it builds a binding with
 * final fields around the LinearLayout root.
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

public final class FragmentMediaBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot hands it back without the caller needing a cast.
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

  private FragmentMediaBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView emptyData, @NonNull TextView emptyText,
      @NonNull RecyclerView listFilters, @NonNull RecyclerView listResources,
      @NonNull TextView pullToRefreshText, @NonNull SwipeRefreshLayout refresh) {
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
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true, addView below adds the view and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view and reports its ID.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the message names empty_data
      // first, then empty_text, and so on.
      id = com.d6.aeecommunicator.R.id.empty_data;
      NestedScrollView emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }

      // IDs here come from both za.co.d6.relay.R and com.d6.aeecommunicator.R; a lookup succeeds
      // only if the chosen constant equals the ID in the inflated layout.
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

      // The cast fails with ClassCastException if bind is given a tree with any other root type.
      return new FragmentMediaBinding((LinearLayout) rootView, emptyData, emptyText, listFilters,
          listResources, pullToRefreshText, refresh);
    }
    // Reached only through a break, with id holding the ID of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
