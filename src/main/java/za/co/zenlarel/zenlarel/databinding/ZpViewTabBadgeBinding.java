/*
 * Binds the zp_view_tab_badge layout, a RelativeLayout containing a badge TextView, its
 * LinearLayout badgeCotainer, an icon ImageView and a text1 TextView. inflate produces the tree,
 * and bind looks up all four children in a fixed order, stopping at the first one missing. Only
 * when each is found is a binding built holding the root and the four references.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpViewTabBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final LinearLayout badgeCotainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text1;

  private ZpViewTabBadgeBinding(@NonNull RelativeLayout rootView, @NonNull TextView badge,
      @NonNull LinearLayout badgeCotainer, @NonNull ImageView icon, @NonNull TextView text1) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeCotainer = badgeCotainer;
    this.icon = icon;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpViewTabBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpViewTabBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument defers attachment to the next step, so bind receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.zp_view_tab_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpViewTabBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badgeCotainer;
      LinearLayout badgeCotainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeCotainer == null) {
        break missingId;
      }

      // icon and text1 use the platform's android.R IDs, not the app's R, so the layout must give
      // those views ids in the android namespace.
      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new ZpViewTabBadgeBinding((RelativeLayout) rootView, badge, badgeCotainer, icon,
          text1);
    }
    // For a platform ID the name comes back under the android package, for example
    // android:id/icon, which tells which R the missing view belongs to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
