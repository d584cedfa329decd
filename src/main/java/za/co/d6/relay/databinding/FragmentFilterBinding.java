/*
 * Binds the fragment_filter layout, whose root is a NestedScrollView holding a reset button, a
 * name label, a filter list and an empty-state container with its text. inflate builds the tree
 * and passes it to bind, which looks up the five children in order and constructs the binding only
 * if all are present, throwing with the first absent id otherwise.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class FragmentFilterBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to that type; getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final LinearLayout containerEmpty;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView listFilters;

  @NonNull
  public final TextView textName;

  /**
   * Only bind calls this, with arguments it has already confirmed to be non-null.
   */
  private FragmentFilterBinding(@NonNull NestedScrollView rootView, @NonNull Button buttonReset,
      @NonNull LinearLayout containerEmpty, @NonNull TextView emptyText,
      @NonNull RecyclerView listFilters, @NonNull TextView textName) {
    this.rootView = rootView;
    this.buttonReset = buttonReset;
    this.containerEmpty = containerEmpty;
    this.emptyText = emptyText;
    this.listFilters = listFilters;
    this.textName = textName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent to create the root's layout parameters; attaching is done
    // separately below, and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below names the missing view.
    int id;
    // Any null result breaks to the throw after the block, and the lookups run in a fixed order,
    // so button_reset is reported first if several views are absent.
    missingId: {
      id = com.d6.aeecommunicator.R.id.button_reset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_empty;
      LinearLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_filters;
      RecyclerView listFilters = ViewBindings.findChildViewById(rootView, id);
      if (listFilters == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout's root is not a NestedScrollView.
      return new FragmentFilterBinding((NestedScrollView) rootView, buttonReset, containerEmpty,
          emptyText, listFilters, textName);
    }
    // For example, a layout with no container_empty produces "Missing required view with ID:
    // <package>:id/container_empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
