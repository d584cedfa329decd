/*
 * View binding for the splash screen layout. `inflate` creates the view tree and `bind` resolves
 * seven child views by id: an ad image and its container, a logo image, a block-message container,
 * a title, a body text and an action button. The `ConstraintLayout` root is stored twice, once as
 * the root and once as `loaderLogo`. Lookups run in a fixed order, and the first absent view stops
 * binding with an exception that names its id.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class ViewSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adSplash;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final LinearLayout containerAdSplash;

  @NonNull
  public final LinearLayout containerBlockMessage;

  @NonNull
  public final ImageView imageLogo;

  /**
   * `bind` fills this field with the root view itself, not with a child found by id.
   */
  @NonNull
  public final ConstraintLayout loaderLogo;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView textTitle;

  /**
   * The constructor only stores references; every null check happens in `bind`, which is the only
   * caller.
   */
  private ViewSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adSplash,
      @NonNull Button buttonAction, @NonNull LinearLayout containerAdSplash,
      @NonNull LinearLayout containerBlockMessage, @NonNull ImageView imageLogo,
      @NonNull ConstraintLayout loaderLogo, @NonNull TextView textBody,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.adSplash = adSplash;
    this.buttonAction = buttonAction;
    this.containerAdSplash = containerAdSplash;
    this.containerBlockMessage = containerBlockMessage;
    this.imageLogo = imageLogo;
    this.loaderLogo = loaderLogo;
    this.textBody = textBody;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to `parent` only on request; a null parent with
    // `attachToParent` true throws when `addView` is called.
    View root = inflater.inflate(R.layout.view_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplashBinding bind(@NonNull View rootView) {
    // `id` tracks the lookup in progress. Breaking out of the labeled block leaves it pointing at
    // the failed view, so the message reports that view.
    int id;
    missingId: {
      // Checks stop at the first failure. For example, if `ad_splash` exists but `button_action`
      // does not, `id` holds `button_action` when the break happens, and later views are never
      // checked.
      id = com.d6.aeecommunicator.R.id.ad_splash;
      ImageView adSplash = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.ad_splash);
      if (adSplash == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.button_action);
      if (buttonAction == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_ad_splash;
      LinearLayout containerAdSplash = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.container_ad_splash);
      if (containerAdSplash == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_block_message;
      LinearLayout containerBlockMessage = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.container_block_message);
      if (containerBlockMessage == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.image_logo);
      if (imageLogo == null) {
        break missingId;
      }

      // Here the root is cast directly and no lookup is done, so `id` is not changed at this step
      // and nothing can fail here except a `ClassCastException`.
      ConstraintLayout loaderLogo = (ConstraintLayout) rootView;

      id = com.d6.aeecommunicator.R.id.text_body;
      TextView textBody = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.text_body);
      if (textBody == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      // `rootView` is passed both as the root and, through `loaderLogo`, as a named field, so both
      // refer to the same view.
      return new ViewSplashBinding((ConstraintLayout) rootView, adSplash, buttonAction,
          containerAdSplash, containerBlockMessage, imageLogo, loaderLogo, textBody, textTitle);
    }
    // Only reached after a break, so `id` is the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
