/*
 * Binds the zp_list_item_my_rider_request layout, a CardView holding two Buttons and two
 * TextViews, to a small object with public final fields. Either inflate overload creates the views
 * and passes the root to bind. bind finds the four children in order and builds the binding only
 * when none is missing.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpListItemMyRiderRequestBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * Like the other three view fields, this is assigned only from a successful lookup in bind, so
   * it is never null on a returned binding.
   */
  public final Button buttonDelete;

  public final Button buttonEdit;

  public final TextView textDate;

  public final TextView textDescription;

  private ZpListItemMyRiderRequestBinding(CardView rootView, Button buttonDelete, Button buttonEdit,
      TextView textDate, TextView textDescription) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonEdit = buttonEdit;
    this.textDate = textDate;
    this.textDescription = textDescription;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ZpListItemMyRiderRequestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZpListItemMyRiderRequestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself. When attachToParent is true,
    // the root is added to parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zp_list_item_my_rider_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZpListItemMyRiderRequestBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_edit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      return new ZpListItemMyRiderRequestBinding((CardView) rootView, buttonDelete, buttonEdit,
          textDate, textDescription);
    }
    // Reached only by a break, with id holding the first missing child. For example, it holds
    // R.id.button_edit when button_delete exists but button_edit does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
