/*
 * Binds the live-tracking layout: inflate builds R.layout.zp_activity_live_tracking, and bind
 * finds a FragmentContainerView under the id map and a TextView for the last-updated text, then
 * wraps them with the RelativeLayout root. A child that cannot be found ends bind with a
 * NullPointerException naming its id.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpActivityLiveTrackingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the container view only; any fragment placed in it has to be reached through a
   * FragmentManager.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView textLastUpdated;

  private ZpActivityLiveTrackingBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView map, @NonNull TextView textLastUpdated) {
    this.rootView = rootView;
    this.map = map;
    this.textLastUpdated = textLastUpdated;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpActivityLiveTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityLiveTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    View root = inflater.inflate(R.layout.zp_activity_live_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityLiveTrackingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.text_last_updated;
      TextView textLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (textLastUpdated == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout.
      return new ZpActivityLiveTrackingBinding((RelativeLayout) rootView, map, textLastUpdated);
    }
    // If map is absent, id stays R.id.map and text_last_updated is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
