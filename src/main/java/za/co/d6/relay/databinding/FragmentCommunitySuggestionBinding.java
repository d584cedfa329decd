/*
 * Gives typed, non-null references to the seven child views of the fragment_community_suggestion
 * layout, whose root is a NestedScrollView, such as the listCommunities RecyclerView, the
 * loaderList progress bar and the buttonNext button. inflate builds the tree and forwards its root
 * to bind. bind resolves all seven once and either returns a complete binding or throws, naming
 * the first view it could not find.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class FragmentCommunitySuggestionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView buttonHelp;

  @NonNull
  public final TextView buttonMoreCommunities;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final TextView containerEmpty;

  @NonNull
  public final RecyclerView listCommunities;

  @NonNull
  public final ProgressBar loaderList;

  @NonNull
  public final LinearLayout sectionBottom;

  /**
   * Private; bind passes it only views it has already checked for null.
   */
  private FragmentCommunitySuggestionBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView buttonHelp, @NonNull TextView buttonMoreCommunities,
      @NonNull Button buttonNext, @NonNull TextView containerEmpty,
      @NonNull RecyclerView listCommunities, @NonNull ProgressBar loaderList,
      @NonNull LinearLayout sectionBottom) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.buttonMoreCommunities = buttonMoreCommunities;
    this.buttonNext = buttonNext;
    this.containerEmpty = containerEmpty;
    this.listCommunities = listCommunities;
    this.loaderList = loaderList;
    this.sectionBottom = sectionBottom;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunitySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunitySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens via addView below, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_community_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunitySuggestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break lands on the throw with the id of the first
    // missing view; for example, a layout lacking loader_list but holding the five views before it
    // fails there, and section_bottom is never checked.
    missingId: {
      id = com.d6.aeecommunicator.R.id.button_help;
      TextView buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_more_communities;
      TextView buttonMoreCommunities = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreCommunities == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_empty;
      // Here containerEmpty is a TextView; a view of another class under container_empty in this
      // layout throws ClassCastException at the assignment rather than reaching the throw below.
      TextView containerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_communities;
      RecyclerView listCommunities = ViewBindings.findChildViewById(rootView, id);
      if (listCommunities == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.loader_list;
      ProgressBar loaderList = ViewBindings.findChildViewById(rootView, id);
      if (loaderList == null) {
        break missingId;
      }

      id = R.id.section_bottom;
      LinearLayout sectionBottom = ViewBindings.findChildViewById(rootView, id);
      if (sectionBottom == null) {
        break missingId;
      }

      // Only reached with all seven found; the root must be a NestedScrollView or the cast throws
      // ClassCastException.
      return new FragmentCommunitySuggestionBinding((NestedScrollView) rootView, buttonHelp,
          buttonMoreCommunities, buttonNext, containerEmpty, listCommunities, loaderList,
          sectionBottom);
    }
    // getResourceName gives the readable package:type/entry name for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
