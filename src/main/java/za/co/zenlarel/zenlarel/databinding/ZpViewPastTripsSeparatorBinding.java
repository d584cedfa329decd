/*
 * Wraps the zp_view_past_trips_separator layout, which exposes no child views, so the binding
 * holds only its root LinearLayout. inflate creates the views, optionally adds them to parent, and
 * passes the root to bind.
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

public final class ZpViewPastTripsSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ZpViewPastTripsSeparatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpViewPastTripsSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpViewPastTripsSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below so that bind always receives the inflated root rather
    // than parent.
    View root = inflater.inflate(R.layout.zp_view_past_trips_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpViewPastTripsSeparatorBinding bind(@NonNull View rootView) {
    // bind does only this null check and a cast, so a root that is not a LinearLayout fails with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZpViewPastTripsSeparatorBinding((LinearLayout) rootView);
  }
}
