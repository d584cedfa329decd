/*
 * Binds the file card layout, exposing its icon, name and size views along with the card itself.
 * The inflate overloads build the view from component_file and pass it to bind. bind finds each
 * child by ID and throws on the first one absent.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class ComponentFileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by ID: bind assigns the root view here, so this field and rootView refer to the
   * same CardView object.
   */
  @NonNull
  public final CardView containerFile;

  @NonNull
  public final ImageView imageFileType;

  @NonNull
  public final TextView textFileName;

  @NonNull
  public final TextView textFileSize;

  private ComponentFileBinding(@NonNull CardView rootView, @NonNull CardView containerFile,
      @NonNull ImageView imageFileType, @NonNull TextView textFileName,
      @NonNull TextView textFileSize) {
    this.rootView = rootView;
    this.containerFile = containerFile;
    this.imageFileType = imageFileType;
    this.textFileName = textFileName;
    this.textFileSize = textFileSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated card, not the parent, is returned. Attaching happens
    // below, only when requested.
    View root = inflater.inflate(R.layout.component_file, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFileBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a CardView fails with ClassCastException
      // rather than the missing-view error.
      CardView containerFile = (CardView) rootView;

      // The ID assigned last before a break is the one named in the exception.
      id = com.d6.aeecommunicator.R.id.image_file_type;
      ImageView imageFileType = ViewBindings.findChildViewById(rootView, id);
      if (imageFileType == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_file_name;
      TextView textFileName = ViewBindings.findChildViewById(rootView, id);
      if (textFileName == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_file_size;
      TextView textFileSize = ViewBindings.findChildViewById(rootView, id);
      if (textFileSize == null) {
        break missingId;
      }

      return new ComponentFileBinding((CardView) rootView, containerFile, imageFileType,
          textFileName, textFileSize);
    }
    // Reached only through a break. Converts the missing ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
