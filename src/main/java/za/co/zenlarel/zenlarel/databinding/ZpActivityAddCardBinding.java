/*
 * Gives typed access to the views of the add-card screen. The inflate overloads build the view
 * tree and hand its root to bind. bind resolves seven required child views, one by one, by id. It
 * returns them as public final fields, or throws naming the first id it could not find. Callers
 * read the fields directly once bind has returned.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

/**
 * Instances come only from bind, so a binding never exists with one of its views missing.
 */
public final class ZpActivityAddCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final EditText editCardHolder;

  @NonNull
  public final EditText editCardNumber;

  @NonNull
  public final EditText editCvv;

  @NonNull
  public final AppCompatSpinner spinnerMonth;

  @NonNull
  public final AppCompatSpinner spinnerYear;

  @NonNull
  public final TextView textError;

  private ZpActivityAddCardBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonSubmit,
      @NonNull EditText editCardHolder, @NonNull EditText editCardNumber, @NonNull EditText editCvv,
      @NonNull AppCompatSpinner spinnerMonth, @NonNull AppCompatSpinner spinnerYear,
      @NonNull TextView textError) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.editCardHolder = editCardHolder;
    this.editCardNumber = editCardNumber;
    this.editCvv = editCvv;
    this.spinnerMonth = spinnerMonth;
    this.spinnerYear = spinnerYear;
    this.textError = textError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that root is the layout's top view. If attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.zp_activity_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityAddCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Any failed lookup leaves its id in id and jumps past the return. Order matters: if both
    // edit_cvv and text_error are absent, only edit_cvv is named.
    missingId: {
      id = R.id.button_submit;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself. If
      // rootView is not a ViewGroup, it returns null, so button_submit is reported missing first.
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.edit_card_holder;
      EditText editCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (editCardHolder == null) {
        break missingId;
      }

      id = R.id.edit_card_number;
      EditText editCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (editCardNumber == null) {
        break missingId;
      }

      id = R.id.edit_cvv;
      EditText editCvv = ViewBindings.findChildViewById(rootView, id);
      if (editCvv == null) {
        break missingId;
      }

      id = R.id.spinner_month;
      AppCompatSpinner spinnerMonth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMonth == null) {
        break missingId;
      }

      id = R.id.spinner_year;
      AppCompatSpinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new ZpActivityAddCardBinding((RelativeLayout) rootView, buttonSubmit, editCardHolder,
          editCardNumber, editCvv, spinnerMonth, spinnerYear, textError);
    }
    // Resolves the failing int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
