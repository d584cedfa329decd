/*
 * Wraps the multi-toggle button layout, exposing only its LinearLayout root and no child views.
 * inflate builds the layout and calls bind, which just checks the root for null and casts it, so
 * any buttons inside must be reached through getRoot.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.zenlarel.zenlarel.R;

/**
 * A view binding class for the
 * {@code za.co.zenlarel.zenlarel.R.layout.zp_view_button_multi_toggle} view.
 */
public final class ZpViewButtonMultiToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ZpViewButtonMultiToggleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpViewButtonMultiToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root's layout parameters are not resolved against a container,
    // and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpViewButtonMultiToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind wraps the inflated root; attaching is done on the next
    // line when asked for.
    View root = inflater.inflate(R.layout.zp_view_button_multi_toggle, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpViewButtonMultiToggleBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at runtime, so this guard gives a null root a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new ZpViewButtonMultiToggleBinding((LinearLayout) rootView);
  }
}
