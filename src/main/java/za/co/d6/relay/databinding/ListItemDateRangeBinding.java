/*
 * Inflates a layout that consists of a single TextView and exposes that view both as the root and
 * as textRange. bind does no child lookup; it checks for null and casts.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import za.co.d6.relay.R;

public final class ListItemDateRangeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textRange;

  private ListItemDateRangeBinding(@NonNull TextView rootView, @NonNull TextView textRange) {
    this.rootView = rootView;
    this.textRange = textRange;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_date_range, parent, false);
    // A true attachToParent requires a non-null parent, otherwise NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDateRangeBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");
    // The root itself is the text view, so textRange and rootView refer to the same object; a
    // non-TextView root throws ClassCastException.
    TextView textRange = (TextView) rootView;

    return new ListItemDateRangeBinding((TextView) rootView, textRange);
  }
}
