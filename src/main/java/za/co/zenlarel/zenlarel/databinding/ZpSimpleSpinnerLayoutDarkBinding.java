/*
 * Wraps the dark variant of the simple spinner layout, whose root is a single TextView. That same
 * view is returned by getRoot and exposed as text1. Both inflate overloads end in bind, which only
 * checks for null and casts the root, since there are no children to look up.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.zenlarel.zenlarel.R;

/**
 * A view binding class for the
 * {@code za.co.zenlarel.zenlarel.R.layout.zp_simple_spinner_layout_dark} view.
 */
public final class ZpSimpleSpinnerLayoutDarkBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ZpSimpleSpinnerLayoutDarkBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpSimpleSpinnerLayoutDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root's layout parameters are not resolved against a container,
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpSimpleSpinnerLayoutDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that bind gets the TextView root; any attaching happens on
    // the next line.
    View root = inflater.inflate(R.layout.zp_simple_spinner_layout_dark, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpSimpleSpinnerLayoutDarkBinding bind(@NonNull View rootView) {
    // Gives a null root a named exception, because the NonNull annotation alone does not stop a
    // null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and the root are the same object; a root of any other type throws ClassCastException.
    TextView text1 = (TextView) rootView;

    return new ZpSimpleSpinnerLayoutDarkBinding((TextView) rootView, text1);
  }
}
