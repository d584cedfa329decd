/*
 * Gives typed access to the book-trip screen's views. These are a fragment container, two heading
 * lines, a price label and a toolbar. inflate creates the view tree and delegates to bind. bind
 * finds the five children by id and either builds the binding or throws NullPointerException
 * naming the first id it could not find.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

/**
 * The constructor is private, so a binding is only built by bind, with every view present.
 */
public final class ZpActivityBookTripBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final TextView headingLine1;

  @NonNull
  public final TextView headingLine2;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final Toolbar toolbar;

  private ZpActivityBookTripBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerFragment, @NonNull TextView headingLine1,
      @NonNull TextView headingLine2, @NonNull TextView textPrice, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.headingLine1 = headingLine1;
    this.headingLine2 = headingLine2;
    this.textPrice = textPrice;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpActivityBookTripBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the tree is inflated standalone and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityBookTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds root to parent only on request. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.zp_activity_book_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityBookTripBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that failed.
    missingId: {
      id = R.id.container_fragment;
      // This looks only among rootView's children. A view whose id matches only the root itself
      // counts as missing.
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.heading_line_1;
      TextView headingLine1 = ViewBindings.findChildViewById(rootView, id);
      if (headingLine1 == null) {
        break missingId;
      }

      id = R.id.heading_line_2;
      TextView headingLine2 = ViewBindings.findChildViewById(rootView, id);
      if (headingLine2 == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All five lookups succeeded here. The root is cast to RelativeLayout, which throws
      // ClassCastException for any other root type.
      return new ZpActivityBookTripBinding((RelativeLayout) rootView, containerFragment,
          headingLine1, headingLine2, textPrice, toolbar);
    }
    // getResourceName gives the full resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
