/*
 * Binds the fragment_view_album layout, a FrameLayout root with one RecyclerView grid. inflate
 * builds the tree and passes its root to bind. bind returns a binding when the grid is found and
 * otherwise throws a NullPointerException naming its id.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class FragmentViewAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView gridAlbum;

  private FragmentViewAlbumBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView gridAlbum) {
    this.rootView = rootView;
    this.gridAlbum = gridAlbum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand only when attachToParent is true. With a null parent,
    // that path throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_view_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewAlbumBinding bind(@NonNull View rootView) {
    int id;
    // There is a single required view, so the only way to leave this block early is a missing
    // grid_album, and the message always names it.
    missingId: {
      id = com.d6.aeecommunicator.R.id.grid_album;
      RecyclerView gridAlbum = ViewBindings.findChildViewById(rootView, id);
      if (gridAlbum == null) {
        break missingId;
      }

      return new FragmentViewAlbumBinding((FrameLayout) rootView, gridAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
