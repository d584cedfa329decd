/*
 * Binds the rider-request bottom sheet layout, whose LinearLayout root holds a date text and a
 * description text. bind fetches both by id, and the binding keeps them together with the root. A
 * missing view makes bind throw instead of returning a partial binding.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpBottomSheetRiderRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDescription;

  private ZpBottomSheetRiderRequestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDate, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.textDate = textDate;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpBottomSheetRiderRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpBottomSheetRiderRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflater returns this layout's root, not parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.zp_bottom_sheet_rider_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpBottomSheetRiderRequestBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups share the error path after this block; on a break, id still holds the failed
    // id, so text_description is reported only when text_date was found.
    missingId: {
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

      return new ZpBottomSheetRiderRequestBinding((LinearLayout) rootView, textDate,
          textDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
