/*
 * Binds the drawer layout, whose root is itself a DrawerLayout, to its app bar, navigation view
 * and toolbar. bind finds these three children by id beneath the root and reuses the root as the
 * drawerLayout field. As a result, getRoot and drawerLayout return the same object.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import za.co.d6.relay.R;

public final class FragmentDrawerBinding implements ViewBinding {
@NonNull
private final DrawerLayout rootView;

@NonNull
public final AppBarLayout appBar;

/**
 * Same instance as rootView, exposed under its own name alongside the child views.
 */
@NonNull
public final DrawerLayout drawerLayout;

@NonNull
public final NavigationView navDrawer;

@NonNull
public final MaterialToolbar toolbar;

private FragmentDrawerBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBar,
    @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navDrawer,
    @NonNull MaterialToolbar toolbar) {
  this.rootView = rootView;
  this.appBar = appBar;
  this.drawerLayout = drawerLayout;
  this.navDrawer = navDrawer;
  this.toolbar = toolbar;
}

@Override
@NonNull
public DrawerLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * The layout is inflated against parent for layout params, but attached only by the explicit
 * addView. That call needs a non-null parent when attachToParent is true.
 */
@NonNull
public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.fragment_drawer, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentDrawerBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    // app_bar is checked before the cast below, so a missing app bar is reported even when the
    // root is not a DrawerLayout.
    id = R.id.app_bar;
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar == null) {
      break missingId;
    }

    // The root view itself is the drawer layout
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    // findChildViewById searches beneath the root, so only descendants like this one are looked
    // up, while the root was taken by the cast above.
    id = com.d6.aeecommunicator.R.id.nav_drawer;
    NavigationView navDrawer = ViewBindings.findChildViewById(rootView, id);
    if (navDrawer == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.toolbar;
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }

    // This cast repeats the one above and cannot fail here, because a root of another type would
    // already have thrown ClassCastException.
    return new FragmentDrawerBinding((DrawerLayout) rootView, appBar, drawerLayout, navDrawer,
        toolbar);
  }
  // Reached only through a break, with id naming app_bar, nav_drawer or toolbar, whichever was
  // missing first.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
