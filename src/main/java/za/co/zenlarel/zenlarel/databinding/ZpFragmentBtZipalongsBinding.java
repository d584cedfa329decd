/*
 * Binds the five required children of the zp_fragment_bt_zipalongs layout to final fields: a
 * LinearLayout root holding a Button, a RecyclerView, a ProgressBar and two TextViews. Callers use
 * either inflate overload or call bind on an already inflated view. Both routes end in bind, which
 * checks every id and throws a NullPointerException naming the first one it cannot find.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpFragmentBtZipalongsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final RecyclerView listZipalongs;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView textAvailableSeats;

  @NonNull
  public final TextView textNoMoreSeats;

  /**
   * Reachable only from bind, which supplies views already checked for null.
   */
  private ZpFragmentBtZipalongsBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNext,
      @NonNull RecyclerView listZipalongs, @NonNull ProgressBar loader,
      @NonNull TextView textAvailableSeats, @NonNull TextView textNoMoreSeats) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.listZipalongs = listZipalongs;
    this.loader = loader;
    this.textAvailableSeats = textAvailableSeats;
    this.textNoMoreSeats = textNoMoreSeats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentBtZipalongsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentBtZipalongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only for the root's layout params and
    // returns the root itself, so bind's input stays the layout root.
    View root = inflater.inflate(R.layout.zp_fragment_bt_zipalongs, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentBtZipalongsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Views are looked up in the order below. If both loader and text_no_more_seats are absent,
    // the block exits at loader and only that id is reported.
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.list_zipalongs;
      RecyclerView listZipalongs = ViewBindings.findChildViewById(rootView, id);
      if (listZipalongs == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.text_available_seats;
      TextView textAvailableSeats = ViewBindings.findChildViewById(rootView, id);
      if (textAvailableSeats == null) {
        break missingId;
      }

      id = R.id.text_no_more_seats;
      TextView textNoMoreSeats = ViewBindings.findChildViewById(rootView, id);
      if (textNoMoreSeats == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout relies on the layout's root element having that type.
      return new ZpFragmentBtZipalongsBinding((LinearLayout) rootView, buttonNext, listZipalongs,
          loader, textAvailableSeats, textNoMoreSeats);
    }
    // The int id is turned into a package:id/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
