/*
 * Binds the contacts layout to three typed children: a LinearLayout container, a RecyclerView and
 * a SwipeRefreshLayout. inflate builds the tree and passes its root to bind. bind finds each child
 * by id and constructs the binding, or throws naming the first id it could not find.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class FragmentContactsBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final LinearLayout containerEmpty;

@NonNull
public final RecyclerView listContacts;

@NonNull
public final SwipeRefreshLayout refresh;

private FragmentContactsBinding(@NonNull ConstraintLayout rootView,
    @NonNull LinearLayout containerEmpty, @NonNull RecyclerView listContacts,
    @NonNull SwipeRefreshLayout refresh) {
  this.rootView = rootView;
  this.containerEmpty = containerEmpty;
  this.listContacts = listContacts;
  this.refresh = refresh;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * parent is used for layout params during inflation. The root is added to it only when
 * attachToParent is true, which then needs a non-null parent.
 */
@NonNull
public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Checks containerEmpty, then listContacts, then refresh. The first null breaks out of the block,
 * leaving id set for the error message.
 */
@NonNull
public static FragmentContactsBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = com.d6.aeecommunicator.R.id.container_empty;
    LinearLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
    if (containerEmpty == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.list_contacts;
    RecyclerView listContacts = ViewBindings.findChildViewById(rootView, id);
    if (listContacts == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.refresh;
    SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
    if (refresh == null) {
      break missingId;
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new FragmentContactsBinding((ConstraintLayout) rootView, containerEmpty, listContacts,
        refresh);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
