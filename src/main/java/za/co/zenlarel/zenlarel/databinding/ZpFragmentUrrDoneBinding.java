/*
 * Binds the zp_fragment_urr_done layout, a LinearLayout root with a next Button, a share
 * FloatingActionButton, a LinearLayout and a ProgressBar. inflate builds the tree and passes it to
 * bind. bind finds the four children by ID, stops at the first absent one and throws with its
 * resource name.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.zenlarel.zenlarel.R;

public final class ZpFragmentUrrDoneBinding implements ViewBinding {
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

  /**
   * Only stores the four children and the root; bind has already checked each for null.
   */
  private ZpFragmentUrrDoneBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNext,
      @NonNull FloatingActionButton buttonShare, @NonNull LinearLayout containerShare,
      @NonNull ProgressBar loaderShare) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonShare = buttonShare;
    this.containerShare = containerShare;
    this.loaderShare = loaderShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentUrrDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the inflated root to parent afterwards and then needs a non-null
   * parent; otherwise parent only lends LayoutParams.
   */
  @NonNull
  public static ZpFragmentUrrDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root and not parent, which
    // bind would otherwise cast and search.
    View root = inflater.inflate(R.layout.zp_fragment_urr_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentUrrDoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported below.
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing; the
    // return below is the block's only normal exit.
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      // The result is cast to FloatingActionButton on assignment, so a view of another type under
      // this ID throws ClassCastException.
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

      // Reached only when all four lookups succeed; the cast to LinearLayout throws
      // ClassCastException if the root is of another type.
      return new ZpFragmentUrrDoneBinding((LinearLayout) rootView, buttonNext, buttonShare,
          containerShare, loaderShare);
    }
    // The resource name replaces the bare integer ID in the message, identifying which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
