/*
 * The data-binding base for component_contact. It keeps the save button, five text views and a
 * contact field, and leaves setContact abstract. Its static inflate and bind methods go through
 * ViewDataBinding, which supplies the concrete binding for the layout. The overloads that take a
 * component object are deprecated; the others pass DataBindingUtil's default component.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.d6.relay.R;
import za.co.d6.relay.domain.models.components.ContactComponent;

/**
 * Holds the views of component_contact and the bindable contact; the subclass writes the
 * contact's name, title or role, phone numbers and email when bindings run.
 */
public abstract class ComponentContactBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonSave;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textSecondaryPhone;

  @NonNull
  public final TextView textTitleOrRole;

  @Bindable
  protected ContactComponent mContact;

  /**
   * _localFieldCount is the number of observable fields the binding watches, passed through to
   * ViewDataBinding unchanged.
   */
  protected ComponentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonSave, TextView textEmail, TextView textName, TextView textPhone,
      TextView textSecondaryPhone, TextView textTitleOrRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSave = buttonSave;
    this.textEmail = textEmail;
    this.textName = textName;
    this.textPhone = textPhone;
    this.textSecondaryPhone = textSecondaryPhone;
    this.textTitleOrRole = textTitleOrRole;
  }

  /**
   * Abstract here; the concrete binding created for the layout supplies it.
   */
  public abstract void setContact(@Nullable ContactComponent contact);

  @Nullable
  public ContactComponent getContact() {
    // Null right after inflation, since the constructor never sets it.
    return mContact;
  }

  @NonNull
  public static ComponentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the binding class for component_contact; with attachToRoot true the
    // root view is added to root, which must then be non-null.
    return ViewDataBinding.<ComponentContactBinding>inflateInternal(inflater, R.layout.component_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller adds the root view where it is needed.
    return ViewDataBinding.<ComponentContactBinding>inflateInternal(inflater, R.layout.component_contact, null, false, component);
  }

  @NonNull
  public static ComponentContactBinding bind(@NonNull View view) {
    // Delegates with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view, and the cast
    // assumes the view came from component_contact.
    return (ComponentContactBinding)bind(component, view, R.layout.component_contact);
  }
}
