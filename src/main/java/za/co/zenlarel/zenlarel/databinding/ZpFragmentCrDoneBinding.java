/*
 * Binds five child views of the zp_fragment_cr_done layout to typed fields: a button, a floating
 * action button, a container, a progress bar and a text view. The inflate methods hand the
 * inflated root to bind. bind looks up each view by id and either builds the instance or throws,
 * naming the first missing id.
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

public final class ZpFragmentCrDoneBinding implements ViewBinding {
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

  private ZpFragmentCrDoneBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNext,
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
  public static ZpFragmentCrDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentCrDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that bind always receives the layout's root,
    // not the parent.
    View root = inflater.inflate(R.layout.zp_fragment_cr_done, parent, false);
    if (attachToParent) {
      // With attachToParent true there must be a non-null parent to add the view to.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentCrDoneBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_share;
      // The view under button_share must be a FloatingActionButton, or this assignment throws
      // ClassCastException instead of the missing-view error.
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

      return new ZpFragmentCrDoneBinding((LinearLayout) rootView, buttonNext, buttonShare,
          containerShare, loaderShare, textRequestor);
    }
    // Reached only through a break; the exception carries the resource name rather than the bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
