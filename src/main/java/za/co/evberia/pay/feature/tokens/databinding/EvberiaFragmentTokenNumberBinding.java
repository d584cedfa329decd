/*
 * Gives typed access to the views of the token-number fragment layout. The inflate overloads build
 * the view tree from the layout resource and pass its root to bind. bind looks up each required
 * view by id, stopping at the first one that is absent. If every view is found, bind builds the
 * binding through the private constructor; otherwise it throws, naming that id.
 */
package za.co.evberia.pay.feature.tokens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import za.co.evberia.pay.feature.tokens.R;

/**
 * Typed handles to the views of evberia_fragment__token_number. Every field is non-null once bind
 * returns, so callers need no null checks.
 */
public final class EvberiaFragmentTokenNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline hzGuideline;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final Guideline leftGuideline;

  /**
   * Filled without an id lookup: bind passes the root itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView evberiaNfcEnabled;

  @NonNull
  public final TextInputEditText evberiaTokenNumber;

  @NonNull
  public final TextInputLayout evberiaTokenNumberContainer;

  @NonNull
  public final TextView textView5;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaching here
   * is null.
   */
  private EvberiaFragmentTokenNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline hzGuideline, @NonNull ImageView imageView3, @NonNull Guideline leftGuideline,
      @NonNull ConstraintLayout linearLayout4, @NonNull Guideline rightGuideline,
      @NonNull TextView evberiaNfcEnabled, @NonNull TextInputEditText evberiaTokenNumber,
      @NonNull TextInputLayout evberiaTokenNumberContainer, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.hzGuideline = hzGuideline;
    this.imageView3 = imageView3;
    this.leftGuideline = leftGuideline;
    this.linearLayout4 = linearLayout4;
    this.rightGuideline = rightGuideline;
    this.evberiaNfcEnabled = evberiaNfcEnabled;
    this.evberiaTokenNumber = evberiaTokenNumber;
    this.evberiaTokenNumberContainer = evberiaTokenNumberContainer;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvberiaFragmentTokenNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvberiaFragmentTokenNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned view is the layout's
    // own top view and not parent. Attaching is then done by hand. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.evberia_fragment__token_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvberiaFragmentTokenNumberBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // This is a labelled block. Each failed lookup breaks out of it with id still holding the id
    // that failed, so the code after the block can name it. The lookups run in a fixed order, so
    // if textView5 and imageView3 are both absent, only imageView3 is reported.
    missingId: {
      id = R.id.hz_guideline;
      // View.findViewById checks rootView itself as well as its descendants.
      Guideline hzGuideline = rootView.findViewById(id);
      if (hzGuideline == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      // The root is cast, not searched. If the layout's top view is not a ConstraintLayout, this
      // throws ClassCastException before the remaining lookups run.
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView;

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.evberia_nfc_enabled;
      TextView evberiaNfcEnabled = rootView.findViewById(id);
      if (evberiaNfcEnabled == null) {
        break missingId;
      }

      id = R.id.evberia_token_number;
      TextInputEditText evberiaTokenNumber = rootView.findViewById(id);
      if (evberiaTokenNumber == null) {
        break missingId;
      }

      id = R.id.evberia_token_number_container;
      TextInputLayout evberiaTokenNumberContainer = rootView.findViewById(id);
      if (evberiaTokenNumberContainer == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // Reaching this point means all eight lookups returned non-null views.
      return new EvberiaFragmentTokenNumberBinding((ConstraintLayout) rootView, hzGuideline,
          imageView3, leftGuideline, linearLayout4, rightGuideline, evberiaNfcEnabled,
          evberiaTokenNumber, evberiaTokenNumberContainer, textView5);
    }
    // Only reached through a break. getResourceName turns the int id into its full
    // package:type/entry name, and throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
