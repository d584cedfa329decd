/*
 * Gives typed, non-null references to the child views of the dialog_mode layout, such as the
 * groupMode and groupEnv radio groups, the checkboxOtp box and the editCustomAppId field. Both
 * inflate methods build the view tree from R.layout.dialog_mode and pass its root to bind. bind
 * can also be called on a tree inflated elsewhere. bind resolves every child once, in a fixed
 * order, and either hands all of them to the private constructor or throws, so a binding never
 * exists with a view missing.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class DialogModeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; its type is ScrollView because bind
   * casts the root to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox checkboxOtp;

  @NonNull
  public final EditText editCustomAppId;

  @NonNull
  public final LinearLayout groupDebug;

  @NonNull
  public final RadioGroup groupEnv;

  @NonNull
  public final RadioGroup groupMode;

  @NonNull
  public final RadioButton radioCustom;

  @NonNull
  public final RadioButton radioDefault;

  @NonNull
  public final RadioButton radioLab;

  @NonNull
  public final RadioButton radioPlayStore;

  @NonNull
  public final RadioButton radioProd;

  @NonNull
  public final RadioButton radioSales;

  @NonNull
  public final RadioButton radioStaging;

  @NonNull
  public final RadioButton radioTranslator;

  /**
   * Private so that bind is the only way in; bind calls it only after every lookup returned a
   * view, which is what lets each field be declared NonNull.
   */
  private DialogModeBinding(@NonNull ScrollView rootView, @NonNull CheckBox checkboxOtp,
      @NonNull EditText editCustomAppId, @NonNull LinearLayout groupDebug,
      @NonNull RadioGroup groupEnv, @NonNull RadioGroup groupMode, @NonNull RadioButton radioCustom,
      @NonNull RadioButton radioDefault, @NonNull RadioButton radioLab,
      @NonNull RadioButton radioPlayStore, @NonNull RadioButton radioProd,
      @NonNull RadioButton radioSales, @NonNull RadioButton radioStaging,
      @NonNull RadioButton radioTranslator) {
    this.rootView = rootView;
    this.checkboxOtp = checkboxOtp;
    this.editCustomAppId = editCustomAppId;
    this.groupDebug = groupDebug;
    this.groupEnv = groupEnv;
    this.groupMode = groupMode;
    this.radioCustom = radioCustom;
    this.radioDefault = radioDefault;
    this.radioLab = radioLab;
    this.radioPlayStore = radioPlayStore;
    this.radioProd = radioProd;
    this.radioSales = radioSales;
    this.radioStaging = radioStaging;
    this.radioTranslator = radioTranslator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout_ attributes on the root of the XML have no parent to
   * build layout params for, and the view is not attached anywhere.
   */
  @NonNull
  public static DialogModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here and done below instead, while parent is still passed so the
    // inflater can build matching layout params for the root.
    View root = inflater.inflate(R.layout.dialog_mode, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or addView throws
    // NullPointerException; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first view not found, and control skips the return to reach the throw below. Example: if
    // checkbox_otp is found but edit_custom_app_id is not, id still holds the edit_custom_app_id
    // value when the message is built.
    missingId: {
      id = com.d6.aeecommunicator.R.id.checkbox_otp;
      // findChildViewById returns the view typed as the local variable; if the layout holds a view
      // of another class under this id, the assignment throws ClassCastException rather than
      // breaking out.
      CheckBox checkboxOtp = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOtp == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.edit_custom_app_id;
      EditText editCustomAppId = ViewBindings.findChildViewById(rootView, id);
      if (editCustomAppId == null) {
        break missingId;
      }

      id = R.id.group_debug;
      LinearLayout groupDebug = ViewBindings.findChildViewById(rootView, id);
      if (groupDebug == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.group_env;
      RadioGroup groupEnv = ViewBindings.findChildViewById(rootView, id);
      if (groupEnv == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.group_mode;
      RadioGroup groupMode = ViewBindings.findChildViewById(rootView, id);
      if (groupMode == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.radio_custom;
      RadioButton radioCustom = ViewBindings.findChildViewById(rootView, id);
      if (radioCustom == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.radio_default;
      RadioButton radioDefault = ViewBindings.findChildViewById(rootView, id);
      if (radioDefault == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.radio_lab;
      RadioButton radioLab = ViewBindings.findChildViewById(rootView, id);
      if (radioLab == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.radio_play_store;
      RadioButton radioPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (radioPlayStore == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.radio_prod;
      RadioButton radioProd = ViewBindings.findChildViewById(rootView, id);
      if (radioProd == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.radio_sales;
      RadioButton radioSales = ViewBindings.findChildViewById(rootView, id);
      if (radioSales == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.radio_staging;
      RadioButton radioStaging = ViewBindings.findChildViewById(rootView, id);
      if (radioStaging == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.radio_translator;
      RadioButton radioTranslator = ViewBindings.findChildViewById(rootView, id);
      if (radioTranslator == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast requires the passed root to be a
      // ScrollView, otherwise ClassCastException.
      return new DialogModeBinding((ScrollView) rootView, checkboxOtp, editCustomAppId, groupDebug,
          groupEnv, groupMode, radioCustom, radioDefault, radioLab, radioPlayStore, radioProd,
          radioSales, radioStaging, radioTranslator);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
