/*
 * Binds the zp_list_item_bti_actions layout, giving typed access to its root LinearLayout, a
 * container LinearLayout, a FullScreenImageView for the profile image and TextViews for
 * description, time and title. inflate creates the tree and delegates to bind. bind requires all
 * five children and otherwise throws a NullPointerException naming the first one that is missing.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;
import za.co.zenlarel.zenlarel.views.FullScreenImageView;

public final class ZpListItemBtiActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed as FullScreenImageView, so the view under image_profile must be that class or a
   * subclass; otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FullScreenImageView imageProfile;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  private ZpListItemBtiActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FullScreenImageView imageProfile,
      @NonNull TextView textDescription, @NonNull TextView textTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imageProfile = imageProfile;
    this.textDescription = textDescription;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpListItemBtiActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpListItemBtiActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the sibling bindings. The inflate-then-optionally-add
    // sequence, and its need for a non-null parent when attaching, are the same.
    View root = inflater.inflate(R.layout.zp_list_item_bti_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpListItemBtiActionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go container, image_profile, text_description, text_time, text_title. For example,
    // with text_time absent the block breaks there and text_title is never checked.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_profile;
      FullScreenImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ZpListItemBtiActionsBinding((LinearLayout) rootView, container, imageProfile,
          textDescription, textTime, textTitle);
    }
    // Resolves id to its full resource name for the message, e.g.
    // za.co.zenlarel.zenlarel:id/text_time in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
