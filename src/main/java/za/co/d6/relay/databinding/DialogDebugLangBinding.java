package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

/**
 * <p>A view binding for the dialog_debug_lang Layout.</p>
 *
 * @see android.view.View
 * @see androidx.viewbinding.ViewBinding
 */
public final class DialogDebugLangBinding implements ViewBinding {
  /**
   * Root of the layout, handed back unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Input field for the app language
   */
  @NonNull
  public final EditText editAppLang;

  private DialogDebugLangBinding(@NonNull LinearLayout rootView, @NonNull EditText editAppLang) {
    this.rootView = rootView;
    this.editAppLang = editAppLang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of DialogDebugLangBinding from the given LayoutInflater.
   */
  @NonNull
  public static DialogDebugLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of DialogDebugLangBinding from the given LayoutInflater as a child of
   * the given parent ViewGroup.
   *
   * @param parent Optional parent ViewGroup.
   * @param attachToParent when true the root of the returned hierarchy is attached to the parent.
   */
  @NonNull
  public static DialogDebugLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the layout root as the return value, which bind requires.
    View root = inflater.inflate(R.layout.dialog_debug_lang, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of DialogDebugLangBinding to an already-inflated dialog_debug_lang Layout.
   */
  @NonNull
  public static DialogDebugLangBinding bind(@NonNull View rootView) {
    int id;
    // Single required view, so a missing one throws immediately with its resource name.
    id = com.d6.aeecommunicator.R.id.edit_app_lang;
    EditText editAppLang = ViewBindings.findChildViewById(rootView, id);
    if (editAppLang == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new DialogDebugLangBinding((LinearLayout) rootView, editAppLang);
  }
}
