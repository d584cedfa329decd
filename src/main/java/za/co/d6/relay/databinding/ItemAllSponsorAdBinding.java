package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.adyo.android.views.AdyoZoneView;
import za.co.d6.relay.R;

/**
 * A standard class that holds direct references to views
 * defined in a layout XML file without going through findViewById.
 */
public final class ItemAllSponsorAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdyoZoneView adSponsorTopAll;

  @NonNull
  public final LinearLayout containerSponsoredByAll;

  private ItemAllSponsorAdBinding(@NonNull LinearLayout rootView,
      @NonNull AdyoZoneView adSponsorTopAll, @NonNull LinearLayout containerSponsoredByAll) {
    this.rootView = rootView;
    this.adSponsorTopAll = adSponsorTopAll;
    this.containerSponsoredByAll = containerSponsoredByAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of the binding class from XML as described by
   * {@code R.layout.item_all_sponsor_ad}. Calling this method is the equivalent of
   * calling {@code inflate(inflater, null, false)}.
   *
   * @param inflater LayoutInflater used to inflate the XML resource.
   * @return A newly created instance of the generated binding class.
   */
  @NonNull
  public static ItemAllSponsorAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of the binding class from XML as described by
   * {@code R.layout.item_all_sponsor_ad}.
   *
   * @param inflater LayoutInflater used to inflate the XML resource.
   * @param parent Optional view to be the parent of the generated hierarchy if {@code attachToParent}
   * is true, and it determines which LayoutParams to use when {@code attachToParent} is false.
   * @param attachToParent Whether the inflated hierarchy should be attached to the {@code parent}.
   * If false, {@code parent} is only used to create the correct subclass of LayoutParams for the
   * root view in the XML.
   * @return A newly created instance of the generated binding class.
   */
  @NonNull
  public static ItemAllSponsorAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. parent only determines its LayoutParams type.
    View root = inflater.inflate(R.layout.item_all_sponsor_ad, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code view} with a new instance of the binding class.
   *
   * @param view The view corresponding to the root of the layout.
   * @return A newly created instance of the generated binding class.
   */
  @NonNull
  public static ItemAllSponsorAdBinding bind(@NonNull View view) {
    int id;
    // Only the ad zone is looked up by ID, so it is the only view that can be reported missing.
    missingId: {
      id = com.d6.aeecommunicator.R.id.ad_sponsor_top_all;
      // A view with this ID that is not an AdyoZoneView throws ClassCastException on assignment,
      // not the missing-view exception.
      AdyoZoneView adSponsorTopAll = ViewBindings.findChildViewById(view, id);
      if (adSponsorTopAll == null) {
        break missingId;
      }

      // containerSponsoredByAll is the root itself, not a child. It needs no lookup, can never be
      // missing, and refers to the same object as rootView.
      LinearLayout containerSponsoredByAll = (LinearLayout) view;

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAllSponsorAdBinding((LinearLayout) view, adSponsorTopAll,
          containerSponsoredByAll);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
