/*
 * Holds typed references into the driving-trip layout: inflate builds
 * R.layout.zp_activity_driving_trip, attaches it to a parent when asked, then calls bind. bind
 * finds the main content, tab layout, toolbar and StaticViewPager by id. It stops at the first
 * child it cannot find and throws a NullPointerException with that id's resource name. Otherwise
 * it wraps the RelativeLayout root and the four children in a new instance.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import za.co.zenlarel.zenlarel.R;
import za.co.zenlarel.zenlarel.views.StaticViewPager;

public final class ZpActivityDrivingTripBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as the app's own StaticViewPager, so the view under view_pager_driving_trip must be
   * of that class for the assignment in bind to succeed.
   */
  @NonNull
  public final StaticViewPager viewPagerDrivingTrip;

  private ZpActivityDrivingTripBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mainContent, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull StaticViewPager viewPagerDrivingTrip) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPagerDrivingTrip = viewPagerDrivingTrip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpActivityDrivingTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityDrivingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and a true attachToParent needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.zp_activity_driving_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityDrivingTripBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // R.id.toolbar is searched only beneath this rootView, so the same id in other layouts does
      // not interfere.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager_driving_trip;
      StaticViewPager viewPagerDrivingTrip = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDrivingTrip == null) {
        break missingId;
      }

      return new ZpActivityDrivingTripBinding((RelativeLayout) rootView, mainContent, tabLayout,
          toolbar, viewPagerDrivingTrip);
    }
    // Reports the id set just before the failed lookup, for example R.id.tab_layout when the tab
    // layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
