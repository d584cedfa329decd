/*
 * Binds the fragment_filter_notices layout: a NestedScrollView root holding a done control, two
 * switches for important and unread filters, a channel filter list and an include-only list.
 * inflate builds the tree and passes it to bind, which looks up the five children in order and
 * returns a binding only when every one is found, throwing with the first absent id otherwise.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class FragmentFilterNoticesBinding implements ViewBinding {
  /**
   * getRoot returns this; it is bind's argument after the cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView buttonDone;

  /**
   * A SwitchCompat, so its on or off state is read and set through the switch's checked state.
   */
  @NonNull
  public final SwitchCompat filterImportant;

  @NonNull
  public final SwitchCompat filterUnread;

  @NonNull
  public final RecyclerView listChannelFilters;

  @NonNull
  public final RecyclerView listIncludeOnly;

  /**
   * Called only from bind once all five lookups have returned non-null views.
   */
  private FragmentFilterNoticesBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView buttonDone, @NonNull SwitchCompat filterImportant,
      @NonNull SwitchCompat filterUnread, @NonNull RecyclerView listChannelFilters,
      @NonNull RecyclerView listIncludeOnly) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.filterImportant = filterImportant;
    this.filterUnread = filterUnread;
    this.listChannelFilters = listChannelFilters;
    this.listIncludeOnly = listIncludeOnly;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout parameters only; attaching is done separately and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.fragment_filter_notices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterNoticesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below names the missing view.
    int id;
    // Lookups stop at the first null and break to the throw, so button_done is checked and
    // reported before the switches and lists.
    missingId: {
      id = com.d6.aeecommunicator.R.id.button_done;
      TextView buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.filter_important;
      SwitchCompat filterImportant = ViewBindings.findChildViewById(rootView, id);
      if (filterImportant == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.filter_unread;
      SwitchCompat filterUnread = ViewBindings.findChildViewById(rootView, id);
      if (filterUnread == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_channel_filters;
      RecyclerView listChannelFilters = ViewBindings.findChildViewById(rootView, id);
      if (listChannelFilters == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_include_only;
      RecyclerView listIncludeOnly = ViewBindings.findChildViewById(rootView, id);
      if (listIncludeOnly == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException after the
      // lookups succeed.
      return new FragmentFilterNoticesBinding((NestedScrollView) rootView, buttonDone,
          filterImportant, filterUnread, listChannelFilters, listIncludeOnly);
    }
    // For example, a layout lacking only filter_unread produces "Missing required view with ID:
    // <package>:id/filter_unread".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
