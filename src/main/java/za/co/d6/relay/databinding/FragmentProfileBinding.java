/*
 * Declares the view references of the profile layout and two bindable values, mDirty and mUser,
 * with static factories that inflate or bind the layout. The setters are abstract, for a subclass
 * to store each value and trigger a rebind; the getters here only return the stored fields. The
 * factories without a component pass the default component to the deprecated ones, which hand the
 * profile layout id to the library.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.d6.relay.R;
import za.co.d6.relay.domain.models.User;

/**
 * Holds the views of fragment_profile and its two bindable variables: the user whose details fill
 * the fields, and whether the form has been edited, which shows the submit and discard actions.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * The discard and submit actions are TextViews and logout is a LinearLayout, not Buttons; code
   * that uses them can rely only on View and TextView methods.
   */
  @NonNull
  public final TextView buttonDiscard;

  @NonNull
  public final LinearLayout buttonLogout;

  @NonNull
  public final TextView buttonSubmit;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editFirstName;

  @NonNull
  public final EditText editLastName;

  @NonNull
  public final EditText editPhone;

  /**
   * Boxed, so it is null until setDirty runs. Plain unboxing of that null would throw, so readers
   * must handle null.
   */
  @Bindable
  protected Boolean mDirty;

  /**
   * Null until setUser runs; getUser returns it unchanged.
   */
  @Bindable
  protected User mUser;

  /**
   * Views are taken by position. The four EditTexts sit side by side, so a swap among them would
   * compile and bind the wrong field.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonDiscard, LinearLayout buttonLogout, TextView buttonSubmit,
      ConstraintLayout container, EditText editEmail, EditText editFirstName,
      EditText editLastName, EditText editPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDiscard = buttonDiscard;
    this.buttonLogout = buttonLogout;
    this.buttonSubmit = buttonSubmit;
    this.container = container;
    this.editEmail = editEmail;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editPhone = editPhone;
  }

  /**
   * Accepts null as well as true and false.
   */
  public abstract void setDirty(@Nullable Boolean dirty);

  @Nullable
  public Boolean getDirty() {
    return mDirty;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated form to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_profile; the library result is cast to this type.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
