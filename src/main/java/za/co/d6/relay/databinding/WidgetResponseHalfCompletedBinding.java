/*
 * Data-binding holder for the widget_response_half_completed layout, exposing its textResponse
 * view. The static factories all pass R.layout.widget_response_half_completed: the inflate
 * overloads go through ViewDataBinding.inflateInternal and the bind overloads through
 * ViewDataBinding.bind. The shorter overloads supply DataBindingUtil.getDefaultComponent() as the
 * component. The class is abstract: a subclass implements setImportant, and getImportant only
 * returns mImportant.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.d6.relay.R;

/**
 * Holds the views of widget_response_half_completed and the bindable important flag, which no view
 * reads.
 */
public abstract class WidgetResponseHalfCompletedBinding extends ViewDataBinding {
  @NonNull
  public final TextView textResponse;

  /**
   * Null until a subclass stores a value; getImportant hands it back unchanged, so callers see
   * null too.
   */
  @Bindable
  protected Boolean mImportant;

  protected WidgetResponseHalfCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textResponse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textResponse = textResponse;
  }

  public abstract void setImportant(@Nullable Boolean important);

  @Nullable
  public Boolean getImportant() {
    return mImportant;
  }

  /**
   * Shorthand for the four-argument inflate with the default binding component.
   */
  @NonNull
  public static WidgetResponseHalfCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetResponseHalfCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetResponseHalfCompletedBinding>inflateInternal(inflater, R.layout.widget_response_half_completed, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetResponseHalfCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetResponseHalfCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent with attachToRoot false yields a detached root, so the caller must add it to
    // a parent itself.
    return ViewDataBinding.<WidgetResponseHalfCompletedBinding>inflateInternal(inflater, R.layout.widget_response_half_completed, null, false, component);
  }

  @NonNull
  public static WidgetResponseHalfCompletedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetResponseHalfCompletedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout, because the result of bind is cast straight to
    // this type.
    return (WidgetResponseHalfCompletedBinding)bind(component, view, R.layout.widget_response_half_completed);
  }
}
