/*
 * Binds the zp_list_item_connected_organisations layout, exposing its root LinearLayout, a logo
 * ImageView and an organisation TextView. inflate creates the tree and passes it to bind. bind
 * requires both children and otherwise throws a NullPointerException naming the missing one.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpListItemConnectedOrganisationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textOrganisation;

  private ZpListItemConnectedOrganisationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageLogo, @NonNull TextView textOrganisation) {
    this.rootView = rootView;
    this.imageLogo = imageLogo;
    this.textOrganisation = textOrganisation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpListItemConnectedOrganisationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout params from a parent and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpListItemConnectedOrganisationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zp_list_item_connected_organisations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpListItemConnectedOrganisationsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw below can still read it. Each lookup sets it
    // first, so on a break it names the view not found.
    int id;
    missingId: {
      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.text_organisation;
      TextView textOrganisation = ViewBindings.findChildViewById(rootView, id);
      if (textOrganisation == null) {
        break missingId;
      }

      // Both children were found here, but a root that is not a LinearLayout still fails with
      // ClassCastException.
      return new ZpListItemConnectedOrganisationsBinding((LinearLayout) rootView, imageLogo,
          textOrganisation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
