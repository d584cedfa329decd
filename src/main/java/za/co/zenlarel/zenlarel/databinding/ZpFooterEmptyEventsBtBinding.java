/*
 * Wraps the empty-events footer layout, which has no child views this binding needs, so the
 * binding holds only its LinearLayout root.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import za.co.zenlarel.zenlarel.R;

public final class ZpFooterEmptyEventsBtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ZpFooterEmptyEventsBtBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFooterEmptyEventsBtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFooterEmptyEventsBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zp_footer_empty_events_bt, parent, false);
    // Attaching happens only after inflating, so bind receives this layout's root rather than
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFooterEmptyEventsBtBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path; a null rootView instead fails here with a
    // NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new ZpFooterEmptyEventsBtBinding((LinearLayout) rootView);
  }
}
