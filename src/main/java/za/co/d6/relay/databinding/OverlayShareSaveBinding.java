/*
 * View binding for the share/save overlay. `inflate` builds the view tree from the layout and
 * hands it to `bind`. `bind` finds a bottom app bar and a progress bar by id and wraps them,
 * together with the `CoordinatorLayout` root, in one immutable holder. If a required view is
 * absent, it throws at once with the name of the missing id.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;

import za.co.d6.relay.R;

public final class OverlayShareSaveBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final ProgressBar progress;

  private OverlayShareSaveBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.progress = progress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayShareSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayShareSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false, so the parent only supplies layout
    // parameters. Attaching happens below, which needs a non-null parent when `attachToParent` is
    // true.
    View root = inflater.inflate(R.layout.overlay_share_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayShareSaveBinding bind(@NonNull View rootView) {
    // `id` always holds the id most recently looked up. When a lookup fails, `break missingId`
    // skips the constructor, and the code after the block reports that id.
    int id;
    missingId: {
      // This id comes from the `com.d6.aeecommunicator` R class, while the progress bar id comes
      // from `za.co.d6.relay.R`.
      id = com.d6.aeecommunicator.R.id.bottomAppBar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.bottomAppBar);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a `CoordinatorLayout`; any other root throws
      // `ClassCastException`.
      return new OverlayShareSaveBinding((CoordinatorLayout) rootView, bottomAppBar, progress);
    }
    // `getResourceName` turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
