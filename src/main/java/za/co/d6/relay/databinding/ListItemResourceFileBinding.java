/*
 * Declares the view references of a file-resource list item and a bindable FileResource, plus
 * static factories that inflate or bind the item layout. setResource is abstract, and getResource
 * returns mResource, which is null before the first call. Factories without a component use the
 * default one and pass through the deprecated forms to the library with the item layout id.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.d6.relay.R;
import za.co.d6.relay.domain.models.resources.FileResource;
import za.co.d6.relay.presentation.views.DeliverableCellLayout;

/**
 * Holds the views of list_item_resource_file and the bindable file resource; the subclass writes
 * the file name when bindings run.
 */
public abstract class ListItemResourceFileBinding extends ViewDataBinding {
  /**
   * Typed as DeliverableCellLayout, so callers use its own methods without a cast.
   */
  @NonNull
  public final DeliverableCellLayout cell;

  @NonNull
  public final CardView container;

  @NonNull
  public final LinearLayout containerCategories;

  /**
   * Two ImageViews sit next to each other here and in the constructor, the community logo first
   * and the file type second.
   */
  @NonNull
  public final ImageView imageCommunityLogo;

  @NonNull
  public final ImageView imageFileType;

  @NonNull
  public final TextView textFileName;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final TextView textTitle;

  /**
   * Protected so a subclass's setResource can write it; a recycled row keeps the last resource
   * stored until it is replaced.
   */
  @Bindable
  protected FileResource mResource;

  /**
   * Views are taken by position. The two ImageViews and the three closing TextViews would each
   * accept a swap within their group without a compile error.
   */
  protected ListItemResourceFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeliverableCellLayout cell,
      CardView container,
      LinearLayout containerCategories,
      ImageView imageCommunityLogo,
      ImageView imageFileType,
      TextView textFileName,
      TextView textSize,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.container = container;
    this.containerCategories = containerCategories;
    this.imageCommunityLogo = imageCommunityLogo;
    this.imageFileType = imageFileType;
    this.textFileName = textFileName;
    this.textSize = textSize;
    this.textTitle = textTitle;
  }

  /**
   * Accepts null; getResource then returns null.
   */
  public abstract void setResource(@Nullable FileResource resource);

  @Nullable
  public FileResource getResource() {
    return mResource;
  }

  @NonNull
  public static ListItemResourceFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the item to root; false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemResourceFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemResourceFileBinding>inflateInternal(inflater, R.layout.list_item_resource_file, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemResourceFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemResourceFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the caller supplies layout parameters when it adds the view.
    return ViewDataBinding.<ListItemResourceFileBinding>inflateInternal(inflater, R.layout.list_item_resource_file, null, false, component);
  }

  @NonNull
  public static ListItemResourceFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemResourceFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from list_item_resource_file; the result is cast to this type.
    return (ListItemResourceFileBinding)bind(component, view, R.layout.list_item_resource_file);
  }
}
