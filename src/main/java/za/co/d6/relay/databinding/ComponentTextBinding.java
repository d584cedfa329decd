package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;
import za.co.d6.relay.presentation.views.HTMLWebView;

/**
 * <p>A view binding for the component_text Layout.</p>
 *
 * @see android.view.View
 * @see androidx.viewbinding.ViewBinding
 */
public final class ComponentTextBinding implements ViewBinding {
  /**
   * Root of the layout, handed back as-is by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Container for text, used to render HTML text
   */
  @NonNull
  public final HTMLWebView textHtml;

  /**
   * Container for text, used to render Markdown text
   */
  @NonNull
  public final TextView textMarkdown;

  /**
   * Container for plain text
   */
  @NonNull
  public final TextView textPlain;

  private ComponentTextBinding(@NonNull FrameLayout rootView, @NonNull HTMLWebView textHtml,
      @NonNull TextView textMarkdown, @NonNull TextView textPlain) {
    this.rootView = rootView;
    this.textHtml = textHtml;
    this.textMarkdown = textMarkdown;
    this.textPlain = textPlain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of ComponentTextBinding from the given LayoutInflater.
   */
  @NonNull
  public static ComponentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of ComponentTextBinding from the given LayoutInflater as a child of the
   * given parent ViewGroup.
   *
   * @param parent Optional parent ViewGroup.
   * @param attachToParent when true the root of the returned hierarchy is attached to the parent.
   */
  @NonNull
  public static ComponentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view as the layout root. The parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.component_text, parent, false);
    // Callers passing true must also pass a parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of ComponentTextBinding to an already-inflated component_text Layout.
   */
  @NonNull
  public static ComponentTextBinding bind(@NonNull View rootView) {
    int id;
    // All three text views are required. If any one is absent, binding fails no matter which of
    // them is displayed.
    missingId: {
      id = com.d6.aeecommunicator.R.id.text_html;
      // If the view under this ID is not an HTMLWebView, the assignment throws ClassCastException.
      HTMLWebView textHtml = ViewBindings.findChildViewById(rootView, id);
      if (textHtml == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_markdown;
      TextView textMarkdown = ViewBindings.findChildViewById(rootView, id);
      if (textMarkdown == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_plain;
      TextView textPlain = ViewBindings.findChildViewById(rootView, id);
      if (textPlain == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ComponentTextBinding((FrameLayout) rootView, textHtml, textMarkdown, textPlain);
    }
    // Converts the numeric ID of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
