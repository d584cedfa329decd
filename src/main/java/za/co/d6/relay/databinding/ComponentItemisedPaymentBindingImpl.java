/*
 * Connects a layout of title, amount, add and remove buttons and a payment list to a single
 * Integer, numItems, and keeps the item-count text in step with it. The constructor resolves the
 * views into an eight-slot array, passes most of them to the superclass and marks the binding
 * dirty. setNumItems, or setVariable with the accepted ID, stores the value, sets a dirty bit and
 * requests a rebind, and executeBindings later writes the count as text. mDirtyFlags is the state
 * shared between the setters and the rebind pass, and every access to it synchronizes on the
 * instance.
 */
package za.co.d6.relay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.d6.aeecommunicator.R;

public class ComponentItemisedPaymentBindingImpl extends ComponentItemisedPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array mapBindings fills. Slots 0 and 1 are not
        // listed here because mapBindings finds the root and the count text through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.text_amount, 3);
        sViewsWithIds.put(R.id.button_remove, 4);
        sViewsWithIds.put(R.id.button_add, 5);
        sViewsWithIds.put(R.id.container_payments, 6);
        sViewsWithIds.put(R.id.list_payments, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ComponentItemisedPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: indices 0 to 7 cover the root, the count text and the six views with IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ComponentItemisedPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, consistent with
        // onFieldChange always returning false. Slots are passed in the superclass's parameter
        // order, 5, 4, 6, 7, 3, 1, 2, not in index order.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already used these tags to find the views, so they are cleared once
        // resolved.
        this.mboundView0.setTag(null);
        this.textNumItems.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with the single invalidate bit and schedules a first
        // pass. The count text is therefore set even if setNumItems is never called, and it then
        // shows 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so a pending numItems bit is dropped. Bit 0x2 alone still
                // passes the 0x3 test in executeBindings, so the text is refreshed anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ID 10 is accepted, the same ID setNumItems reports through notifyPropertyChanged.
        // Any other ID returns false with no state change, and a non-Integer value throws
        // ClassCastException at the cast.
        if (10 == variableId) {
            setNumItems((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNumItems(@Nullable Integer NumItems) {
        // The value is written outside the lock; only the dirty bit is guarded.
        this.mNumItems = NumItems;
        synchronized(this) {
            // OR keeps any invalidate bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter running during this
            // pass sets a fresh bit and schedules another pass, so its update is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer numItems = mNumItems;
        java.lang.String textNumItemsNumItems = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // safeUnbox turns a null count into 0, so null shows as "0". For example,
                // setNumItems(3) sets 0x1, 0x1 & 0x3 is non-zero, and the text becomes "3".
                textNumItemsNumItems = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(numItems));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNumItems, textNumItemsNumItems);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): numItems
        flag 1 (0x2L): null
    flag mapping end*/
}
