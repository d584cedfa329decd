/*
 * Binds the reason dialog layout: a message TextView, a reason EditText and a scroll view under a
 * LinearLayout root. inflate delegates to bind, which checks edit_reason, scroll_view and
 * text_message in that order. bind throws on the first missing one, so all three fields are set on
 * every binding it returns.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpDialogReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editReason;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textMessage;

  private ZpDialogReasonBinding(@NonNull LinearLayout rootView, @NonNull EditText editReason,
      @NonNull ScrollView scrollView, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.editReason = editReason;
    this.scrollView = scrollView;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpDialogReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpDialogReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value this layout's root rather than parent.
    View root = inflater.inflate(R.layout.zp_dialog_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpDialogReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if edit_reason and text_message exist but scroll_view does not, the second check
      // breaks with id equal to R.id.scroll_view. text_message is then never looked up, and the
      // message names scroll_view.
      id = R.id.edit_reason;
      EditText editReason = ViewBindings.findChildViewById(rootView, id);
      if (editReason == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new ZpDialogReasonBinding((LinearLayout) rootView, editReason, scrollView,
          textMessage);
    }
    // getResourceName turns the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
