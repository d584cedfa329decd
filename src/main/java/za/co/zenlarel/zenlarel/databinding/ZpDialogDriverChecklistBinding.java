/*
 * Binds the driver checklist dialog layout, a LinearLayout whose one required child is the
 * text_t_c TextView. bind looks that view up and throws a NullPointerException naming it when it
 * is absent, so textTC is never null on a returned binding.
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

public final class ZpDialogDriverChecklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the view with id text_t_c.
   */
  @NonNull
  public final TextView textTC;

  private ZpDialogDriverChecklistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textTC) {
    this.rootView = rootView;
    this.textTC = textTC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpDialogDriverChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpDialogDriverChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is this layout's root; attaching, when
    // asked, happens next.
    View root = inflater.inflate(R.layout.zp_dialog_driver_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpDialogDriverChecklistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_t_c;
      TextView textTC = ViewBindings.findChildViewById(rootView, id);
      if (textTC == null) {
        break missingId;
      }

      return new ZpDialogDriverChecklistBinding((LinearLayout) rootView, textTC);
    }
    // Only one lookup exists, so this message can only name text_t_c.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
