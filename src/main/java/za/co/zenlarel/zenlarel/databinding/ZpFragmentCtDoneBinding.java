/*
 * Keeps direct references to the five required views of the zp_fragment_ct_done layout, whose root
 * is a LinearLayout, so callers read them as fields instead of looking them up. Callers either
 * inflate the layout, which passes the new tree to bind, or call bind on a tree they already have.
 * bind looks up every required id and creates the object only after all of them are found, so each
 * field of an instance is non-null.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.zenlarel.zenlarel.R;

public final class ZpFragmentCtDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final FloatingActionButton buttonShare;

  @NonNull
  public final LinearLayout containerShare;

  @NonNull
  public final ProgressBar loaderShare;

  @NonNull
  public final TextView textRequestor;

  /**
   * Private, so bind is the only way to get an instance, and its null checks always run first.
   */
  private ZpFragmentCtDoneBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNext,
      @NonNull FloatingActionButton buttonShare, @NonNull LinearLayout containerShare,
      @NonNull ProgressBar loaderShare, @NonNull TextView textRequestor) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonShare = buttonShare;
    this.containerShare = containerShare;
    this.loaderShare = loaderShare;
    this.textRequestor = textRequestor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentCtDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentCtDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false, and attaching is done by hand below, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.zp_fragment_ct_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentCtDoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_share;
      FloatingActionButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.container_share;
      LinearLayout containerShare = ViewBindings.findChildViewById(rootView, id);
      if (containerShare == null) {
        break missingId;
      }

      id = R.id.loader_share;
      ProgressBar loaderShare = ViewBindings.findChildViewById(rootView, id);
      if (loaderShare == null) {
        break missingId;
      }

      id = R.id.text_requestor;
      TextView textRequestor = ViewBindings.findChildViewById(rootView, id);
      if (textRequestor == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ZpFragmentCtDoneBinding((LinearLayout) rootView, buttonNext, buttonShare,
          containerShare, loaderShare, textRequestor);
    }
    // Example: if button_next is found but button_share is not, id still holds R.id.button_share,
    // so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
