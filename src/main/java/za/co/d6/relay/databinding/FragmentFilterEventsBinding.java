/*
 * Binds the fragment_filter_events layout: a NestedScrollView root holding a done control and a
 * channel filter list. inflate builds the tree and passes it to bind, which requires both children
 * and throws, naming the first id not found, if either is absent.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class FragmentFilterEventsBinding implements ViewBinding {
  /**
   * The same view bind received, cast to NestedScrollView and returned by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as a TextView, not a Button, so a click handler is set on it as on any view.
   */
  @NonNull
  public final TextView buttonDone;

  @NonNull
  public final RecyclerView listChannelFilters;

  private FragmentFilterEventsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView buttonDone, @NonNull RecyclerView listChannelFilters) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.listChannelFilters = listChannelFilters;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here; attaching happens in the next step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filter_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterEventsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below names the missing view.
    int id;
    // A null from either lookup breaks to the throw; only when both succeed does the block return.
    missingId: {
      id = com.d6.aeecommunicator.R.id.button_done;
      TextView buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_channel_filters;
      RecyclerView listChannelFilters = ViewBindings.findChildViewById(rootView, id);
      if (listChannelFilters == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView.
      return new FragmentFilterEventsBinding((NestedScrollView) rootView, buttonDone,
          listChannelFilters);
    }
    // If list_channel_filters is absent but button_done exists, id holds list_channel_filters and
    // the message names it in "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
