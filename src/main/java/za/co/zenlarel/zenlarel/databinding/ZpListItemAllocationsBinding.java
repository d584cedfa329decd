/*
 * Binds the zp_list_item_allocations layout, exposing its root LinearLayout and the text_status
 * and text_zipalongs TextViews. Inflation routes through bind, which checks both views in that
 * order and builds the binding only when both are found.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpListItemAllocationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textZipalongs;

  private ZpListItemAllocationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textStatus, @NonNull TextView textZipalongs) {
    this.rootView = rootView;
    this.textStatus = textStatus;
    this.textZipalongs = textZipalongs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpListItemAllocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpListItemAllocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zp_list_item_allocations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpListItemAllocationsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID looked
    // up last, which is the first one not found.
    int id;
    missingId: {
      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Reached only when text_status exists. If both views are absent, the error names
      // text_status, since the earlier failure breaks out first.
      id = R.id.text_zipalongs;
      TextView textZipalongs = ViewBindings.findChildViewById(rootView, id);
      if (textZipalongs == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ZpListItemAllocationsBinding((LinearLayout) rootView, textStatus, textZipalongs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
