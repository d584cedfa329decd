/*
 * Binds a ContactComponent to five text views of a contact layout. A setter or invalidateAll sets
 * bits in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the lock. When the contact bit or the full-refresh bit is set, it reads the contact and
 * writes each text, with joinName building the name. Every read and write of the flags goes
 * through synchronized (this), so a setter that runs during a rebind leaves its bit for the next
 * pass.
 */
package za.co.d6.relay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.d6.aeecommunicator.R;

import za.co.d6.relay.domain.models.components.ContactComponent;

/**
 * Data binding for the contact component: the contact's name (first and last), title or role,
 * phone numbers and email, each in its own text view.
 */
public class ComponentContactBindingImpl extends ComponentContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only button_save is found by its id, into slot 6. The other views are found through
        // their binding tags, which is why the save button gets no setTag(null) below.
        sViewsWithIds.put(R.id.button_save, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a changed contact and 0x2 a full refresh. The field starts with every bit set,
     * until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ComponentContactBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        // mapBindings fills an array of 7 slots: index 0 is the root LinearLayout and index 6 is
        // the save button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ComponentContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag each view carried for mapBindings to find it, leaving tags free for other
        // use.
        this.mboundView0.setTag(null);
        this.textEmail.setTag(null);
        this.textName.setTag(null);
        this.textPhone.setTag(null);
        this.textSecondaryPhone.setTag(null);
        this.textTitleOrRole.setTag(null);
        // Links the root view to this binding, so a later lookup on the root returns this object.
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass writes every text (all null, so cleared)
        // even before any contact is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left set counts as pending, including the full-refresh bit from
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the variable id of contact.
        if (2 == variableId) {
            setContact((ContactComponent) variable);
        } else {
            // Unknown ids return false, so the caller can tell that this layout has no such
            // variable. A wrong object type for id 2 throws ClassCastException at the cast.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContact(@Nullable ContactComponent Contact) {
        this.mContact = Contact;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of property 2 that the contact changed, then schedules the pass that
        // clears bit 0x1.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the constructor passes 0 local fields), so a field
        // change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and resets the flags in one locked step, so a setContact call that lands while
            // the views are being written sets a fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactComponent contact = mContact;
        String contactName = null;
        String contactTitleOrRole = null;
        String contactPrimaryPhoneNumber = null;
        String contactSecondaryPhoneNumber = null;
        String contactPrimaryEmail = null;

        // 0x3 covers both the contact bit and the full-refresh bit; either one rewrites all five
        // texts together.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null contact clears every text.
            if (contact != null) {
                // read contact.firstName + " " + contact.lastName, leaving out a missing part
                contactName = joinName(contact.getFirstName(), contact.getLastName());
                contactTitleOrRole = contact.getTitleOrRole();
                contactPrimaryPhoneNumber = contact.getPrimaryPhoneNumber();
                contactSecondaryPhoneNumber = contact.getSecondaryPhoneNumber();
                contactPrimaryEmail = contact.getPrimaryEmail();
            }
            TextViewBindingAdapter.setText(this.textName, contactName);
            TextViewBindingAdapter.setText(this.textTitleOrRole, contactTitleOrRole);
            TextViewBindingAdapter.setText(this.textPhone, contactPrimaryPhoneNumber);
            TextViewBindingAdapter.setText(this.textSecondaryPhone, contactSecondaryPhoneNumber);
            TextViewBindingAdapter.setText(this.textEmail, contactPrimaryEmail);
        }
    }

    /**
     * Returns null only when both parts are null. For example, ("Ann", "Lee") gives "Ann Lee",
     * ("Ann", null) gives "Ann" and (null, "Lee") gives "Lee". An empty string counts as present,
     * so ("", "Lee") gives " Lee".
     */
    private static String joinName(@Nullable String first, @Nullable String last) {
        if (first == null) {
            return last;
        }
        return last == null ? first : first + " " + last;
    }
}
