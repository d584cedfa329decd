/*
 * Gives typed access to the four child views of the contact-community layout: a ViewPager2, a
 * TabLayout, a LinearLayout section and a spinner. inflate builds the tree and passes its root to
 * bind. bind resolves each child by id in field order and constructs the binding, throwing if any
 * child is absent.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import za.co.d6.relay.R;

public final class FragmentContactCommunityBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ViewPager2 containerFragments;

@NonNull
public final TabLayout containerTabs;

@NonNull
public final LinearLayout sectionBottom;

@NonNull
public final AppCompatSpinner spinnerCommunities;

private FragmentContactCommunityBinding(@NonNull ConstraintLayout rootView,
    @NonNull ViewPager2 containerFragments, @NonNull TabLayout containerTabs,
    @NonNull LinearLayout sectionBottom, @NonNull AppCompatSpinner spinnerCommunities) {
  this.rootView = rootView;
  this.containerFragments = containerFragments;
  this.containerTabs = containerTabs;
  this.sectionBottom = sectionBottom;
  this.spinnerCommunities = spinnerCommunities;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentContactCommunityBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * The attach is done by hand after inflation, so the result wraps the layout root rather than
 * parent. parent must be non-null when attachToParent is true, or addView throws
 * NullPointerException.
 */
@NonNull
public static FragmentContactCommunityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.fragment_contact_community, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Returns only when all four lookups succeed. The first null breaks out with id still naming that
 * view for the exception message.
 */
@NonNull
public static FragmentContactCommunityBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = com.d6.aeecommunicator.R.id.container_fragments;
    ViewPager2 containerFragments = ViewBindings.findChildViewById(rootView, id);
    if (containerFragments == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.container_tabs;
    TabLayout containerTabs = ViewBindings.findChildViewById(rootView, id);
    if (containerTabs == null) {
      break missingId;
    }

    // The id is read from a different R class than the lookups around it; whichever class supplies
    // it, the lookup and error path are the same.
    id = R.id.section_bottom;
    LinearLayout sectionBottom = ViewBindings.findChildViewById(rootView, id);
    if (sectionBottom == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.spinner_communities;
    AppCompatSpinner spinnerCommunities = ViewBindings.findChildViewById(rootView, id);
    if (spinnerCommunities == null) {
      break missingId;
    }

    // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
    return new FragmentContactCommunityBinding((ConstraintLayout) rootView, containerFragments,
        containerTabs, sectionBottom, spinnerCommunities);
  }
  // For a missing tab strip, the message ends with a resource name of the form
  // package:id/container_tabs.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
