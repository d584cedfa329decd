package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

/**
 * <p>A view binding for the component_web_view Layout.</p>
 *
 * @see android.view.View
 * @see androidx.viewbinding.ViewBinding
 */
public final class ComponentWebViewBinding implements ViewBinding {
  /**
   * Root of the layout, handed back unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Progress bar
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The web view
   */
  @NonNull
  public final WebView web;

  private ComponentWebViewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull WebView web) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.web = web;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of ComponentWebViewBinding from the given LayoutInflater.
   */
  @NonNull
  public static ComponentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of ComponentWebViewBinding from the given LayoutInflater as a child of
   * the given parent ViewGroup.
   *
   * @param parent Optional parent ViewGroup.
   * @param attachToParent when true the root of the returned hierarchy is attached to the parent.
   */
  @NonNull
  public static ComponentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the return value. The parent, if any, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.component_web_view, parent, false);
    // attachToParent true with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of ComponentWebViewBinding to an already-inflated component_web_view Layout.
   */
  @NonNull
  public static ComponentWebViewBinding bind(@NonNull View rootView) {
    int id;
    // The progress bar is checked before the web view. If both are absent, only progress_bar is
    // reported.
    missingId: {
      id = com.d6.aeecommunicator.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ComponentWebViewBinding((FrameLayout) rootView, progressBar, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
