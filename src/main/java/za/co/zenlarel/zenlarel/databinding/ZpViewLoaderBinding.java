/*
 * Wraps the zp_view_loader layout, which needs no child lookups: bind takes the root FrameLayout
 * itself as containerLoader, so getRoot and containerLoader return the same view. inflate builds
 * the tree detached, adds it to parent only when asked, then calls bind.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.zenlarel.zenlarel.R;

public final class ZpViewLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLoader;

  private ZpViewLoaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerLoader) {
    this.rootView = rootView;
    this.containerLoader = containerLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpViewLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpViewLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zp_view_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpViewLoaderBinding bind(@NonNull View rootView) {
    // With no ID search to fail first, a null root is rejected here explicitly, with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts require the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException.
    FrameLayout containerLoader = (FrameLayout) rootView;

    return new ZpViewLoaderBinding((FrameLayout) rootView, containerLoader);
  }
}
