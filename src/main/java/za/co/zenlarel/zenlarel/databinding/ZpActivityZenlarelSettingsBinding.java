/*
 * Wraps the settings screen layout in typed view references: inflate builds the view tree from the
 * layout resource and passes its root to bind. bind finds ten required child views by id and hands
 * them, with the cast root, to the private constructor. bind throws at the first id it cannot
 * find, so a returned binding has every field non-null.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

/**
 * Holds typed references to the views of zp_activity_zenlarel_settings, whose root is a
 * RelativeLayout. Every field is set once in bind and never changes afterwards.
 */
public final class ZpActivityZenlarelSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonLogout;

  @NonNull
  public final LinearLayout buttonPayment;

  @NonNull
  public final LinearLayout buttonProfile;

  @NonNull
  public final TextView buttonTcs;

  @NonNull
  public final LinearLayout buttonVehicles;

  @NonNull
  public final LinearLayout buttonZipalongs;

  @NonNull
  public final LinearLayout containerCommunities;

  @NonNull
  public final LinearLayout containerDriver;

  @NonNull
  public final RecyclerView listCommunities;

  @NonNull
  public final TextView textVersion;

  private ZpActivityZenlarelSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonLogout, @NonNull LinearLayout buttonPayment,
      @NonNull LinearLayout buttonProfile, @NonNull TextView buttonTcs,
      @NonNull LinearLayout buttonVehicles, @NonNull LinearLayout buttonZipalongs,
      @NonNull LinearLayout containerCommunities, @NonNull LinearLayout containerDriver,
      @NonNull RecyclerView listCommunities, @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.buttonLogout = buttonLogout;
    this.buttonPayment = buttonPayment;
    this.buttonProfile = buttonProfile;
    this.buttonTcs = buttonTcs;
    this.buttonVehicles = buttonVehicles;
    this.buttonZipalongs = buttonZipalongs;
    this.containerCommunities = containerCommunities;
    this.containerDriver = containerDriver;
    this.listCommunities = listCommunities;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpActivityZenlarelSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so the layout_
    // attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityZenlarelSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns this layout's root, which bind needs;
    // with true it would return parent instead. Attaching, when asked, is done just below.
    View root = inflater.inflate(R.layout.zp_activity_zenlarel_settings, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityZenlarelSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw after it, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.button_logout;
      // Lookups run in a fixed order and the first missing view ends the search, so the message
      // names one view even when several are absent.
      TextView buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.button_payment;
      LinearLayout buttonPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayment == null) {
        break missingId;
      }

      id = R.id.button_profile;
      LinearLayout buttonProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfile == null) {
        break missingId;
      }

      id = R.id.button_tcs;
      TextView buttonTcs = ViewBindings.findChildViewById(rootView, id);
      if (buttonTcs == null) {
        break missingId;
      }

      id = R.id.button_vehicles;
      LinearLayout buttonVehicles = ViewBindings.findChildViewById(rootView, id);
      if (buttonVehicles == null) {
        break missingId;
      }

      id = R.id.button_zipalongs;
      LinearLayout buttonZipalongs = ViewBindings.findChildViewById(rootView, id);
      if (buttonZipalongs == null) {
        break missingId;
      }

      id = R.id.container_communities;
      LinearLayout containerCommunities = ViewBindings.findChildViewById(rootView, id);
      if (containerCommunities == null) {
        break missingId;
      }

      id = R.id.container_driver;
      LinearLayout containerDriver = ViewBindings.findChildViewById(rootView, id);
      if (containerDriver == null) {
        break missingId;
      }

      id = R.id.list_communities;
      RecyclerView listCommunities = ViewBindings.findChildViewById(rootView, id);
      if (listCommunities == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if bind was
      // given a view that is not a RelativeLayout.
      return new ZpActivityZenlarelSettingsBinding((RelativeLayout) rootView, buttonLogout,
          buttonPayment, buttonProfile, buttonTcs, buttonVehicles, buttonZipalongs,
          containerCommunities, containerDriver, listCommunities, textVersion);
    }
    // Example: if button_payment is absent, id still equals R.id.button_payment, and
    // getResourceName returns its full package:type/entry name ending in id/button_payment, which
    // the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
