/*
 * Binds the zp_view_trip_progress_bar layout, a FrameLayout whose children are four step
 * ImageViews and four TextViews named for start, pickup, dropoff and stop. inflate builds the view
 * tree and hands its root to bind, which resolves all eight children by ID. The only constructor
 * is private, so bind is the single way to get an instance, and every field it fills is non-null
 * afterwards.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpViewTripProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The step fields are ImageViews and the text fields are TextViews; each lookup result is
   * assigned to that type, so the layout must declare matching widget types.
   */
  @NonNull
  public final ImageView stepDropoff;

  @NonNull
  public final ImageView stepPickup;

  @NonNull
  public final ImageView stepStart;

  @NonNull
  public final ImageView stepStop;

  @NonNull
  public final TextView textDropoff;

  @NonNull
  public final TextView textPickup;

  @NonNull
  public final TextView textStart;

  @NonNull
  public final TextView textStop;

  private ZpViewTripProgressBarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView stepDropoff, @NonNull ImageView stepPickup, @NonNull ImageView stepStart,
      @NonNull ImageView stepStop, @NonNull TextView textDropoff, @NonNull TextView textPickup,
      @NonNull TextView textStart, @NonNull TextView textStop) {
    this.rootView = rootView;
    this.stepDropoff = stepDropoff;
    this.stepPickup = stepPickup;
    this.stepStart = stepStart;
    this.stepStop = stepStop;
    this.textDropoff = textDropoff;
    this.textPickup = textPickup;
    this.textStart = textStart;
    this.textStop = textStop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpViewTripProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpViewTripProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attaching is done below only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.zp_view_trip_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpViewTripProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order shown, the four images and then the four texts; if several views
    // are absent, only the first in this order is reported.
    missingId: {
      id = R.id.step_dropoff;
      ImageView stepDropoff = ViewBindings.findChildViewById(rootView, id);
      if (stepDropoff == null) {
        break missingId;
      }

      id = R.id.step_pickup;
      ImageView stepPickup = ViewBindings.findChildViewById(rootView, id);
      if (stepPickup == null) {
        break missingId;
      }

      id = R.id.step_start;
      ImageView stepStart = ViewBindings.findChildViewById(rootView, id);
      if (stepStart == null) {
        break missingId;
      }

      id = R.id.step_stop;
      ImageView stepStop = ViewBindings.findChildViewById(rootView, id);
      if (stepStop == null) {
        break missingId;
      }

      id = R.id.text_dropoff;
      TextView textDropoff = ViewBindings.findChildViewById(rootView, id);
      if (textDropoff == null) {
        break missingId;
      }

      id = R.id.text_pickup;
      TextView textPickup = ViewBindings.findChildViewById(rootView, id);
      if (textPickup == null) {
        break missingId;
      }

      id = R.id.text_start;
      TextView textStart = ViewBindings.findChildViewById(rootView, id);
      if (textStart == null) {
        break missingId;
      }

      id = R.id.text_stop;
      TextView textStop = ViewBindings.findChildViewById(rootView, id);
      if (textStop == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a FrameLayout for this cast
      // to pass.
      return new ZpViewTripProgressBarBinding((FrameLayout) rootView, stepDropoff, stepPickup,
          stepStart, stepStop, textDropoff, textPickup, textStart, textStop);
    }
    // id still holds the last ID tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
