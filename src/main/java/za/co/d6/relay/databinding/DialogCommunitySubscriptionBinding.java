package za.co.d6.relay.databinding;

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

import za.co.d6.relay.R;

/**
 * <p>A view binding for the dialog_community_subscription Layout.</p>
 *
 * @see android.view.View
 * @see androidx.viewbinding.ViewBinding
 */
public final class DialogCommunitySubscriptionBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the inflated root to LinearLayout to supply it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Community logo
   */
  @NonNull
  public final ImageView imageCommunityLogo;

  /**
   * Community name
   */
  @NonNull
  public final TextView textCommunityName;

  /**
   * Dialog title
   */
  @NonNull
  public final TextView textTitle;

  private DialogCommunitySubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCommunityLogo, @NonNull TextView textCommunityName,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageCommunityLogo = imageCommunityLogo;
    this.textCommunityName = textCommunityName;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of DialogCommunitySubscriptionBinding from the given LayoutInflater.
   */
  @NonNull
  public static DialogCommunitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of DialogCommunitySubscriptionBinding from the given LayoutInflater as a
   * child of the given parent ViewGroup.
   *
   * @param parent Optional parent ViewGroup.
   * @param attachToParent when true the root of the returned hierarchy is attached to the parent.
   */
  @NonNull
  public static DialogCommunitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root. The parent, if given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_community_subscription, parent, false);
    // Callers passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of DialogCommunitySubscriptionBinding to an already-inflated
   * dialog_community_subscription Layout.
   */
  @NonNull
  public static DialogCommunitySubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so the break leaves id naming the first view not found:
    // logo, then name, then title.
    missingId: {
      // The logo ID is read from this package's R class and the others from
      // com.d6.aeecommunicator.R. Each must equal the ID used in the inflated layout.
      id = R.id.image_community_logo;
      ImageView imageCommunityLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageCommunityLogo == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_community_name;
      TextView textCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (textCommunityName == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogCommunitySubscriptionBinding((LinearLayout) rootView, imageCommunityLogo,
          textCommunityName, textTitle);
    }
    // Names only the first missing view, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
