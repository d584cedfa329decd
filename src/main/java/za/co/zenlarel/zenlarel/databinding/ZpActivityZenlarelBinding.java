/*
 * Holds typed references to the views of the zp_activity_zenlarel layout, whose root is a
 * FrameLayout. Callers inflate through either inflate method or bind an existing tree. bind looks
 * up ten ids in field-name order, wraps the included loader in ZpViewLoaderBinding, and builds the
 * instance only when each lookup has succeeded.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import za.co.zenlarel.zenlarel.R;

/**
 * Typed references for zp_activity_zenlarel. Every field is non-null because bind throws before
 * construction if any view is missing.
 */
public final class ZpActivityZenlarelBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonDiscard;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final LinearLayout buttonZenlarelExplained;

  /**
   * Binding object for the included loader layout, not the loader view itself.
   */
  @NonNull
  public final ZpViewLoaderBinding containerLoader;

  @NonNull
  public final EditText editFirstName;

  @NonNull
  public final EditText editLastName;

  @NonNull
  public final EditText editNotes;

  @NonNull
  public final EditText editPassphrase;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ViewPager viewPagerZipalongs;

  private ZpActivityZenlarelBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buttonDiscard, @NonNull Button buttonUpdate,
      @NonNull LinearLayout buttonZenlarelExplained, @NonNull ZpViewLoaderBinding containerLoader,
      @NonNull EditText editFirstName, @NonNull EditText editLastName, @NonNull EditText editNotes,
      @NonNull EditText editPassphrase, @NonNull NestedScrollView scrollView,
      @NonNull ViewPager viewPagerZipalongs) {
    this.rootView = rootView;
    this.buttonDiscard = buttonDiscard;
    this.buttonUpdate = buttonUpdate;
    this.buttonZenlarelExplained = buttonZenlarelExplained;
    this.containerLoader = containerLoader;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editNotes = editNotes;
    this.editPassphrase = editPassphrase;
    this.scrollView = scrollView;
    this.viewPagerZipalongs = viewPagerZipalongs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows ViewBinding's View to FrameLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ZpActivityZenlarelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityZenlarelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root, not the parent, while a non-null parent still
    // shapes the layout params; the manual attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.zp_activity_zenlarel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityZenlarelBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The field-name order decides which id is reported; with edit_notes and scroll_view both
    // missing, the break happens at edit_notes.
    missingId: {
      id = R.id.button_discard;
      // findChildViewById yields null when no descendant carries the id, and that null is what
      // sends control out of the block.
      TextView buttonDiscard = ViewBindings.findChildViewById(rootView, id);
      if (buttonDiscard == null) {
        break missingId;
      }

      id = R.id.button_update;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.button_zenlarel_explained;
      // buttonZenlarelExplained is a LinearLayout. A view with this id but another class throws
      // ClassCastException, not the missing-view error.
      LinearLayout buttonZenlarelExplained = ViewBindings.findChildViewById(rootView, id);
      if (buttonZenlarelExplained == null) {
        break missingId;
      }

      id = R.id.container_loader;
      View containerLoader = ViewBindings.findChildViewById(rootView, id);
      if (containerLoader == null) {
        break missingId;
      }
      // The loader's own bind runs here, before edit_first_name is checked, so any error it raises
      // comes ahead of later missing views.
      ZpViewLoaderBinding binding_containerLoader = ZpViewLoaderBinding.bind(containerLoader);

      id = R.id.edit_first_name;
      EditText editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.edit_last_name;
      EditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.edit_notes;
      EditText editNotes = ViewBindings.findChildViewById(rootView, id);
      if (editNotes == null) {
        break missingId;
      }

      id = R.id.edit_passphrase;
      EditText editPassphrase = ViewBindings.findChildViewById(rootView, id);
      if (editPassphrase == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_pager_zipalongs;
      ViewPager viewPagerZipalongs = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerZipalongs == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after all ten ids were found, so a root of another
      // class throws ClassCastException rather than the missing-view error.
      return new ZpActivityZenlarelBinding((FrameLayout) rootView, buttonDiscard, buttonUpdate,
          buttonZenlarelExplained, binding_containerLoader, editFirstName, editLastName, editNotes,
          editPassphrase, scrollView, viewPagerZipalongs);
    }
    // The message carries the resource name, and getResourceName throws
    // Resources.NotFoundException for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
