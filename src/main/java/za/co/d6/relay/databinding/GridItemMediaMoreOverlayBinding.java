package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

/**
 * A standard class that holds direct references to views
 * defined in a layout XML file without going through findViewById.
 */
public final class GridItemMediaMoreOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textMore;

  private GridItemMediaMoreOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textMore) {
    this.rootView = rootView;
    this.textMore = textMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of the binding class from XML as described by
   * {@code R.layout.grid_item_media_more_overlay}. Calling this method is the equivalent of
   * calling {@code inflate(inflater, null, false)}.
   *
   * @param inflater LayoutInflater used to inflate the XML resource.
   * @return A newly created instance of the generated binding class.
   */
  @NonNull
  public static GridItemMediaMoreOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of the binding class from XML as described by
   * {@code R.layout.grid_item_media_more_overlay}.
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
  public static GridItemMediaMoreOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only decides the root's LayoutParams type here. Attaching happens below, and only if
    // asked.
    View root = inflater.inflate(R.layout.grid_item_media_more_overlay, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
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
  public static GridItemMediaMoreOverlayBinding bind(@NonNull View view) {
    // id keeps the ID being looked up, so the exception below can name it.
    int id;
    // There is a single required child, so this block either returns or breaks at its only check.
    missingId: {
      id = com.d6.aeecommunicator.R.id.text_more;
      TextView textMore = ViewBindings.findChildViewById(view, id);
      if (textMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a FrameLayout.
      return new GridItemMediaMoreOverlayBinding((FrameLayout) view, textMore);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
