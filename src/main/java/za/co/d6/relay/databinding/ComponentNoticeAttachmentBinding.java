package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

/**
 * <p>A view binding for the component_notice_attachment Layout.</p>
 *
 * @see android.view.View
 * @see androidx.viewbinding.ViewBinding
 */
public final class ComponentNoticeAttachmentBinding implements ViewBinding {
  /**
   * Root of the layout. getRoot returns this same instance, and bind casts the inflated root to
   * FrameLayout to supply it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Container for the list of attachments
   */
  @NonNull
  public final RecyclerView container;

  /**
   * Container shown when no attachments were found
   */
  @NonNull
  public final LinearLayout containerNotFound;

  /**
   * Loader for the attachments
   */
  @NonNull
  public final RelativeLayout loader;

  private ComponentNoticeAttachmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView container, @NonNull LinearLayout containerNotFound,
      @NonNull RelativeLayout loader) {
    this.rootView = rootView;
    this.container = container;
    this.containerNotFound = containerNotFound;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of ComponentNoticeAttachmentBinding from the given LayoutInflater.
   */
  @NonNull
  public static ComponentNoticeAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of ComponentNoticeAttachmentBinding from the given LayoutInflater as a
   * child of the given parent ViewGroup.
   *
   * @param parent Optional parent ViewGroup.
   * @param attachToParent when true the root of the returned hierarchy is attached to the parent.
   */
  @NonNull
  public static ComponentNoticeAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, while false keeps the
    // returned view as the layout root that bind needs. Attaching happens separately below.
    View root = inflater.inflate(R.layout.component_notice_attachment, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of ComponentNoticeAttachmentBinding to an already-inflated
   * component_notice_attachment Layout.
   */
  @NonNull
  public static ComponentNoticeAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves id naming the first missing view in
    // this order.
    missingId: {
      id = me.ibrahimsn.lib.R.id.container;
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_not_found;
      LinearLayout containerNotFound = ViewBindings.findChildViewById(rootView, id);
      if (containerNotFound == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.loader;
      RelativeLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ComponentNoticeAttachmentBinding((FrameLayout) rootView, container,
          containerNotFound, loader);
    }
    // getResourceName turns the numeric ID into a "package:type/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
