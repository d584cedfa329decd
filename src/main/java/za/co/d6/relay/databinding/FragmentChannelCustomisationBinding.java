/*
 * Gives typed, non-null references to the five child views of the fragment_channel_customisation
 * layout, among them the listChannels RecyclerView, the refresh SwipeRefreshLayout and the
 * spinnerCommunities spinner. The inflate methods build the tree and pass its root to bind. bind
 * resolves the children in a fixed order and either builds the binding with all of them or throws,
 * naming the first id it could not find.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class FragmentChannelCustomisationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerEmpty;

  @NonNull
  public final RecyclerView listChannels;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout sectionBottom;

  @NonNull
  public final AppCompatSpinner spinnerCommunities;

  private FragmentChannelCustomisationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerEmpty, @NonNull RecyclerView listChannels,
      @NonNull SwipeRefreshLayout refresh, @NonNull LinearLayout sectionBottom,
      @NonNull AppCompatSpinner spinnerCommunities) {
    this.rootView = rootView;
    this.containerEmpty = containerEmpty;
    this.listChannels = listChannels;
    this.refresh = refresh;
    this.sectionBottom = sectionBottom;
    this.spinnerCommunities = spinnerCommunities;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelCustomisationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelCustomisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the inflater never attaches, and addView below does
    // so when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_channel_customisation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelCustomisationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves id set to the view that failed and falls to the throw; for example, if
    // container_empty and list_channels are found but refresh is not, the message names refresh
    // and the last two views are never searched.
    missingId: {
      id = com.d6.aeecommunicator.R.id.container_empty;
      LinearLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_channels;
      RecyclerView listChannels = ViewBindings.findChildViewById(rootView, id);
      if (listChannels == null) {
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

      id = com.d6.aeecommunicator.R.id.spinner_communities;
      AppCompatSpinner spinnerCommunities = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCommunities == null) {
        break missingId;
      }

      // Only reached with all five children found; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new FragmentChannelCustomisationBinding((ConstraintLayout) rootView, containerEmpty,
          listChannels, refresh, sectionBottom, spinnerCommunities);
    }
    // Converts the int id to its resource name for the message; the exception type is
    // NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
