/*
 * Looks up every view of the fragment_view_event layout once and keeps them in public final
 * fields. inflate inflates the layout without attaching it, adds it to the parent only on request,
 * and then calls bind. bind searches for each required ID in a fixed order and stops at the first
 * one it can't find, throwing a NullPointerException that names that resource. The
 * container_zenlarel view is wrapped in its own ViewZenlarelEventBinding, and the root view is
 * also stored as containerPage.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;
import za.co.d6.relay.presentation.views.CombinationAdView;

/**
 * Every field is assigned once in the private constructor, and only bind calls that constructor,
 * so an instance exists only when all required views were found.
 */
public final class FragmentViewEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CombinationAdView adyoZone;

  @NonNull
  public final TextView buttonAddCalendar;

  @NonNull
  public final TextView buttonDirection;

  @NonNull
  public final LinearLayout communityContainer;

  @NonNull
  public final LinearLayout containerLocation;

  @NonNull
  public final LinearLayout containerMentionedIn;

  /**
   * This is the root LinearLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout containerPage;

  /**
   * A nested binding built from the container_zenlarel view, so its child views are reached
   * through this object instead of through fields here.
   */
  @NonNull
  public final ViewZenlarelEventBinding containerZenlarel;

  @NonNull
  public final ImageView imageCommunity;

  @NonNull
  public final LinearLayout listMentionedNotices;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textCommunityName;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout zpLoader;

  private FragmentViewEventBinding(@NonNull LinearLayout rootView, @NonNull CombinationAdView adyoZone,
      @NonNull TextView buttonAddCalendar, @NonNull TextView buttonDirection,
      @NonNull LinearLayout communityContainer, @NonNull LinearLayout containerLocation,
      @NonNull LinearLayout containerMentionedIn, @NonNull LinearLayout containerPage,
      @NonNull ViewZenlarelEventBinding containerZenlarel, @NonNull ImageView imageCommunity,
      @NonNull LinearLayout listMentionedNotices, @NonNull NestedScrollView scroll,
      @NonNull TextView textCommunityName, @NonNull TextView textDate,
      @NonNull TextView textDescription, @NonNull TextView textLocation,
      @NonNull TextView textTime, @NonNull TextView textTitle, @NonNull LinearLayout zpLoader) {
    this.rootView = rootView;
    this.adyoZone = adyoZone;
    this.buttonAddCalendar = buttonAddCalendar;
    this.buttonDirection = buttonDirection;
    this.communityContainer = communityContainer;
    this.containerLocation = containerLocation;
    this.containerMentionedIn = containerMentionedIn;
    this.containerPage = containerPage;
    this.containerZenlarel = containerZenlarel;
    this.imageCommunity = imageCommunity;
    this.listMentionedNotices = listMentionedNotices;
    this.scroll = scroll;
    this.textCommunityName = textCommunityName;
    this.textDate = textDate;
    this.textDescription = textDescription;
    this.textLocation = textLocation;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.zpLoader = zpLoader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from the root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent to build layout params while
    // leaving the root unattached. If attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_view_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewEventBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the view that was missing.
    int id;
    // Breaking out of this labelled block is the only way to reach the error at the end; a full
    // run returns from inside it.
    missingId: {
      id = com.d6.aeecommunicator.R.id.adyo_zone;
      // The generic findChildViewById gives the declared type by inference, so a view of another
      // class under this ID fails with ClassCastException here, not as a missing view.
      CombinationAdView adyoZone = ViewBindings.findChildViewById(rootView, id);
      if (adyoZone == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_add_calendar;
      TextView buttonAddCalendar = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCalendar == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_direction;
      TextView buttonDirection = ViewBindings.findChildViewById(rootView, id);
      if (buttonDirection == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.community_container;
      LinearLayout communityContainer = ViewBindings.findChildViewById(rootView, id);
      if (communityContainer == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_location;
      LinearLayout containerLocation = ViewBindings.findChildViewById(rootView, id);
      if (containerLocation == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_mentioned_in;
      LinearLayout containerMentionedIn = ViewBindings.findChildViewById(rootView, id);
      if (containerMentionedIn == null) {
        break missingId;
      }

      // This is a cast, not a search, so it can't break out; a root that isn't a LinearLayout
      // throws ClassCastException here.
      LinearLayout containerPage = (LinearLayout) rootView;

      id = com.d6.aeecommunicator.R.id.container_zenlarel;
      // This is fetched as a plain View because only ViewZenlarelEventBinding.bind needs it.
      View containerZenlarel = ViewBindings.findChildViewById(rootView, id);
      if (containerZenlarel == null) {
        break missingId;
      }
      ViewZenlarelEventBinding binding_containerZenlarel = ViewZenlarelEventBinding.bind(containerZenlarel);

      id = com.d6.aeecommunicator.R.id.image_community;
      ImageView imageCommunity = ViewBindings.findChildViewById(rootView, id);
      if (imageCommunity == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_mentioned_notices;
      LinearLayout listMentionedNotices = ViewBindings.findChildViewById(rootView, id);
      if (listMentionedNotices == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_community_name;
      TextView textCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (textCommunityName == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.zp_loader;
      LinearLayout zpLoader = ViewBindings.findChildViewById(rootView, id);
      if (zpLoader == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as containerPage.
      return new FragmentViewEventBinding((LinearLayout) rootView, adyoZone, buttonAddCalendar,
          buttonDirection, communityContainer, containerLocation, containerMentionedIn,
          containerPage, binding_containerZenlarel, imageCommunity, listMentionedNotices, scroll,
          textCommunityName, textDate, textDescription, textLocation, textTime, textTitle,
          zpLoader);
    }
    // getResourceName turns the integer ID into its resource name so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
