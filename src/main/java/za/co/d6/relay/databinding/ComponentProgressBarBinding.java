/*
 * Wraps an inflated component_progress_bar layout, whose root must be a ConstraintLayout, and
 * exposes its eleven child views as final fields so callers need no repeated lookups. Both inflate
 * overloads build the view tree, optionally add it to a parent, and then pass it to bind, which is
 * the single place that finds the children and builds the object. bind looks up each child in a
 * fixed order and stops at the first one not found, throwing a NullPointerException that names
 * that id. Once built, a binding never changes and only holds references to views.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

/**
 * <p>A view binding for the component_progress_bar Layout.</p>
 *
 * @see android.view.View
 * @see androidx.viewbinding.ViewBinding
 */
public final class ComponentProgressBarBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so a layout whose root has another type
   * fails with a ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container for the average progress
   */
  @NonNull
  public final LinearLayout containerAvg;

  /**
   * Container for progress bars
   */
  @NonNull
  public final LinearLayout containerBars;

  /**
   * Container for text views
   */
  @NonNull
  public final LinearLayout containerText;

  /**
   * Current progress made
   */
  @NonNull
  public final TextView textCurrent;

  /**
   * Description of the progress bar
   */
  @NonNull
  public final TextView textDescription;

  /**
   * Max progress
   */
  @NonNull
  public final TextView textMax;

  /**
   * Min progress
   */
  @NonNull
  public final TextView textMin;

  /**
   * Title of the progress bar
   */
  @NonNull
  public final TextView textTitle;

  /**
   * Spacer between avg progress and bars
   */
  @NonNull
  public final View viewAvgSpacer;

  /**
   * Bottom bar background
   */
  @NonNull
  public final View viewBottomBar;

  /**
   * Top bar
   */
  @NonNull
  public final View viewTopBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ComponentProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerAvg, @NonNull LinearLayout containerBars,
      @NonNull LinearLayout containerText, @NonNull TextView textCurrent,
      @NonNull TextView textDescription, @NonNull TextView textMax, @NonNull TextView textMin,
      @NonNull TextView textTitle, @NonNull View viewAvgSpacer, @NonNull View viewBottomBar,
      @NonNull View viewTopBar) {
    this.rootView = rootView;
    this.containerAvg = containerAvg;
    this.containerBars = containerBars;
    this.containerText = containerText;
    this.textCurrent = textCurrent;
    this.textDescription = textDescription;
    this.textMax = textMax;
    this.textMin = textMin;
    this.textTitle = textTitle;
    this.viewAvgSpacer = viewAvgSpacer;
    this.viewBottomBar = viewBottomBar;
    this.viewTopBar = viewTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was passed to bind, not a copy.
    return rootView;
  }

  /**
   * Inflate a new instance of ComponentProgressBarBinding from the given LayoutInflater.
   */
  @NonNull
  public static ComponentProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout_* attributes on the layout's root
    // element, and the view stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of ComponentProgressBarBinding from the given LayoutInflater as a child
   * of the given parent ViewGroup.
   *
   * @param parent Optional parent ViewGroup.
   * @param attachToParent when true the root of the returned hierarchy is attached to the parent.
   */
  @NonNull
  public static ComponentProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies LayoutParams. With
    // true, LayoutInflater would return the parent instead of the inflated root, and bind would
    // search the wrong tree.
    View root = inflater.inflate(R.layout.component_progress_bar, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of ComponentProgressBarBinding to an already-inflated
   * component_progress_bar Layout.
   */
  @NonNull
  public static ComponentProgressBarBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break the error message names exactly the
    // child that was missing.
    int id;
    // Any break in this labeled block skips the return and falls through to the throw below;
    // reaching the end of the checks returns from inside the block.
    missingId: {
      // The three container ids come from the app's own R class, while the remaining ids come from
      // com.d6.aeecommunicator.R.
      id = R.id.container_avg;
      LinearLayout containerAvg = ViewBindings.findChildViewById(rootView, id);
      // For example, if container_avg is absent, no further lookups run and the exception reports
      // container_avg, even if other children are also missing.
      if (containerAvg == null) {
        break missingId;
      }

      id = R.id.container_bars;
      LinearLayout containerBars = ViewBindings.findChildViewById(rootView, id);
      if (containerBars == null) {
        break missingId;
      }

      id = R.id.container_text;
      LinearLayout containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_current;
      TextView textCurrent = ViewBindings.findChildViewById(rootView, id);
      if (textCurrent == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_max;
      TextView textMax = ViewBindings.findChildViewById(rootView, id);
      if (textMax == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_min;
      TextView textMin = ViewBindings.findChildViewById(rootView, id);
      if (textMin == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.view_avg_spacer;
      View viewAvgSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewAvgSpacer == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.view_bottom_bar;
      View viewBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBar == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.view_top_bar;
      View viewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBar == null) {
        break missingId;
      }

      // The cast runs only after all eleven children are found, so a wrong root type shows up as a
      // ClassCastException rather than a missing-id error.
      return new ComponentProgressBarBinding((ConstraintLayout) rootView, containerAvg,
          containerBars, containerText, textCurrent, textDescription, textMax, textMin, textTitle,
          viewAvgSpacer, viewBottomBar, viewTopBar);
    }
    // getResourceName gives the package:type/name form of the id and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
