/*
 * Gives typed access to the booked-trip screen's views. These are a content container, tabs, a
 * toolbar and a pager. inflate turns the layout resource into views and passes the root to bind.
 * bind resolves the four children by id and wraps them in a binding, or throws for the first one
 * it cannot find.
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

public final class ZpActivityBookedTripBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the app's own StaticViewPager, so the view declared under this id must be that class.
   */
  @NonNull
  public final StaticViewPager viewPagerBookedTrip;

  private ZpActivityBookedTripBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mainContent, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull StaticViewPager viewPagerBookedTrip) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPagerBookedTrip = viewPagerBookedTrip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpActivityBookedTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityBookedTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent afterwards only if asked, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zp_activity_booked_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityBookedTripBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // A failed lookup exits this block with id set to that lookup's id. Views checked earlier take
    // priority in the error message.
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

      // Searched among rootView's children only. A root that is not a ViewGroup makes main_content
      // the reported missing id.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager_booked_trip;
      StaticViewPager viewPagerBookedTrip = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBookedTrip == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast to RelativeLayout throws
      // ClassCastException for any other root type.
      return new ZpActivityBookedTripBinding((RelativeLayout) rootView, mainContent, tabLayout,
          toolbar, viewPagerBookedTrip);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
