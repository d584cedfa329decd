/*
 * View binding for a stack item that shows a name and an amount. `inflate` creates the layout and
 * passes the root to `bind`, which looks up both text views by id. It returns a holder for those
 * views and the `LinearLayout` root, or throws naming the first id it could not find.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class StackItemImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textName;

  private StackItemImageBinding(@NonNull LinearLayout rootView, @NonNull TextView textAmount,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.textAmount = textAmount;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StackItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StackItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching; when `attachToParent` is true it is added
    // afterwards, so `parent` must not be null in that case.
    View root = inflater.inflate(R.layout.stack_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StackItemImageBinding bind(@NonNull View rootView) {
    // `id` is updated before each lookup so that the exception message names the view that was
    // actually missing.
    int id;
    missingId: {
      // The amount is checked before the name. If both views are absent, only `text_amount` is
      // reported.
      id = com.d6.aeecommunicator.R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.text_amount);
      if (textAmount == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a `LinearLayout`.
      return new StackItemImageBinding((LinearLayout) rootView, textAmount, textName);
    }
    // `getResourceName` converts the int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
