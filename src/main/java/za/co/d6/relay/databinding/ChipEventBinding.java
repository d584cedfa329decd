/*
 * Finds the two arrows, the inner container and the title text of the chip_event layout once and
 * keeps them for callers. inflate creates the layout and passes its root to bind. bind looks up
 * each required child by id and throws, naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

/**
 * Binds an event chip of the day summary: the event's title between two arrows that mark a
 * multi-day event running on from the day before or into the day after.
 */
public final class ChipEventBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it to LinearLayout, so a different root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView text;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ChipEventBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowLeft,
      @NonNull ImageView arrowRight, @NonNull LinearLayout container, @NonNull TextView text) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.container = container;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout params on the XML root are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the root view itself is returned; adding it afterwards
    // gives the same tree.
    View root = inflater.inflate(R.layout.chip_event, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipEventBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so after a break it names the missing view.
    int id;
    // A labelled block: any break skips the constructor and falls through to the error below.
    missingId: {
      id = R.id.arrow_left;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ChipEventBinding((LinearLayout) rootView, arrowLeft, arrowRight, container, text);
    }
    // For example, if arrow_right is absent, id still holds R.id.arrow_right, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
