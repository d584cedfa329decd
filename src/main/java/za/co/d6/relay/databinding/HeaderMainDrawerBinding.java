/*
 * Declares a data-binding class for the header_main_drawer layout: it exposes that layout's views
 * as final fields and holds one bindable click listener. Each inflate and bind overload either
 * passes the default binding component or ends in ViewDataBinding's inflateInternal or bind with
 * that layout ID. So every instance comes from the data-binding framework rather than from a
 * direct constructor call. Subclasses must implement setListener so that a new listener is pushed
 * to the views that use it.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import za.co.d6.relay.R;
import za.co.d6.relay.presentation.views.CombinationAdView;
import za.co.d6.relay.presentation.views.HTMLTextView;

/**
 * Abstract because the listener setter and the binding logic live in a concrete subclass; the
 * public fields are only references to views in the inflated hierarchy.
 */
public abstract class HeaderMainDrawerBinding extends ViewDataBinding {
  @NonNull
  public final CombinationAdView adSideMenu;

  @NonNull
  public final LinearLayout buttonTest;

  @NonNull
  public final CardView buttonViewAccount;

  @NonNull
  public final LinearLayout containerBrand;

  @NonNull
  public final LinearLayout containerCommunities;

  @NonNull
  public final ConstraintLayout containerHeader;

  @NonNull
  public final LinearLayout containerManageCommunities;

  @NonNull
  public final LinearLayout containerSideMenuAd;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final RecyclerView listCommunities;

  @NonNull
  public final LinearLayout menuContactCommunity;

  @NonNull
  public final LinearLayout menuCustomiseChannels;

  @NonNull
  public final LinearLayout menuFeedback;

  @NonNull
  public final LinearLayout menuHelp;

  @NonNull
  public final LinearLayout menuManageCommunities;

  @NonNull
  public final HTMLTextView textAccountInfo;

  @NonNull
  public final TextView textAndroid;

  @NonNull
  public final TextView textModeEnv;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView textVersion;

  /**
   * Stores the value given to setListener; getListener returns it as is, so it is null until a
   * listener is set.
   */
  @Bindable
  protected View.OnClickListener mListener;

  /**
   * Called by the subclass with views already found in the inflated hierarchy; _localFieldCount is
   * the number of observable fields the parent class tracks.
   */
  protected HeaderMainDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CombinationAdView adSideMenu, LinearLayout buttonTest, CardView buttonViewAccount,
      LinearLayout containerBrand, LinearLayout containerCommunities,
      ConstraintLayout containerHeader, LinearLayout containerManageCommunities,
      LinearLayout containerSideMenuAd, ImageView imageLogo, RecyclerView listCommunities,
      LinearLayout menuContactCommunity, LinearLayout menuCustomiseChannels,
      LinearLayout menuFeedback, LinearLayout menuHelp, LinearLayout menuManageCommunities,
      HTMLTextView textAccountInfo, TextView textAndroid, TextView textModeEnv, TextView textUserName,
      TextView textVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adSideMenu = adSideMenu;
    this.buttonTest = buttonTest;
    this.buttonViewAccount = buttonViewAccount;
    this.containerBrand = containerBrand;
    this.containerCommunities = containerCommunities;
    this.containerHeader = containerHeader;
    this.containerManageCommunities = containerManageCommunities;
    this.containerSideMenuAd = containerSideMenuAd;
    this.imageLogo = imageLogo;
    this.listCommunities = listCommunities;
    this.menuContactCommunity = menuContactCommunity;
    this.menuCustomiseChannels = menuCustomiseChannels;
    this.menuFeedback = menuFeedback;
    this.menuHelp = menuHelp;
    this.menuManageCommunities = menuManageCommunities;
    this.textAccountInfo = textAccountInfo;
    this.textAndroid = textAndroid;
    this.textModeEnv = textModeEnv;
    this.textUserName = textUserName;
    this.textVersion = textVersion;
  }

  /**
   * The implementation must store the listener and schedule a rebind, so that the views wired to
   * it pick up the new value.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  /**
   * Uses DataBindingUtil's default component, so a caller with no custom binding component can
   * inflate without passing one.
   */
  @NonNull
  public static HeaderMainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflation path leads here or to the single-argument variant below. The parent's
   * LayoutParams are applied, and the view is attached only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static HeaderMainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderMainDrawerBinding>inflateInternal(inflater, R.layout.header_main_drawer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, by way of the component overload below.
   */
  @NonNull
  public static HeaderMainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with false means the root view is neither attached nor given parent-specific
   * LayoutParams.
   */
  @NonNull
  @Deprecated
  public static HeaderMainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderMainDrawerBinding>inflateInternal(inflater, R.layout.header_main_drawer, null, false, component);
  }

  /**
   * For a view hierarchy that was already inflated from header_main_drawer; it wraps that
   * hierarchy instead of inflating a new one.
   */
  @NonNull
  public static HeaderMainDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the framework returning the binding class that is registered for
   * header_main_drawer.
   */
  @NonNull
  @Deprecated
  public static HeaderMainDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderMainDrawerBinding)bind(component, view, R.layout.header_main_drawer);
  }
}
