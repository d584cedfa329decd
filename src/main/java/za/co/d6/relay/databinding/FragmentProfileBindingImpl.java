/*
 * Binds a User and a dirty flag to the profile form. setDirty and setUser each set their own bit
 * in mDirtyFlags and request a rebind. executeBindings then takes the bits under the lock and
 * rewrites only the parts whose bit, or the full-refresh bit, is set. The dirty flag drives the
 * visibility of the two action views, and the user fills the four edit texts. The setters and
 * executeBindings share state only through mDirtyFlags and the two stored values.
 */
package za.co.d6.relay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.d6.aeecommunicator.R;

import za.co.d6.relay.domain.models.User;

/**
 * Data binding for the profile form: the user's names, phone number and email fill the fields,
 * and dirty shows the submit and discard actions (hidden while it is false or unset).
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // button_logout is found by its id, into slot 7, so it gets no tag clearing and no bound
        // value.
        sViewsWithIds.put(R.id.button_logout, 7);
    }

    /**
     * Bit 0x1 marks a dirty change, 0x2 a user change and 0x4 a full refresh. The field starts at
     * -1, with all bits set, until invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        // 8 slots: index 0 is the ConstraintLayout root and index 7 is the logout view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (EditText) bindings[4]
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
        );
        // Clears the tags that mapBindings used to find each bound view, leaving tags free for
        // other use.
        this.buttonDiscard.setTag(null);
        this.buttonSubmit.setTag(null);
        this.container.setTag(null);
        this.editEmail.setTag(null);
        this.editFirstName.setTag(null);
        this.editLastName.setTag(null);
        this.editPhone.setTag(null);
        setRootTag(root);
        // The first pass runs with both values null, so the actions start GONE and all four fields
        // start empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the variable id of dirty, 14 that of user.
        if (3 == variableId) {
            setDirty((Boolean) variable);
        } else if (14 == variableId) {
            setUser((User) variable);
        } else {
            // Unknown ids return false. A value of the wrong type for ids 3 or 14 throws
            // ClassCastException at the cast.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDirty(@Nullable Boolean Dirty) {
        this.mDirty = Dirty;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Each setter notifies its own property id and then schedules one pass; several setter
        // calls before that pass share it.
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized (this) {
            // Setting the user leaves the dirty bit alone, so the submit and discard views keep
            // their last visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (0 local fields), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and resets the flags in one locked step, so a setter call that arrives during
            // the pass sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean dirty = mDirty;
        User user = mUser;
        int dirtyViewVISIBLEViewGONE = 0;
        String userFirstName = null;
        String userLastName = null;
        String userPhoneNumber = null;
        String userEmail = null;

        // 0x5 is the dirty bit or the full refresh. For example, after only setUser the flags are
        // 0x2, and 0x2 & 0x5 is 0, so visibility is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            // read dirty ? View.VISIBLE : View.GONE
            dirtyViewVISIBLEViewGONE = safeUnbox(dirty) ? View.VISIBLE : View.GONE;
            this.buttonSubmit.setVisibility(dirtyViewVISIBLEViewGONE);
            this.buttonDiscard.setVisibility(dirtyViewVISIBLEViewGONE);
        }
        // 0x6 is the user bit or the full refresh. Each run here rewrites all four fields,
        // replacing anything typed since the last pass.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null user clears the fields.
            if (user != null) {
                userFirstName = user.getFirstName();
                userLastName = user.getLastName();
                userPhoneNumber = user.getPhoneNumber();
                userEmail = user.getEmail();
            }
            TextViewBindingAdapter.setText(this.editFirstName, userFirstName);
            TextViewBindingAdapter.setText(this.editLastName, userLastName);
            TextViewBindingAdapter.setText(this.editPhone, userPhoneNumber);
            TextViewBindingAdapter.setText(this.editEmail, userEmail);
        }
    }
}
