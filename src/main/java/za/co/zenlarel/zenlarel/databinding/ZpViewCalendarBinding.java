/*
 * Holds typed references to the calendar header layout: previous and next month images, a
 * current-month label, and monthDropdown, which is the LinearLayout root itself. inflate builds
 * the layout and calls bind. bind looks up next, previous and the label by id, taking
 * monthDropdown from the root between the second and third lookups. If any lookup fails, bind
 * throws a NullPointerException naming the first id that was missing.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

/**
 * A view binding class for the {@code za.co.zenlarel.zenlarel.R.layout.zp_view_calendar} view.
 */
public final class ZpViewCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonNextMonth;

  @NonNull
  public final ImageView buttonPreviousMonth;

  /**
   * The same object as rootView, filled from the root in bind and not looked up by id.
   */
  @NonNull
  public final LinearLayout monthDropdown;

  @NonNull
  public final TextView textCurrentMonth;

  private ZpViewCalendarBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonNextMonth,
      @NonNull ImageView buttonPreviousMonth, @NonNull LinearLayout monthDropdown,
      @NonNull TextView textCurrentMonth) {
    this.rootView = rootView;
    this.buttonNextMonth = buttonNextMonth;
    this.buttonPreviousMonth = buttonPreviousMonth;
    this.monthDropdown = monthDropdown;
    this.textCurrentMonth = textCurrentMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpViewCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpViewCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the calendar root; attaching happens explicitly
    // below.
    View root = inflater.inflate(R.layout.zp_view_calendar, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpViewCalendarBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when breaking out.
    int id;
    // A null lookup breaks out with id set to that view. For example, if only the label is
    // missing, id is text_current_month by the time the error path runs.
    missingId: {
      id = R.id.button_next_month;
      ImageView buttonNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextMonth == null) {
        break missingId;
      }

      id = R.id.button_previous_month;
      ImageView buttonPreviousMonth = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreviousMonth == null) {
        break missingId;
      }

      // The root cast sits between lookups. A non-LinearLayout root therefore fails with
      // ClassCastException only after both month buttons were found.
      LinearLayout monthDropdown = (LinearLayout) rootView;

      id = R.id.text_current_month;
      TextView textCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentMonth == null) {
        break missingId;
      }

      // Reached only with all three children present; the root cast here is the same as for
      // monthDropdown.
      return new ZpViewCalendarBinding((LinearLayout) rootView, buttonNextMonth,
          buttonPreviousMonth, monthDropdown, textCurrentMonth);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
