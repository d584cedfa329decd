/*
 * Declares view references for the article screen and a bindable Article, plus static factories
 * that inflate or bind the layout. setArticle is left to a subclass, and getArticle returns
 * whatever mArticle holds, which is null until it is set. The factories without a component use
 * the default component and go through the deprecated ones to the library with the article layout
 * id.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.d6.relay.R;
import za.co.d6.relay.domain.models.Article;
import za.co.d6.relay.presentation.views.CombinationAdView;

/**
 * Holds the views of fragment_view_article and the bindable article; the subclass writes its
 * title, content and action button when bindings run.
 */
public abstract class FragmentViewArticleBinding extends ViewDataBinding {
  /**
   * Typed as CombinationAdView, so callers reach its own methods without a cast.
   */
  @NonNull
  public final CombinationAdView adyoZone;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final LinearLayout communityContainer;

  @NonNull
  public final LinearLayout containerPage;

  @NonNull
  public final LinearLayout containerRecipients;

  @NonNull
  public final ImageView imageCommunity;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Spinner spinnerRecipient;

  @NonNull
  public final TextView textTitle;

  /**
   * Protected so the subclass's setArticle can write it; it is null before the first call.
   */
  @Bindable
  protected Article mArticle;

  /**
   * Views are taken by position. communityContainer, containerPage and containerRecipients are
   * three adjacent LinearLayouts, so swapping them would compile and bind the wrong containers.
   */
  protected FragmentViewArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CombinationAdView adyoZone,
      Button buttonAction,
      LinearLayout communityContainer,
      LinearLayout containerPage,
      LinearLayout containerRecipients,
      ImageView imageCommunity,
      NestedScrollView scroll,
      Spinner spinnerRecipient,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adyoZone = adyoZone;
    this.buttonAction = buttonAction;
    this.communityContainer = communityContainer;
    this.containerPage = containerPage;
    this.containerRecipients = containerRecipients;
    this.imageCommunity = imageCommunity;
    this.scroll = scroll;
    this.spinnerRecipient = spinnerRecipient;
    this.textTitle = textTitle;
  }

  /**
   * Takes null, which the getter will then return.
   */
  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  @NonNull
  public static FragmentViewArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated screen to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentViewArticleBinding>inflateInternal(inflater, R.layout.fragment_view_article, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentViewArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach; the caller places the returned root view itself.
    return ViewDataBinding.<FragmentViewArticleBinding>inflateInternal(inflater, R.layout.fragment_view_article, null, false, component);
  }

  @NonNull
  public static FragmentViewArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_view_article; the library result is cast to this type.
    return (FragmentViewArticleBinding)bind(component, view, R.layout.fragment_view_article);
  }
}
