/*
 * Declares the view references and the bindable item count for the itemised payment layout, plus
 * static factories that inflate that layout or bind to a view of it. Each factory without a
 * component passes the default component to its deprecated twin, which hands the layout id to the
 * library. A subclass supplies setNumItems; getNumItems only reads mNumItems back.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import za.co.d6.relay.R;

/**
 * Holds the views of component_itemised_payment and the bindable item count; the subclass
 * writes the count into text_num_items when bindings run.
 */
public abstract class ComponentItemisedPaymentBinding extends ViewDataBinding {
  /**
   * Each view reference is final and assigned once in the constructor from what the subclass
   * passes in.
   */
  @NonNull
  public final FloatingActionButton buttonAdd;

  @NonNull
  public final FloatingActionButton buttonRemove;

  @NonNull
  public final LinearLayout containerPayments;

  @NonNull
  public final RecyclerView listPayments;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textNumItems;

  @NonNull
  public final TextView textTitle;

  /**
   * Stays null until setNumItems stores a value; getNumItems returns it as is, with no fallback to
   * zero.
   */
  @Bindable
  protected Integer mNumItems;

  /**
   * Views are taken by position, so a subclass must pass them in this order. Swapping two of the
   * adjacent TextViews would compile and bind the wrong view.
   */
  protected ComponentItemisedPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton buttonAdd,
      FloatingActionButton buttonRemove,
      LinearLayout containerPayments,
      RecyclerView listPayments,
      TextView textAmount,
      TextView textNumItems,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAdd = buttonAdd;
    this.buttonRemove = buttonRemove;
    this.containerPayments = containerPayments;
    this.listPayments = listPayments;
    this.textAmount = textAmount;
    this.textNumItems = textNumItems;
    this.textTitle = textTitle;
  }

  /**
   * Boxed Integer, so null is a valid argument and differs from a count of zero.
   */
  public abstract void setNumItems(@Nullable Integer numItems);

  @Nullable
  public Integer getNumItems() {
    return mNumItems;
  }

  @NonNull
  public static ComponentItemisedPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only uses root, if given, for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentItemisedPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentItemisedPaymentBinding>inflateInternal(inflater, R.layout.component_itemised_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentItemisedPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentItemisedPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the new root view gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ComponentItemisedPaymentBinding>inflateInternal(inflater, R.layout.component_itemised_payment, null, false, component);
  }

  @NonNull
  public static ComponentItemisedPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentItemisedPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from component_itemised_payment; the library result is cast to this
    // type.
    return (ComponentItemisedPaymentBinding)bind(component, view, R.layout.component_itemised_payment);
  }
}
